// Stand-in for Minecraft's CreativeInventoryScreen.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    /**
     * Minecraft's takes the player instead.
     */
    public class_481(class_1703 handler, int width, int height) {
        super(handler, width, height);
    }
}

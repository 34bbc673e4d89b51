// Stand-in for Minecraft's ServerPlayerEntity. PLAYER is the stand-in server's one player.
package net.minecraft;

public class class_3222 extends class_1657 {
    public static final class_3222 PLAYER = new class_3222();
}

// Stand-in for Minecraft's Item: only its rarity.
package net.minecraft;

public class class_1792 {
    public final class_1814 rarity;

    public class_1792(class_1814 rarity) {
        this.rarity = rarity;
    }
}

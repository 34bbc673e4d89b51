// Stand-in for Minecraft's Slot: one stack, at x, y in its screen's panel.
package net.minecraft;

public class class_1735 {
    public int field_7874;
    public final int x, y;
    private class_1799 stack = class_1799.EMPTY;

    public class_1735(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean method_7681() { return !stack.method_7960(); }
    public class_1799 method_7677() { return stack; }
    public boolean method_7674(class_1657 player) { return true; }
    public boolean method_7680(class_1799 stack) { return true; }
    public int method_7676(class_1799 stack) { return 64; }
    public void method_53512(class_1799 stack) { this.stack = stack; }
}

// Stand-in for Minecraft's Window: a real GLFW window with no GL context, at 0,0, GUI scale 1.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.*;

public class class_1041 {
    public final int width, height;
    private final long handle;

    public class_1041(int width, int height) {
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start: is there a display?");
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        this.width = width;
        this.height = height;
        handle = glfwCreateWindow(width, height, "Quick Inv Sorter", 0, 0);
        glfwSetWindowPos(handle, 0, 0);
    }

    public long method_4490() { return handle; }
}

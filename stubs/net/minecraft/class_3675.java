// Stand-in for Minecraft's InputUtil: key state read from GLFW.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_3675 {
    public static boolean method_15987(class_1041 window, int code) {
        return GLFW.glfwGetKey(window.method_4490(), code) == GLFW.GLFW_PRESS;
    }

    public enum class_307 { field_1668 }

    public record class_306(int method_1444) {}
}

// Stand-in for Minecraft's KeyInput: the GLFW key code alone.
package net.minecraft;

public record class_11908(int comp_4795) {}

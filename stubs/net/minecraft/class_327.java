// Stand-in for Minecraft's TextRenderer; the stand-in DrawContext draws text with AWT.
package net.minecraft;

public class class_327 {}

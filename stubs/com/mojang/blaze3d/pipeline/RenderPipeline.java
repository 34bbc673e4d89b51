// Stand-in for Minecraft's RenderPipeline; the stand-in DrawContext draws without one.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {}

/*
 * Mixin invoker that exposes class_332's method_25295, so TransferButtonMixin can draw a textured
 * quad with a render pipeline, a texture id, edge coordinates, UV bounds and an ARGB color.
 */
package net.elnotor.quickInvSorter.client.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_332.class)
public interface DrawContextAccessor {
    /**
     * Argument order follows the target: x1, x2, then y1, y2, then u1, u2, v1, v2; passing 0..1 on
     * both UV axes maps the whole texture onto the quad.
     */
    @Invoker("method_25295")
    void quickInvSorter$callDrawTexturedQuad(RenderPipeline pipeline, class_2960 id,
                                             int x1, int x2, int y1, int y2,
                                             float u1, float u2, float v1, float v2,
                                             int color);
}

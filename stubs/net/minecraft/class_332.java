// Stand-in for Minecraft's DrawContext: draws with AWT into an image of the window's size, not with the
// game's renderer.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
    private static final Map<class_2960, BufferedImage> TEXTURES = new HashMap<>();

    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        // Reversed corners draw nothing here; Minecraft swaps them.
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        // The shadow flag is ignored; Minecraft draws a shadow when it is true.
        graphics.drawString(text, x, y + 8);
    }

    private void method_25295(RenderPipeline pipeline, class_2960 texture, int x1, int x2, int y1, int y2,
                              float u1, float u2, float v1, float v2, int color) {
        BufferedImage source = TEXTURES.computeIfAbsent(texture, id -> {
            try (InputStream in = class_332.class.getResourceAsStream("/assets/" + id.namespace() + "/" + id.path())) {
                return ImageIO.read(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        int w = source.getWidth(), h = source.getHeight();
        graphics.drawImage(source, x1, y1, x2, y2, (int) (u1 * w), (int) (v1 * h), (int) (u2 * w), (int) (v2 * h), null);
    }
}

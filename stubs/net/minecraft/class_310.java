// Stand-in for Minecraft's MinecraftClient and the game around it: a GLFW window, the open screen and its
// frames. run() is the stand-in game that the loader stand-in starts.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.*;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class class_310 {
    private static final Pattern SLOT_ARGUMENT = Pattern.compile("(\\d+)=([^*]+)\\*(\\d+)");
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    private final class_1041 window;
    public class_465<?> screen;
    public class_332 frame;

    public class_310(int width, int height) {
        window = new class_1041(width, height);
        instance = this;
        glfwSetKeyCallback(window.method_4490(), (handle, key, scancode, action, mods) -> {
            if (action != GLFW_PRESS || screen == null) return;
            if (key == GLFW_KEY_F2) screenshot();
            else screen.method_25404(new class_11908(key));
        });
        glfwSetScrollCallback(window.method_4490(), (handle, horizontal, vertical) -> {
            double[] x = new double[1], y = new double[1];
            glfwGetCursorPos(handle, x, y);
            if (screen != null) screen.method_25401(x[0], y[0], horizontal, vertical);
        });
    }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    /** Opens the screen; the stand-in server's player shares its handler, as in single player. */
    public void open(class_465<?> screen) {
        this.screen = screen;
        // Minecraft's single player keeps separate client and server handlers; here the server
        // player gets the very handler the screen draws, so a quick move changes what is shown.
        class_3222.PLAYER.field_7512 = screen.field_2797;
    }

    /** One frame: events, then the cursor, then the open screen's render into a new image. */
    public void frame() {
        glfwPollEvents();
        if (screen == null) return;
        double[] x = new double[1], y = new double[1];
        glfwGetCursorPos(window.method_4490(), x, y);
        frame = new class_332(window.width, window.height);
        screen.method_25394(frame, (int) x[0], (int) y[0], 0);
    }

    private void screenshot() {
        File file = new File("screenshots", System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(frame.image, "png", file);
            System.out.println("Saved " + file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Arguments: "inventory", SLOT=namespace:path*COUNT. At the end, prints: index id count. */
    public static void run(String[] args) throws InterruptedException {
        class_310 client = new class_310(400, 300);
        boolean inventory = Arrays.asList(args).contains("inventory");
        class_465<?> screen = inventory ? new class_490(400, 300) : new class_465<>(new class_1703(27), 400, 300);
        for (String argument : args) {
            Matcher slot = SLOT_ARGUMENT.matcher(argument);
            if (!slot.matches()) continue;
            class_1799 stack = new class_1799(class_7923.item(slot.group(2)), Integer.parseInt(slot.group(3)));
            screen.field_2797.field_7761.get(Integer.parseInt(slot.group(1))).method_53512(stack);
        }
        client.open(screen);
        while (client.screen != null && !glfwWindowShouldClose(client.window.method_4490())) {
            client.frame();
            Thread.sleep(16);
        }
        for (class_1735 slot : screen.field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            if (!stack.method_7960()) System.out.println(slot.field_7874 + " " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + stack.method_7947());
        }
    }
}

/*
 * Registers the sort key binding through Fabric's KeyBindingHelper, with R as its default key, and
 * keeps the returned binding for the screen key hook to compare against.
 */
package net.elnotor.quickInvSorter.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class ModKeybinds {
    private ModKeybinds() {}

    /**
     * Null until register runs; HandledScreenMixin reads it on every key press.
     */
    public static class_304 SORT_KEY;

    public static void register() {
        SORT_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quick-inv-sorter.sort",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                new class_304.class_11900(class_2960.method_60655("quick-inv-sorter", "general"))
        ));
    }
}

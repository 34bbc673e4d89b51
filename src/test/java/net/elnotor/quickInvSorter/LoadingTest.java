/*
 * Checks what loading the mod leaves behind: exactly the sort and transfer_all payload receivers,
 * the single sort key bound to R with lang entries for its name and category, the screen mixin
 * applied to container screens, and a datagen entrypoint that creates one pack with no providers.
 */
package net.elnotor.quickInvSorter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.elnotor.quickInvSorter.client.ModKeybinds;
import net.elnotor.quickInvSorter.client.mixin.HandledScreenAccessor;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1703;
import net.minecraft.class_465;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The loader stand-in has loaded the mod before these run, as a game would. */
class LoadingTest {
    @Test
    void payloadsKeyAndMixinsAreRegistered() throws Exception {
        assertEquals(Set.of("quick-inv-sorter:sort", "quick-inv-sorter:transfer_all"),
                ServerPlayNetworking.RECEIVERS.keySet().stream().map(id -> id.id().toString()).collect(Collectors.toSet()));

        assertEquals(List.of(ModKeybinds.SORT_KEY), KeyBindingHelper.REGISTERED);
        assertEquals(GLFW.GLFW_KEY_R, KeyBindingHelper.getBoundKeyOf(ModKeybinds.SORT_KEY).method_1444());
        String lang;
        try (InputStream in = getClass().getResourceAsStream("/assets/quick-inv-sorter/lang/en_us.json")) {
            lang = new String(in.readAllBytes());
        }
        assertTrue(lang.contains('"' + ModKeybinds.SORT_KEY.name + '"'));
        // The category key swaps the id's colon for a dot, so a category id ns:path must appear as
        // key.category.ns.path in the lang file.
        assertTrue(lang.contains("\"key.category." + ModKeybinds.SORT_KEY.category.id().toString().replace(':', '.') + '"'));

        assertInstanceOf(HandledScreenAccessor.class, new class_465<>(new class_1703(27), 400, 300));
    }

    @Test
    void datagenMakesOnePackWithoutProviders() throws Exception {
        // datagen() reuses the already booted loader and runs the datagen entrypoints against a
        // fresh generator, so the pack count comes from this call alone.
        FabricDataGenerator generator = (FabricDataGenerator) Loader.datagen();
        assertEquals(1, generator.packs.size());
        assertTrue(generator.packs.get(0).providers.isEmpty());
    }
}

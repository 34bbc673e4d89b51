// Stand-in for Fabric Loader's launch: reads fabric.mod.json, boots Mixin with MixinService, loads the
// game's and the mod's classes through this class loader, which applies the mixins, and calls the
// entrypoints. main() starts the stand-in game, or with the argument "datagen" the datagen entrypoints.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "jdk.", "sun.", "javax.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "org.lwjgl.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            Loader.class.getPackageName() + "."};

    static final Loader INSTANCE = new Loader();
    static IMixinTransformer transformer;
    private static JsonObject mod;

    private Loader() {
        super(Loader.class.getClassLoader());
    }

    /** Boots once: Mixin, then the "main" entrypoints, then the "client" ones. */
    public static synchronized ClassLoader boot() throws Exception {
        if (mod != null) return INSTANCE;
        try (InputStream in = INSTANCE.getResourceAsStream("fabric.mod.json")) {
            mod = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        MixinBootstrap.init();
        // Always CLIENT here; Fabric Loader sets the side from the environment it launches in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Entries must be strings here; Fabric Loader also takes objects with a config and an
        // environment.
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        callEntrypoints("main", "onInitialize");
        callEntrypoints("client", "onInitializeClient");
        return INSTANCE;
    }

    /** Calls the "fabric-datagen" entrypoints with one FabricDataGenerator stand-in and returns it. */
    public static Object datagen() throws Exception {
        Object generator = Class.forName("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator", true, boot())
                .getConstructor().newInstance();
        callEntrypoints("fabric-datagen", "onInitializeDataGenerator", generator);
        return generator;
    }

    private static void callEntrypoints(String entrypoint, String method, Object... args) throws Exception {
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint)) {
            // Entries must be class-name strings here; Fabric Loader also accepts objects with an
            // adapter and a value.
            Object instance = Class.forName(name.getAsString(), true, INSTANCE).getConstructor().newInstance();
            for (Method candidate : instance.getClass().getMethods()) {
                // Every public method with that name is invoked; Fabric Loader calls only the
                // entrypoint interface's method.
                if (candidate.getName().equals(method)) candidate.invoke(instance, args);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        if (Arrays.asList(args).contains("datagen")) {
            Object generator = datagen();
            for (Object pack : (Iterable<?>) generator.getClass().getField("packs").get(generator)) System.out.println(pack);
            return;
        }
        Class.forName("net.minecraft.class_310", true, boot()).getMethod("run", String[].class).invoke(null, (Object) args);
    }

    static byte[] classBytes(String name) throws IOException {
        try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try {
                byte[] bytes = classBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = transformer.transformClassBytes(name, name, bytes);
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}

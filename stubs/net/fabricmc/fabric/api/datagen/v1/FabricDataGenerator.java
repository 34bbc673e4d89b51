// Stand-in for Fabric API's FabricDataGenerator: it records the packs made and their providers, and
// writes nothing.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public static final class Pack {
        public final List<Object> providers = new ArrayList<>();

        @Override
        public String toString() {
            return "pack with " + providers.size() + " providers";
        }
    }
}

// Stand-in for Minecraft's Registries: the item registry alone, with a few items of each rarity and
// one item of another class (a subclass of class_1792).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
    private static final Map<String, class_1792> ITEMS = new HashMap<>();
    private static final Map<class_1792, class_2960> IDS = new HashMap<>();
    public static final class_7922<class_1792> field_41178 = IDS::get;

    static {
        String[][] byRarity = {{"dirt", "stone", "diamond"}, {"experience_bottle"},
                {"golden_apple", "beacon"}, {"dragon_egg"}};
        for (class_1814 rarity : class_1814.values()) {
            for (String path : byRarity[rarity.ordinal()]) register("minecraft:" + path, new class_1792(rarity));
        }
        register("minecraft:diamond_sword", new class_1792(class_1814.COMMON) {});
    }

    /** The item registered under namespace:path; an unknown id is registered as a common item. */
    public static class_1792 item(String id) {
        class_1792 item = ITEMS.get(id);
        return item != null ? item : register(id, new class_1792(class_1814.COMMON));
    }

    private static class_1792 register(String id, class_1792 item) {
        String[] parts = id.split(":", 2);
        ITEMS.put(id, item);
        IDS.put(item, class_2960.method_60655(parts[0], parts[1]));
        return item;
    }
}

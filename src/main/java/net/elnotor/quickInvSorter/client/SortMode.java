/*
 * Orders the sort modes, each with the label its button shows; next and prev step around that
 * order and wrap, so ITEM_KIND.next() is DEFAULT and DEFAULT.prev() is ITEM_KIND.
 */
package net.elnotor.quickInvSorter.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The sort buttons' modes. Each ordinal is the mode number that SortInventoryPacket.sort reads.
 */
@Environment(EnvType.CLIENT)
public enum SortMode {
    DEFAULT("By ID"),
    COUNT("By count"),
    RARITY("By rarity"),
    ITEM_KIND("By item kind");

    private final String displayName;

    SortMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public SortMode next() {
        return values()[(ordinal() + 1) % values().length];
    }

    public SortMode prev() {
        // Adding the length first keeps the sum non-negative before the modulo: from DEFAULT, (0 +
        // 4 - 1) % 4 = 3.
        return values()[(ordinal() + values().length - 1) % values().length];
    }
}

/*
 * Sends sort requests to the server as SortInventoryPacket payloads and maps a hovered slot id to
 * the inclusive section it belongs to, returned as a {start, end} pair or null when the slot is in
 * no sortable section.
 */
package net.elnotor.quickInvSorter.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.elnotor.quickInvSorter.network.SortInventoryPacket;

@Environment(EnvType.CLIENT)
public final class InventorySortHandler {
    private InventorySortHandler() {}

    /** Sort with the default mode (index 0). */
    public static void sendSortRange(int start, int end) {
        ClientPlayNetworking.send(new SortInventoryPacket(start, end, 0));
    }

    /** Sort with an explicit mode (modeIndex = SortMode.ordinal()). */
    public static void sendSortRange(int start, int end, SortMode mode) {
        ClientPlayNetworking.send(new SortInventoryPacket(start, end, mode.ordinal()));
    }

    public static int[] getSectionBounds(class_1703 handler, int hoveredSlotId) {
        int total = handler.field_7761.size();

        // The player inventory's handler only sorts 9..35 and has no container section.
        if (handler instanceof class_1723) {
            // Ids outside 9..35 in this handler give null, so the key sort does nothing there.
            if (hoveredSlotId >= 9 && hoveredSlotId <= 35) return new int[]{9, 35};
            return null;
        }

        // Example with 63 slots: the player block is 27..53, the container is 0..26, and ids
        // 54..62 fall in neither range and return null.
        int playerMainStart = total - 36;
        int playerMainEnd   = total - 10;
        int containerEnd    = total - 37;

        // When total is below 37, containerEnd is negative and this range matches no id.
        if (hoveredSlotId >= 0 && hoveredSlotId <= containerEnd) return new int[]{0, containerEnd};
        if (hoveredSlotId >= playerMainStart && hoveredSlotId <= playerMainEnd)
            return new int[]{playerMainStart, playerMainEnd};

        return null;
    }
}

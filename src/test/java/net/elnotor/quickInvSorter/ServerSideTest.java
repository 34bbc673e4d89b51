package net.elnotor.quickInvSorter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.elnotor.quickInvSorter.client.InventorySortHandler;
import net.elnotor.quickInvSorter.client.SortMode;
import net.elnotor.quickInvSorter.network.TransferAllPacket;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerSideTest {
    private class_1703 handler;

    /**
     * Overwrites the slot with a new stack of the minecraft item of that path, whatever it held.
     */
    static void put(class_1703 handler, int slot, String path, int count) {
        handler.field_7761.get(slot).method_53512(new class_1799(class_7923.item("minecraft:" + path), count));
    }

    /**
     * Lists slots start to end inclusive, each as path*count or - when empty, such as stone*3 -
     * dirt*10.
     */
    static String contents(class_1703 handler, int start, int end) {
        return IntStream.rangeClosed(start, end).mapToObj(i -> handler.field_7761.get(i).method_7677())
                .map(s -> s.method_7960() ? "-" : class_7923.field_41178.method_10221(s.method_7909()).path() + "*" + s.method_7947())
                .collect(Collectors.joining(" "));
    }

    @BeforeEach
    void openChest() {
        handler = new class_1703(27);
        // The receivers act on the player's open handler, so it has to be this chest.
        class_3222.PLAYER.field_7512 = handler;
    }

    private void fill() {
        put(handler, 0, "stone", 3);
        // Slot 1 is emptied explicitly because fill runs again on the already sorted handler for
        // each mode, and a stack a previous sort left there would stay.
        handler.field_7761.get(1).method_53512(class_1799.EMPTY);
        put(handler, 2, "dragon_egg", 1);
        put(handler, 3, "dirt", 10);
        put(handler, 4, "diamond_sword", 1);
        put(handler, 5, "stone", 20);
        put(handler, 6, "golden_apple", 5);
    }

    @Test
    void eachModeSortsTheRangeWithEmptiesLast() {
        // The empty slot ends last in every mode and the two stone stacks stay separate; the equal
        // stones come out 20 before 3 in DEFAULT but 3 before 20 in RARITY and ITEM_KIND, so the
        // strings pin tie order too.
        Map<SortMode, String> expected = Map.of(
                SortMode.DEFAULT, "diamond_sword*1 dirt*10 dragon_egg*1 golden_apple*5 stone*20 stone*3 -",
                SortMode.COUNT, "stone*20 dirt*10 golden_apple*5 stone*3 dragon_egg*1 diamond_sword*1 -",
                SortMode.RARITY, "dragon_egg*1 golden_apple*5 diamond_sword*1 dirt*10 stone*3 stone*20 -",
                SortMode.ITEM_KIND, "dirt*10 dragon_egg*1 golden_apple*5 stone*3 stone*20 diamond_sword*1 -");
        for (SortMode mode : SortMode.values()) {
            fill();
            // 0 and 6 are both included, so all seven filled slots take part.
            InventorySortHandler.sendSortRange(0, 6, mode);
            assertEquals(expected.get(mode), contents(handler, 0, 6), mode.name());
        }
    }

    @Test
    void aRefusingSlotOrABadRangeChangesNothing() {
        fill();
        // A slot whose method_7674 returns false for the player: with it in range, neither the
        // sort nor a transfer of just slot 3 may move anything.
        class_1735 locked = new class_1735(0, 0) {
            @Override
            public boolean method_7674(class_1657 player) { return false; }
        };
        locked.method_53512(handler.field_7761.get(3).method_7677());
        handler.field_7761.set(3, locked);
        String before = contents(handler, 0, 6);
        InventorySortHandler.sendSortRange(0, 6, SortMode.COUNT);
        ClientPlayNetworking.send(new TransferAllPacket(3, 3));
        assertEquals(before, contents(handler, 0, 6));

        openChest();
        // A slot that returns 1 from method_7676 for any stack: the DEFAULT order would put
        // dirt*10 there, so the sort must leave 0-6 unchanged.
        handler.field_7761.set(1, new class_1735(0, 0) {
            @Override
            public int method_7676(class_1799 stack) { return 1; }
        });
        fill();
        before = contents(handler, 0, 62);
        // Then a reversed range, an end past the last slot (62), a negative start and a transfer
        // ending at 63 must each change nothing.
        InventorySortHandler.sendSortRange(0, 6);
        InventorySortHandler.sendSortRange(6, 0);
        InventorySortHandler.sendSortRange(0, 63);
        InventorySortHandler.sendSortRange(-1, 6);
        ClientPlayNetworking.send(new TransferAllPacket(0, 63));
        assertEquals(before, contents(handler, 0, 62));
    }

    @Test
    void transferMovesTheContainerIntoThePlayerSlotsToppingUpFirst() {
        // Slot 0 is handled before 1: dirt 40 tops 30 up from 60 to 64 and the other 36 go into
        // the last empty player slot, 62, so stone lands in 61.
        put(handler, 0, "dirt", 40);
        put(handler, 1, "stone", 5);
        put(handler, 30, "dirt", 60);
        ClientPlayNetworking.send(new TransferAllPacket(0, 26));
        // Dropping each "- " leaves a single - only when all 27 container slots are empty.
        assertEquals("-", contents(handler, 0, 26).replace("- ", ""));
        assertEquals("dirt*64", contents(handler, 30, 30));
        assertEquals("stone*5 dirt*36", contents(handler, 61, 62));
    }
}

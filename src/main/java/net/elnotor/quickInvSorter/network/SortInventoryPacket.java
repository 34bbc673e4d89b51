/*
 * Defines a client-to-server payload that carries an inclusive slot range and a mode number, and
 * on receipt reorders the stacks in that range of the handler held in player.field_7512. register
 * binds ID to the three-int codec and installs the receiver, so it must run before any such
 * payload can be handled. sort checks the range, copies every stack, orders the copies with a
 * comparator chosen by mode, and checks that each copy fits its new slot. Only after all those
 * checks pass does it write the copies back and call method_7623 once.
 */
package net.elnotor.quickInvSorter.network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SortInventoryPacket(int start, int end, int mode) implements class_8710 {
    public static final class_8710.class_9154<SortInventoryPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("quick-inv-sorter", "sort"));
    /**
     * The codec writes start, end and mode in that order, each with field_48550, and rebuilds the
     * record through its constructor when decoding.
     */
    public static final class_9139<class_9129, SortInventoryPacket> CODEC = class_9139.method_56436(
            class_9135.field_48550, SortInventoryPacket::start,
            class_9135.field_48550, SortInventoryPacket::end,
            class_9135.field_48550, SortInventoryPacket::mode,
            SortInventoryPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ID, CODEC);

        ServerPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            sort(context.player(), payload.start(), payload.end(), payload.mode());
        });
    }

    private static void sort(class_3222 player, int start, int end, int mode) {
        class_1703 handler = player.field_7512;
        if (handler == null) return;
        List<class_1735> slots = handler.field_7761;
        // The range includes both ends, so start 0 and end 8 covers nine slots; a negative start,
        // an end past the last slot or a reversed range makes the request do nothing.
        if (start < 0 || end >= slots.size() || start > end) return;

        List<class_1799> stacks = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            class_1735 slot = slots.get(i);
            class_1799 stack = slot.method_7677();
            // If any non-empty slot fails method_7674 for the player or method_7680 for its own
            // stack, the whole sort is dropped before any slot changes.
            if (!stack.method_7960() && (!slot.method_7674(player) || !slot.method_7680(stack))) return;
            // Only copies are sorted, so the live slots stay untouched until every check has
            // passed.
            stacks.add(stack.method_7972());
        }

        // Every mode puts empty stacks last
        Comparator<class_1799> comparator;
        // Mode 1 orders by method_7947 descending; mode 2 by method_7932 ordinal descending, then
        // the field_41178.method_10221 string; mode 3 by the simple name of the item class's
        // superclass, then that string; any other value, 0 included, orders by that string, then
        // method_7947 descending.
        switch (mode) {
            case 1 -> comparator = Comparator
                    .comparingInt((class_1799 s) -> s.method_7960() ? 1 : 0)
                    .thenComparing(Comparator.<class_1799>comparingInt(class_1799::method_7947).reversed());
            case 2 -> comparator = Comparator
                    .comparingInt((class_1799 s) -> s.method_7960() ? 1 : 0)
                    .thenComparing(Comparator.<class_1799>comparingInt(s -> s.method_7960() ? 0 : s.method_7932().ordinal()).reversed())
                    .thenComparing(s -> s.method_7960() ? "" : class_7923.field_41178.method_10221(s.method_7909()).toString());
            case 3 -> comparator = Comparator
                    .comparingInt((class_1799 s) -> s.method_7960() ? 1 : 0)
                    .thenComparing(s -> s.method_7960() ? "" : s.method_7909().getClass().getSuperclass().getSimpleName())
                    .thenComparing(s -> s.method_7960() ? "" : class_7923.field_41178.method_10221(s.method_7909()).toString());
            default -> comparator = Comparator
                    .comparingInt((class_1799 s) -> s.method_7960() ? 1 : 0)
                    .thenComparing(s -> s.method_7960() ? "" : class_7923.field_41178.method_10221(s.method_7909()).toString())
                    .thenComparing(Comparator.<class_1799>comparingInt(class_1799::method_7947).reversed());
        }

        stacks.sort(comparator);

        for (int i = start; i <= end; i++) {
            class_1799 stack = stacks.get(i - start);
            // A stack may end up in a different slot from the one it came from, so each target is
            // checked again; one rejection by method_7680, or a count above method_7676, leaves
            // every slot as it was.
            if (!stack.method_7960() && (!slots.get(i).method_7680(stack) || stack.method_7947() > slots.get(i).method_7676(stack))) return;
        }

        for (int i = start; i <= end; i++) {
            slots.get(i).method_53512(stacks.get(i - start));
        }
        // method_7623 runs once, after every slot in the range has been written.
        handler.method_7623();
    }
}

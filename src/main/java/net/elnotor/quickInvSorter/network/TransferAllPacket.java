/*
 * Defines a client-to-server payload that carries an inclusive slot range. On receipt, transferAll
 * calls method_7601 on the handler in player.field_7512 for each slot in the range that passes
 * method_7674, then calls method_7623 once. register binds ID to the two-int codec and installs
 * the receiver, so it must run first.
 */
package net.elnotor.quickInvSorter.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TransferAllPacket(int start, int end) implements class_8710 {
    public static final class_8710.class_9154<TransferAllPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("quick-inv-sorter", "transfer_all"));
    /**
     * Only start and end are encoded, in that order, and decoding rebuilds the record through its
     * constructor.
     */
    public static final class_9139<class_9129, TransferAllPacket> CODEC = class_9139.method_56435(
            class_9135.field_48550, TransferAllPacket::start,
            class_9135.field_48550, TransferAllPacket::end,
            TransferAllPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ID, CODEC);

        ServerPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            transferAll(context.player(), payload.start(), payload.end());
        });
    }

    private static void transferAll(class_3222 player, int start, int end) {
        class_1703 handler = player.field_7512;
        if (handler == null) return;
        // The range includes end, so end must be below the slot count; a range that is out of
        // bounds or reversed is ignored.
        if (start < 0 || end >= handler.field_7761.size() || start > end) return;

        // Shift-click every slot in the range
        for (int i = start; i <= end; i++) {
            // A slot that fails method_7674 is only skipped, and the loop goes on to the next one,
            // whereas the sort handler drops the whole request on the same failure.
            if (handler.field_7761.get(i).method_7674(player)) handler.method_7601(player, i);
        }
        handler.method_7623();
    }
}

// Stand-in for Fabric API's ClientPlayNetworking: a payload is encoded with its registered codec, decoded
// again and handed to its server receiver, with the stand-in server's one player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        var type = (class_8710.class_9155<class_9129, class_8710>) PayloadTypeRegistry.PLAY_C2S.get(payload.method_56479());
        var receiver = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.RECEIVERS.get(payload.method_56479());
        if (type == null || receiver == null) throw new IllegalArgumentException("No codec or receiver for " + payload.method_56479());
        class_9129 buf = new class_9129();
        type.codec().encode(buf, payload);
        receiver.receive(type.codec().decode(buf), () -> class_3222.PLAYER);
    }
}

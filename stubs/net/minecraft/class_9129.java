// Stand-in for Minecraft's RegistryByteBuf: what is written is read back in the same order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int read;

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        int value = bytes.getInt(read);
        read += 4;
        return value;
    }
}

// Stand-in for the host: Minecraft's RegistryByteBuf, the bytes a payload is written to and read from.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer in;

    public class_9129() {
        this.in = null;
    }

    public class_9129(byte[] bytes) {
        this.in = ByteBuffer.wrap(bytes);
    }

    public void writeInt(int value) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
    }

    public int readInt() {
        return in.getInt();
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}

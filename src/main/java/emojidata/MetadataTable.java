package emojidata;

import java.nio.ByteBuffer;

// A flatbuffer table
public class MetadataTable {
    public ByteBuffer buffer;
    public int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    // The field's offset in the table, 0 when the vtable lacks it
    public int offsetOf(int field) {
        int vtable = position - buffer.getInt(position);
        return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
    }
}

/*
 * A binary method codec. write emits each value and recurses into lists and maps; read reverses
 * this from a ByteBuffer. Supported values are null, Boolean, Integer, Long, Double, String as
 * UTF-8, byte[], List and Map, and anything else fails with EncodingException. decodeMethodCall
 * accepts a call only when the name is a String and no bytes remain.
 */
package channels;

import app.plugin.PluginHandler;
import codec.EncodingException;
import java.io.*;
import java.nio.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

// A type byte, then the value (sizes as int); a method call: name, then arguments.
public class StandardMethods implements MethodCodec {
    public static final StandardMethods INSTANCE = new StandardMethods();

    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new EncodingException("Unwritable value", e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public Object decodeMessage(ByteBuffer message) {
        return message == null ? null : read(message);
    }

    public PluginHandler decodeMethodCall(ByteBuffer message) {
        // Both reads run before the check, so input too short for two values already fails inside
        // read. For example, bytes 7, 0 0 0 3, "foo", 0 decode to method foo with null arguments.
        Object method = read(message), arguments = read(message);
        if (method instanceof String && !message.hasRemaining()) {
            return new PluginHandler(0, method, arguments);
        }
        throw new EncodingException("Method call corrupted", null);
    }

    static void write(DataOutputStream out, Object v) throws IOException {
        // null is type 0. Booleans carry their value in the type byte itself, true as 1 and false
        // as 2, with no payload after it.
        int type = v == null ? 0 : v instanceof Boolean ? ((Boolean) v ? 1 : 2) : v instanceof Integer ? 3
                : v instanceof Long ? 4 : v instanceof Double ? 6 : v instanceof String ? 7 : v instanceof byte[] ? 8
                : v instanceof List ? 12 : v instanceof Map ? 13 : -1;
        if (type < 0) {
            throw new EncodingException("Unsupported value: " + v, null);
        }
        // write(int) emits only the low 8 bits, which holds every type code here.
        out.write(type);
        if (type == 3) {
            out.writeInt((Integer) v);
        } else if (type == 4) {
            out.writeLong((Long) v);
        } else if (type == 6) {
            out.writeDouble((Double) v);
        } else if (type == 7 || type == 8) {
            // The length counts UTF-8 bytes, not characters. For example, "hi" writes 7, 0 0 0 2,
            // 0x68 0x69, and a single "é" writes length 2.
            byte[] b = type == 7 ? ((String) v).getBytes(UTF_8) : (byte[]) v;
            out.writeInt(b.length);
            out.write(b);
        } else if (type == 12) {
            // The count goes first so read knows how many items follow; for example, List [1]
            // writes 12, 0 0 0 1, 3, 0 0 0 1.
            out.writeInt(((List) v).size());
            for (Object item : (List) v) {
                write(out, item);
            }
        } else if (type == 13) {
            out.writeInt(((Map) v).size());
            // Each map entry writes its key then its value, in the map's iteration order.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        }
    }

    /**
     * DataOutputStream writes big-endian, which matches a ByteBuffer's default order, so the sizes
     * and numbers read back as written.
     */
    static Object read(ByteBuffer in) {
        try {
            // get returns a signed byte, so type bytes above 127 arrive negative and fall through
            // to the error below.
            int type = in.get();
            switch (type) {
                // Every handled case returns; an unknown type leaves the switch and reaches the
                // EncodingException at the end.
                case 0: return null;
                case 1: return true;
                case 2: return false;
                case 3: return in.getInt();
                case 4: return in.getLong();
                case 6: return in.getDouble();
                case 7:
                case 8:
                    // A negative length throws NegativeArraySizeException, and a length longer
                    // than the remaining bytes throws BufferUnderflowException; both become
                    // EncodingException.
                    byte[] b = new byte[in.getInt()];
                    in.get(b);
                    return type == 7 ? new String(b, UTF_8) : b;
                case 12:
                case 13:
                    // Both containers are created for either type, and the one that matches the
                    // type byte is returned; a count of zero or less gives an empty container.
                    List list = new ArrayList();
                    Map map = new HashMap();
                    for (int n = in.getInt(); n > 0; n--) {
                        if (type == 12) {
                            list.add(read(in));
                        } else {
                            // Java evaluates arguments left to right, so the key is read before
                            // the value; a repeated key keeps the later value.
                            map.put(read(in), read(in));
                        }
                    }
                    return type == 12 ? list : map;
            }
        } catch (BufferUnderflowException | NegativeArraySizeException e) {
        }
        // Reached on an unknown type byte or after a caught underflow or negative size; the
        // buffer's position stays wherever reading stopped.
        throw new EncodingException("Message corrupted", null);
    }
}

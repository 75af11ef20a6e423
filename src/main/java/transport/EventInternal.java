/*
 * Immutable record of a log event ready for delivery. It holds a transport name, an optional code,
 * an encoded payload, two timestamps and a string metadata map. Metadata values are read back as
 * strings or parsed as ints. toEventBuilder copies the record into a PanelBinding builder for
 * changes. equals and hashCode cover every field, so two events with the same values compare
 * equal.
 */
package transport;

import app.media2.PanelBinding;

import java.util.HashMap;

/**
 * 待发送日志事件的内部表示。
 */
public final class EventInternal {

    /**
     * 需要将日志信息发给的传输后端的名字。
     */
    public final String transportName;

    /**
     * 日志事件的代码。可以为 null。
     */
    public final Integer code;

    /**
     * 已编码的日志内容。
     */
    public final EncodedPayload encodedPayload;

    /**
     * 日志事件发生时的时间。
     */
    public final long eventMillis;

    /**
     * 设备启动后到日志事件发生时期间的时间。
     */
    public final long uptimeMillis;

    /**
     * 与日志相关的附加信息。
     */
    public final HashMap autoMetadata;

    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /**
     * A missing key reads as the empty string; a stored value that is not a String throws
     * ClassCastException from the cast.
     */
    public final String getMetadataString(String key) {
        String s = (String) autoMetadata.get(key);
        if (s == null) {
            s = "";
        }
        return s;
    }

    /**
     * A missing key reads as 0. A stored "42" gives 42, while a non-numeric string throws
     * NumberFormatException from Integer.valueOf.
     */
    public final int getMetadataInt(String key) {
        String s = (String) autoMetadata.get(key);
        if (s == null) {
            return 0;
        }
        return Integer.valueOf(s);
    }

    public final PanelBinding toEventBuilder() {
        PanelBinding builder = new PanelBinding(11);
        // transportName and encodedPayload must be non-null; code may be null and is copied as it
        // is.
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        builder.code = code;
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        builder.encodedPayload = encodedPayload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // The metadata map is copied, so edits made through the builder don't change this event's
        // map.
        builder.autoMetadata = new HashMap(autoMetadata);
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventInternal) {
            EventInternal that = (EventInternal) o;
            // Only code is compared null-safely; the other object fields are dereferenced
            // directly, so they must be non-null.
            return this.transportName.equals(that.transportName)
                    && (this.code == null ? that.code == null : this.code.equals(that.code))
                    && this.encodedPayload.equals(that.encodedPayload)
                    && this.eventMillis == that.eventMillis
                    && this.uptimeMillis == that.uptimeMillis
                    && this.autoMetadata.equals(that.autoMetadata);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, in the same
        // field order as equals.
        int h = 1;
        h *= 1000003;
        h ^= transportName.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= encodedPayload.hashCode();
        h *= 1000003;
        // Folds the high 32 bits of each long into the low bits, and the compound assignment
        // narrows the result to int. For example, 4294967301 (2^32+5) contributes 1 xor 5 = 4.
        h ^= (eventMillis >>> 32) ^ eventMillis;
        h *= 1000003;
        h ^= (uptimeMillis >>> 32) ^ uptimeMillis;
        h *= 1000003;
        h ^= autoMetadata.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "EventInternal{" + "transportName=" + transportName + ", "
                + "code=" + code + ", "
                + "encodedPayload=" + encodedPayload + ", "
                + "eventMillis=" + eventMillis + ", "
                + "uptimeMillis=" + uptimeMillis + ", "
                + "autoMetadata=" + autoMetadata
                + "}";
    }

}

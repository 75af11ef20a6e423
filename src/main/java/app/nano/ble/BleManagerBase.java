/*
 * Builds outgoing command frames and reassembles incoming notification chunks into frames. A frame
 * has a two-byte prefix, then a body of read/write byte, command byte, two-byte length, sequence
 * byte and payload. The body is followed by a four-byte CRC32 of the body and a two-byte tail.
 * buildCommand produces frames with a rolling sequence byte. onBytesReceived takes raw
 * notification values and uses msgCache and msgLength to carry a partial frame across calls. It
 * also splits buffers holding more than one frame and hands each CRC-checked body to the subclass
 * through onFrame. handleContinuation and appendPartial expect msgCache to have been set by
 * onBytesReceived.
 */
package app.nano.ble;

import app.media.internal.ByteUtils;

import kotlin.jvm.internal.Intrinsics;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;

public abstract class BleManagerBase extends DeviceSession
{

    /**
     * hasHeader compares a frame's first two bytes with prefixData as one 16-bit value, and
     * hasTrailer checks the last two bytes against tailData the same way.
     */
    public final byte[] prefixData = {-86, -69};
    public final byte[] tailData   = {-69, -86};

    /**
     * Sequence byte placed in every frame body. buildCommand advances it before use, so the first
     * frame built carries 2.
     */
    public byte   funCode  = 1;
    /**
     * Holds the bytes of a frame that began with the prefix but is not complete yet, and null
     * means nothing is being assembled. msgLength counts the bytes still expected, or -1 when the
     * first chunk was too short to read the length field. handleContinuation discards the cache
     * whenever msgLength is not positive.
     */
    public byte[] msgCache;
    public int    msgLength;

    public BleManagerBase(MyApplication application)
    {
        super(application);
    }

    /**
     * Returns the body when the CRC matches, otherwise an empty array; inputs under 12 bytes or
     * with an out-of-range length also give empty. The body runs from the read/write byte to the
     * end of the payload. The length field counts the payload plus the sequence byte, so adding 4
     * gives the body length. Example: a 3-byte payload has field 4 and an 8-byte body copied from
     * offset 2. Its CRC is read from the four bytes just before the 2-byte tail.
     */
    public static byte[] decodeFrame(byte[] data)
    {
        byte[] result = new byte[0];
        if (data.length >= 12) {
            byte[] checksum = {data[data.length - 6], data[data.length - 5], data[data.length - 4], data[data.length - 3]};
            int    bodyLen = ByteUtils.toIntBigEndian(new byte[]{data[4], data[5]}) + 4;
            if (bodyLen < 0 || bodyLen > data.length - 2) {
                return result;
            }

            byte[] body = new byte[bodyLen];
            System.arraycopy(data, 2, body, 0, bodyLen);
            byte[] calculated = ByteUtils.crc32Bytes(body);

            if (ByteUtils.toIntBigEndian(checksum) == ByteUtils.toIntBigEndian(calculated)) {
                result = body;
            }
        }
        return result;
    }

    public final void onBytesReceived(byte[] bytes)
    {
        Intrinsics.checkNotNullParameter(bytes, "data");

        int length = bytes.length;

        // full or partial header
        if (length >= 12) {
            if (hasHeader(bytes)) {
                int bodyLen = ByteUtils.toIntBigEndian(new byte[]{bytes[4], bytes[5]});
                // needed is the number of bytes still missing, since a frame is length field + 12
                // bytes long. Zero means exactly one frame, positive means wait for more, and
                // negative means the buffer also holds the start of another frame. Example: field
                // 4 means a 16-byte frame, so a 20-byte buffer gives needed -4.
                int needed = (bodyLen + 12) - bytes.length;

                if (needed == 0) {
                    if (hasTrailer(bytes)) {
                        // A complete frame that stands alone supersedes any partial frame still
                        // cached, which is dropped here.
                        msgCache = null;
                        byte[] decoded = decodeFrame(bytes);
                        if (decoded.length != 0) {
                            onFrame(decoded);
                        }
                    } else if (msgCache != null) {
                        // Right size but no tail: if a frame is being assembled, this buffer is
                        // taken as its continuation rather than as a new frame.
                        handleContinuation(bytes);
                    }
                } else if (needed > 0) {
                    if (msgCache != null) {
                        handleContinuation(bytes);
                    } else {
                        // Begins assembly. Later headerless chunks of 12 bytes or more are merged
                        // through the branch below, and chunks under 12 bytes go to appendPartial.
                        msgCache = bytes;
                        System.currentTimeMillis();
                        msgLength = needed;
                    }
                } else { // needed < 0
                    if (msgCache != null) {
                        handleContinuation(bytes);
                    } else {
                        // complete equals the length field + 12. In the 20-byte example the first
                        // 16 bytes form the frame and the last 4 are the start of the next one.
                        int      complete = bytes.length + needed;
                        byte[] first    = new byte[complete];
                        int remainCnt = bytes.length - complete;
                        byte[] remain   = new byte[remainCnt];

                        System.arraycopy(bytes, 0, first, 0, complete);
                        System.arraycopy(bytes, complete, remain, 0, remainCnt);

                        if (hasTrailer(first)) {
                            byte[] decoded = decodeFrame(first);
                            if (decoded.length != 0) {
                                onFrame(decoded);
                            }
                        }

                        // Leftover bytes that do not begin with the prefix are discarded.
                        if (hasHeader(remain)) {
                            onBytesReceived(remain);
                        }
                    }
                }
            } else { // no header
                // A headerless chunk only makes sense as the continuation of a cached frame, and
                // without a cache it is dropped. The cache is cleared before recursing, so the
                // merged buffer, which starts with the cached prefix, is measured afresh by the
                // header branch.
                byte[] localMsg = msgCache;
                if (localMsg != null) {
                    byte[] merged = new byte[localMsg.length + bytes.length];
                    Intrinsics.checkNotNull(localMsg);
                    System.arraycopy(localMsg, 0, merged, 0, localMsg.length);
                    localMsg = msgCache;
                    Intrinsics.checkNotNull(localMsg);
                    System.arraycopy(bytes, 0, merged, localMsg.length, bytes.length);

                    msgCache = null;
                    msgLength = 0;
                    onBytesReceived(merged);
                }
            }
        } else {
            // partial data: append it or start caching it

            if (msgCache != null) {
                // A short chunk arriving while a frame is cached is taken as the final piece.
                // appendPartial makes one decode attempt and clears the cache either way.
                appendPartial(bytes);
            } else if (hasHeader(bytes)) {
                // start caching partial data
                msgCache = bytes;
                System.currentTimeMillis();

                if (bytes.length < 6) {
                    msgLength = -1; // message length not available yet
                } else {
                    // Example: a 10-byte chunk with length field 4 stores 4 + 10 - 10 = 4.
                    msgLength = (ByteUtils.toIntBigEndian(new byte[]{bytes[4], bytes[5]}) + 10) - bytes.length;
                }
            }
        }
    }

    /**
     * Joins the cached bytes with data, delivers the body if the CRC checks, and always ends
     * assembly. A frame that still lacks bytes after this call is therefore lost. The caller must
     * ensure msgCache is non-null.
     */
    public final void appendPartial(byte[] data)
    {
        byte[] merged = new byte[msgCache.length + data.length];
        System.arraycopy(msgCache, 0, merged, 0, msgCache.length);
        System.arraycopy(data, 0, merged, msgCache.length, data.length);

        byte[] decoded = decodeFrame(merged);
        if (decoded.length != 0) {
            onFrame(decoded);
        }

        msgCache = null;
        msgLength = 0;
    }

    /**
     * Treats data as the next piece of the cached frame and compares its size with msgLength.
     * Exactly the remaining count with a tail completes the frame. Fewer bytes are appended and
     * msgLength is reduced. More bytes are split so the first msgLength bytes finish the frame.
     * Every other case, including no cache or msgLength of 0 or less, drops the partial frame.
     */
    public final void handleContinuation(byte[] data)
    {
        byte[] localMsg = msgCache;

        if (localMsg != null && msgLength > 0) {
            int diff = msgLength - data.length;

            if (diff == 0) {
                if (hasTrailer(data)) {
                    appendPartial(data);
                    return;
                }
                // data arrived but no trailer, FALL THROUGH to reset
            } else if (diff < 0) {
                // too much data: split off the remainder
                int overflow = -diff;
                // Example: msgLength 5 with 12 bytes arriving gives diff -7, so part1 takes 5
                // bytes to finish the frame and part2 keeps 7 to re-parse if they start with the
                // prefix.
                byte[] part1 = new byte[msgLength];
                System.arraycopy(data, 0, part1, 0, msgLength);
                byte[] part2 = new byte[overflow];
                System.arraycopy(data, msgLength, part2, 0, overflow);

                if (hasTrailer(part1)) {
                    appendPartial(part1);
                } else {
                    msgCache = null;
                    msgLength = 0;
                }

                if (hasHeader(part2)) {
                    onBytesReceived(part2);
                }
                return;
            } else {
                // more data
                localMsg = msgCache;
                Intrinsics.checkNotNull(localMsg);
                byte[] updated = new byte[localMsg.length + data.length];

                localMsg = msgCache;
                Intrinsics.checkNotNull(localMsg);
                System.arraycopy(localMsg, 0, updated, 0, localMsg.length);

                localMsg = msgCache;
                Intrinsics.checkNotNull(localMsg);
                System.arraycopy(data, 0, updated, localMsg.length, data.length);

                msgCache = updated;
                // Example: 20 bytes expected and 12 received leaves msgLength at 8 for the next
                // call.
                msgLength -= data.length;
                System.currentTimeMillis();
                return;
            }
        }

        msgCache = null;
        msgLength = 0;
    }

    public abstract void onFrame(byte[] frame);

    public final boolean hasTrailer(byte[] data)
    {
        // Arrays shorter than 2 bytes never count as having the tail.
        if (data.length >= 2) {
            int endSlice1 = ByteUtils.toIntBigEndian(
                    new byte[]{data[data.length - 2],
                               data[data.length - 1]}
            );

            return (ByteUtils.toIntBigEndian(this.tailData) == endSlice1);
        }
        return false;
    }

    public final boolean hasHeader(byte[] data)
    {
        if (data.length >= 2) {
            int check1 = ByteUtils.toIntBigEndian(new byte[]{data[0], data[1]});

            int expected = ByteUtils.toIntBigEndian(prefixData);

            return (check1 == expected);
        }

        // A single byte counts as a header when it equals the first prefix byte, so a one-byte
        // chunk that may begin a frame is still cached.
        if (data.length == 1) {
            byte first = data[0];
            return first == prefixData[0];
        }

        return false;
    }

    /**
     * A null cmdData is treated as an empty payload. The length field is payload length + 1 to
     * count the sequence byte, and the CRC covers the five header bytes plus the payload. The
     * frame is payload + 13 bytes. Example: a 3-byte payload gives field 4, an 8-byte body and a
     * 16-byte frame. Every call advances funCode, including calls whose frame is never sent.
     */
    public final byte[] buildCommand(Nano2RW readWrite, Nano2Cmd cmd, byte[] cmdData)
    {
        Intrinsics.checkNotNullParameter(readWrite, "read_write_intent");
        Intrinsics.checkNotNullParameter(cmd, "fun_code");

        byte[] safePayload = (cmdData != null) ? cmdData : new byte[0];

        // wraps from 255 (unsigned) back to 1
        if (funCode == -1) {
            funCode = 1;
        } else {
            funCode++;
        }

        byte[] sizeBytes = ByteUtils.intToShortBytes(safePayload.length + 1);

        byte[] internalBody = new byte[safePayload.length + 5];
        internalBody[0] = readWrite.getValue();
        internalBody[1] = cmd.getValue();
        internalBody[2] = sizeBytes[0];
        internalBody[3] = sizeBytes[1];
        internalBody[4] = funCode;

        if (safePayload.length != 0) {
            System.arraycopy(safePayload, 0, internalBody, 5, safePayload.length);
        }

        byte[] crcChecksum = ByteUtils.crc32Bytes(internalBody);

        byte[] frame = new byte[safePayload.length + 13];

        System.arraycopy(prefixData, 0, frame, 0, prefixData.length);

        int offset = prefixData.length;
        System.arraycopy(internalBody, 0, frame, offset, internalBody.length);

        offset += internalBody.length;
        System.arraycopy(crcChecksum, 0, frame, offset, 4);

        // The tail is placed from the end of the frame, which lands right after the CRC because
        // the frame length already counts every part.
        offset = frame.length - tailData.length;
        System.arraycopy(tailData, 0, frame, offset, tailData.length);

        return frame;
    }

}

/*
 * frame packs a command code and its parameters into a checked 20-byte frame, taking each
 * parameter's width from its boxed Java type. bezierAt inverts a piecewise cubic Bezier curve on x
 * by bisection, and uses cubic and slope for the point and its derivative.
 */
package com.pelrovan.ifootagemoco.utils;

/**
 * Builds the 20-byte Mini command frames in Java, in place of the native libraries: byte 0 is
 * 0xA5, byte 1 the command code, then the parameters in their declared order, big-endian (int 2
 * bytes, long 4 bytes, float 4 bytes IEEE-754, byte 1 byte), zero-padded; byte 19 is the sum of
 * bytes 0-18 & 0xFF, the same check byte as the firmware packets. Also evaluates the Bezier curves
 * that the timeline math asks the native libraries for.
 */
final class MiniFrameBuilder {
    static final int HEADER = 0xA5;
    static final int S1_BEZIER = 0x30;
    static final int X2_BEZIER = 0x31;

    private MiniFrameBuilder() {
    }

    static byte[] frame(int code, Object... params) {
        byte[] frame = new byte[20];
        frame[0] = (byte) HEADER;
        frame[1] = (byte) code;
        int offset = 2;
        // Parameters must fit in bytes 2 to 18: a value reaching byte 19 is overwritten by the
        // sum, and one going past it throws ArrayIndexOutOfBoundsException.
        for (Object param : params) {
            long value;
            int size;
            if (param instanceof Long) {
                value = (Long) param;
                size = 4;
            } else if (param instanceof Float) {
                value = Float.floatToIntBits((Float) param);
                size = 4;
            } else if (param instanceof Byte) {
                value = (Byte) param;
                size = 1;
            } else {
                // Integers, shorts and any other Number take their int value cut to the low 16
                // bits, e.g. 1000 gives 0x03 0xE8 and 70000 gives 0x11 0x70.
                value = ((Number) param).intValue();
                size = 2;
            }
            // Highest byte first, e.g. a long of 5 fills four bytes as 00 00 00 05.
            for (int i = size - 1; i >= 0; i--) {
                frame[offset + (size - 1 - i)] = (byte) (value >> (8 * i));
            }
            offset += size;
        }
        int sum = 0;
        for (int i = 0; i < 19; i++) {
            sum += frame[i] & 255;
        }
        frame[19] = (byte) sum;
        return frame;
    }

    /**
     * The curve is flattened as in, anchor, out per point (3 values each); segment i runs from
     * anchor i through out i and in i+1 to anchor i+1. Returns {y, dy/dx} at x, or null when x is
     * outside every segment.
     */
    static float[] bezierAt(float x, float[] xs, float[] ys) {
        int points = Math.min(xs.length, ys.length) / 3;
        for (int i = 0; i + 1 < points; i++) {
            float x0 = xs[3 * i + 1], x1 = xs[3 * i + 2], x2 = xs[3 * i + 3], x3 = xs[3 * i + 4];
            // Segments whose ends share an x are skipped, and an x exactly on a shared anchor is
            // answered by the earlier segment.
            if (x < Math.min(x0, x3) || x > Math.max(x0, x3) || x0 == x3) {
                continue;
            }
            float y0 = ys[3 * i + 1], y1 = ys[3 * i + 2], y2 = ys[3 * i + 3], y3 = ys[3 * i + 4];
            float lo = 0, hi = 1, u = 0.5f;
            boolean rising = x3 > x0;
            // The search assumes x moves one way along the segment; 40 halvings narrow u far below
            // a float's precision.
            for (int k = 0; k < 40; k++) {
                u = (lo + hi) / 2;
                float bx = cubic(x0, x1, x2, x3, u);
                if ((bx < x) == rising) {
                    lo = u;
                } else {
                    hi = u;
                }
            }
            float dx = slope(x0, x1, x2, x3, u);
            float dy = slope(y0, y1, y2, y3, u);
            // A vertical tangent (dx of 0) gives a slope of 0 rather than a division by zero.
            return new float[]{cubic(y0, y1, y2, y3, u), dx == 0 ? 0 : dy / dx};
        }
        return null;
    }

    static float cubic(float p0, float p1, float p2, float p3, float u) {
        float v = 1 - u;
        // E.g. cubic(0, 0, 1, 1, 0.5) gives 0.5, and slope for the same points at 0.5 gives 1.5.
        return v * v * v * p0 + 3 * v * v * u * p1 + 3 * v * u * u * p2 + u * u * u * p3;
    }

    static float slope(float p0, float p1, float p2, float p3, float u) {
        float v = 1 - u;
        return 3 * v * v * (p1 - p0) + 6 * v * u * (p2 - p1) + 3 * u * u * (p3 - p2);
    }
}

/*
 * Static helpers with four jobs. The first forwards axis-trace and slide-speed calculations to
 * IFootageLibUtils. The second builds byte frames through MiniFrameBuilder.frame from a command
 * code plus values, where S1 and X2 variants share codes but pass different arguments. The third
 * reshapes Bézier handles and flattens Bézier points into float arrays. The fourth scores
 * trajectory error across three axes. computeTrajectoryError reuses getAxisTraceCalculate for
 * every axis sample, and nonlinearScale for the third axis.
 */
package com.pelrovan.ifootagemoco.utils;

import bezier.BezierPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class SharkMiniUtils {
    public static float getAxisTraceCalculate(float rotateInput, float[] a, float[] b) {
        return IFootageLibUtils.getAxisTraceCalculate(rotateInput, a, b);
    }

    public static float slideSpeedCalculate(float slideInputLength, float[] a, float[] b) {
        return IFootageLibUtils.slideSpeedCalculate(slideInputLength, a, b);
    }

    public static byte[] send0x00(long msTime, int slideMaxSpeed, int slideMaxAcc, long rotateMaxSpeed, int rotateMaxAcc, int rotateMinAcc) {
        // The first argument to frame is the command code; the rest follow in parameter order,
        // which must match what frame expects for that code.
        return MiniFrameBuilder.frame(0x00, msTime, slideMaxSpeed, slideMaxAcc, rotateMaxSpeed, rotateMaxAcc, rotateMinAcc);
    }

    public static byte[] send0x01S1(int type, int fov) {
        return MiniFrameBuilder.frame(0x01, type, fov);
    }

    /**
     * Shares code 0x01 with send0x01S1 but passes five values instead of two.
     */
    public static byte[] send0x01X2(int leftFov, int leftPan, int leftTilt, int rightFov, int rightPan) {
        return MiniFrameBuilder.frame(0x01, leftFov, leftPan, leftTilt, rightFov, rightPan);
    }

    public static byte[] send0x02(int angle, long hTime, int dir, int type) {
        return MiniFrameBuilder.frame(0x02, angle, hTime, dir, type);
    }

    public static byte[] send0x03S1(int angle, int hSpeed, int hTime, int dir, int preAngle, int preHSpeed) {
        return MiniFrameBuilder.frame(0x03, angle, hSpeed, hTime, dir, preAngle, preHSpeed);
    }

    public static byte[] send0x03X2(int leftAngle, int leftHSpeed, int leftHTime, int leftDir, int rightAngle, int rightHSpeed, int rightHTime) {
        return MiniFrameBuilder.frame(0x03, leftAngle, leftHSpeed, leftHTime, leftDir, rightAngle, rightHSpeed, rightHTime);
    }

    public static byte[] send0x04S1(int mode, int snr) {
        return MiniFrameBuilder.frame(0x04, mode, snr);
    }

    public static byte[] send0x04X2(int leftMode, int rightMode, int snr) {
        return MiniFrameBuilder.frame(0x04, leftMode, rightMode, snr);
    }

    public static byte[] send0x05(int mode, long hTime, int sSpeed, int hDir, int hType) {
        return MiniFrameBuilder.frame(0x05, mode, hTime, sSpeed, hDir, hType);
    }

    public static byte[] send0x06(int sSpeed, float angA, int angB) {
        return MiniFrameBuilder.frame(0x06, sSpeed, angA, angB);
    }

    public static byte[] send0x06X2(int sSpeed, float angleA_x16, float angleB_x16) {
        // Shares code 0x06 with send0x06, but the last value is a float here and an int there.
        return MiniFrameBuilder.frame(0x06, sSpeed, angleA_x16, angleB_x16);
    }

    public static byte[] send0x07X2(int roadMode, int motionMode, int transMode, int transX, int transY, int transZ) {
        return MiniFrameBuilder.frame(0x07, roadMode, motionMode, transMode, transX, transY, transZ);
    }

    public static byte[] send0x08X2(int r1, int flag, int r, int p, int r2, int rev) {
        return MiniFrameBuilder.frame(0x08, r1, flag, r, p, r2, rev);
    }

    public static byte[] send0x09S1(int style, int fire, int lock, int focal, int ahead) {
        return MiniFrameBuilder.frame(0x09, style, fire, lock, focal, ahead);
    }

    public static byte[] send0x09X2(int style, int fire, int lock1, int lock2, int focal, int zoomIn, int ahead, int shoot) {
        return MiniFrameBuilder.frame(0x09, style, fire, lock1, lock2, focal, zoomIn, ahead, shoot);
    }

    public static byte[] send0x0AX2(int mode, int motionMode, int transMode, int transX, int transY, int transZ, long msTime) {
        return MiniFrameBuilder.frame(0x0A, mode, motionMode, transMode, transX, transY, transZ, msTime);
    }

    public static byte[] send0x0A(int style, int slideSpeed, int ahead, int flag, int mode, long msTime, int speed) {
        // Shares code 0x0A with send0x0AX2. Both pass seven values, but the long sits sixth here
        // and last there.
        return MiniFrameBuilder.frame(0x0A, style, slideSpeed, ahead, flag, mode, msTime, speed);
    }

    public static byte[] send0x0d(int snr, int gain, int flag, int askContinue, int flagSnr, long y, int opt) {
        return MiniFrameBuilder.frame(0x0d, snr, gain, flag, askContinue, flagSnr, y, opt);
    }

    public static byte[] send0x24(long y, int opt) {
        return MiniFrameBuilder.frame(0x24, y, opt);
    }

    public static byte[] sendS1Bezier(byte type, float x1, float y1, float x2, float y2) {
        // Bézier frames use MiniFrameBuilder's S1_BEZIER or X2_BEZIER constant as the code instead
        // of a numeric literal.
        return MiniFrameBuilder.frame(MiniFrameBuilder.S1_BEZIER, type, x1, y1, x2, y2);
    }

    public static byte[] sendX2Bezier(byte type, float x1, float y1, float x2, float y2) {
        return MiniFrameBuilder.frame(MiniFrameBuilder.X2_BEZIER, type, x1, y1, x2, y2);
    }

    public static void adjustControlPoint(BezierPoint bezierPoint, int gesture) { // 1 => out, 2=>in
        float x1 = 0, y1 = 0, x0 = 0, y0 = 0;
        // Gesture 1 moves handle2 with handle1 as the reference; gesture 2 does the reverse. Any
        // other gesture writes nothing, because every assignment below is guarded.
        if (gesture == 1) { // out
            x1 = bezierPoint.handle2X;
            y1 = bezierPoint.handle2Y;
            x0 = bezierPoint.handle1X;
            y0 = bezierPoint.handle1Y;
        } else if (gesture == 2) { // in
            x1 = bezierPoint.handle1X;
            y1 = bezierPoint.handle1Y;
            x0 = bezierPoint.handle2X;
            y0 = bezierPoint.handle2Y;
        }
        // r is the moved handle's current distance from the anchor, and it is kept as its new
        // length.
        float r = (float) Math.sqrt(Math.pow((x1 - bezierPoint.anchorX), 2) + Math.pow(y1 - bezierPoint.anchorY, 2));
        // k is the x-over-y slope from the reference handle to the anchor. Equal y values make it
        // infinite, or NaN when the x values are also equal; the branches below cover that case.
        float k = (bezierPoint.anchorX - x0) / (bezierPoint.anchorY - y0);
        float dx = 0;
        if (bezierPoint.anchorY - y0 != 0) {
            dx = (float) (k * r / Math.sqrt(k * k + 1));
        } else {
            dx = r;
        }
        // (dx, dy) has length r along the reference-to-anchor direction. For example, with anchor
        // (0,0), handle1 (0,-3), handle2 (4,0) and gesture 1: r = 4, k = 0, dx = 0, dy = 4, and
        // handle2 becomes (0,4), collinear with handle1 on the far side.
        float dy = (float) (r / Math.sqrt(k * k + 1));
        // Adding or subtracting (dx, dy) places the handle on the side opposite the reference
        // handle.
        if (y0 < bezierPoint.anchorY) {
            if (gesture == 1) {
                bezierPoint.handle2X = bezierPoint.anchorX + dx;
                bezierPoint.handle2Y = bezierPoint.anchorY + dy;
            } else if (gesture == 2) {
                bezierPoint.handle1X = bezierPoint.anchorX + dx;
                bezierPoint.handle1Y = bezierPoint.anchorY + dy;
            }
        } else if (y0 > bezierPoint.anchorY) {
            if (gesture == 1) {
                bezierPoint.handle2X = bezierPoint.anchorX - dx;
                bezierPoint.handle2Y = bezierPoint.anchorY - dy;
            } else if (gesture == 2) {
                bezierPoint.handle1X = bezierPoint.anchorX - dx;
                bezierPoint.handle1Y = bezierPoint.anchorY - dy;
            }
        } else {
            // This is the horizontal case. For gesture 2 with x0 > anchorX, k is negative
            // infinity, so dx = r and dy = 0, which gives the same point as anchorX - r. A NaN k
            // never reaches an assignment, because x0 == anchorX takes the +r branch.
            if (x0 > bezierPoint.anchorX) {
                if (gesture == 1) {
                    bezierPoint.handle2X = bezierPoint.anchorX - r;
                    bezierPoint.handle2Y = bezierPoint.anchorY;
                } else if (gesture == 2) {
                    bezierPoint.handle1X = bezierPoint.anchorX - dx;
                    bezierPoint.handle1Y = bezierPoint.anchorY + dy;
                }
            } else {
                if (gesture == 1) {
                    bezierPoint.handle2X = bezierPoint.anchorX + r;
                    bezierPoint.handle2Y = bezierPoint.anchorY;
                } else if (gesture == 2) {
                    bezierPoint.handle1X = bezierPoint.anchorX + r;
                    bezierPoint.handle1Y = bezierPoint.anchorY;
                }
            }
        }
    }

    public static float calcBezierYForX(float xValue, float[] xData, float[] yData) {
        float[] at = MiniFrameBuilder.bezierAt(xValue, xData, yData);
        // Returns the first value of bezierAt's result, or 0 when bezierAt returns null.
        return at == null ? 0 : at[0];
    }

    public static float[] pointsToFloatArray(List<BezierPoint> points, boolean forX, boolean closed) {
        int pointNum = points.size();
        List<Float> floatList = new ArrayList<>();
        // Each point contributes three values in order handle1, anchor, handle2, taken from either
        // X or Y, so n points yield 3n floats.
        for (int i = 0; i < pointNum; i++) {
            BezierPoint point = points.get(i);
            if (forX) {
                floatList.add(point.handle1X);
                floatList.add(point.anchorX);
                floatList.add(point.handle2X);
            } else {
                floatList.add(point.handle1Y);
                floatList.add(point.anchorY);
                floatList.add(point.handle2Y);
            }
        }
        // A closed curve appends a copy of the last point, giving 3n + 3 values; a single point is
        // never closed. Only X is shifted by 1000, so two points give 9 floats ending in last X +
        // 1000.
        if (closed && points.size() > 1) {
            BezierPoint point1 = points.get(points.size() - 1).clone();
            if (forX) {
                floatList.add(point1.handle1X + 1000);
                floatList.add(point1.anchorX + 1000);
                floatList.add(point1.handle2X + 1000);
            } else {
                floatList.add(point1.handle1Y);
                floatList.add(point1.anchorY);
                floatList.add(point1.handle2Y);
            }
        }
        int size = floatList.size();
        float[] floats = new float[size];
        for (int i = 0; i < size; i++) {
            floats[i] = floatList.get(i);
        }
        return floats;
    }

    /**
     * 计算三个轴的轨迹误差,取其中最大值
     */
    public static float computeTrajectoryError(float[][] a, float[][] b, float[][] c, int step, int sum1, int sum2, int scale,
                                               float posA, float oriA, float posB, float oriB, float posC, float oriC,
                                               boolean close) {
        float xStart = a[0][0];
        float xEnd = a[0][a[0].length - 1];
        float yStart = b[0][0];
        float yEnd = b[0][b[0].length - 1];
        float profileStart = c[0][0];
        float profileEnd = c[0][c[0].length - 1];
        // Each axis takes two rows: row 0 is copied into the "s" array and row 1 into the "t"
        // array. The fixed length 31 means a longer row throws ArrayIndexOutOfBoundsException, and
        // a shorter one leaves trailing zeros.
        float[] xs = new float[31];
        float[] xt = new float[31];
        float[] ys = new float[31];
        float[] yt = new float[31];
        float[] profiles = new float[31];
        float[] profilet = new float[31];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < a[i].length; j++) {
                if (i == 0) {
                    xs[j] = a[i][j];
                } else {
                    xt[j] = a[i][j];
                }
            }
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < b[i].length; j++) {
                if (i == 0) {
                    ys[j] = b[i][j];
                } else {
                    yt[j] = b[i][j];
                }
            }
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < c[i].length; j++) {
                if (i == 0) {
                    profiles[j] = c[i][j];
                } else {
                    profilet[j] = c[i][j];
                }
            }
        }
        int k = 0;
        // An open path uses max(sum1, sum2) - 1; a closed one uses the full max. With sum1 = 4 and
        // sum2 = 6, k is 5 open or 6 closed, and points is k + 1.
        if (!close) {
            if (sum1 > sum2) {
                k = sum1 - 1;
            } else {
                k = sum2 - 1;
            }
        } else {
            k = Math.max(sum1, sum2);
        }
        int points = k + 1;

        // Each interval is the span of row 0 divided by step, so step must be nonzero, or the
        // float results become infinite or NaN.
        float xIntervalTime = (xEnd - xStart) / step;
        float yIntervalTime = (yEnd - yStart) / step;
        float profileIntervalTime = (profileEnd - profileStart) / step;
        float ratioXs = (scale - SharkMiniUtils.getAxisTraceCalculate(xIntervalTime * k, xt, xs)) / scale; // 实际需要经过的轨迹之比
        float px = posA - oriA;
        float ratioYs = (scale - SharkMiniUtils.getAxisTraceCalculate(yIntervalTime * k, yt, ys)) / scale;
        float py = posB - oriB;
        float pProfileLineCurrent = oriB + ratioYs * py; // 该位置的实际夹角
        float ratioProfileS = (scale - SharkMiniUtils.getAxisTraceCalculate(k * profileIntervalTime, profilet, profiles)) / scale;
        float pProfile = posC - oriC;
        float pProfileCurrent = oriC + ratioProfileS * pProfile;

        // Each axis is sampled at k and k + 1 intervals. A position is ori + (scale - trace) /
        // scale * (pos - ori), and the error below is the gap between the two samples.
        float xPoint = (scale - SharkMiniUtils.getAxisTraceCalculate(xIntervalTime * points, xt, xs)) / scale * px + oriA; // 获取是实际摇臂的点
        float yPoint = (scale - SharkMiniUtils.getAxisTraceCalculate(yIntervalTime * points, yt, ys)) / scale * py + oriB;
        float profilePoint = (scale - SharkMiniUtils.getAxisTraceCalculate(profileIntervalTime * points, profilet, profiles)) / scale * pProfile + oriC;

        float xs1 = Math.abs(xPoint - (ratioXs * px + oriA));
        float xDis = 0.0f;
        // The score maps a gap d to 2 * sqrt(d / 50) below 50 and to 2 + (d - 50) / 50 from 50 up,
        // so both sides give 2 at 50. For example, d = 12.5 gives 1.
        if (xs1 >= 50.0f) {
            xDis = 2 + (xs1 - 50.0f) / 50.0f;
        } else {
            xDis = (float) (Math.sqrt(xs1 / 50.0f) * 2);
        }
        // The Y error compares against pProfileLineCurrent, the Y position at step k, using a
        // threshold of 30 instead of 50.
        float ys1 = Math.abs(yPoint - pProfileLineCurrent);
        float yDis = 0.0f;
        if (ys1 >= 30.0f) {
            yDis = 2 + (ys1 - 30.0f) / 30.0f;
        } else {
            yDis = (float) (Math.sqrt(ys1 / 30.0f) * 2);
        }

        float profile1 = Math.abs(profilePoint - pProfileCurrent);
        float profileDis = nonlinearScale(profile1);

        float xy = Math.max(xDis, yDis);
        float profile_xy = Math.max(profileDis, xy);
        // The result is the largest of the three axis scores, scaled by 1000.
        return profile_xy * 1000;
    }

    /**
     * Sample values: 7.5 gives 2, 30 gives 4 from either side, and 45 gives 5. Values above 45
     * keep rising with no clamp. A negative input yields NaN, so callers pass absolute gaps.
     */
    public static float nonlinearScale(float value) {
        if (value >= 30.0f) {  // 超出 30°
            // [30, 45]: 线性映射到 [4, 5]
            return 4 + (value - 30.0f) / 15.0f;
        } else {
            // [0, 30): 平方根映射到 [0, 4)
            return (float) (2 * Math.sqrt(value / 7.5f));
        }
    }

    /**
     * 镜头的视场角
     */
    public static float calcFieldOfView(float sensorSize, int focalLength) {
        // Computes 2 * atan(size / (2 * focal)) in degrees, scaled by 0.7. With size 36 and focal
        // 36: atan(0.5) = 0.4636 rad, times 2 and 0.7 gives 0.6491 rad, which is about 37.19. A
        // focal length of 0 gives atan(Infinity), producing 126.
        return (float) (Math.atan(sensorSize / 2 / focalLength) * 2 * 0.7 * 180 / Math.PI);
    }

    /**
     * Three two-value rows. In each row the first value is larger, and the rows decrease from top
     * to bottom.
     */
    public static final float[][] sensorSizes = {
            {36f, 24f},
            {23.6f, 15.8f},
            {17.3f, 13f}
    };
}

/*
 * Static helpers that turn command parameters into byte frames through MiniFrameBuilder.frame, and
 * that evaluate Bézier curves through MiniFrameBuilder.bezierAt. Each send method passes a fixed
 * command code followed by its own arguments in order. flattenBezierPoints lays a point list out
 * as handle1, anchor, handle2 triples. traceAt shifts curve arrays one slot before sampling them.
 * calcCurveError samples three axis curves at two adjacent frames to weigh the move between them,
 * and getTimelapseInterval runs it over every pair of consecutive frames to size a shot's
 * interval; alignBezierHandle, calcFieldOfView and getStitchMinTime stand alone.
 */
package com.pelrovan.ifootagemoco.utils;

import bezier.BezierPoint;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, and being abstract the class cannot be instantiated.
 */
abstract public class IFootageLibUtils {
    public static byte[] send0x00(long timems, int autoFilp, int E, long timeExpand, int RollControl, int Locked) {
        return MiniFrameBuilder.frame(0x00, timems, autoFilp, E, timeExpand, RollControl, Locked);
    }

    /**
     * Shares code 0x01 with send0x01X2; the two differ only in how many arguments reach frame.
     */
    public static byte[] send0x01S1(int panRing, int tilt) {
        return MiniFrameBuilder.frame(0x01, panRing, tilt);
    }

    public static byte[] send0x01X2(int stretch, int tilt, int roll, int x_left, int x_right) {
        return MiniFrameBuilder.frame(0x01, stretch, tilt, roll, x_left, x_right);
    }

    public static byte[] send0x02(int mode, long timems, int looped, int fast) {
        return MiniFrameBuilder.frame(0x02, mode, timems, looped, fast);
    }

    public static byte[] send0x03S1(int smoothNess, int pan_ring, int tilt, int panAngleLeft, int panAngleRight, int tiltAngle) {
        return MiniFrameBuilder.frame(0x03, smoothNess, pan_ring, tilt, panAngleLeft, panAngleRight, tiltAngle);
    }

    /**
     * Shares code 0x03 with send0x03S1, with a longer argument list.
     */
    public static byte[] send0x03X2(int smoothNessStretch, int smoothNessTilt, int smoothNessRoll, int stretch, int tilt, int roll, int panAngleLeft) {
        return MiniFrameBuilder.frame(0x03, smoothNessStretch, smoothNessTilt, smoothNessRoll, stretch, tilt, roll, panAngleLeft);
    }

    public static byte[] send0x04S1(int smoothNess, int tilt) {
        return MiniFrameBuilder.frame(0x04, smoothNess, tilt);
    }

    public static byte[] send0x04X2(int smoothNess, int smoothNessTilt, int smoothNessRoll) {
        return MiniFrameBuilder.frame(0x04, smoothNess, smoothNessTilt, smoothNessRoll);
    }

    public static byte[] send0x05(int points, long totalTimes, int facus, int status, int index) {
        return MiniFrameBuilder.frame(0x05, points, totalTimes, facus, status, index);
    }

    /**
     * The float argument goes to frame as a float, unlike the int-only commands.
     */
    public static byte[] send0x06(int percent, float multiple, int fast) {
        return MiniFrameBuilder.frame(0x06, percent, multiple, fast);
    }

    public static byte[] send0x06X2(int percent, float multipleStretch, float multipleTilt) {
        return MiniFrameBuilder.frame(0x06, percent, multipleStretch, multipleTilt);
    }

    public static byte[] send0x07X2(int horizontal, int vertical, int horizontalOffset, int verticalOffset, int verticalRatio, int horizontalRatio) {
        return MiniFrameBuilder.frame(0x07, horizontal, vertical, horizontalOffset, verticalOffset, verticalRatio, horizontalRatio);
    }

    public static byte[] send0x08X2(int status, int encDirMove, int X_speed, int T_speed, int R_encProportion, int X_encProportion) {
        return MiniFrameBuilder.frame(0x08, status, encDirMove, X_speed, T_speed, R_encProportion, X_encProportion);
    }

    public static byte[] send0x09S1(int centerProportion, int tileCenter, int rotateCenter, int movCoefficient, int rotateCoefficient) {
        return MiniFrameBuilder.frame(0x09, centerProportion, tileCenter, rotateCenter, movCoefficient, rotateCoefficient);
    }

    public static byte[] send0x09X2(int followProportion, int centerProportion, int tileCenter, int rotateCenter, int movCoefficient, int rotateCoefficient, int stretchCoefficient, int calType) {
        return MiniFrameBuilder.frame(0x09, followProportion, centerProportion, tileCenter, rotateCenter, movCoefficient, rotateCoefficient, stretchCoefficient, calType);
    }

    public static byte[] send0x0A(int rising1, int keeping1, int descending1, int keeping2, int acceleration, long upPower, int downDirection) {
        return MiniFrameBuilder.frame(0x0A, rising1, keeping1, descending1, keeping2, acceleration, upPower, downDirection);
    }

    /**
     * Shares code 0x0A with send0x0A; both end with a long argument but carry different fields.
     */
    public static byte[] send0x0AX2(int acs, int kping1, int dcs, int ksping2, int spacing, int position, long holdingPostion) {
        return MiniFrameBuilder.frame(0x0A, acs, kping1, dcs, ksping2, spacing, position, holdingPostion);
    }

    public static byte[] send0x0d(int exposure, int winSpeed, int freeRunDirection, int automaticRecord, int lightTemperature, long holdPositionPower, int lightIntensity) {
        return MiniFrameBuilder.frame(0x0d, exposure, winSpeed, freeRunDirection, automaticRecord, lightTemperature, holdPositionPower, lightIntensity);
    }

    public static byte[] send0x0B(long time, int type) {
        return MiniFrameBuilder.frame(0x0B, time, type);
    }

    public static byte[] send0x24(long GimbalPosition, int GimbalAngle) {
        return MiniFrameBuilder.frame(0x24, GimbalPosition, GimbalAngle);
    }

    /**
     * The command code comes from a MiniFrameBuilder constant rather than a literal, and axis is
     * passed as a byte.
     */
    public static byte[] sendS1Bezier(byte axis, float handleLeftX, float handleLeftY, float handleRightX, float handleRightY) {
        return MiniFrameBuilder.frame(MiniFrameBuilder.S1_BEZIER, axis, handleLeftX, handleLeftY, handleRightX, handleRightY);
    }

    public static byte[] sendX2Bezier(byte axis, float handleLeftX, float handleLeftY, float handleRightX, float handleRightY) {
        return MiniFrameBuilder.frame(MiniFrameBuilder.X2_BEZIER, axis, handleLeftX, handleLeftY, handleRightX, handleRightY);
    }

    public static float slideSpeedCalculate(float speed, float[] paramsX, float[] paramsY) {
        // Keeps the second value bezierAt returns; a null result gives 0.
        float[] at = traceAt(speed, paramsX, paramsY);
        return at == null ? 0 : at[1];
    }

    public static float getAxisTraceCalculate(float mov, float[] paramsX, float[] paramsY) {
        // Keeps the first value bezierAt returns; a null result gives 0.
        float[] at = traceAt(mov, paramsX, paramsY);
        return at == null ? 0 : at[0];
    }

    /**
     * paramsY holds a curve's x and paramsX its y as TimelineView.buildPathArrays lays them out
     * (anchor, out, then in, anchor, out ... in, anchor); mov counts from the first x. One slot in
     * front gives bezierAt its in, anchor, out order.
     */
    private static float[] traceAt(float mov, float[] paramsX, float[] paramsY) {
        // Both copies are one longer than their source and slot 0 stays 0, so every entry moves
        // one index right; an empty paramsY throws at paramsY[0] below.
        float[] xs = new float[paramsY.length + 1];
        float[] ys = new float[paramsX.length + 1];
        System.arraycopy(paramsY, 0, xs, 1, paramsY.length);
        System.arraycopy(paramsX, 0, ys, 1, paramsX.length);
        // The sample position is absolute, the first x plus mov: first x 200 and mov 50 ask for x
        // 250.
        return MiniFrameBuilder.bezierAt(paramsY[0] + mov, xs, ys);
    }

    public static float calcBezierYForX(float x, float[] xCp, float[] yCp) {
        // Unlike traceAt, the arrays go to bezierAt unshifted, so they must already be in its
        // order.
        float[] at = MiniFrameBuilder.bezierAt(x, xCp, yCp);
        return at == null ? 0 : at[0];
    }

    // Оценивает скачок положения трёх осей между двумя соседними кадрами и возвращает
    // наибольшую из взвешенных величин, умноженную на 1000.
    public static float calcCurveError(
            float[][] controlX,
            float[][] controlY,
            float[][] controlZ,
            int fps,
            int value1,
            int value2,
            int maxValue,
            float fromX,
            float toX,
            float fromY,
            float toY,
            float fromZ,
            float toZ,
            boolean isLoop) {
        // Row 0 of each control array feeds traceAt's x side below, so its first and last entries
        // bound the span that is cut into fps steps.
        float xCp0 = controlX[0][0];
        float xCp1 = controlX[0][controlX[0].length - 1];
        float yCp0 = controlY[0][0];
        float yCp1 = controlY[0][controlY[0].length - 1];
        float zCp0 = controlZ[0][0];
        float zCp1 = controlZ[0][controlZ[0].length - 1];
        // Fixed 31-slot buffers: shorter rows leave trailing zeros, longer rows throw, and only
        // rows 0 and 1 are read, so each control array needs at least two rows.
        float[] paramsX0 = new float[31];
        float[] paramsX1 = new float[31];
        float[] paramsY0 = new float[31];
        float[] paramsY1 = new float[31];
        float[] paramsZ0 = new float[31];
        float[] paramsZ1 = new float[31];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < controlX[i].length; j++) {
                if (i == 0) {
                    paramsX0[j] = controlX[i][j];
                } else {
                    paramsX1[j] = controlX[i][j];
                }
            }
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < controlY[i].length; j++) {
                if (i == 0) {
                    paramsY0[j] = controlY[i][j];
                } else {
                    paramsY1[j] = controlY[i][j];
                }
            }
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < controlZ[i].length; j++) {
                if (i == 0) {
                    paramsZ0[j] = controlZ[i][j];
                } else {
                    paramsZ1[j] = controlZ[i][j];
                }
            }
        }

        // v is the earlier frame of the pair. Without looping it is the larger of value1 and
        // value2 minus one (5 and 2 give 4); with looping it is the larger itself.
        int v = !isLoop ? (value1 > value2 ? value1 - 1 : value2 - 1) : Math.max(value1, value2);
        // The x span per frame; the int fps divides as a float, so fps 0 yields infinite or NaN
        // steps, not an exception.
        float imgX = (xCp1 - xCp0) / fps;
        float imgY = (yCp1 - yCp0) / fps;
        float imgZ = (zCp1 - zCp0) / fps;
        // Row 1 goes in as paramsX and row 0 as paramsY, matching traceAt's swap, so the sample is
        // at x = xCp0 + imgX * v. The value is read down from maxValue: with maxValue 1000 and a
        // sample of 250, f is 0.75 and the result is 0.75 * from + 0.25 * to.
        float fX = maxValue -
                getAxisTraceCalculate(imgX * v, paramsX1, paramsX0);
        fX /= maxValue;
        fX = fX * (fromX - toX) + toX;
        float fY = maxValue -
                getAxisTraceCalculate(imgY * v, paramsY1, paramsY0);
        fY /= maxValue;
        fY = fY * (fromY - toY) + toY;
        float fZ = maxValue -
                getAxisTraceCalculate(imgZ * v, paramsZ1, paramsZ0);
        fZ /= maxValue;
        fZ = fZ * (fromZ - toZ) + toZ;
        // The same three mappings one frame later; each difference below is that axis's move
        // across one frame.
        float fX1 = maxValue -
                getAxisTraceCalculate(imgX * (v + 1), paramsX1, paramsX0);
        fX1 /= maxValue;
        fX1 = fX1 * (fromX - toX) + toX;
        float fY1 = maxValue -
                getAxisTraceCalculate(imgY * (v + 1), paramsY1, paramsY0);
        fY1 /= maxValue;
        fY1 = fY1 * (fromY - toY) + toY;
        float fZ1 = maxValue -
                getAxisTraceCalculate(imgZ * (v + 1), paramsZ1, paramsZ0);
        fZ1 /= maxValue;
        fZ1 = fZ1 * (fromZ - toZ) + toZ;
        float errX = Math.abs(fX1 - fX);
        float k;
        // Weight is 2 * sqrt(err / 50) below 50 and rises linearly above it, both giving 2 at 50;
        // 12.5 gives 1 and 100 gives 3.
        if (errX >= 50f) {
            k = (errX - 50f) / 50f + 2;
        } else {
            k = (float) (2F * Math.sqrt(errX / 50f));
        }
        float maxErr = k;
        float errY = Math.abs(fY1 - fY);
        // The same shape with the knee at 30: 7.5 gives 1 and 60 gives 3.
        if (errY >= 30f) {
            k = (errY - 30f) / 30f + 2;
        } else {
            k = (float) (2F * Math.sqrt(errY / 30f));
        }
        maxErr = Math.max(maxErr, k);
        // The third axis is weighed by focalLengthFactor instead, whose knee sits at 30 with
        // weight 4.
        k = focalLengthFactor(Math.abs(fZ1 - fZ));
        maxErr = Math.max(maxErr, k);
        // The largest weight scaled by 1000, which getTimelapseInterval divides back out.
        return maxErr * 1000f;
    }

    /**
     * The seconds one timelapse shot takes: the exposure, plus the buffer, plus the largest weight
     * calcCurveError gives a move between two consecutive frames (the weight is the seconds; it
     * returns it x 1000). Axis 1 moves all three curves, 2 the slider alone, 3 pan and tilt alone;
     * an axis not in use is given no travel, so its weight is 0. A timelapse in time units takes
     * its frames from the run time and run frame at fps, as the screen counts them (fps 0 gives 0
     * frames); with fewer than two frames nothing moves between shots.
     */
    public static float getTimelapseInterval(float[][] slider, float[][] pan, float[][] tilt, int frames, float expo, int buffer,
            int mode, int displayUnit, int fps, int runTime, int runFrame, int viewHeight,
            int minSlider, int maxSlider, int minPan, int maxPan, int minTilt, int maxTilt, int axis) {
        if (mode != 3 && displayUnit != 0) {
            // Works out to runFrame + runTime * fps, rounded up: fps 25, runTime 4 and runFrame 10
            // give 110 frames.
            frames = (int) Math.ceil((runFrame * 1.0d / fps + runTime) * fps);
        }
        // Setting max to min makes from equal to to in calcCurveError, so that axis maps to one
        // constant position.
        if (axis == 3) {
            maxSlider = minSlider;
        } else if (axis == 2) {
            maxPan = minPan;
            maxTilt = minTilt;
        }
        float maxErr = 0;
        // With frames passed as fps, k + 1 as value1, 0 as value2 and no loop, calcCurveError
        // compares frame k with frame k + 1, each frame advancing 1/frames of the x span.
        // viewHeight is the range values are read against, each min the from side and each max the
        // to side.
        for (int k = 0; k + 1 < frames; k++) {
            maxErr = Math.max(maxErr, calcCurveError(slider, pan, tilt, frames, k + 1, 0, viewHeight,
                    minSlider, maxSlider, minPan, maxPan, minTilt, maxTilt, false));
        }
        // expo is added as given and buffer as whole units.
        return expo + buffer + maxErr / 1000f;
    }

    /**
     * n points give 3n floats in handle1, anchor, handle2 order for the chosen axis; an empty list
     * gives an empty array.
     */
    public static float[] flattenBezierPoints(List<BezierPoint> points, boolean axisIsX, boolean isLoop) {
        int size = points.size();
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            BezierPoint point = points.get(i);
            if (axisIsX) {
                list.add(point.handle1X);
                list.add(point.anchorX);
                list.add(point.handle2X);
            } else {
                list.add(point.handle1Y);
                list.add(point.anchorY);
                list.add(point.handle2Y);
            }
        }
        // A loop of two or more points gets its last point appended once more, its x values moved
        // 1000 right and its y values unchanged; the clone is only read.
        if (isLoop && points.size() > 1) {
            BezierPoint last = points.get(points.size() - 1).clone();
            if (axisIsX) {
                list.add(last.handle1X + 1000f);
                list.add(last.anchorX + 1000f);
                list.add(last.handle2X + 1000f);
            } else {
                list.add(last.handle1Y);
                list.add(last.anchorY);
                list.add(last.handle2Y);
            }
        }

        float[] params = new float[list.size()];
        for (int i = 0; i < params.length; i++) {
            params[i] = list.get(i);
        }
        return params;
    }

    /**
     * Keeps the handles collinear through the anchor: handle names the one just moved, and the
     * other is placed on the far side of the anchor, on the line through the moved handle, at its
     * own former distance. A handle other than 1 or 2 changes nothing.
     */
    public static void alignBezierHandle(final BezierPoint point, final int handle) {
        float x1 = 0f, y1 = 0f;//被调整的控制点
        float x2 = 0f, y2 = 0f;//对侧控制点

        if (handle == 1) {
            x1 = point.handle2X;
            y1 = point.handle2Y;
            x2 = point.handle1X;
            y2 = point.handle1Y;
        } else if (handle == 2) {
            x1 = point.handle1X;
            y1 = point.handle1Y;
            x2 = point.handle2X;
            y2 = point.handle2Y;
        }

        float dRadius = (float) Math.sqrt(Math.pow(x1 - point.anchorX, 2) + Math.pow(y1 - point.anchorY, 2));
        float x2s = point.anchorX - x2;
        float y2s = point.anchorY - y2;
        float dx, dy;
        // (dx, dy) has length dRadius and points along (x2s, y2s) divided by y2s, so its sign
        // follows y2s; the two branches below flip it so the result lands opposite the moved
        // handle.
        float k = x2s / y2s;
        if (y2s != 0) {
            dx = (float) (k * dRadius / Math.sqrt(k * k + 1));
        } else {
            dx = dRadius;
        }
        dy = (float) (dRadius / Math.sqrt(k * k + 1));

        // Anchor (0,0), handle 1 moved to (3,-4), handle 2 at (0,10): dRadius 10, k -0.75, dx -6,
        // dy 8, so handle 2 becomes (-6,8), opposite (3,-4) at length 10.
        if (y2 < point.anchorY) {
            if (handle == 1) {
                point.handle2X = point.anchorX + dx;
                point.handle2Y = point.anchorY + dy;
            } else if (handle == 2) {
                point.handle1X = point.anchorX + dx;
                point.handle1Y = point.anchorY + dy;
            }
        } else if (y2 > point.anchorY) {
            if (handle == 1) {
                point.handle2X = point.anchorX - dx;
                point.handle2Y = point.anchorY - dy;
            } else if (handle == 2) {
                point.handle1X = point.anchorX - dx;
                point.handle1Y = point.anchorY - dy;
            }
        } else {
            // The moved handle is level with the anchor, so the other goes dRadius straight to the
            // opposite side; for handle 2 this comes through dx = dRadius and dy = 0, as k is
            // infinite here.
            if (x2 > point.anchorX) {
                if (handle == 1) {
                    point.handle2X = point.anchorX - dRadius;
                    point.handle2Y = point.anchorY;
                } else if (handle == 2) {
                    point.handle1X = point.anchorX - dx;
                    point.handle1Y = point.anchorY + dy;
                }
            } else {
                if (handle == 1) {
                    point.handle2X = point.anchorX + dRadius;
                    point.handle2Y = point.anchorY;
                } else if (handle == 2) {
                    point.handle1X = point.anchorX + dRadius;
                    point.handle1Y = point.anchorY;
                }
            }
        }
    }

    public static float focalLengthFactor(float focalLength) {
        // Weight 2 * sqrt(x / 7.5) up to 30, where it reaches 4, then linear from 4: 7.5 gives 2
        // and 45 gives 5.
        if (focalLength >= 30f) {
            return (focalLength - 30f) / 15f + 4f;
        } else {
            return (float) (2F * Math.sqrt(focalLength / 7.5f));
        }
    }

    public final static float[][] sensorSizes = new float[][]{
            {36, 24},
            {23.6f, 15.8f},
            {17.3f, 13}};

    public static float calcFieldOfView(float sensorSize, int focalLength) {
        // The full angle 2 * atan(size / 2 / focal) in degrees, scaled by 0.7: size 36 and focal
        // 18 give 90 degrees, so 63. A focal length of 0 makes the ratio infinite and yields 126.
        return (float) (2 * Math.atan(sensorSize / 2 / focalLength) * 0.7 * 180D / Math.PI);
    }


    /**
     * The shortest interval, in whole seconds, that a stitching run may use for a given angle of
     * view (degrees): 3 s plus one per further 30 degrees above 30, else 2 * sqrt(1 + angle / 30),
     * rounded up, plus one second. A longer chosen interval is kept. For example, an angle of 30
     * gives 2.83, so 3 + 1 = 4; with 6 chosen, 6 stays.
     */
    public static int getStitchMinTime(float viewAngle, int intervalChoose) {
        float s;
        if (viewAngle > 30) {
            s = 3 + ((viewAngle - 30) / 30f);
        } else {
            s = (float) (2 * Math.sqrt(1 + viewAngle / 30));
        }
        // The cast truncates and the check adds one only when a fraction was dropped, which is the
        // ceiling for non-negative s.
        int result = (int) s;
        if (s > (int) s) {
            result = (int) s + 1;
        }
        // The extra second is added before comparing, so a chosen interval equal to result + 1
        // comes back unchanged.
        return result + 1 > intervalChoose ? result + 1 : intervalChoose;
    }
}

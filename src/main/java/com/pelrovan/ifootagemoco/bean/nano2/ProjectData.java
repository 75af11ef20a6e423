/*
 * Holds one device project: eight waypoints A to H, a combination type, direction and loop bytes,
 * and parameter blocks for the video, timelapse, stop-motion, macro, panorama and multi-target
 * modes. parseData splits an incoming byte array into these parts in a fixed order. It sizes the
 * point block by the combination type and hands each slice to the matching object's own parser.
 * toData pushes the combination type into every point and writes the parts back out in a fixed
 * order. The total and list methods walk the points from A to H and count a segment's parameters
 * only when its end point is set (state 1), so states applied through parsePointsState shape every
 * result.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import buffer.ByteWriter;

import app.firmware.ByteReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable project model built on BaseEntity; parseData fills it from bytes and toData turns it
 * back into bytes, while the getters hand out the live sub-objects so callers can edit them in
 * place.
 */
public final class ProjectData extends BaseEntity {
    /**
     * Combination type read as the first byte of the data. parseData uses it to choose the size of
     * the point block and passes it to each point's parser. toData copies it into every point
     * before serializing them.
     */
    private int combinationType;
    /**
     * Raw direction byte, read after the point block and written back after the eight points; this
     * class does not interpret it.
     */
    private int direction;
    /**
     * Raw loop byte, stored right after direction in both parseData and toData.
     */
    private int loop;
    /**
     * The eight points are built with indices 0 to 7 in order A to H, the same numbering getPoint
     * and resetData switch on.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointA = new PointInfo(0);
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointB = new PointInfo(1);
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointC = new PointInfo(2);
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointD = new PointInfo(3);
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointE = new PointInfo(4);
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointF = new PointInfo(5);
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointG = new PointInfo(6);
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointH = new PointInfo(7);
    /**
     * Target status list, filled from a 12-byte slice in parseData or replaced whole by
     * parseMultiTargetState and setTargetStatus.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList targetStatus = new MultiTargetList();
    /**
     * Per-segment video settings, read by getVideoParams and getVideoTotalOutputTime through the
     * segment getters getAb to getGh.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.VideoParam videoParam = new VideoParam();
    /**
     * Per-segment timelapse settings, used by getTimelapseParams, getTimelapseTotalPic and
     * getTimelapseTotalRunTime.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam timelapseParam = new TimelapseParam();
    /**
     * Per-segment stop-motion settings, used by getStopMotionParams and getStopMotionTotalPic.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam stopMotionParam = new StopMotionParam();
    /**
     * Per-segment macro settings, whose distance, step value and unit drive getMacroTotalPic.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.MacroParam macroParam = new MacroParam();
    /**
     * Panorama settings, parsed from an 8-byte slice and serialized as a whole; no per-point logic
     * in this class touches them.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam panoramaParam = new PanoramaParam();
    /**
     * Multi-target settings, parsed from the last 12-byte slice of the data.
     */
    @org.jetbrains.annotations.NotNull()
    private com.pelrovan.ifootagemoco.bean.nano2.MultiTargetParam multiTargetParam = new MultiTargetParam();
    
    public ProjectData() {
        super();
    }
    
    // The point block holds eight equally sized entries, A to H.
    private final void parsePoints(byte[] points) {
        // Each point gets one eighth of the block, using integer division. For example, a 24-byte
        // block for type 2 gives 3 bytes per point, and a 112-byte block for type 4 gives 14.
        // Trailing bytes beyond eight full slices are never copied. combinationType must already
        // hold the new type, because every point parser receives it.
        int size = points.length / 8;
        byte[] pointAData = new byte[size];
        System.arraycopy(points, 0, pointAData, 0, size);
        // Slices are taken in order, point A from offset 0 and each later point from offset size
        // times its index, so the byte order of the block fixes which point is which.
        pointA.parseDataByProject(combinationType, pointAData);
        byte[] pointBData = new byte[size];
        System.arraycopy(points, size, pointBData, 0, size);
        pointB.parseDataByProject(combinationType, pointBData);
        byte[] pointCData = new byte[size];
        System.arraycopy(points, size * 2, pointCData, 0, size);
        pointC.parseDataByProject(combinationType, pointCData);
        byte[] pointDData = new byte[size];
        System.arraycopy(points, size * 3, pointDData, 0, size);
        pointD.parseDataByProject(combinationType, pointDData);
        byte[] pointEData = new byte[size];
        System.arraycopy(points, size * 4, pointEData, 0, size);
        pointE.parseDataByProject(combinationType, pointEData);
        byte[] pointFData = new byte[size];
        System.arraycopy(points, size * 5, pointFData, 0, size);
        pointF.parseDataByProject(combinationType, pointFData);
        byte[] pointGData = new byte[size];
        System.arraycopy(points, size * 6, pointGData, 0, size);
        pointG.parseDataByProject(combinationType, pointGData);
        byte[] pointHData = new byte[size];
        System.arraycopy(points, size * 7, pointHData, 0, size);
        pointH.parseDataByProject(combinationType, pointHData);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.pelrovan.ifootagemoco.bean.nano2.PointInfo> getAllPoints() {
        List<PointInfo> list = new ArrayList<>();
        list.add(pointA);
        list.add(pointB);
        list.add(pointC);
        list.add(pointD);
        list.add(pointE);
        list.add(pointF);
        list.add(pointG);
        list.add(pointH);
        return list;
    }
    
    public final int getCombinationType() {
        return combinationType;
    }
    
    public final int getDirection() {
        return direction;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.pelrovan.ifootagemoco.bean.nano2.PointInfo> getHaveSetPoints() {
        List<PointInfo> list = new ArrayList<>();
        if (pointA.getState() == 1) {
            list.add(pointA);
        }
        if (pointB.getState() == 1) {
            list.add(pointB);
        }
        if (pointC.getState() == 1) {
            list.add(pointC);
        }
        if (pointD.getState() == 1) {
            list.add(pointD);
        }
        if (pointE.getState() == 1) {
            list.add(pointE);
        }
        if (pointF.getState() == 1) {
            list.add(pointF);
        }
        if (pointG.getState() == 1) {
            list.add(pointG);
        }
        if (pointH.getState() == 1) {
            list.add(pointH);
        }
        return list;
    }
    
    public final int getLoop() {
        return loop;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.MacroParam getMacroParam() {
        return macroParam;
    }
    
    /**
     * Counts macro pictures by adding distance divided by step for each counted segment. A segment
     * is named by its end point (B for ab, C for bc, and so on) and counts only when that point is
     * set and some earlier point is set. setCount tracks how many set points have been seen so
     * far. It starts at 1 only if A is set, so the first set point never adds a segment.
     */
    public final int getMacroTotalPic() {
        int state = pointA.getState();
        int total = 0;
        int setCount;
        if (state == 1) {
            setCount = 1;
        } else {
            setCount = 0;
        }
        if (pointB.getState() == 1) {
            MacroParam.Params ab = macroParam.getAb();
            // For ab only the distance is checked here. Example: distance 5000, unit 0, step value
            // 2 gives step 2000 and 5000 / 2000 = 2 pictures; with unit 1 and step value 500 it
            // gives 10. The division drops remainders.
            if (setCount > 0 && ab.getDistance() > 0) {
                // unit 1 means the step value is already in distance units, otherwise it is scaled by 1000
                int step = ab.getUnit() == 1 ? ab.getStepValue() : ab.getStepValue() * 1000;
                // Plain assignment is enough here, because total is still 0 when segment ab is
                // reached.
                total = ab.getDistance() / step;
            }
            setCount++;
        }
        // From C onward, a set point whose segment distance is 0 is skipped entirely. It neither
        // adds pictures nor raises setCount, so it does not act as an earlier set point for later
        // segments.
        if (pointC.getState() == 1 && macroParam.getBc().getDistance() > 0) {
            MacroParam.Params bc = macroParam.getBc();
            if (setCount > 0 && bc.getDistance() > 0) {
                int step = bc.getUnit() == 1 ? bc.getStepValue() : bc.getStepValue() * 1000;
                total += bc.getDistance() / step;
            }
            setCount++;
        }
        if (pointD.getState() == 1 && macroParam.getCd().getDistance() > 0) {
            MacroParam.Params cd = macroParam.getCd();
            if (setCount > 0 && cd.getDistance() > 0) {
                int step = cd.getUnit() == 1 ? cd.getStepValue() : cd.getStepValue() * 1000;
                total += cd.getDistance() / step;
            }
            setCount++;
        }
        if (pointE.getState() == 1 && macroParam.getDe().getDistance() > 0) {
            MacroParam.Params de = macroParam.getDe();
            if (setCount > 0 && de.getDistance() > 0) {
                int step = de.getUnit() == 1 ? de.getStepValue() : de.getStepValue() * 1000;
                total += de.getDistance() / step;
            }
            setCount++;
        }
        if (pointF.getState() == 1 && macroParam.getEf().getDistance() > 0) {
            MacroParam.Params ef = macroParam.getEf();
            if (setCount > 0 && ef.getDistance() > 0) {
                int step = ef.getUnit() == 1 ? ef.getStepValue() : ef.getStepValue() * 1000;
                total += ef.getDistance() / step;
            }
            setCount++;
        }
        if (pointG.getState() == 1 && macroParam.getFg().getDistance() > 0) {
            MacroParam.Params fg = macroParam.getFg();
            if (setCount > 0 && fg.getDistance() > 0) {
                int step = fg.getUnit() == 1 ? fg.getStepValue() : fg.getStepValue() * 1000;
                total += fg.getDistance() / step;
            }
            setCount++;
        }
        // H is the last point, so setCount is not raised after it.
        if (pointH.getState() == 1 && macroParam.getGh().getDistance() > 0) {
            MacroParam.Params gh = macroParam.getGh();
            if (setCount > 0 && gh.getDistance() > 0) {
                int step = gh.getUnit() == 1 ? gh.getStepValue() : gh.getStepValue() * 1000;
                total += gh.getDistance() / step;
            }
        }
        return total;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.MultiTargetParam getMultiTargetParam() {
        return multiTargetParam;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam getPanoramaParam() {
        return panoramaParam;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPoint(int index) {
        switch (index) {
            case 0:
                return pointA;
            case 1:
                return pointB;
            case 2:
                return pointC;
            case 3:
                return pointD;
            case 4:
                return pointE;
            case 5:
                return pointF;
            case 6:
                return pointG;
            case 7:
                return pointH;
            default:
                return pointA;
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointA() {
        return pointA;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointB() {
        return pointB;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointC() {
        return pointC;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointD() {
        return pointD;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointE() {
        return pointE;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointF() {
        return pointF;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointG() {
        return pointG;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.PointInfo getPointH() {
        return pointH;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam getStopMotionParam() {
        return stopMotionParam;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam.Params> getStopMotionParams() {
        List<StopMotionParam.Params> list = new ArrayList<>();
        pointA.getState();
        if (pointB.getState() == 1) {
            list.add(stopMotionParam.getAb());
        }
        if (pointC.getState() == 1) {
            list.add(stopMotionParam.getBc());
        }
        if (pointD.getState() == 1) {
            list.add(stopMotionParam.getCd());
        }
        if (pointE.getState() == 1) {
            list.add(stopMotionParam.getDe());
        }
        if (pointF.getState() == 1) {
            list.add(stopMotionParam.getEf());
        }
        if (pointG.getState() == 1) {
            list.add(stopMotionParam.getFg());
        }
        if (pointH.getState() == 1) {
            list.add(stopMotionParam.getGh());
        }
        return list;
    }
    
    /**
     * Adds fps times output time for each segment whose end point is set and follows an earlier
     * set point. Example: A, B and C set, ab with fps 25 and output time 4, bc with fps 10 and
     * output time 3, gives 100 + 30 = 130. If A is unset, B only raises setCount and the count
     * starts with segment bc.
     */
    public final int getStopMotionTotalPic() {
        int state = pointA.getState();
        int total = 0;
        int setCount;
        // setCount starts at 1 when A is set, so that segment ab can be counted at B.
        if (state == 1) {
            setCount = 1;
        } else {
            setCount = 0;
        }
        if (pointB.getState() == 1) {
            StopMotionParam.Params ab = stopMotionParam.getAb();
            if (setCount > 0) {
                // total is still 0 here, so assigning rather than adding gives the same result.
                total = ab.getFps() * ab.getOutputTime();
            }
            setCount++;
        }
        if (pointC.getState() == 1) {
            StopMotionParam.Params bc = stopMotionParam.getBc();
            if (setCount > 0) {
                int fps = bc.getFps();
                total += bc.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointD.getState() == 1) {
            StopMotionParam.Params cd = stopMotionParam.getCd();
            if (setCount > 0) {
                int fps = cd.getFps();
                total += cd.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointE.getState() == 1) {
            StopMotionParam.Params de = stopMotionParam.getDe();
            if (setCount > 0) {
                int fps = de.getFps();
                total += de.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointF.getState() == 1) {
            StopMotionParam.Params ef = stopMotionParam.getEf();
            if (setCount > 0) {
                int fps = ef.getFps();
                total += ef.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointG.getState() == 1) {
            StopMotionParam.Params fg = stopMotionParam.getFg();
            if (setCount > 0) {
                int fps = fg.getFps();
                total += fg.getOutputTime() * fps;
            }
            setCount++;
        }
        // No increment after H, since no later segment reads setCount.
        if (pointH.getState() == 1) {
            StopMotionParam.Params gh = stopMotionParam.getGh();
            if (setCount > 0) {
                int fps = gh.getFps();
                total += gh.getOutputTime() * fps;
            }
        }
        return total;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList getTargetStatus() {
        return targetStatus;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam getTimelapseParam() {
        return timelapseParam;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam.Params> getTimelapseParams() {
        List<TimelapseParam.Params> list = new ArrayList<>();
        pointA.getState();
        if (pointB.getState() == 1) {
            list.add(timelapseParam.getAb());
        }
        if (pointC.getState() == 1) {
            list.add(timelapseParam.getBc());
        }
        if (pointD.getState() == 1) {
            list.add(timelapseParam.getCd());
        }
        if (pointE.getState() == 1) {
            list.add(timelapseParam.getDe());
        }
        if (pointF.getState() == 1) {
            list.add(timelapseParam.getEf());
        }
        if (pointG.getState() == 1) {
            list.add(timelapseParam.getFg());
        }
        if (pointH.getState() == 1) {
            list.add(timelapseParam.getGh());
        }
        return list;
    }
    
    /**
     * Picture count for timelapse: each counted segment adds fps times output time. The same rule
     * as the stop-motion total decides which segments count, an end point set with an earlier set
     * point before it. Example: A and B set, ab with fps 30 and output time 5, gives 150.
     */
    public final int getTimelapseTotalPic() {
        int state = pointA.getState();
        int total = 0;
        int setCount;
        if (state == 1) {
            setCount = 1;
        } else {
            setCount = 0;
        }
        if (pointB.getState() == 1) {
            TimelapseParam.Params ab = timelapseParam.getAb();
            if (setCount > 0) {
                total = ab.getFps() * ab.getOutputTime();
            }
            setCount++;
        }
        if (pointC.getState() == 1) {
            TimelapseParam.Params bc = timelapseParam.getBc();
            if (setCount > 0) {
                int fps = bc.getFps();
                total += bc.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointD.getState() == 1) {
            TimelapseParam.Params cd = timelapseParam.getCd();
            if (setCount > 0) {
                int fps = cd.getFps();
                total += cd.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointE.getState() == 1) {
            TimelapseParam.Params de = timelapseParam.getDe();
            if (setCount > 0) {
                int fps = de.getFps();
                total += de.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointF.getState() == 1) {
            TimelapseParam.Params ef = timelapseParam.getEf();
            if (setCount > 0) {
                int fps = ef.getFps();
                total += ef.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointG.getState() == 1) {
            TimelapseParam.Params fg = timelapseParam.getFg();
            if (setCount > 0) {
                int fps = fg.getFps();
                total += fg.getOutputTime() * fps;
            }
            setCount++;
        }
        if (pointH.getState() == 1) {
            TimelapseParam.Params gh = timelapseParam.getGh();
            if (setCount > 0) {
                int fps = gh.getFps();
                total += gh.getOutputTime() * fps;
            }
        }
        return total;
    }
    
    /**
     * Each counted segment adds fps × interval × output time, where the interval is the buffer
     * time plus the exposure time when bulb is 1. The sum is divided by 10 once at the end.
     * Example: A and B set, ab with buffer 20, bulb 1, exposure 10, fps 25 and output time 4 gives
     * interval 30 and 25 × 30 × 4 = 3000, which returns as 300.
     */
    public final int getTimelapseTotalRunTime() {
        int state = pointA.getState();
        int total = 0;
        int setCount;
        if (state == 1) {
            setCount = 1;
        } else {
            setCount = 0;
        }
        if (pointB.getState() == 1) {
            TimelapseParam.Params ab = timelapseParam.getAb();
            if (setCount > 0) {
                // in bulb mode the exposure time adds to the buffer time of every shot
                int interval;
                if (ab.getBulb() == 1) {
                    int exposureTime = ab.getExposureTime();
                    interval = ab.getBufferTime() + exposureTime;
                } else {
                    interval = ab.getBufferTime();
                }
                total = ab.getFps() * interval * ab.getOutputTime();
            }
            setCount++;
        }
        if (pointC.getState() == 1) {
            TimelapseParam.Params bc = timelapseParam.getBc();
            if (setCount > 0) {
                int interval;
                if (bc.getBulb() == 1) {
                    int exposureTime = bc.getExposureTime();
                    interval = bc.getBufferTime() + exposureTime;
                } else {
                    interval = bc.getBufferTime();
                }
                // The product is built per segment and added to the running total, so the result
                // is the same as for segment ab, which assigns directly.
                int perSecond = bc.getFps() * interval;
                total += bc.getOutputTime() * perSecond;
            }
            setCount++;
        }
        if (pointD.getState() == 1) {
            TimelapseParam.Params cd = timelapseParam.getCd();
            if (setCount > 0) {
                int interval;
                if (cd.getBulb() == 1) {
                    int exposureTime = cd.getExposureTime();
                    interval = cd.getBufferTime() + exposureTime;
                } else {
                    interval = cd.getBufferTime();
                }
                int perSecond = cd.getFps() * interval;
                total += cd.getOutputTime() * perSecond;
            }
            setCount++;
        }
        if (pointE.getState() == 1) {
            TimelapseParam.Params de = timelapseParam.getDe();
            if (setCount > 0) {
                int interval;
                if (de.getBulb() == 1) {
                    int exposureTime = de.getExposureTime();
                    interval = de.getBufferTime() + exposureTime;
                } else {
                    interval = de.getBufferTime();
                }
                int perSecond = de.getFps() * interval;
                total += de.getOutputTime() * perSecond;
            }
            setCount++;
        }
        if (pointF.getState() == 1) {
            TimelapseParam.Params ef = timelapseParam.getEf();
            if (setCount > 0) {
                int interval;
                if (ef.getBulb() == 1) {
                    int exposureTime = ef.getExposureTime();
                    interval = ef.getBufferTime() + exposureTime;
                } else {
                    interval = ef.getBufferTime();
                }
                int perSecond = ef.getFps() * interval;
                total += ef.getOutputTime() * perSecond;
            }
            setCount++;
        }
        if (pointG.getState() == 1) {
            TimelapseParam.Params fg = timelapseParam.getFg();
            if (setCount > 0) {
                int interval;
                if (fg.getBulb() == 1) {
                    int exposureTime = fg.getExposureTime();
                    interval = fg.getBufferTime() + exposureTime;
                } else {
                    interval = fg.getBufferTime();
                }
                int perSecond = fg.getFps() * interval;
                total += fg.getOutputTime() * perSecond;
            }
            setCount++;
        }
        if (pointH.getState() == 1) {
            TimelapseParam.Params gh = timelapseParam.getGh();
            if (setCount > 0) {
                int interval;
                if (gh.getBulb() == 1) {
                    int exposureTime = gh.getExposureTime();
                    interval = gh.getBufferTime() + exposureTime;
                } else {
                    interval = gh.getBufferTime();
                }
                int perSecond = gh.getFps() * interval;
                total += gh.getOutputTime() * perSecond;
            }
        }
        // Integer division, applied to the full sum rather than to each segment, so remainders
        // from separate segments can still add up to a whole unit before truncation.
        return total / 10;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.pelrovan.ifootagemoco.bean.nano2.VideoParam getVideoParam() {
        return videoParam;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.pelrovan.ifootagemoco.bean.nano2.VideoParam.Params> getVideoParams() {
        List<VideoParam.Params> list = new ArrayList<>();
        pointA.getState();
        if (pointB.getState() == 1) {
            list.add(videoParam.getAb());
        }
        if (pointC.getState() == 1) {
            list.add(videoParam.getBc());
        }
        if (pointD.getState() == 1) {
            list.add(videoParam.getCd());
        }
        if (pointE.getState() == 1) {
            list.add(videoParam.getDe());
        }
        if (pointF.getState() == 1) {
            list.add(videoParam.getEf());
        }
        if (pointG.getState() == 1) {
            list.add(videoParam.getFg());
        }
        if (pointH.getState() == 1) {
            list.add(videoParam.getGh());
        }
        return list;
    }
    
    /**
     * Adds output time plus hold time for each segment whose end point is set after an earlier set
     * point. Example: A, B and C set, ab with output 5 and hold 2, bc with output 3 and hold 1,
     * gives 7 + 4 = 11. With only B and C set, ab is skipped and the result is 4.
     */
    public final int getVideoTotalOutputTime() {
        int state = pointA.getState();
        int total = 0;
        int setCount;
        if (state == 1) {
            setCount = 1;
        } else {
            setCount = 0;
        }
        if (pointB.getState() == 1) {
            VideoParam.Params ab = videoParam.getAb();
            if (setCount > 0) {
                total = ab.getOutputTime() + ab.getHoldTime();
            }
            setCount++;
        }
        if (pointC.getState() == 1) {
            VideoParam.Params bc = videoParam.getBc();
            if (setCount > 0) {
                // The sum is built in two steps, but it is just the running total plus this
                // segment's output and hold times.
                int withOutput = bc.getOutputTime() + total;
                total = bc.getHoldTime() + withOutput;
            }
            setCount++;
        }
        if (pointD.getState() == 1) {
            VideoParam.Params cd = videoParam.getCd();
            if (setCount > 0) {
                int withOutput = cd.getOutputTime() + total;
                total = cd.getHoldTime() + withOutput;
            }
            setCount++;
        }
        if (pointE.getState() == 1) {
            VideoParam.Params de = videoParam.getDe();
            if (setCount > 0) {
                int withOutput = de.getOutputTime() + total;
                total = de.getHoldTime() + withOutput;
            }
            setCount++;
        }
        if (pointF.getState() == 1) {
            VideoParam.Params ef = videoParam.getEf();
            if (setCount > 0) {
                int withOutput = ef.getOutputTime() + total;
                total = ef.getHoldTime() + withOutput;
            }
            setCount++;
        }
        if (pointG.getState() == 1) {
            VideoParam.Params fg = videoParam.getFg();
            if (setCount > 0) {
                int withOutput = fg.getOutputTime() + total;
                total = fg.getHoldTime() + withOutput;
            }
            setCount++;
        }
        if (pointH.getState() == 1) {
            VideoParam.Params gh = videoParam.getGh();
            if (setCount > 0) {
                int withOutput = gh.getOutputTime() + total;
                total = gh.getHoldTime() + withOutput;
            }
        }
        return total;
    }
    
    /**
     * Reads the project in this order: 1 type byte, a point block of 64, 80, 24, 32 or 112 bytes
     * for types 0 to 4, then direction, loop, video 28, timelapse 56, stop-motion 21, macro 63,
     * panorama 8, target status 12 and multi-target 12. For type 0 that is 267 bytes in total.
     */
    @java.lang.Override()
    public void parseData(@org.jetbrains.annotations.NotNull()
    byte[] data) {
        try {
            // An empty array leaves every field as it was.
            if (data.length != 0) {
                ByteReader reader = new ByteReader(data);
                int type = reader.readByte();
                // The type must be stored before parsePoints runs, because parsePoints passes
                // combinationType to every point.
                combinationType = type;
                // the size of the point block depends on the combination type
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                // A type outside 0 to 4 reads no point block, so the direction
                                // byte is taken straight after the type byte.
                                if (type == 4) {
                                    parsePoints(reader.readBytes(112));
                                }
                            } else {
                                parsePoints(reader.readBytes(32));
                            }
                        } else {
                            parsePoints(reader.readBytes(24));
                        }
                    } else {
                        parsePoints(reader.readBytes(80));
                    }
                } else {
                    parsePoints(reader.readBytes(64));
                }
                // These reads depend on the reader's position, so the slice sizes above must match
                // the layout exactly; one wrong size shifts every later field.
                direction = reader.readByte();
                loop = reader.readByte();
                byte[] videoData = reader.readBytes(28);
                videoParam.parseData(videoData);
                byte[] timelapseData = reader.readBytes(56);
                timelapseParam.parseData(timelapseData);
                byte[] stopMotionData = reader.readBytes(21);
                stopMotionParam.parseData(stopMotionData);
                byte[] macroData = reader.readBytes(63);
                macroParam.parseData(macroData);
                byte[] panoramaData = reader.readBytes(8);
                panoramaParam.parseData(panoramaData);
                // The target status slice sits between the panorama and multi-target slices and
                // must be read to keep the position right for the final 12 bytes.
                targetStatus.parseData(reader.readBytes(12));
                byte[] multiTargetData = reader.readBytes(12);
                multiTargetParam.parseData(multiTargetData);
                return;
            }
        } catch (Exception e) {
            // Any exception ends parsing here. Fields assigned before the failure keep their new
            // values, and those after it keep their old ones.
            e.printStackTrace();
        }
    }
    
    /**
     * Replaces the target status object with the caller's list, as setTargetStatus does; later
     * reads see the caller's object itself.
     */
    public final void parseMultiTargetState(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList targetStatus) {
        this.targetStatus = targetStatus;
    }
    
    // states of 2 and above are ignored
    public final void parsePointsState(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointList list) {
        if (list.getPointA() < 2) {
            pointA.setState(list.getPointA());
        }
        if (list.getPointB() < 2) {
            pointB.setState(list.getPointB());
        }
        if (list.getPointC() < 2) {
            pointC.setState(list.getPointC());
        }
        if (list.getPointD() < 2) {
            pointD.setState(list.getPointD());
        }
        if (list.getPointE() < 2) {
            pointE.setState(list.getPointE());
        }
        if (list.getPointF() < 2) {
            pointF.setState(list.getPointF());
        }
        if (list.getPointG() < 2) {
            pointG.setState(list.getPointG());
        }
        if (list.getPointH() < 2) {
            pointH.setState(list.getPointH());
        }
    }
    
    /**
     * Resets the point at the given index and then asks the video, timelapse, stop-motion and
     * macro parameters to reset their data for that same index. An index outside 0 to 7 resets no
     * point, but it is still passed to all four parameter objects. Panorama, multi-target and
     * target status are not touched.
     */
    public final void resetData(int index) {
        switch (index) {
            case 0:
                pointA.resetData();
                break;
            case 1:
                pointB.resetData();
                break;
            case 2:
                pointC.resetData();
                break;
            case 3:
                pointD.resetData();
                break;
            case 4:
                pointE.resetData();
                break;
            case 5:
                pointF.resetData();
                break;
            case 6:
                pointG.resetData();
                break;
            case 7:
                pointH.resetData();
                break;
            default:
                break;
        }
        videoParam.resetPointData(index);
        timelapseParam.resetPointData(index);
        stopMotionParam.resetPointData(index);
        macroParam.resetPointData(index);
    }
    
    /**
     * Changes only the stored type. The points pick it up on the next toData call, and parseData
     * overwrites it from the first byte.
     */
    public final void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }
    
    public final void setDirection(int direction) {
        this.direction = direction;
    }
    
    public final void setLoop(int loop) {
        this.loop = loop;
    }
    
    public final void setMacroParam(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.MacroParam macroParam) {
        this.macroParam = macroParam;
    }
    
    public final void setMultiTargetParam(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.MultiTargetParam multiTargetParam) {
        this.multiTargetParam = multiTargetParam;
    }
    
    public final void setPanoramaParam(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam panoramaParam) {
        this.panoramaParam = panoramaParam;
    }
    
    /**
     * Replaces point A outright. getPoint, getAllPoints, the totals and toData all read the field,
     * so they use the new object from then on.
     */
    public final void setPointA(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointA) {
        this.pointA = pointA;
    }
    
    public final void setPointB(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointB) {
        this.pointB = pointB;
    }
    
    public final void setPointC(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointC) {
        this.pointC = pointC;
    }
    
    public final void setPointD(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointD) {
        this.pointD = pointD;
    }
    
    public final void setPointE(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointE) {
        this.pointE = pointE;
    }
    
    public final void setPointF(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointF) {
        this.pointF = pointF;
    }
    
    public final void setPointG(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointG) {
        this.pointG = pointG;
    }
    
    public final void setPointH(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.PointInfo pointH) {
        this.pointH = pointH;
    }
    
    public final void setStopMotionParam(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam stopMotionParam) {
        this.stopMotionParam = stopMotionParam;
    }
    
    public final void setTargetStatus(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList targetStatus) {
        this.targetStatus = targetStatus;
    }
    
    public final void setTimelapseParam(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam timelapseParam) {
        this.timelapseParam = timelapseParam;
    }
    
    public final void setVideoParam(@org.jetbrains.annotations.NotNull()
    com.pelrovan.ifootagemoco.bean.nano2.VideoParam videoParam) {
        this.videoParam = videoParam;
    }
    
    /**
     * Serializes in this order: the type byte, points A to H, direction, loop, then the video,
     * timelapse, stop-motion, macro, panorama and multi-target bytes. The stored type and the two
     * raw bytes are narrowed with a byte cast, so only their low 8 bits are written.
     */
    @org.jetbrains.annotations.NotNull()
    public final byte[] toData() {
        // Every point must carry the current type before its toData runs, so the type written in
        // the header is the one each point was given.
        pointA.setCombinationType(combinationType);
        pointB.setCombinationType(combinationType);
        pointC.setCombinationType(combinationType);
        pointD.setCombinationType(combinationType);
        pointE.setCombinationType(combinationType);
        pointF.setCombinationType(combinationType);
        pointG.setCombinationType(combinationType);
        pointH.setCombinationType(combinationType);
        byte[] pointAData = pointA.toData();
        byte[] pointBData = pointB.toData();
        byte[] pointCData = pointC.toData();
        byte[] pointDData = pointD.toData();
        byte[] pointEData = pointE.toData();
        byte[] pointFData = pointF.toData();
        byte[] pointGData = pointG.toData();
        byte[] pointHData = pointH.toData();
        // All parts are serialized before the writer is created, and the write order below, not
        // this order, decides the layout.
        byte[] videoData = videoParam.toData();
        byte[] timelapseData = timelapseParam.toData();
        byte[] stopMotionData = stopMotionParam.toData();
        byte[] macroData = macroParam.toData();
        byte[] panoramaData = panoramaParam.toData();
        byte[] multiTargetData = multiTargetParam.toData();
        ByteWriter writer = new ByteWriter(2);
        writer.writeByte((byte) combinationType);
        writer.writeBytes(pointAData);
        writer.writeBytes(pointBData);
        writer.writeBytes(pointCData);
        writer.writeBytes(pointDData);
        writer.writeBytes(pointEData);
        writer.writeBytes(pointFData);
        writer.writeBytes(pointGData);
        writer.writeBytes(pointHData);
        // Direction and loop go directly after point H, the same position parseData reads them
        // from.
        writer.writeByte((byte) direction);
        writer.writeByte((byte) loop);
        writer.writeBytes(videoData);
        writer.writeBytes(timelapseData);
        writer.writeBytes(stopMotionData);
        writer.writeBytes(macroData);
        writer.writeBytes(panoramaData);
        writer.writeBytes(multiTargetData);
        // The bytes follow the write order above, with each part as long as its own toData
        // returned.
        return writer.toByteArray();
    }
}

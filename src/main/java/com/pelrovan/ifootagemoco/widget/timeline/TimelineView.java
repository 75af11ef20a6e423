/*
 * Draws and edits Bézier timeline curves over a ten-column grid with a draggable playhead cursor,
 * and turns curve geometry into device values. onSizeChanged fixes the plot geometry (stepWidth,
 * segmentLength, clipRect) and fills each still-null curve list with two end points, so it has to
 * run before onDraw, touch handling or any conversion. On ACTION_DOWN, onTouchEvent works on the
 * list chosen by drawType and hit-tests handles, anchors and the cursor. ACTION_MOVE drags the hit
 * item under one of the drag modes and calls updateValueLabels. That method maps curve heights to
 * slider, pan and tilt values, writes them into the hosting TimelineActivity and sends them to
 * ready devices. getRealFromBezier, computeCurveValue and buildPathArrays flatten a curve into
 * anchor and handle coordinates and scale them to value ranges, all sharing the same public margin
 * and size fields.
 */
package com.pelrovan.ifootagemoco.widget.timeline;

import app.nano.popup.ConfirmCallback;

import bezier.BezierPoint;
import app.bezier.OnMoveListener;
import app.bezier.OnPointClickListener;
import app.bezier.OnPointSelectListener;

import app.media.internal.DimensionUtils;
import app.media.internal.NumberUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import device.DeviceType;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mini.callbacks.PointListener;

import app.nano.popup.PickerPopup;
import app.nano.ble.CommandSender;
import app.motion.MotionPlaybackController;

/**
 * All geometry is in pixels of this view, with y growing downward, so a larger anchorY lies lower
 * on screen; on curve 1 that means a value nearer range1Bottom.
 */
public class TimelineView extends View {
    public static final int NONE;

    // 拖动模式常量
    private static final int MODE_DRAGGING = 1;
    /**
     * HANDLE1 and HANDLE2 drag the incoming and outgoing handle of a point; ACTION_DOWN enters
     * them only when that point is already selected, because handles are hidden otherwise.
     */
    private static final int MODE_DRAGGING_HANDLE1 = 2;
    private static final int MODE_DRAGGING_HANDLE2 = 3;
    /**
     * DRAGGING_2 is used for the first and last anchors and moves them only vertically; dragMode
     * holds -1 when no drag is active.
     */
    private static final int MODE_DRAGGING_2 = 4;
    /**
     * Besides moving cursorX, this mode makes onDraw show the red bubble with the cursor's
     * percentage.
     */
    private static final int MODE_DRAGGING_CURSOR = 5;

    // 视图尺寸和边距
    public float marginLeft;
    /**
     * Both side margins are 20 dp, and several formulas lean on that: onSizeChanged subtracts
     * marginLeft twice for the plot width, and updateValueLabels measures the cursor from
     * marginRight.
     */
    public float marginRight;
    public float marginTop;
    public float marginBottom;
    /**
     * Starts at 35 dp in initPaints, then onSizeChanged replaces it with one twentieth of the plot
     * width; the drag code keeps at least this horizontal gap between an anchor, its handles and
     * its neighbours.
     */
    public float segmentLength = 100.0F; // 控制柄默认长度
    /**
     * Outer ring of anchors and handles in the curve colour; the cursor drag also uses it as the
     * distance within which the cursor counts as sitting on an anchor.
     */
    public int selectRadius = 12;   // 点外圈半径
    public int pointRadius = 10;    // 点内圈半径
    public int strokeMedium = 2;
    /**
     * Line width, 1 dp, of the lines joining a selected anchor to its handles.
     */
    public int strokeThin;
    /**
     * Zero until onSizeChanged stores the real size.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Dragging keeps it inside marginLeft to viewWidth - marginRight, because ACTION_MOVE clamps x
     * before assigning it; setProgress computes it from progress instead.
     */
    public float cursorX;      // 游标X坐标

    // 拖动模式
    public int dragMode;

    // 曲线点集合
    public List<BezierPoint> points1;
    /**
     * Lists 1 to 5 are indexed by curve type through getPointsByType and getPoints(); each holds
     * anchors in left-to-right order, which the neighbour lookups in the drag code depend on.
     */
    public List<BezierPoint> points2;
    public List<BezierPoint> points3;
    /**
     * points4 and points5 are edited by touch when drawType is 4 or 5 and feed buildPathArrays and
     * getPoints(int), but onDraw never strokes them.
     */
    public ArrayList<BezierPoint> points4;
    public ArrayList<BezierPoint> points5;

    /**
     * While true, onTouchEvent returns false at once, so no point or the cursor can be edited
     * during playback.
     */
    public boolean playing = false;

    // 选中的点和索引
    /** 当前选中的BezierPoint */
    public BezierPoint selectedPoint;
    /**
     * -1 means the cursor is over no anchor; it is reset on touch-down and updated during cursor
     * drags, both only while a select listener is registered.
     */
    public int selectedIndex = -1;
    /**
     * 0 means no first tap is pending; otherwise it holds the time of the last tap on the selected
     * anchor, used with lastClickX for double-tap detection.
     */
    public long lastClickTime;
    public float lastClickX;
    /**
     * Half-width, 10 dp, of the vertical strip around cursorX that starts a cursor drag; the
     * touch's y does not matter.
     */
    public int hitSlop;        // 游标点击容差

    // 绘制相关
    public Paint backgroundPaint;
    /**
     * pointFillPaint draws the white inner dot of anchors and handles; pointStrokePaint draws the
     * handle lines and is recoloured to the curve being drawn on each drawCurve call.
     */
    public Paint pointFillPaint, pointStrokePaint;
    public Paint axisPaint;       // 坐标轴画笔
    public Paint curvePaint1, curvePaint2, curvePaint3, curvePaint4, curvePaint5; //各个画笔
    public Paint markerPaint;     // 标记线画笔
    public Paint curvePaint;      // 曲线画笔
    public Paint whitePaint;      // 白色画笔
    public Paint valuePaint;      // 文本画笔
    public Paint tickPaint;       // 刻度画笔
    public Paint roundStrokePaint;
    public Paint labelPaint;
    /**
     * Plot rectangle inside the margins, rebuilt on every size change; onDraw fills it first.
     */
    public Rect clipRect;

    /**
     * Curve 1 maps linearly from range1Top at the plot's top edge to range1Bottom at its bottom
     * edge.
     */
    public float range1Top;
    public float range1Bottom;
    /**
     * For curves 2 and 3 the centre line is zero; rangeNTop scales distances above it and
     * rangeNBottom distances below it, each reached in full at the top or bottom edge.
     */
    public float range2Top;
    public float range2Bottom;
    public float range3Top;
    public float range3Bottom;
    public float pointXValue;

    /**
     * xValue is the axis total that onDraw splits into ten tick intervals, xValue2 the frame count
     * used in frame labels, and runMode picks the label form.
     */
    public int xValue, runMode, xValue2;
    /**
     * 1 labels ticks as minutes and seconds, 2 as plain integers; with 1 and a runMode other than
     * 1 or 2 the labels are empty.
     */
    public int xValueType = 1;
    /**
     * One tenth of the plot width, set in onSizeChanged; grid lines, tick labels and the cursor
     * percentage all use it.
     */
    public float stepWidth;
    /**
     * Path objects are reused across frames; drawCurve resets the chosen one before rebuilding it.
     */
    public Path pathType1;
    public Path pathType2;
    public Path pathType3;
    public Path pathType4;
    public Path pathType5;

    /**
     * Radius of the bubble drawn at the cursor's top while it is dragged.
     */
    public int markerRadius;

    /**
     * A curve is stroked only while its flag is true; all start false, so curves 1 to 3 stay
     * hidden until a caller sets them.
     */
    public boolean showPoints1 = false;
    public boolean showPoints2 = false;
    public boolean showPoints3 = false;
    /**
     * Selects the active curve 1 to 5 for touch editing, value labels and drawing order; any other
     * value makes getPoints() return null, which turns off point hit-testing.
     */
    public int drawType;
    /**
     * Colour ints for curves 1 to 5, loaded in initPaints and swapped by the colour-theme methods;
     * drawCurve reads them on every frame.
     */
    public int colorType1;
    public int colorType2;
    public int colorType3;
    public int colorType4;
    public int colorType5;
    /**
     * Last progress given to setProgress; it starts at 0, so a first call with progress 0 changes
     * nothing.
     */
    public int currentPosition;

    // 回调接口
    public OnMoveListener moveListener;
    public OnPointClickListener clickListener;
    public OnPointSelectListener selectListener;

    static {
        NONE = 0;
    }

    /**
     * All three constructors run initPaints, which loads colours from resources, so the context
     * must resolve them.
     */
    public TimelineView(Context context) {
        super(context);
        initPaints(context);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Strokes curve 2 only when showPoints2 is set; drawPoints1 and drawPoints3 do the same for
     * curves 1 and 3.
     */
    public final void drawCurveType(Canvas canvas, Paint paint) {
        if (showPoints2) {
            drawCurve(canvas, this.points2, 2, paint);
        }
    }

    /**
     * Strokes one curve as a chain of cubic segments, then draws anchors on every point and
     * handles only on selected points. type 1 to 5 picks the stroke paint, the reused Path and the
     * colour; that colour is also written into pointStrokePaint and into the passed paint, so
     * those shared paints keep the last drawn curve's colour.
     */
    public final void drawCurve(Canvas canvas, List<BezierPoint> points, int type, Paint paint) {
        // Created on each call; filled in the curve colour at selectRadius, it forms the coloured
        // ring that the smaller white pointFillPaint dot then covers in the middle.
        Paint pointsPaint = new Paint(); //调节点画笔
        Paint curvePaintTemp; //曲线画笔
        pointsPaint.setAntiAlias(true);
        pointsPaint.setStyle(Paint.Style.FILL);
        pointsPaint.setStrokeWidth(selectRadius);
        Path pathTemp;
        switch (type) { // 按曲线类型选择画笔和路径
            case 1:
                curvePaintTemp = curvePaint1;
                pathTemp = pathType1;
                pointsPaint.setColor(colorType1);
                pointStrokePaint.setColor(colorType1);
                paint.setColor(colorType1);
                break;
            case 2:
                curvePaintTemp = curvePaint2;
                pathTemp = pathType2;
                pointsPaint.setColor(colorType2);
                pointStrokePaint.setColor(colorType2);
                paint.setColor(colorType2);
                break;
            case 3:
                curvePaintTemp = curvePaint3;
                pathTemp = pathType3;
                pointsPaint.setColor(colorType3);
                pointStrokePaint.setColor(colorType3);
                paint.setColor(colorType3);
                break;
            case 4:
                curvePaintTemp = curvePaint4;
                pathTemp = pathType4;
                pointsPaint.setColor(colorType4);
                pointStrokePaint.setColor(colorType4);
                paint.setColor(colorType4);
                break;
            case 5:
                curvePaintTemp = curvePaint5;
                pathTemp = pathType5;
                pointsPaint.setColor(colorType5);
                pointStrokePaint.setColor(colorType5);
                paint.setColor(colorType5);
                break;
            default:
                curvePaintTemp = null;
                pathTemp = null;
                break;
        }

        // Segment i runs from point i-1's anchor, bent by that point's handle2 and point i's
        // handle1, to point i's anchor; two points therefore give one segment, n points give n-1.
        int count = points.size();
        BezierPoint  prevPoint = null;

        // 绘制曲线
        for (int i = 0; i < count; i++) {
            BezierPoint  currentPoint = points.get(i); // 当前点
            if (i == 0) { //第一个点, 设置起始点
                // Clearing is needed because the Path is a field reused every frame; without reset
                // the old geometry would be drawn again.
                pathTemp.reset();
                pathTemp.moveTo(currentPoint.anchorX, currentPoint.anchorY);
            } else { //后续点，绘制三次贝塞尔曲线
                pathTemp.cubicTo(
                        prevPoint.handle2X, prevPoint.handle2Y, // 控制点1
                        currentPoint.handle1X, currentPoint.handle1Y,
                        currentPoint.anchorX, currentPoint.anchorY
                );
            }
            prevPoint = currentPoint;
        }
        canvas.drawPath(pathTemp, curvePaintTemp);

        // 绘制控制点和控制线
        for (int i = 0; i < count; i++) {
            BezierPoint  point = points.get(i);
            // The first point has no incoming segment, so only its handle2 is shown.
            if (i == 0) {
                // 第一个点只有第二控制点
                if (point.selected) {
                    // 绘制控制线
                    canvas.drawLine(
                            point.anchorX, point.anchorY,
                            point.handle2X,
                            point.handle2Y,
                            pointStrokePaint
                    );
                    // 绘制控制点
                    canvas.drawCircle(point.handle2X, point.handle2Y, selectRadius, pointsPaint);
                    canvas.drawCircle(
                             point.handle2X,
                            point.handle2Y,
                            pointRadius,//内圈
                            pointFillPaint);
                }

                // 绘制锚点
                canvas.drawCircle(point.anchorX, point.anchorY, selectRadius, pointsPaint);
                canvas.drawCircle(point.anchorX, point.anchorY, pointRadius, pointFillPaint);
            } else {
                // The last point has no outgoing segment, so only its handle1 is shown.
                if (i == count - 1) {
                    // 最后一个点只有第一控制点
                    if (point.selected) {
                        // 绘制控制线
                        canvas.drawLine(
                                point.anchorX, point.anchorY,
                                point.handle1X,
                                point.handle1Y,
                                pointStrokePaint);
                        // 绘制控制点
                        canvas.drawCircle(point.handle1X, point.handle1Y, selectRadius, pointsPaint);
                        canvas.drawCircle(
                                point.handle1X,
                                point.handle1Y,
                                pointRadius,
                                pointFillPaint
                        );
                    }
                } else if (point.selected) {
                    // 中间点有两个控制点
                    // 绘制控制线
                    canvas.drawLine(
                            point.anchorX, point.anchorY,
                            point.handle2X,
                            point.handle2Y,
                            pointStrokePaint);
                    canvas.drawLine(
                            point.anchorX, point.anchorY,
                            point.handle1X,
                            point.handle1Y,
                            pointStrokePaint);
                    // 绘制控制点
                    canvas.drawCircle(point.handle1X, point.handle1Y, selectRadius, pointsPaint);//外圈
                    canvas.drawCircle(point.handle2X, point.handle2Y, selectRadius, pointsPaint);
                    canvas.drawCircle(point.handle1X, point.handle1Y, pointRadius, pointFillPaint);//内圈
                    canvas.drawCircle(point.handle2X, point.handle2Y, pointRadius, pointFillPaint);

                    // 计算当前点的数值并测量文本宽度
                    float heightM; // 最大单位值
                    float heightN; // 最小单位值
                    if (drawType == 1) {
                        heightM = range1Top;
                        heightN = range1Bottom;
                    } else if (drawType == 2) {
                        heightM = range2Top;
                        heightN = range2Bottom;
                    } else if (drawType == 3) {
                        heightM = range3Top;
                        heightN = range3Bottom;
                    } else {
                        heightM = 0.0F;
                        heightN = 0.0F;
                    }
                    float h = viewHeight; // 总高度
                    float tableHeight = h - marginTop - marginBottom;
                    float heightHalf = tableHeight / 2.0F;//表格的一半
                    float centerY = marginTop / 2.0F + (h - marginBottom) / 2.0F;//基准线对应的高度
                    float anchorY = point.anchorY;//当前的曲线标准高度位置
                    float linearValue = (anchorY - marginTop) * ((heightM - heightN) / tableHeight);
                    float currentYValue = 0.0F;
                    if (drawType == 1) {
                        currentYValue = -(linearValue - heightM);
                    } else if (drawType == 2) {
                        if (anchorY > centerY) {
                            currentYValue = (anchorY - centerY) * (range2Bottom / heightHalf);
                        } else if (anchorY < centerY) {
                            currentYValue = (centerY - anchorY) * (range2Top / heightHalf);
                        }
                    } else if (drawType == 3) {
                        if (anchorY > centerY) {
                            currentYValue = (anchorY - centerY) * (range3Bottom / heightHalf);
                        } else if (anchorY < centerY) {
                            currentYValue = (centerY - anchorY) * (range3Top / heightHalf);
                        }
                    } else {
                        currentYValue = linearValue;
                    }
                    labelPaint.measureText(String.format("%.2f", Float.valueOf(currentYValue)));
                    getResources().getDimension(2131165358);
                    float xScale = pointXValue / (viewWidth - marginRight - marginLeft);
                    String currentXValue = String.valueOf((int) ((point.anchorX - marginRight) * xScale));
                    labelPaint.measureText(currentXValue);
                }

                // 绘制锚点
                canvas.drawCircle(point.anchorX, point.anchorY, selectRadius, pointsPaint);
                canvas.drawCircle(point.anchorX, point.anchorY, pointRadius, pointFillPaint);
            }
        }
    }

    /**
     * Draws curve 1 only when showPoints1 is set.
     */
    public final void drawPoints1(Canvas canvas, Paint paint) {
        if(this.showPoints1) {//如果显示 对应的显示 draw curve
            drawCurve(canvas, this.points1, 1, paint);
        }
    }

    /**
     * Draws curve 3 only when showPoints3 is set.
     */
    public final void drawPoints3(Canvas canvas, Paint paint) {
        if(this.showPoints3) {//如果显示 对应的显示
            drawCurve(canvas, this.points3, 3, paint);
        }
    }

    /**
     * Resolves a colour resource id to an ARGB int through the context's resources.
     */
    public final int getColorRes(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * Maps curve type 1 to 5 to its list and gives null for other types; unlike getPoints() it
     * ignores drawType. A list is still null until onSizeChanged has run with a non-zero size.
     */
    public final List<BezierPoint> getPointsByType(int curveType) {
        if (curveType == 1) {
            return this.points1;
        } else if (curveType == 2) {
            return this.points2;
        } else if (curveType == 3) {
            return this.points3;
        } else if (curveType == 4) {
            return this.points4;
        } else if (curveType == 5) {
            return this.points5;
        }
        return null;
    }

    /**
     * Flattens a curve's X or Y coordinates and scales them into value groups of four. zeroInt 1
     * selects X, scaled linearly over the plot width; other zeroInt values select Y, passed
     * through computeCurveValue. mode picks how size1 and size2 set the X scale. Each element is
     * cast to BezierPoint. Returns null for a null or empty list.
     */
    public final ArrayList getRealFromBezier(List timeLinePoints, float size1, float size2, int
                                          zeroInt, int mode, int curveType, boolean isYaw) {
        if (timeLinePoints == null || timeLinePoints.size() <= 0) {
            return null;
        }
        // The first point contributes anchor then handle2, inner points handle1, anchor, handle2,
        // and the last point handle1 then anchor, so n points give 3n-2 coordinates;
        // buildPathArrays uses the same order.
        int count = timeLinePoints.size();
        ArrayList<Float> timeLine = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            BezierPoint points0 = (BezierPoint) timeLinePoints.get(i);
            // X is taken relative to marginLeft so the plot's left edge is 0; Y stays in view
            // pixels because computeCurveValue subtracts marginTop itself.
            if (zeroInt == 1) { // X方向坐标
                if (i == 0) {
                    timeLine.add(points0.anchorX - this.marginLeft);
                    timeLine.add(points0.handle2X - this.marginLeft);
                } else if (i == count - 1) {
                    timeLine.add(points0.handle1X - this.marginLeft);
                    timeLine.add(points0.anchorX - this.marginLeft);
                } else {
                    timeLine.add(points0.handle1X - this.marginLeft);
                    timeLine.add(points0.anchorX - this.marginLeft);
                    timeLine.add(points0.handle2X - this.marginLeft);
                }
            } else if (i == 0) { // Y方向坐标
                timeLine.add(points0.anchorY);
                timeLine.add(points0.handle2Y);
            } else if (i == count - 1) {
                timeLine.add(points0.handle1Y);
                timeLine.add(points0.anchorY);
            } else {
                timeLine.add(points0.handle1Y);
                timeLine.add(points0.anchorY);
                timeLine.add(points0.handle2Y);
            }
        }

        int length = timeLine.size();
        ArrayList<float[]> listLine = new ArrayList<>();
        // fMin is the signed range size2 - size1 and yValue its magnitude.
        float fMin = size2 - size1;
        float yValue = Math.abs(fMin);
        float xDirection;
        float margin;
        // The span is the plot width (viewWidth - marginLeft - marginRight) for X and the plot
        // height for Y.
        if (zeroInt == 1) {
            xDirection = this.viewWidth - this.marginLeft;
            margin = this.marginRight;
        } else {
            xDirection = this.viewHeight - this.marginTop;
            margin = this.marginBottom;
        }

        float widthHeight = xDirection - margin;
        double value;
        // value is range per pixel: mode 2 always positive, modes 1 and 3 keep the sign of size2 -
        // size1, any other mode 0. Example: size1 0, size2 100, plot width 880 gives value ≈
        // 0.1136, so an x of 440 px maps to 50.
        if (mode == 2) {
            value = (double) yValue * 1.0D / (double) widthHeight;
        } else if (mode != 1 && mode != 3) {
            value = 0.0D;
        } else {
            value = (double) fMin * 1.0D / (double) widthHeight;
        }

        float yValue2 = zeroInt != 2 ? 0.0F : yValue;

        // Packs the flat list into float[4] arrays; slots past the end stay 0. With 3 points the 7
        // coordinates give two arrays, the second holding three values and a trailing 0.
        for (int i = 0; i < length; i += 4) {
            float[] threeValue = new float[4];
            if (zeroInt == 1) {
                if (i <= length - 1) {
                    // longValue drops each coordinate's fraction before scaling, and Math.abs
                    // makes every X result non-negative.
                    threeValue[0] = Math.abs((float) (timeLine.get(i).longValue() * value) - yValue2);
                }

                if (i + 1 <= length - 1) {
                    threeValue[1] = Math.abs((float) (timeLine.get(i + 1).longValue() * value) - yValue2);
                }

                if (i + 2 <= length - 1) {
                    threeValue[2] = Math.abs((float) (timeLine.get(i + 2).longValue() * value) - yValue2);
                }

                if (i + 3 <= length - 1) {
                    threeValue[3] = Math.abs((float) (timeLine.get(i + 3).longValue() * value) - yValue2);
                }
            } else {
                if (i <= length - 1) {
                    // size2 is passed as the maximum and size1 as the minimum, so for curve 1
                    // size2 is the value at the plot's top edge.
                    threeValue[0] = this.computeCurveValue(size2, size1, timeLine.get(i).longValue(), curveType, isYaw);
                }

                if (i + 1 <= length - 1) {
                    threeValue[1] = this.computeCurveValue(size2, size1, timeLine.get(i + 1).longValue(), curveType, isYaw);
                }

                if (i + 2 <= length - 1) {
                    threeValue[2] = this.computeCurveValue(size2, size1, timeLine.get(i + 2).longValue(), curveType, isYaw);
                }

                if (i + 3 <= length - 1) {
                    threeValue[3] = this.computeCurveValue(size2, size1, timeLine.get(i + 3).longValue(), curveType, isYaw);
                }
            }

            listLine.add(threeValue);
        }

        return listLine;
    }

    /**
     * Index of the anchor under the cursor from the last cursor drag, or -1.
     */
    public int getCurSelectPoint() {// 当前选中点的索引
        return selectedIndex;
    }

    public int getDrawType() {
        return drawType;
    }

    /**
     * Same lookup as getPointsByType but keyed by drawType; touch handling, isAtTop and isAtBottom
     * all work on this list.
     */
    public List<BezierPoint> getPoints(){
        switch(drawType){
            case 1:
                return points1;
            case 2:
                return points2;
            case 3:
                return points3;
            case 4:
                return points4;
            case 5:
                return points5;
            default:
                return null;
        }

    }

    /**
     * The older timeline screens' form: copies of curve 1 to 5 (slider, pan, tilt, focus, zoom) as
     * widget.timeline.Point, with both the centre/handle fields and the anchor/handle fields set,
     * so TimelineHelper can read them and getRealFromBezier can take them. Returns null when the
     * curve has no list yet or the type is outside 1 to 5. Editing the copies does not move the
     * view's points.
     */
    public List<com.pelrovan.ifootagemoco.widget.timeline.Point> getPoints(int curveType) {
        List<BezierPoint> points = getPointsByType(curveType);
        if (points == null) {
            return null;
        }
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> copies = new ArrayList<>();
        for (BezierPoint point : points) {
            copies.add(com.pelrovan.ifootagemoco.widget.timeline.Point.of(point));
        }
        return copies;
    }

    /**
     * Full view height including margins, unlike getViewHeight.
     */
    public int getRealViewHeight (){
        return viewHeight;
    }

    /**
     * Plot height between the top and bottom margins.
     */
    public float getViewHeight() {
        return viewHeight - marginTop - marginBottom;
    }

    /**
     * Returns marginLeft, the x where the plot begins.
     */
    public float getViewRight() {
        return marginLeft;
    }

    public float getViewTop() {
        return marginTop;
    }

    /**
     * Plot width between the side margins; with both margins 20 dp it is ten stepWidths.
     */
    public float getViewWidth() {
        return viewWidth - marginRight - marginLeft;
    }

    /**
     * Turns a y pixel position into a value for one curve type. Type 1 maps linearly between
     * maxVal at the top edge and minVal at the bottom; types 2 and 3 measure from the centre line
     * with the range2 or range3 fields and ignore maxVal and minVal; other types return the raw
     * scaled distance from the top edge.
     */
    public final float computeCurveValue(float maxVal, float minVal, float position, int curveType, boolean is360) {
        float maxHeight = (float)this.viewHeight;
        float topY = this.marginTop;
        float bottomY = this.marginBottom;
        float displayHeight = maxHeight - topY - bottomY;
        float centerHeight = displayHeight / 2.0F;
        // Midpoint between the plot's top edge (marginTop) and bottom edge (maxHeight - bottomY);
        // with height 648 and 24 px margins it is 324, the centre of 24..624.
        float centerY = topY / 2.0F + (maxHeight - bottomY) / 2.0F;
        // Distance below the top edge times value per pixel; 600 px of plot and a range of 100
        // give 1/6 per pixel.
        float mappedValue = (position - topY) * ((maxVal - minVal) / displayHeight);
        // Flips the distance so the top edge yields maxVal. Example: maxVal 100, minVal 0,
        // marginTop 24, plot 600: position 324 gives 50; position 0 gives 104, capped to 100 since
        // maxVal > minVal.
        if (curveType == 1) {
            float result = -(mappedValue - maxVal);
            if (maxVal > minVal && result > maxVal) {
                return maxVal;
            }

            return result;
        }
        // Example: height 648, margins 24, range2Top 180: position 174 lies 150 px above centre
        // 324, giving 150 × 180/300 = 90; the centre itself gives 0.
        if (curveType == 2) {
            float value;
            if (position > centerY) {
                value = (position - centerY) * (this.range2Bottom / centerHeight);
            } else if (position < centerY) {
                value = (centerY - position) * (this.range2Top / centerHeight);
            } else {
               value = 0.0F;
            }

            // With is360 the result is shifted by 360, and any sum at or below 0 is returned as 0.
            if (is360) {
                value += 360.0F;
                if (value <= 0.0F) {
                    return 0.0F;
                }
            }

            return value;
        }
        if (curveType == 3) {
            float value;
            if (position > centerY) {
                value = (position - centerY) * (this.range3Bottom / centerHeight);
            } else if (position < centerY) {
                value =  (centerY - position) * (this.range3Top / centerHeight);
            } else {
                value =  0.0F;
            }

            // Same shift for curve 3 but by 35, again returning 0 for sums at or below 0.
            if (is360) {
                value += 35.0F;
                if (value <= 0.0F) {
                    return 0.0F;
                }
            }

            return value;
        }
        // Types other than 1 to 3 get the unflipped distance from the top edge in value units.
        return mappedValue;
    }

    /**
     * Converts every size from dp to pixels for the context's display and creates every Paint and
     * Path, so it must run before any drawing; it reads no view size, which is why width-based
     * geometry waits for onSizeChanged.
     */
    public final void initPaints(Context context) {
        // 初始化边距
        this.marginLeft = DimensionUtils.dpToPx(context, 20.0f);
        this.marginRight = DimensionUtils.dpToPx(context, 20.0f);
        // Top and bottom margins share 8 dp, smaller than the 20 dp side margins.
        this.marginBottom = this.marginTop = DimensionUtils.dpToPx(context, 8.0f);
        // 初始化控制点长度
        segmentLength = (int) DimensionUtils.dpToPx(context, 35.0f);

        // 初始化点参数
        pointRadius = (int) DimensionUtils.dpToPx(context, 4.0f);
        selectRadius = (int) DimensionUtils.dpToPx(context, 6.0f);
        strokeMedium = (int) DimensionUtils.dpToPx(context, 3.0f);
        strokeThin = (int) DimensionUtils.dpToPx(context, 1.0f);
        hitSlop = (int) DimensionUtils.dpToPx(context, 10.0f);
        markerRadius = (int) DimensionUtils.dpToPx(context, 20.0f);
        // Curve colours come from resources; the three colour-theme methods replace them later and
        // refreshColors pushes them into the curve paints.
        colorType1 = getColorRes(2131100498);
        colorType2 = getColorRes(2131100465);
        colorType3 = getColorRes(2131100520);
        colorType4 = getColorRes(2131099787);
        colorType5 = getColorRes(2131100550);

        // 坐标轴画笔
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(2.0F);
        axisPaint.setColor(0xFFB9B9B9);

        // 背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setAlpha(69);
        backgroundPaint.setColor(getColorRes(2131100406));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // 点填充画笔，纯白
        pointFillPaint = new Paint();
        pointFillPaint.setAntiAlias(true);
        pointFillPaint.setColor(0xffffffff);
        pointFillPaint.setStyle(Paint.Style.FILL);
        pointFillPaint.setStrokeWidth(pointRadius);

        // 控制线画笔
        pointStrokePaint = new Paint();
        pointStrokePaint.setAntiAlias(true);
        pointStrokePaint.setColor(0xffffffff);
        pointStrokePaint.setStyle(Paint.Style.FILL);
        // Its white colour only holds until the first drawCurve call recolours it to the curve
        // being drawn.
        pointStrokePaint.setStrokeWidth(strokeThin);

        // 曲线画笔
        curvePaint1 = new Paint();
        curvePaint1.setStyle(Paint.Style.STROKE);
        curvePaint1.setAntiAlias(true);
        curvePaint1.setColor(colorType1);
        curvePaint1.setStrokeWidth(strokeMedium);
        curvePaint2 = new Paint();
        curvePaint2.setStyle(Paint.Style.STROKE);
        curvePaint2.setAntiAlias(true);
        curvePaint2.setColor(colorType2);
        curvePaint2.setStrokeWidth(strokeMedium);
        curvePaint3 = new Paint();
        curvePaint3.setStyle(Paint.Style.STROKE);
        curvePaint3.setAntiAlias(true);
        curvePaint3.setColor(colorType3);
        curvePaint3.setStrokeWidth(strokeMedium);
        curvePaint4 = new Paint();
        curvePaint4.setStyle(Paint.Style.STROKE);
        curvePaint4.setAntiAlias(true);
        curvePaint4.setColor(colorType4);
        curvePaint4.setStrokeWidth(strokeMedium);
        curvePaint5 = new Paint();
        curvePaint5.setStyle(Paint.Style.STROKE);
        curvePaint5.setAntiAlias(true);
        curvePaint5.setColor(colorType5);
        curvePaint5.setStrokeWidth(strokeMedium);

        // 标记线画笔
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(0xffff0000);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 6.0f));

        // 初始化曲线画笔
        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(getColorRes(2131100548));
        curvePaint.setStyle(Paint.Style.FILL);
        curvePaint.setStrokeWidth(strokeMedium);

        // 初始化白色画笔
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(0xffffffff);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setStrokeWidth(strokeMedium);

        // 初始化文本画笔
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(getColorRes(2131100546));
        valuePaint.setTextSize(DimensionUtils.dpToPx(context, 14.0f));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // 初始化刻度画笔
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(0xFFB9B9B9);
        tickPaint.setTextSize(DimensionUtils.dpToPx(context, 10.0f));
        tickPaint.setTextAlign(Paint.Align.LEFT);

        roundStrokePaint = new Paint();
        roundStrokePaint.setAntiAlias(true);
        roundStrokePaint.setColor(getColorRes(2131100547));
        roundStrokePaint.setStrokeWidth(DimensionUtils.dpToPx(context, 10.0f));
        // Round caps give the thick bottom bar drawn in onDraw its rounded ends.
        roundStrokePaint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getColorRes(2131100546));
        // setTextSize takes pixels, so unlike the other text sizes this one is not converted from
        // dp.
        labelPaint.setTextSize(30.0F);

        // 初始化默认路径
        pathType1 = new Path();
        pathType2 = new Path();
        pathType3 = new Path();
        pathType4 = new Path();
        pathType5 = new Path();

        // 初始化游标位置
        cursorX = marginLeft;

        // 初始化默认值
        xValueType = 1;
        xValue = 3659;
        xValue2 = 23;
    }

    /**
     * True when point's anchorY is at least the largest anchorY of the active curve, that is, the
     * point sits lowest on screen among its curve's anchors; ties count. The handle drags use it
     * with isAtBottom to keep an extreme point's handle level with its anchor.
     */
    public final boolean isAtTop(BezierPoint point) {
        List<BezierPoint> points = getPoints();
        BezierPoint max = null;

        if(points == null) {
            return false;
        }

        int count = points.size();
        // The scan takes the first point as the starting candidate and compares each later one; <=
        // lets a later point win a tie.
        for (int i = 1; i < count; i++) {
            if (max == null) {
                max = points.get(i - 1);
            }
            BezierPoint currentPoint = points.get(i);
            if (max.anchorY <= currentPoint.anchorY) {
                max = currentPoint;
            }
        }

        return point.anchorY >= max.anchorY;
    }

    /**
     * True when point's anchorY is at most the smallest anchorY of the active curve, that is, the
     * point sits highest on screen; ties count.
     */
    public final boolean isAtBottom(BezierPoint point) {
        List<BezierPoint> points = getPoints();
        BezierPoint min = null;

        if(points == null) {
            return false;
        }

        int count = points.size();
        for (int i = 1; i < count; i++) {
            if (min == null) {
                min = points.get(i - 1);
            }
            BezierPoint currentPoint = points.get(i);
            // >= lets a later point win a tie, as in isAtTop.
            if (min.anchorY >= currentPoint.anchorY) {
                min = currentPoint;
            }
        }

        return point.anchorY <= min.anchorY;
    }

    /**
     * Evaluates curves 1 to 3 at pixel x, converts the heights to slide, pan and tilt values,
     * shows the active curve's value and the time percentage on the hosting activity, and sends
     * each value to its device when that device is ready. It does nothing without a move listener.
     */
    public final void updateValueLabels(float x) {
        if (this.moveListener != null) {
            // Each curve's height at x comes from SharkMiniUtils.calcBezierYForX over the curve's
            // flattened coordinate arrays.
            float valueL = SharkMiniUtils.calcBezierYForX(x, SharkMiniUtils.pointsToFloatArray(this.points1, false, true),
                    SharkMiniUtils.pointsToFloatArray(this.points1, true, true));
            float valueM = SharkMiniUtils.calcBezierYForX(x, SharkMiniUtils.pointsToFloatArray(this.points2, false, true),
                    SharkMiniUtils.pointsToFloatArray(this.points2, true, true));
            float valueR = SharkMiniUtils.calcBezierYForX(x, SharkMiniUtils.pointsToFloatArray(this.points3, false, true),
                    SharkMiniUtils.pointsToFloatArray(this.points3, true, true));

            float h = viewHeight;
            float centerY = marginTop / 2.0F + (h - marginBottom) / 2.0F; // 基准线
            float tableHeight = h - marginTop - marginBottom;
            float heightHalf = tableHeight / 2.0F;
            float top1 = range1Top;
            // Same mapping as computeCurveValue type 1 without the cap. Example: marginTop 24,
            // plot 600, range1Top 100, range1Bottom 0: valueL 324 gives 100 - 300 × 100/600 = 50.
            float slideValue = -((valueL - marginTop) * ((top1 - range1Bottom) / tableHeight) - top1);
            float pitch;
            // Pan measures from the centre line as computeCurveValue type 2 does; with centre 324,
            // range2Top 180 and valueM 174 it is 90.
            if (valueM > centerY) {
                pitch = (valueM - centerY) * (range2Bottom / heightHalf);
            } else if (valueM < centerY) {
                pitch = (centerY - valueM) * (range2Top / heightHalf);
            } else {
                pitch = 0.0F;
            }
            // panValue and tiltValue carry the same 360 and 35 shifts as computeCurveValue's is360
            // case; angleValue below takes them off again for display.
            float panValue = pitch + 360.0F;
            // Example: centre 324, range3Bottom 60, valueR 474 lies 150 px below centre, giving 30
            // and tiltValue 65.
            float tiltValue = (valueR > centerY ? (valueR - centerY) * (range3Bottom / heightHalf)
                    : valueR < centerY ? (centerY - valueR) * (range3Top / heightHalf) : 0.0F) + 35.0F;

            PointListener listener = (PointListener) moveListener;
            float scroll = x - marginRight;
            int type = drawType;
            int zeroValue = TimelineActivity.ZERO_VALUE;
            TimelineActivity activity = listener.activity;
            // Percentage of the time axis with one decimal: x 500, marginRight 60 and width 880
            // give 440/880 × 1000 = 500, then 50.0.
            float sportValue = NumberUtils.round(scroll / activity.getBinding().timeline.getViewWidth() * 1000) / 10.0F;
            float angleValue;

            // The shown value follows drawType; curves 4 and 5 show 0.
            switch (type) {
                case 1:
                    angleValue = slideValue;
                    break;
                case 2:
                    angleValue = panValue - 360;
                    break;
                case 3:
                    angleValue = tiltValue - 35;
                    break;
                default:
                    angleValue = 0.0F;
            }

            activity.getBinding().outText.setText(String.format("%.1f", Arrays.copyOf(new Object[]{sportValue}, 1)));
            activity.getBinding().outTextMin.setText(String.format("%.1f", Arrays.copyOf(new Object[]{angleValue}, 1)));
            PickerPopup popup = activity.bulbPopup;
            // The popup copy is refreshed only while it is open, so its fields match the main
            // labels during a drag.
            if (popup != null && popup.isShowing()) {
                ((TextView) activity.bulbPopup.getTimelineBinding().w)
                        .setText(String.format("%.1f", Arrays.copyOf(new Object[]{sportValue}, 1)));
                ((TextView) activity.bulbPopup.getTimelineBinding().x)
                        .setText(String.format("%.1f", Arrays.copyOf(new Object[]{angleValue}, 1)));
            }
            // Before each send the helper's slider and X2 timers are cancelled, so nothing
            // scheduled runs alongside the manual position; each ready device gets its own
            // throttled command.
            if (activity.sliderReady) {
                // 滑轨已连接时，发送位置数据
                MotionPlaybackController helper = activity.timelineHelper;
                helper.cancelSliderTimer();
                helper.cancelX2Timer();
                CommandSender sender = helper.getSliderDevice();
                DeviceType deviceType = DeviceType.MINI_SLIDER;
                byte[] data = SharkMiniUtils.send0x06(1, slideValue, 1);
                sender.sendThrottledCommand(data);
            }

            if (activity.panReady) {
                MotionPlaybackController helper = activity.timelineHelper;
                helper.cancelSliderTimer();
                helper.cancelX2Timer();
                CommandSender sender = helper.getX2Device();
                byte[] data = SharkMiniUtils.send0x06X2(2, panValue, 0.0F);
                sender.sendThrottledCommand(data);
            }

            if (activity.tiltReady) {
                MotionPlaybackController helper = activity.timelineHelper;
                helper.cancelSliderTimer();
                helper.cancelX2Timer();
                CommandSender sender = helper.getX2Device();
                byte[] data = SharkMiniUtils.send0x06X2(1, 0.0F, tiltValue);
                sender.sendThrottledCommand(data);
            }

            // Lets the activity refresh dependent views after every label update.
            activity.scheduleRedraw();
        }
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.moveListener = listener;
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnPointSelectListener(OnPointSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Redraws because the tick labels depend on runMode.
     */
    public void setRunMode(int i) {
        runMode = i;
        invalidate();
    }

    /**
     * Only gates touch input, so no redraw is requested.
     */
    public void setPlay(boolean isPlay) {
        this.playing = isPlay;
    }

    /**
     * Redraws so the new value takes effect on the next frame.
     */
    public void setPointXValue(float f) {
        pointXValue = f;
        invalidate();
    }

    /**
     * Paints in layers: plot background, border, nine grid lines with tick labels, centre line,
     * cursor line, bottom bar, the cursor bubble while it is dragged, then curves 1 to 3 with the
     * active curve last so it sits on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        // 绘制背景矩形
        canvas.drawRect(clipRect, backgroundPaint);

        // 绘制表格
        canvas.drawLine(marginLeft, marginTop, viewWidth - marginRight, marginTop, axisPaint);
        canvas.drawLine(marginLeft, marginTop, marginLeft, viewHeight - marginBottom, axisPaint);
        canvas.drawLine(
                viewWidth - marginRight,
                marginTop,
                viewWidth - marginRight,
                viewHeight - marginBottom,
                axisPaint
        );
        canvas.drawLine(
                marginLeft,
                viewHeight - marginBottom,
                viewWidth - marginRight,
                viewHeight - marginBottom,
                axisPaint
        );

        // interval is one tenth of xValue. Example: xValue 3659 gives 365.9; in minute mode tick 1
        // shows minute 6 and second 5, and with runMode 1 and xValue2 23 frame (0.9 × 23)
        // truncated to 20; tick 5 at 1829.5 gives 30, 29 and frame 11.
        float interval = xValue / 10.0f;
        for(int index = 1 ; index < 10 ; index++){

            canvas.drawLine(
                marginLeft + (stepWidth * index), marginTop,
                marginLeft + (stepWidth * index),
                viewHeight - marginBottom,
                axisPaint);
            String valueLabel = "";
            if (xValueType == 1) {
                float nowValue = interval * index;
                int tmpValue = xValue2;
                // Minutes and seconds are both truncated; values below 10 go through
                // F0_2.prefixedInt with "0".
                int v1 = (int)(nowValue / 60.0F);
                int v2 = (int)(nowValue % 60.0F);
                String minuteStr = v1 < 10 ? F0_2.prefixedInt(v1, "0") : String.valueOf(v1);
                String secondStr = v2 < 10 ? F0_2.prefixedInt(v2, "0") : String.valueOf(v2);

                if (runMode == 1) {
                    // The frame part is the fractional second times xValue2, truncated.
                    int f = (int)((nowValue - (float)((int)nowValue)) * (float)tmpValue);
                    valueLabel = minuteStr + ":" + secondStr + "." + (f < 10 ? F0_2.prefixedInt(f, "0") : String.valueOf(f)) + "f";
                } else if (runMode == 2) {
                    valueLabel = F0_2.concat(minuteStr, ":", secondStr);
                }
            } else if(xValueType == 2) {
                valueLabel = String.valueOf((int)(interval * index));
            }
            float textWidth = tickPaint.measureText(valueLabel);
            // The label is centred on its grid line and lifted three medium stroke widths above
            // the bottom edge.
            canvas.drawText(valueLabel, stepWidth * index + marginLeft - textWidth / 2.0F,
                    viewHeight - marginBottom - (strokeMedium*3), tickPaint);
        }

        // 横轴(左 到右)
        float yPos = (viewHeight - marginBottom) / 2 + marginTop / 2;
        // The centre line sits at the same y that onSizeChanged gives to the default anchors of
        // curves 2 to 5 and that computeCurveValue treats as zero.
        canvas.drawLine(
                marginLeft,
                yPos,
                viewWidth - marginRight,
                yPos,
                axisPaint);

        // 绘制游标
        canvas.drawLine(
                cursorX,
                marginTop,
                cursorX,
                viewHeight - marginBottom,
                markerPaint);

        // 底部圆角横条
      canvas.drawLine(marginRight, viewHeight - marginBottom / 2, viewWidth - marginLeft, viewHeight - marginBottom / 2, roundStrokePaint);

        // 拖动游标时绘制游标数值
        if (dragMode == MODE_DRAGGING_CURSOR) {
            // The bubble's top touches the plot's top edge because its centre is markerRadius
            // below marginTop.
            canvas.drawCircle(this.cursorX, this.marginTop + markerRadius, (float)markerRadius, this.markerPaint);
            Paint.FontMetricsInt fontMetrics = this.valuePaint.getFontMetricsInt();
            // Equals marginTop + markerRadius - (top + bottom)/2, the baseline that centres the
            // text vertically in the bubble.
            float baseline = (markerRadius * 2 + marginTop + marginTop - fontMetrics.bottom - fontMetrics.top) / 2.0F;
            // Percentage of the plot width: cursorX = marginLeft + 3.5 stepWidths gives 35.
            int valueX = Math.round((cursorX - marginLeft) / stepWidth * 10.0F);

                canvas.drawText(String.valueOf(valueX), cursorX, baseline, valuePaint);
            }

         // Curves are drawn only if their showPoints flag is set; types 4 and 5 draw curves 1, 2
         // and 3 in plain order.
         switch(drawType){
                 case 1:
                drawCurveType(canvas, curvePaint);
                drawPoints3(canvas, curvePaint);
                drawPoints1(canvas, whitePaint);
                    break;
                case 2:
                drawPoints1(canvas, curvePaint);
                drawPoints3(canvas, curvePaint);
                drawCurveType(canvas, whitePaint);
                    break;
                case 3:
                drawPoints1(canvas, curvePaint);
                drawCurveType(canvas, curvePaint);
                drawPoints3(canvas, whitePaint);
                    break;
                case 4:
                drawPoints1(canvas, curvePaint);
                drawCurveType(canvas, curvePaint);
                drawPoints3(canvas, curvePaint);
                    break;
                case 5:
                drawPoints1(canvas, curvePaint);
                drawCurveType(canvas, curvePaint);
                drawPoints3(canvas, curvePaint);
                    break;
                 default:
         }


    }

    /**
     * Stores the new size, derives stepWidth and segmentLength from the plot width, rebuilds
     * clipRect and, for a non-zero size, gives each still-null curve list two end anchors with
     * horizontal handles.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        // Example: width 1000 and marginLeft 60 give stepWidth 88 and segmentLength 44.
        stepWidth = (viewWidth - this.marginLeft*2)/10f;//表格间距显示
        segmentLength = (viewWidth - this.marginLeft*2)/20f;

        clipRect = new Rect(
                (int)marginLeft,
                (int)marginTop,
                viewWidth - (int)marginRight,
                viewHeight - (int)marginBottom
        );
        // A zero size creates no points, so the lists stay null and getPoints() or getPointsByType
        // return null.
        if (viewHeight != 0 && viewWidth != 0) {
            // Curve 1 starts as a flat line along the bottom edge, from the left edge to viewWidth
            // - marginLeft.
            if (points1 == null) {
                points1 = new ArrayList<>();
                BezierPoint point0 = new BezierPoint();
                point0.anchorX = marginLeft;
                point0.anchorY = viewHeight - marginBottom;
                point0.handle1X = point0.anchorX - segmentLength;
                point0.handle1Y = point0.anchorY;
                point0.handle1OffsetX = segmentLength;
                point0.handle1OffsetY = 0;
                point0.handle2X = point0.anchorX + segmentLength;
                point0.handle2Y = point0.anchorY;
                point0.handle2OffsetX = segmentLength;
                point0.handle2OffsetY = 0;
                points1.add(point0);
                BezierPoint  point2 = new BezierPoint();
                point2.anchorX = viewWidth - this.marginLeft;
                point2.anchorY = viewHeight - marginBottom;

                point2.handle1X = point2.anchorX - segmentLength;
                point2.handle1Y = point2.anchorY;
                point2.handle1OffsetX = segmentLength;
                point2.handle1OffsetY = 0;
                point2.handle2X = point2.anchorX + segmentLength;
                point2.handle2Y = point2.anchorY;
                point2.handle2OffsetX = segmentLength;
                point2.handle2OffsetY = 0;
                points1.add(point2);
            }

            // Curves 2 to 5 start as a flat line along the centre line, each list getting clones
            // of the same two template points.
            BezierPoint point1 = new BezierPoint();

            point1.anchorX = marginLeft;
            point1.anchorY = (viewHeight - marginBottom) / 2 + marginTop / 2;

            point1.handle1X = point1.anchorX - segmentLength;
            point1.handle1Y = point1.anchorY;
            // Zero x offsets sit on handles the touch code never moves horizontally: handle1 of a
            // first point and handle2 of a last point.
            point1.handle1OffsetX = 0;
            point1.handle1OffsetY = 0;
            point1.handle2X = point1.anchorX + segmentLength;
            point1.handle2Y = point1.anchorY;
            point1.handle2OffsetX = segmentLength;
            point1.handle2OffsetY = 0;

            BezierPoint point3 = new BezierPoint();
            point3.anchorX = viewWidth - marginLeft;
            point3.anchorY = point1.anchorY;
            point3.handle1X = point3.anchorX - segmentLength;
            point3.handle1Y = point3.anchorY;
            point3.handle1OffsetX = segmentLength;
            point3.handle1OffsetY = 0;
            point3.handle2X = point3.anchorX + segmentLength;
            point3.handle2Y = point3.anchorY;
            point3.handle2OffsetX = 0;
            point3.handle2OffsetY = 0;

            // Lists are built only when null, so a later size change keeps existing points at
            // their old pixel positions.
            if (this.points2 == null) {
                this.points2 = new ArrayList<>();
                this.points2.add(point1.clone());
                this.points2.add(point3.clone());
            }

            if (this.points3 == null) {
                this.points3 = new ArrayList<>();
                this.points3.add(point1.clone());
                this.points3.add(point3.clone());
            }

            if (this.points4 == null) {
                this.points4 = new ArrayList<>();
                this.points4.add(point1.clone());
                this.points4.add(point3.clone());
            }

            if (this.points5 == null) {
                this.points5 = new ArrayList<>();
                this.points5.add(point1.clone());
                this.points5.add(point3.clone());
            }
        }

    }

    /**
     * Edits the active curve or moves the cursor; ignored entirely while playing. Down chooses
     * what to drag, move applies it and refreshes values, up stores the inner point's new handle
     * offsets.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(playing) {
            return false;
        }
        float newX;
        float newY;
        List<BezierPoint> points;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                newX = event.getX();
                newY = event.getY();
                points = getPoints();

                if (points != null) {
                    int count = points.size();
                    // 触发选中事件
                    if (selectListener != null) {
                        float rx = event.getRawX();
                        float ry = event.getRawY();
                        ((PointListener) selectListener).onPointSelected(-1);
                        selectedIndex = -1;
                    }

                    // 检查是否点击了某个点
                    for (int i = 0; i < count; i++) {
                        BezierPoint currentPoint = points.get(i);
                        // Half side of a square hit box; pointRadius 12 px gives a 72 px square
                        // around each target.
                        float touchRange = pointRadius * 3;

                        // 检查是否点击了手柄1
                        boolean hitHandle1 = newX < currentPoint.handle1X + touchRange
                                && newX > currentPoint.handle1X - touchRange
                                && newY < currentPoint.handle1Y + touchRange
                                && newY > currentPoint.handle1Y - touchRange
                                && currentPoint.selected;
                        // Handle1 is tested before handle2 and the anchor, so where targets
                        // overlap the handle wins.
                        if (hitHandle1) {
                            // 第一个点没有手柄1
                            if (i != 0) {
                                dragMode = MODE_DRAGGING_HANDLE1;
                                if (selectedPoint != null) selectedPoint.selected = false;
                                currentPoint.selected = true;
                                selectedPoint = currentPoint;
                            }
                            return true;
                        }

                        // 检查是否点击了手柄2
                        boolean hitHandle2 = newX < currentPoint.handle2X + touchRange
                                && newX > currentPoint.handle2X - touchRange
                                && newY < currentPoint.handle2Y + touchRange
                                && newY > currentPoint.handle2Y - touchRange
                                && currentPoint.selected;
                        if (hitHandle2) {
                            // 最后一个点没有手柄2
                            if (i != count - 1) {
                                dragMode = MODE_DRAGGING_HANDLE2;
                                if (selectedPoint != null) selectedPoint.selected = false;
                                currentPoint.selected = true;
                                selectedPoint = currentPoint;
                            }
                            return true;
                        }

                        // 检查是否点击了锚点
                        boolean hitAnchor = newX < currentPoint.anchorX + touchRange
                                && newX > currentPoint.anchorX - touchRange
                                && newY < currentPoint.anchorY + touchRange
                                && newY > currentPoint.anchorY - touchRange;
                        // Selecting an anchor deselects the previously selected point so at most
                        // one point shows handles.
                        if (hitAnchor) {
                            // 选中锚点
                            BezierPoint previousPoint = selectedPoint;
                            if (previousPoint != null) previousPoint.selected = false;
                            currentPoint.selected = true;

                            // 双击检测
                            if (lastClickTime == 0L) {
                                lastClickTime = System.currentTimeMillis();
                                lastClickX = newX;
                            } else if (previousPoint == currentPoint) {
                                if (System.currentTimeMillis() - lastClickTime < 1000L && Math.abs(newX - lastClickX) < 50.0F) {
                                    if (clickListener != null) {
                                        float rx = event.getRawX();
                                        float ry = event.getRawY();
                                        int zeroValue = TimelineActivity.ZERO_VALUE;
                                        TimelineActivity activity = ((PointListener) clickListener).activity;
                                        PickerPopup popup = new PickerPopup(activity);
                                        activity.bulbPopup = popup;
                                        popup.data = new ConfirmCallback(i, activity);
                                        Point screenSize = new Point();
                                        int screenWidth = screenSize.x;
                                        int screenHeight = screenSize.y;
                                        int popupX = (int) rx;
                                        int popupY = (int) ry;
                                        if (popup.getWidth() + rx > screenWidth) {
                                            popupX = (int) (rx - popup.getWidth()) - popup.getWidth() / 3;
                                        }
                                        if (popup.getHeight() + ry > screenHeight) {
                                            popupY = (int) (ry - popup.getHeight());
                                        }
                                        popup.showAtLocation(activity.getBinding().rootView, 8388659, popupX, popupY);
                                    }
                                    // Clearing the time after a double-tap means the next tap
                                    // starts a new pair.
                                    lastClickTime = 0L;
                                } else {
                                    // A slow or distant second tap becomes the new first tap.
                                    lastClickTime = System.currentTimeMillis();
                                }
                                lastClickX = newX;
                            } else {
                                // Tapping a different anchor clears the timer, so on it the first
                                // tap only clears, the next records the time and the one after
                                // that can open the picker.
                                lastClickTime = 0L;
                            }
                            selectedPoint = currentPoint;
                            // The stored index lets ACTION_MOVE and ACTION_UP find neighbours
                            // without searching the list.
                            currentPoint.index = i; // 存储点索引

                            // Inner anchors may move in x and y; the first and last only
                            // vertically.
                            if (i != 0 && i != count - 1) {
                                dragMode = MODE_DRAGGING;
                            } else {
                                dragMode = MODE_DRAGGING_2;
                            }
                            return true;
                        }
                    }
                }

                // 检查是否点击了游标
                if (newX < cursorX + hitSlop && newX > cursorX - hitSlop) {
                    dragMode = MODE_DRAGGING_CURSOR;
                    return true;
                }
                // -1 makes later move events do nothing until the next successful touch-down.
                dragMode = -1;
                break;
            case MotionEvent.ACTION_UP:
                // 重置拖动模式
                if (selectedPoint != null) {
                    // Inner points store their x offsets from the dragged geometry so the next
                    // anchor drag keeps the handles at the same distance; end points keep theirs.
                    if (selectedPoint.index != 0 && selectedPoint.index != getPoints().size() - 1) {
                        // 更新手柄偏移
                        selectedPoint.handle1OffsetX = selectedPoint.anchorX - selectedPoint.handle1X;
                        selectedPoint.handle2OffsetX = selectedPoint.handle2X - selectedPoint.anchorX;
                    }
                }
                dragMode = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                // The touch position is clamped into the plot rectangle before any drag mode uses
                // it.
                newX = event.getX();
                newY = event.getY();

                // 限制在有效范围内
                if (newX < marginLeft) newX = marginLeft;
                if (newX > viewWidth - marginRight) newX = viewWidth - marginRight;
                if (newY < marginTop) newY = marginTop;
                if (newY > viewHeight - marginBottom) newY = viewHeight - marginBottom;

                float minX;
                float maxX;

                // 处理不同拖动模式
                switch (dragMode) {
                    case MODE_DRAGGING:
                    case MODE_DRAGGING_2: {
                        // 获取当前操作的点
                        BezierPoint  moveBezierPoint = selectedPoint;
                        // Default handle limits keep end-point handles at least one stepWidth
                        // inside the plot's sides.
                        minX = marginLeft + stepWidth;
                        maxX = viewWidth - marginRight - stepWidth;
                        if(moveBezierPoint.index != 0 && moveBezierPoint.index != getPoints().size() - 1) {
                            // 中间点的控制柄限制在相邻锚点之间
                            minX = getPoints().get(moveBezierPoint.index - 1).anchorX + segmentLength;
                            maxX = getPoints().get(moveBezierPoint.index + 1).anchorX - segmentLength;
                        }

                        if (dragMode == MODE_DRAGGING) {// 中间锚点可以左右移动
                            if (moveBezierPoint.index  != 0 && moveBezierPoint.index != getPoints().size() - 1) {
                                BezierPoint pointPre = getPoints().get(moveBezierPoint.index -1);
                                BezierPoint pointNex = getPoints().get(moveBezierPoint.index + 1);

                                // Example: previous handle2X 200, next handle1X 600, segmentLength
                                // 44: the anchor stays within 244..556.
                                if (newX < pointPre.handle2X + segmentLength) {
                                    newX = pointPre.handle2X + segmentLength;
                                }
                                if(newX > pointNex.handle1X - segmentLength) {
                                    newX = pointNex.handle1X - segmentLength;
                                }
                                moveBezierPoint.anchorX = newX;
                            }
                        }
                        moveBezierPoint.anchorY = newY;
                        // Handles follow the anchor by their stored offsets, so the curve shape
                        // around the point moves with it.
                        newX = moveBezierPoint.anchorX - moveBezierPoint.handle1OffsetX;
                        float handleY = newY - moveBezierPoint.handle1OffsetY;

                        if (newX < minX) newX = minX;
                        // A first point's handle1X is never changed, matching the missing incoming
                        // segment.
                        if (moveBezierPoint.index != 0) moveBezierPoint.handle1X = newX;
                        if (handleY < marginTop) handleY = marginTop;
                        if (handleY > viewHeight - marginBottom) handleY = viewHeight - marginBottom;
                        moveBezierPoint.handle1Y = handleY;

                        newX = moveBezierPoint.anchorX + moveBezierPoint.handle2OffsetX;
                        handleY = newY - moveBezierPoint.handle2OffsetY;

                        if (newX > maxX) newX = maxX;
                        // A last point's handle2X is never changed.
                        if (moveBezierPoint.index != getPoints().size() - 1)
                            moveBezierPoint.handle2X = newX;
                        if (handleY < marginTop) handleY = marginTop;
                        if (handleY > viewHeight - marginBottom) handleY = viewHeight - marginBottom;
                        moveBezierPoint.handle2Y = handleY;

                        // 更新当前的坐标值显示
                        updateValueLabels(moveBezierPoint.anchorX);

                        break;
                    }
                    case MODE_DRAGGING_HANDLE1: {
                        // 拖动手柄1
                        BezierPoint  point = selectedPoint;
                        // The first point's handle1 is never dragged, so in practice minX becomes
                        // the left neighbour's anchorX plus segmentLength.
                        minX = stepWidth + marginLeft - segmentLength;
                        if(point.index != 0) {
                            BezierPoint  leftPoint = getPoints().get(point.index - 1);
                            minX = leftPoint.anchorX;
                        }
                        minX = minX + segmentLength;
                        if (newX < minX) newX = minX;
                        // Example: left anchor 200, anchor 500, segmentLength 44: handle1X stays
                        // within 244..456.
                        maxX = point.anchorX - segmentLength;
                        if (newX > maxX) newX = maxX;

                        point.handle1X = newX;
                        // The last point and the highest or lowest anchor keep handle1 level with
                        // the anchor; other points follow the finger's y.
                        if (point.index == getPoints().size() - 1)  {
                            point.handle1Y = point.anchorY;
                        }else if(isAtBottom(point)) {
                            point.handle1Y = point.anchorY;
                        }else if(isAtTop(point)) {
                            point.handle1Y = point.anchorY;
                        } else {
                            point.handle1Y = newY;
                        }

                        point.handle1OffsetX = point.anchorX - newX;//控制点距离锚点的偏移量
                        // SharkMiniUtils.adjustControlPoint runs after handle1 is set; afterwards
                        // handle2Y is clamped into the plot and both offset pairs are rebuilt from
                        // the current coordinates, so later anchor drags reuse whatever positions
                        // it left.
                        SharkMiniUtils.adjustControlPoint(point, 1);
                        selectedPoint = point;
                        float anchorY = point.anchorY;
                        point.handle1OffsetY = anchorY - point.handle1Y;
                        if (point.handle2Y < marginTop) {
                            point.handle2Y = marginTop;
                        } else if (point.handle2Y > viewHeight - marginBottom) {
                            point.handle2Y = viewHeight - marginBottom;
                        }
                        point.handle2OffsetX = point.handle2X - point.anchorX;
                        point.handle2OffsetY = anchorY - point.handle2Y;
                        break;
                    }
                    case MODE_DRAGGING_HANDLE2: {
                        // 拖动手柄2
                        BezierPoint  point = selectedPoint;
                        // Mirror of handle1: maxX ends up as the right neighbour's anchorX minus
                        // segmentLength; anchor 500 and right anchor 800 allow 544..756.
                        maxX = viewWidth - marginLeft - stepWidth + segmentLength;
                        if (point.index != getPoints().size() - 1) {
                            BezierPoint  rightPoint = getPoints().get(point.index + 1);
                            maxX = rightPoint.anchorX;
                        }
                        minX = point.anchorX + segmentLength;
                        if (newX < minX) newX = minX;
                        maxX = maxX - segmentLength;
                        if (newX > maxX) newX = maxX;

                        point.handle2X = newX;
                        // The first point and the highest or lowest anchor keep handle2 level with
                        // the anchor.
                        if (point.index == 0) {
                            point.handle2Y = point.anchorY;
                        } else if (isAtBottom(point)) {
                            point.handle2Y = point.anchorY;
                        } else if (isAtTop(point)) {
                            point.handle2Y = point.anchorY;
                        } else {
                            point.handle2Y = newY;
                        }

                        point.handle2OffsetX = newX - point.anchorX;
                        // As with handle1, handle1Y is then clamped and both offset pairs are
                        // recomputed.
                        SharkMiniUtils.adjustControlPoint(point, 2);
                        selectedPoint = point;
                        float anchorY = point.anchorY;
                        point.handle2OffsetY = anchorY - point.handle2Y;
                        if (point.handle1Y < marginTop) {
                            point.handle1Y = marginTop;
                        } else if (point.handle1Y > viewHeight - marginBottom) {
                            point.handle1Y = viewHeight - marginBottom;
                        }
                        point.handle1OffsetX = point.anchorX - point.handle1X;
                        point.handle1OffsetY = anchorY - point.handle1Y;
                        break;
                    }
                    case MODE_DRAGGING_CURSOR: {
                        // 拖动游标
                        cursorX = newX;
                        int selected = -1;// 游标所在位置的点

                        updateValueLabels(newX);
                        // Reports the first anchor, in list order, lying within selectRadius of
                        // the cursor in x, or -1 when none does.
                        if (getPoints() != null && getPoints().size() > 0) {
                            for ( int i = 0 ; i < getPoints().size() ; i++) {
                                float distance = Math.abs(cursorX - getPoints().get(i).anchorX);
                                if(distance < selectRadius) {
                                    selected = i;
                                    break;
                                }
                            }
                        }

                        if(selectListener != null){
                            float rx = event.getRawX();
                            float ry = event.getRawY();

                            ((PointListener)selectListener).onPointSelected(selected);
                            selectedIndex = selected;
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
        }

        // Redraws after every handled event that reaches the end, including releases and moves
        // without an active drag.
        invalidate();
        return true;
    }

    /**
     * 设置游标位置
     */
    public final void setProgress(float totalDuration, int currentProgress) {
        // Unchanged progress returns early, so a repeated progress value does not recompute the
        // cursor even if totalDuration changed.
        if (currentPosition != currentProgress) {
            currentPosition = currentProgress;
            // 计算游标X坐标

            float totalWidth = this.viewWidth - marginLeft - marginRight;
            // Example: plot width 880, marginLeft 60, totalDuration 100, progress 25 gives 60 +
            // 8.8 × 25 = 280.
            cursorX = marginLeft + (totalWidth / totalDuration) * currentProgress;
            invalidate();
        }
    }

    /**
     * 设置X轴比例
     */
    public final void setTimeAndFrame(int zeroInt, int framesInt, int totalSec) {
        // zeroInt becomes the axis total, framesInt the frame count and totalSec the label type,
        // whatever the parameter names suggest.
        this.xValue = zeroInt;
        this.xValueType = totalSec;
        this.xValue2 = framesInt;
        Log.e("setxValue", F0_2.wrappedIntBuilder(zeroInt, "xValue=", "  xValueType=").append(this.xValueType)
                .append(" xValue2=").append(this.xValue2).toString());
        invalidate();
    }

    /**
     * No redraw is requested; the new active curve appears on the next invalidate.
     */
    public void setDrawType(int drawInt) {
        this.drawType = drawInt;
    }

    /**
     * Each theme method swaps the five curve colours and calls refreshColors; anchors pick up the
     * new colours on the next draw because drawCurve reads the colour fields every frame.
     */
    public final void useDarkColors() {
        colorType1 = getColorRes(2131100499);
        colorType2 = getColorRes(2131100465);
        colorType3 = getColorRes(2131100521);
        colorType4 = getColorRes(2131099788);
        colorType5 = getColorRes(2131100551);
        refreshColors();
    }

    public final void useDimColors() {
        colorType1 = getColorRes(2131100498);
        colorType2 = getColorRes(2131100466);
        colorType3 = getColorRes(2131100521);
        colorType4 = getColorRes(2131099788);
        colorType5 = getColorRes(2131100551);
        refreshColors();
    }

    public final void useAltColors() {
        colorType1 = getColorRes(2131100499);
        colorType2 = getColorRes(2131100466);
        colorType3 = getColorRes(2131100520);
        colorType4 = getColorRes(2131099788);
        colorType5 = getColorRes(2131100551);
        refreshColors();
    }

    /**
     * Pushes the colour fields into the five curve stroke paints and redraws.
     */
    public final void refreshColors() {
        curvePaint1.setColor(colorType1);
        curvePaint2.setColor(colorType2);
        curvePaint3.setColor(colorType3);
        curvePaint4.setColor(colorType4);
        curvePaint5.setColor(colorType5);
        invalidate();
    }

    /**
     * Splits a curve into an x array and a y array in the same order getRealFromBezier uses; an
     * absent or empty curve yields two two-element zero arrays.
     */
    public final float[][] buildPathArrays(int curveType) {
        List<BezierPoint> points = getPointsByType(curveType);
        if (points == null || points.size() == 0) {
            return new float[][]{{0, 0}, {0, 0}}; // 默认值
        }

        // X数组
        float[] xArray = new float[points.size() * 3 - 2];
        // The x array is sized exactly 3n-2: 2 points give 4 entries, 3 points give 7.
        int xIndex = 0;
        int count = points.size();
        for (int i = 0; i < count; i++) {
            BezierPoint currentBezierPoint = points.get(i);
            if (i == 0) {
                xArray[xIndex++] = currentBezierPoint.anchorX;
                xArray[xIndex++] = currentBezierPoint.handle2X;
            } else if (i == count - 1) {
                xArray[xIndex] = currentBezierPoint.handle1X;
                xArray[xIndex + 1] = currentBezierPoint.anchorX;
                xIndex+=2;
            } else {
                xArray[xIndex] = currentBezierPoint.handle1X;
                xArray[xIndex + 1] = currentBezierPoint.anchorX;
                xArray[xIndex + 2] = currentBezierPoint.handle2X;
                xIndex += 3;
            }
        }

        // Y数组，固定长度31
        float[] yArray = new float[31];
        // The y array always has 31 slots; 2 points fill the first 4 and the rest stay 0.
        int yIndex = 0;
        for (int i = 0; i < count; i++) {
            BezierPoint  currentPoint = points.get(i);
            if (i == 0) {
                yArray[yIndex] = currentPoint.anchorY;
                yArray[yIndex + 1] = currentPoint.handle2Y;
                yIndex += 2;
            } else if (i == count - 1) {
                yArray[yIndex] = currentPoint.handle1Y;
                yArray[yIndex + 1] = currentPoint.anchorY;
                yIndex += 2;
            } else {
                yArray[yIndex] = currentPoint.handle1Y;
                yArray[yIndex + 1] = currentPoint.anchorY;
                yArray[yIndex + 2] = currentPoint.handle2Y;
                yIndex += 3;
            }
        }

        return new float[][]{xArray, yArray};
    }
}

/*
 * Custom Android view that draws a 120-degree scale strip on a circular track, up to eight
 * lettered preset marks (A–H) on that strip and, in mode 1, a vertical zoom track with its own
 * lettered preset ticks and a draggable zoom indicator. Ring presets are kept as degrees within
 * the sweep, and zoom presets as 0..1 track fractions, with -999 and -1 marking unset slots.
 * Dragging near the ring turns offsetAngle around the ring centre, clamped so the fixed marker
 * drawn at screen angle 0 stays between the presets or inside the sweep, then calls
 * updateLabelPositions. Dragging the zoom knob moves zoomValue through setZoomValue. init must run
 * first, because onDraw and onTouchEvent read the geometry, Paints, bounds and knob rectangle it
 * builds.
 */
package com.pelrovan.ifootagemoco.widget;

import app.wheel.GestureListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.mini.callbacks.MultiListener;
import app.mini.callbacks.MultiPointFlingCallback;
import app.ui.task.ParamsWheelCallback;
import app.ui.task.ParamsWheelFlingCallback;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;

import util.DimensionReader;

/**
 * State is kept in public fields, so code outside may change presets or geometry directly; such
 * changes show only after a redraw, and the cached letter positions move only when
 * updateLabelPositions runs.
 */
public class ParamsWheel_MultiPoint extends View {
    public Context context;

    /**
     * Degrees covered by the scale strip; preset angles and getValue fractions are measured
     * against it, so a fraction of 0.5 maps to 60°.
     */
    public final float totalSweep = 120.0f;
    /**
     * Screen angle where the strip starts (0 is right of centre, growing clockwise because y
     * points down); init sets it to 240 so the strip covers 240..360, and dragging or setValue
     * moves it.
     */
    public float offsetAngle;
    /**
     * offsetAngle at the start of the current drag; the drag angle is added to it, and ACTION_UP
     * and setValue bring it up to date.
     */
    public float touchAngleBase;
    /**
     * 1 draws the zoom track and primary bitmap; any other value draws the secondary bitmap
     * instead, and 2 also makes onTouchEvent skip everything after the gesture detector.
     */
    public int mode = 1;
    /**
     * Number of tick intervals; onDraw draws tickCount + 1 ticks, 20° apart across the 120° sweep.
     */
    public final int tickCount = 6;

    /**
     * Bounds of the background track arc, inset by half trackStroke so the stroke stays inside the
     * ring diameter.
     */
    public RectF outerArcBounds;

    /**
     * Preset angles in degrees from the strip start, or -999 when unset; drawing, label placement
     * and drag clamping all test for this sentinel.
     */
    public float angleA = -999f;
    public float angleB = -999f;
    public float angleC = -999f;
    public float angleD = -999f;
    public float angleE = -999f;
    public float angleF = -999f;
    public float angleG = -999f;
    public float angleH = -999f;

    /**
     * Current zoom position as a track fraction: 1 at the top of the zoom track, 0 at the bottom.
     */
    public float zoomValue = 0f;
    /**
     * Hit area of the zoom indicator, rebuilt by setZoomValue; a down touch inside it starts a
     * zoom drag.
     */
    public RectF zoomKnobBounds;

    /**
     * Cached text positions of the zoom preset letters, written by updateLabelPositions and read
     * by onDraw.
     */
    public float zoomLabelAX, zoomLabelAY;
    public float zoomLabelBX, zoomLabelBY;
    public float zoomLabelCX, zoomLabelCY;
    public float zoomLabelDX, zoomLabelDY;
    public float zoomLabelEX, zoomLabelEY;
    public float zoomLabelFX, zoomLabelFY;
    public float zoomLabelGX, zoomLabelGY;
    public float zoomLabelHX, zoomLabelHY;

    /**
     * Cached text positions of the ring preset letters; they are recomputed only in
     * updateLabelPositions.
     */
    public float labelAX, labelAY;
    public float labelBX, labelBY;
    public float labelCX, labelCY;
    public float labelDX, labelDY;
    public float labelEX, labelEY;
    public float labelFX, labelFY;
    public float labelGX, labelGY;
    public float labelHX, labelHY;

    /**
     * Zoom presets as track fractions, or -1 when unset; no setter writes them, so they are read
     * as set from outside.
     */
    public float zoomValueA = -1f;
    public float zoomValueB = -1f;
    public float zoomValueC = -1f;
    public float zoomValueD = -1f;
    public float zoomValueE = -1f;
    public float zoomValueF = -1f;
    public float zoomValueG = -1f;
    public float zoomValueH = -1f;

    /**
     * Ring centre in view coordinates; polarToXY places every angle around this point.
     */
    public float ringCenterX;
    public float ringCenterY;
    /**
     * x of the zoom track, on which the preset ticks, the indicator line and the knob rectangle
     * are centred.
     */
    public float centerX;
    /**
     * y of the top of the zoom track, which maps to zoom value 1.
     */
    public float zoomTrackTop;
    /**
     * Used as a radius, not a y position: the middle of the strip stroke, where ticks and preset
     * marks are drawn.
     */
    public float tickBaseY;

    public Paint labelPaint, valuePaint;
    public Paint bitmapPaint;

    public float wheelWidth;
    public float ringDiameter;
    public float ringPaddingTop;
    public float trackStroke;
    public float stripWidth;
    public float zoomTrackLength;
    public float tickLength;
    /**
     * Ring radius minus half the track stroke; it sets the x of the zoom track and the size of the
     * rotate touch area.
     */
    public float innerOffset;
    public float arcStrokeWidth;
    public float tickInset;
    /**
     * Radius at which the ring preset letters are drawn.
     */
    public float labelRadius;
    public float iconX;

    public Paint ringPaint;
    public Paint ringHighlightPaint;
    public Paint arcBounds;
    public Paint arcFillPaint;
    public Paint ringFillPaint;
    public Paint arcStrokePaint;
    public Paint tickPaint;
    public Paint zoomLinePaint;
    public Paint indicatorPaint;
    public Paint tickMarkPaint;

    public RectF arcBounds2;
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;
    public Bitmap knobBitmap;

    /**
     * Size of the primary bitmap, used both to draw it and as the knob touch area on down and up.
     */
    public int primaryBitmapWidth, primaryBitmapHeight;

    /**
     * Where a rotate or zoom drag began, or -999 each when the down touch hit none of the regions.
     */
    public float touchDownX, touchDownY;
    /**
     * Exactly one is set by ACTION_DOWN depending on which region was hit, or neither; they pick
     * the branch that ACTION_MOVE and ACTION_UP take.
     */
    public boolean knobPressed, zoomPressed;

    /**
     * When non-null it must be a MultiListener, because drag handling casts it to call
     * resetWheelView.
     */
    public ParamsWheelCallback parmsWheelCallback;
    /**
     * When non-null it must be a MultiPointFlingCallback whose target is a
     * ParamsWheelView_MultiPoint, since knob release casts through both.
     */
    public ParamsWheelFlingCallback parmsWheelFlingCallback;
    /**
     * Gets every enabled touch first; when it consumes an event, the handling in onTouchEvent
     * stops there.
     */
    public GestureDetector gestureDetector;

    /**
     * Every constructor runs init, so the view is drawable and touchable as soon as it is built.
     */
    public ParamsWheel_MultiPoint (Context context) {
        super(context);
        init(context);
    }

    public ParamsWheel_MultiPoint (Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * This constructor also calls init, so Paints, bounds and the gesture detector are set up.
     */
    public ParamsWheel_MultiPoint (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Scans B..H after starting from A and stops at the first unset slot, so only presets filled
     * in order from A count; for example A=30, B=90, C unset gives 90.
     */
    private float getMaxAngle() {
        float maxAngle = angleA;
        float[] angles = new float[]{angleA, angleB, angleC, angleD, angleE, angleF, angleG, angleH};

        for (int i = 1; i < angles.length; i++) {
            if(angles[i] == -999f) {
                break;
            }

            maxAngle = Math.max(maxAngle, angles[i]);
        }

        return maxAngle;
    }

    /**
     * Same scan as getMaxAngle over the zoom presets, stopping at the first -1; it sets the upper
     * clamp for zoom drags.
     */
    private float getMaxZoom() {
        float maxAngle = zoomValueA;
        float[] zoomValues = new float[]{zoomValueA, zoomValueB, zoomValueC, zoomValueD, zoomValueE, zoomValueF, zoomValueG, zoomValueH};

        for (int i = 1; i < zoomValues.length; i++) {
            if(zoomValues[i] == -1f) {
                break;
            }

            maxAngle = Math.max(maxAngle, zoomValues[i]);
        }

        return maxAngle;
    }

    /**
     * Lowest preset angle, found by the same ordered scan that stops at the first -999; with A=30,
     * B=90, C unset it returns 30.
     */
    private float getMinAngle() {
        float minAngle = angleA;
        float[] angles = new float[]{angleA, angleB, angleC, angleD, angleE, angleF, angleG, angleH};

        for (int i = 1; i < angles.length; i++) {
            if(angles[i] == -999f) {
                break;
            }

            minAngle = Math.min(minAngle, angles[i]);
        }

        return minAngle;
    }

    /**
     * Lowest zoom preset by the same ordered scan, stopping at the first -1; it sets the lower
     * clamp for zoom drags.
     */
    private float getMinZoom() {
        float minAngle = zoomValueA;
        float[] zoomValues = new float[]{zoomValueA, zoomValueB, zoomValueC, zoomValueD, zoomValueE, zoomValueF, zoomValueG, zoomValueH};

        for (int i = 1; i < zoomValues.length; i++) {
            if(zoomValues[i] == -1f) {
                break;
            }

            minAngle = Math.min(minAngle, zoomValues[i]);
        }

        return minAngle;
    }

    /**
     * Recomputes where each set preset letter and zoom letter is drawn from the current
     * offsetAngle and zoom presets; must run after presets or offsetAngle change, or the letters
     * stay where they were.
     */
    public final void updateLabelPositions() {
        // getValueA is negative only for the -999 sentinel, because setA stores negative input as
        // unset.
        if(getValueA() >= 0f) {
            // A preset at angle a within the strip sits at screen angle a + offsetAngle; with a =
            // 30 and offset 240 that is 270, straight above the centre.
            float angleA = this.angleA + offsetAngle;
            float[] xyVal = polarToXY(angleA, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelAX = xyVal[0];
            // The y from polarToXY is turned into a text baseline with the font metrics, since
            // drawText positions by baseline, not by centre.
            labelAY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        if(getValueB() >= 0f) {
            float angleB = this.angleB + offsetAngle;
            float[] xyVal = polarToXY(angleB, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelBX = xyVal[0];
            labelBY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        if(getValueC() >= 0f) {
            float angleC = this.angleC + offsetAngle;
            float[] xyVal = polarToXY(angleC, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelCX = xyVal[0];
            labelCY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        if(getValueD() >= 0f) {
            float angleD = this.angleD + offsetAngle;
            float[] xyVal = polarToXY(angleD, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelDX = xyVal[0];
            labelDY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        if(getValueE() >= 0f) {
            float angleE = this.angleE + offsetAngle;
            float[] xyVal = polarToXY(angleE, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelEX = xyVal[0];
            labelEY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        if(getValueF() >= 0f) {
            float angleF = this.angleF + offsetAngle;
            float[] xyVal = polarToXY(angleF, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelFX = xyVal[0];
            labelFY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        if(getValueG() >= 0f) {
            float angleG = this.angleG + offsetAngle;
            float[] xyVal = polarToXY(angleG, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelGX = xyVal[0];
            labelGY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        if(getValueH() >= 0f) {
            float angleH = this.angleH + offsetAngle;
            float[] xyVal = polarToXY(angleH, labelRadius);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            labelHX = xyVal[0];
            labelHY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, xyVal[1], fm.descent);
        }

        invalidate();

        context.getResources().getDimension(R.dimen.wheel_zoom_activate_padding);

        if(zoomValueA >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            // Maps the fraction to the track: y = top + length * (1 - value), so with top 100,
            // length 200 and value 0.25 the tick is at y 250.
            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueA));

            zoomLabelAY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            // Zoom letters sit two tick lengths to the right of the track.
            zoomLabelAX = centerX + (tickLength * 2);
        }

        if(zoomValueB >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueB));

            zoomLabelBY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            zoomLabelBX = centerX + (tickLength * 2);
        }

        if(zoomValueC >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueC));

            zoomLabelCY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            zoomLabelCX = centerX + (tickLength * 2);
        }

        if(zoomValueD >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueD));

            zoomLabelDY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            zoomLabelDX = centerX + (tickLength * 2);
        }

        if(zoomValueE >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueE));

            zoomLabelEY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            zoomLabelEX = centerX + (tickLength * 2);
        }

        if(zoomValueF >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueF));

            zoomLabelFY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            zoomLabelFX = centerX + (tickLength * 2);
        }

        if(zoomValueG >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueG));

            zoomLabelGY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            zoomLabelGX = centerX + (tickLength * 2);
        }

        if(zoomValueH >= 0f) {
            Paint.FontMetrics fm = labelPaint.getFontMetrics();

            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueH));

            zoomLabelHY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, zoomTrackH3, fm.descent);
            zoomLabelHX = centerX + (tickLength * 2);
        }

        invalidate();
    }

    /**
     * Converts an angle in degrees and a radius into view coordinates around the ring centre;
     * because y grows downward, 270° with radius 100 and centre (200, 150) gives (200, 50), above
     * the centre.
     */
    public final float[] polarToXY(float angle, float radius) {
        // Only one turn is removed; cos and sin are periodic, so this does not change the result.
        if(angle > 360) {
            angle = angle - 360;
        }

        double value = (radius * Math.cos(angle * Math.PI / 180.0)) + ringCenterX;
        float valueX = (float) value;

        value = (radius * Math.sin(angle * Math.PI / 180.0)) + ringCenterY;
        float valueY = (float) value;

        return new float[]{valueX, valueY};
    }

    /**
     * Reads dimensions and bitmaps, derives the ring and zoom track geometry, builds every Paint
     * and arc bound, and finally places the zoom knob; later steps use values computed earlier, so
     * the order of assignments matters.
     */
    public final void init(Context context) {
        this.context = context;

        // Starts the strip at 240°, so it covers 240..360 and the fixed marker at 0° lines up with
        // the end of the sweep.
        offsetAngle = (float) (360 - totalSweep);
        touchAngleBase = offsetAngle;

        primaryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam_params_wheel_main);
        secondaryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam_params_wheel_value);
        BitmapFactory.decodeResource(getResources(), R.drawable.zoom_mark);
        knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_knob);
        BitmapFactory.decodeResource(getResources(), R.drawable.indicator);

        primaryBitmapWidth = primaryBitmap.getWidth();
        primaryBitmapHeight = primaryBitmap.getHeight();
        knobBitmap.getWidth();
        knobBitmap.getHeight();

        zoomTrackLength = this.context.getResources().getDimension(R.dimen.wheel_zoom_height);
        tickLength = this.context.getResources().getDimension(R.dimen.wheel_zoom_track_stroke);
        iconX = this.context.getResources().getDimension(2131168217);

        context.getResources().getDimension(R.dimen.wheel_rotate_size);
        wheelWidth = this.context.getResources().getDimension(R.dimen.wheel_width);
        ringDiameter = this.context.getResources().getDimension(R.dimen.wheel_diameter);
        ringCenterX = this.context.getResources().getDimension(R.dimen.wheel_center_x);
        trackStroke = this.context.getResources().getDimension(R.dimen.wheel_zoom_track_stroke);
        stripWidth = this.context.getResources().getDimension(R.dimen.wheel_zoom_track_stroke);

        this.context.getResources().getDimension(2131167485);
        tickInset = this.context.getResources().getDimension(R.dimen.wheel_tick_inset);
        ringPaddingTop = this.context.getResources().getDimension(R.dimen.wheel_ticker_text_size);

        this.context.getResources().getDimension(R.dimen.wheel_circle_padding);
        arcStrokeWidth = this.context.getResources().getDimension(R.dimen.wheel_tick_stroke);

        // The ring is pushed down by ringPaddingTop, which onMeasure also adds below it.
        ringCenterY = ringPaddingTop + (ringDiameter / 2);
        innerOffset = (ringDiameter / 2) - (trackStroke / 2);
        tickBaseY = (ringDiameter / 2) - (stripWidth / 2);
        // Letters are placed two strip widths outside the ring radius, pulled in by the
        // wheel_center_x dimension.
        labelRadius = (ringDiameter / 2) + (stripWidth * 2) - this.context.getResources().getDimension(R.dimen.wheel_center_x);

        // Centres the zoom track vertically on the ring centre, so zoom value 0.5 sits level with
        // it.
        zoomTrackTop = ringCenterY - (zoomTrackLength / 2);
        float value1 = ringCenterX + innerOffset;
        // centerX must be set before setZoomValue runs at the end, since the knob rectangle is
        // built around it.
        centerX = F0_2.dimensionPlus(this.context, R.dimen.wheel_pos_x, value1);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setARGB(179, 255, 255, 255);
        ringPaint.setStrokeWidth(arcStrokeWidth);
        ringPaint.setShadowLayer(1, 3, 0, getContext().getResources().getColor(R.color.colorBlackShadow));
        ringPaint.setStyle(Paint.Style.STROKE);

        arcBounds = new Paint();
        arcBounds.setAntiAlias(true);
        arcBounds.setStyle(Paint.Style.STROKE);
        arcBounds.setColor(context.getResources().getColor(R.color.wheelTrackColor));
        arcBounds.setStrokeWidth(trackStroke);

        ringFillPaint = new Paint();
        ringFillPaint.setAntiAlias(true);
        ringFillPaint.setStyle(Paint.Style.FILL);
        ringFillPaint.setColor(context.getResources().getColor(R.color.wheelHighlightColor));
        ringFillPaint.setShadowLayer(1, 3, 0, getContext().getResources().getColor(R.color.colorBlackShadow));

        arcFillPaint = new Paint();
        arcFillPaint.setAntiAlias(true);
        arcFillPaint.setStyle(Paint.Style.FILL);
        arcFillPaint.setColor(context.getResources().getColor(R.color.wheelTrackColor));

        arcStrokePaint = new Paint();
        arcStrokePaint.setAntiAlias(true);
        arcStrokePaint.setStyle(Paint.Style.STROKE);
        arcStrokePaint.setColor(context.getResources().getColor(R.color.wheelTrackColor));
        arcStrokePaint.setStrokeWidth(stripWidth);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setARGB(179, 255, 255, 255);
        tickPaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.wheel_ticker_stroke));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);

        zoomLinePaint = new Paint();
        zoomLinePaint.setAntiAlias(true);
        zoomLinePaint.setColor(context.getResources().getColor(R.color.wheelTrackColor));
        zoomLinePaint.setStrokeWidth(tickLength);
        zoomLinePaint.setStyle(Paint.Style.STROKE);
        zoomLinePaint.setStrokeCap(Paint.Cap.ROUND);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(context.getResources().getColor(R.color.wheelHighlightColor));
        indicatorPaint.setAlpha(200);
        indicatorPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.wheel_tick_width));
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);

        tickMarkPaint = new Paint();
        tickMarkPaint.setAntiAlias(true);
        tickMarkPaint.setColor(context.getResources().getColor(R.color.wheelTicksColor));
        tickMarkPaint.setAlpha(200);
        tickMarkPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.wheel_tick_width));
        tickMarkPaint.setStyle(Paint.Style.STROKE);
        tickMarkPaint.setStrokeCap(Paint.Cap.ROUND);

        ringHighlightPaint = new Paint();
        ringHighlightPaint.setAntiAlias(true);
        ringHighlightPaint.setColor(context.getResources().getColor(R.color.wheelHighlightColor));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(context.getResources().getColor(R.color.wheelTicksColor));
        labelPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 17f);
        labelPaint.setShadowLayer(1, 3, 0, getContext().getResources().getColor(R.color.colorBlackShadow));
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(context.getResources().getColor(R.color.wheelHighlightColor));
        valuePaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 19f);
        valuePaint.setShadowLayer(1, 3, 0, getContext().getResources().getColor(R.color.colorBlackShadow));
        valuePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // Bounds of the scale strip arc, inset by half stripWidth so the thick stroke stays inside
        // the ring diameter.
        arcBounds2 = new RectF(
                ringCenterX - (ringDiameter / 2) + (stripWidth / 2),
                ringPaddingTop + (stripWidth / 2),
                ringCenterX + (ringDiameter / 2) - (stripWidth / 2),
                ringPaddingTop + ringDiameter - (stripWidth / 2));

        outerArcBounds = new RectF(
                ringCenterX - (ringDiameter / 2) + (trackStroke / 2),
                ringPaddingTop + (trackStroke / 2),
                ringCenterX + (ringDiameter / 2) - (trackStroke / 2),
                ringPaddingTop + ringDiameter - (trackStroke / 2));

        // The listener receives this view so it can act on it from gesture events.
        gestureDetector = new GestureDetector(this.context, new GestureListener(ParamsWheel_MultiPoint.this, 3));
        // Builds zoomKnobBounds from the initial zoom value; without it a zoom drag could not
        // start and getZoomValue would return -1.
        setZoomValue(zoomValue);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Returns the preset as a fraction of the sweep, e.g. 60° gives 0.5, or -1 when unset; this is
     * the inverse of setA.
     */
    public float getValueA() {
        if(angleA == -999f) {
            return -1f;
        } else {
            return angleA / totalSweep;
        }
    }

    public float getValueB() {
        if(angleB == -999f) {
            return -1f;
        } else {
            return angleB / totalSweep;
        }
    }

    public float getValueC() {
        if(angleC == -999f) {
            return -1f;
        } else {
            return angleC / totalSweep;
        }
    }

    public float getValueD() {
        if(angleD == -999f) {
            return -1f;
        } else {
            return angleD / totalSweep;
        }
    }

    public float getValueE() {
        if(angleE == -999f) {
            return -1f;
        } else {
            return angleE / totalSweep;
        }
    }

    public float getValueF() {
        if(angleF == -999f) {
            return -1f;
        } else {
            return angleF / totalSweep;
        }
    }

    public float getValueG() {
        if(angleG == -999f) {
            return -1f;
        } else {
            return angleG / totalSweep;
        }
    }

    public float getValueH() {
        if(angleH == -999f) {
            return -1f;
        } else {
            return angleH / totalSweep;
        }
    }

    public float getZoomA() {
        return zoomValueA;
    }

    public float getZoomB() {
        return zoomValueB;
    }

    public float getZoomC() {
        return zoomValueC;
    }

    public float getZoomD() {
        return zoomValueD;
    }

    public float getZoomE() {
        return zoomValueE;
    }

    public float getZoomF() {
        return zoomValueF;
    }

    public float getZoomG() {
        return zoomValueG;
    }

    public float getZoomH() {
        return zoomValueH;
    }

    /**
     * Inverts the track mapping using the knob centre, which setZoomValue places at the current
     * zoom y, so it returns zoomValue up to float rounding.
     */
    public float getZoomValue() {
        if(zoomKnobBounds != null) {
            return 1f - ((zoomKnobBounds.centerY() - zoomTrackTop) / zoomTrackLength);
        }

        return -1f;
    }

    /**
     * Draws in layers: background track, rotate label, strip, mode-dependent bitmap and zoom
     * track, ticks, preset marks and letters, then the fixed marker on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // The background track starts where the strip ends; with offset 300 this gives 420,
        // wrapped to 60, and sweeping the remaining 240° closes the circle together with the
        // strip.
        float trackStartAngle = offsetAngle + totalSweep + 0;
        if(trackStartAngle > 360) {
            trackStartAngle = trackStartAngle - 360;
        }

        float trackSweep = (float) (360 - totalSweep - 0);
        canvas.drawArc(outerArcBounds, trackStartAngle, trackSweep, false, arcBounds);

        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float textY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2f, ringCenterY, fm.descent);
        String word = context.getString(R.string.rec_rotate);
        float textX = F0_2.dimensionPlus(context, R.dimen.wheel_ticker_text_size, ringCenterX);
        canvas.drawText(word, textX, textY, valuePaint);

        float value = offsetAngle - 0;

        canvas.drawArc(arcBounds2, value, 0, false, arcStrokePaint);
        canvas.drawArc(arcBounds2, offsetAngle + totalSweep, 0, false, arcStrokePaint);
        canvas.drawArc(arcBounds2, offsetAngle, totalSweep, false, arcStrokePaint);

        float v;
        float v1;
        float v2;

        if (mode == 1){
            canvas.drawBitmap(primaryBitmap, F0_2.dimensionPlus(context, R.dimen.wheel_pos_x, ringCenterX), ringCenterY - (primaryBitmapHeight / 2), bitmapPaint);

            v = ringCenterX + innerOffset;
            canvas.drawLine(F0_2.dimensionPlus(context, R.dimen.wheel_pos_x, v), ringCenterY - (zoomTrackLength / 2),
                    F0_2.dimensionPlus(context, R.dimen.wheel_pos_x, (ringCenterX + innerOffset)), ringCenterY + (zoomTrackLength / 2), zoomLinePaint);
            v2 = ringCenterX + innerOffset;
            word = context.getString(R.string.zoom_label);
            textY = context.getResources().getDimension(R.dimen.wheel_text_y);
            textX = F0_2.dimensionPlus(context, R.dimen.wheel_pos_x, v2);
            canvas.drawText(word, textX, textY, valuePaint);

            if(zoomValueA >= 0f) {
                // Zoom preset ticks span two thirds of a tick length either side of the track.
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueA));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("A", zoomLabelAX, zoomLabelAY, labelPaint);
            }

            if(zoomValueB >= 0f) {
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueB));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("B", zoomLabelBX, zoomLabelBY, labelPaint);
            }

            if(zoomValueC >= 0f) {
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueC));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("C", zoomLabelCX, zoomLabelCY, labelPaint);
            }

            if(zoomValueD >= 0f) {
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueD));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("D", zoomLabelDX, zoomLabelDY, labelPaint);
            }

            if(zoomValueE >= 0f) {
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueE));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("E", zoomLabelEX, zoomLabelEY, labelPaint);
            }

            if(zoomValueF >= 0f) {
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueF));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("F", zoomLabelFX, zoomLabelFY, labelPaint);
            }

            if(zoomValueG >= 0f) {
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueG));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("G", zoomLabelGX, zoomLabelGY, labelPaint);
            }

            if(zoomValueH >= 0f) {
                v1 = tickLength / 3f * 2f;
                float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValueH));

                canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, tickMarkPaint);
                canvas.drawText("H", zoomLabelHX, zoomLabelHY, labelPaint);
            }

            v1 = tickLength / 3f * 2f;
            // The current zoom is drawn with indicatorPaint so it stands out from the preset
            // ticks.
            float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValue));

            canvas.drawLine(centerX - v1, zoomTrackH3, centerX + v1, zoomTrackH3, indicatorPaint);
        } else {
            canvas.drawBitmap(secondaryBitmap, this.iconX, ringCenterY - (primaryBitmapHeight / 2), bitmapPaint);
        }
        // With 120° and 6 intervals each tick is 20° apart; the loop runs to tickCount inclusive
        // so both strip ends get a tick.
        float tickSpacing = totalSweep / tickCount;

        for (int i = 0; i <= tickCount; i++) {
            float rawAngle = (i * tickSpacing) + offsetAngle;

            // Ticks run across the strip width, shortened by tickInset at both ends.
            float[] posStart = polarToXY(rawAngle, (tickBaseY - (stripWidth / 2)) + tickInset);
            float[] posEnd = polarToXY(rawAngle, (tickBaseY + (stripWidth / 2)) - tickInset);

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickPaint);
        }

        if(angleA != -999f) {
            // Preset marks reach two thirds of a strip width either side of the strip middle,
            // longer than the ordinary ticks.
            float[] posStart = polarToXY(angleA + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleA + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("A", labelAX, labelAY, labelPaint);
        }

        if(angleB != -999f) {
            float[] posStart = polarToXY(angleB + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleB + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("B", labelBX, labelBY, labelPaint);
        }

        if(angleC != -999f) {
            float[] posStart = polarToXY(angleC + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleC + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("C", labelCX, labelCY, labelPaint);
        }

        if(angleD != -999f) {
            float[] posStart = polarToXY(angleD + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleD + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("D", labelDX, labelDY, labelPaint);
        }

        if(angleE != -999f) {
            float[] posStart = polarToXY(angleE + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleE + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("E", labelEX, labelEY, labelPaint);
        }

        if(angleF != -999f) {
            float[] posStart = polarToXY(angleF + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleF + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("F", labelFX, labelFY, labelPaint);
        }

        if(angleG != -999f) {
            float[] posStart = polarToXY(angleG + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleG + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("G", labelGX, labelGY, labelPaint);
        }

        if(angleH != -999f) {
            float[] posStart = polarToXY(angleH + offsetAngle, tickBaseY - ((stripWidth / 3f) * 2f));
            float[] posEnd = polarToXY(angleH + offsetAngle, tickBaseY + ((stripWidth / 3f) * 2f));

            canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], tickMarkPaint);
            canvas.drawText("H", labelHX, labelHY, labelPaint);
        }

        // The marker sits at screen angle 0 and never moves; the strip turns under it, so a preset
        // at angle a lines up with it when offsetAngle equals 360 - a.
        float[] posStart = polarToXY(0, tickBaseY - ((stripWidth / 3f) * 2f));
        float[] posEnd = polarToXY(0, tickBaseY + ((stripWidth / 3f) * 2f));

        canvas.drawLine(posStart[0], posStart[1], posEnd[0], posEnd[1], indicatorPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes from resources only and ignores the measure specs: ring diameter plus
        // ringPaddingTop above and below.
        setMeasuredDimension((int) wheelWidth, (int) (ringDiameter + (ringPaddingTop * 2)));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Handles knob presses, ring rotation and zoom drags; it returns true in every path, so this
     * view keeps receiving the whole gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(isEnabled()) {
            float touchX = event.getX();
            float touchY = event.getY();

            if(gestureDetector.onTouchEvent(event)) {
                return true;
            }

            // In mode 2 only the gesture detector handles touches.
            if(mode == 2){
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Regions are tested in order and the first match wins: the knob bitmap, then
                    // the rotate area near the ring, then the zoom knob.
                    if(touchX > F0_2.dimensionPlus(this.context, R.dimen.wheel_pos_x, ringCenterX)
                            && touchX < F0_2.dimensionPlus(this.context, R.dimen.wheel_pos_x, ringCenterX) + primaryBitmapWidth
                            && touchY > ringCenterY - primaryBitmapHeight
                            && touchY < ringCenterY + primaryBitmapHeight) {
                        knobPressed = true;
                        zoomPressed = false;

                        return true;
                    } else if(touchX > ringCenterX && touchX < ringCenterX + innerOffset + stripWidth && touchY > 0 && touchY < (innerOffset * 2)) {
                        touchDownX = event.getX();
                        touchDownY = event.getY();

                        zoomPressed = false;
                        knobPressed = false;

                        return true;
                    } else if(zoomKnobBounds != null && zoomKnobBounds.contains(touchX, touchY)) {
                        touchDownX = event.getX();
                        touchDownY = event.getY();

                        zoomPressed = true;
                        knobPressed = false;

                        return true;
                    } else {
                        // -999 marks that no drag started, so ACTION_MOVE and ACTION_UP ignore the
                        // gesture.
                        touchDownX = -999;
                        touchDownY = -999;

                        zoomPressed = false;
                        knobPressed = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(zoomPressed) {
                        float value;

                        // With zoom presets A and H set, the drag is held between the lowest and
                        // highest preset found by the ordered scan; otherwise it is held between 0
                        // and 1.
                        if(zoomValueA >= 0f && zoomValueH >= 0f) {
                            value = 1f - ((event.getY() - zoomTrackTop) / zoomTrackLength);

                            float v2 = getMinZoom();
                            float v3 = getMaxZoom();

                            if (value < v2) {
                                value = v2;
                            } else if (value > v3) {
                                value = v3;
                            }
                        } else if(event.getY() - zoomTrackTop < 0) {
                            value = 1f;
                        } else if(event.getY() - zoomTrackTop > zoomTrackLength) {
                            value = 0f;
                        } else {
                            value = 1f - ((event.getY() - zoomTrackTop) / zoomTrackLength);
                        }

                        setZoomValue(value);

                        if(parmsWheelCallback != null) {
                            return true;
                        }
                    } else if(touchDownX != -999f && touchDownY != -999f && !knobPressed) {
                        // Finds the angle at the ring centre between the down point and the
                        // current point from the three side lengths, by the law of cosines.
                        int value = 0;
                        float value1 = ringCenterX;
                        float value2 = ringCenterY;
                        float value3 = touchDownX;
                        float value4 = touchDownY;
                        double value5 = Math.pow(value1 - value3, 2);
                        value5 += Math.pow(value2 - value4, 2);
                        double sqrt = Math.sqrt(value5);//dis_touch

                        value5 = Math.pow(value1 - touchX, 2);
                        value5 += Math.pow(value2 - touchY, 2);
                        double sqrt1 = Math.sqrt(value5);//dis_end

                        value5 = Math.pow(value3 - touchX, 2);
                        value5 += Math.pow(value4 - touchY, 2);
                        double sqrt2 = Math.sqrt(value5);//dis_start


                        value5 = Math.pow(sqrt, 2);
                        value5 += Math.pow(sqrt1, 2);
                        value5 -= Math.pow(sqrt2, 2);

                        // a^2 = b^2 + c^2 - 2*b*c*cos(A)
                        value5 /= 2 * sqrt * sqrt1;
                        // If the touch lands exactly on the ring centre, a side length is zero and
                        // this gives NaN; every range test below is then false and offsetAngle
                        // stays as it was.
                        double arcCos = Math.acos(value5);
                        // Example: down at (cx+100, cy) and now at (cx, cy+100) gives sides 100,
                        // 100 and 141.42, a cosine of 0 and so 90°.
                        arcCos = Math.toDegrees(arcCos);
                        // acos never returns a negative angle, so the sign comes from whether the
                        // finger moved down or up compared with the down point.
                        if (touchY > value4) {
                            value = 1;
                        } else {
                            value = -1;
                        }

                        float angle = (float) (value * arcCos);
                        // The drag is measured from the down point, so it is added to the offset
                        // saved when the drag began, not to the running offset.
                        float f = touchAngleBase + angle;
                        //需要考虑所有设置的预设点的最大和最小值
                        if(angleA != -999f && angleH != -999f) {
                            float v2 = getMinAngle();
                            float v3 = getMaxAngle();
                            float v4 = 360f - v3;
                            if((f >= v4) && (f <= (360 - v2))) {
                                offsetAngle = f;

                                invalidate();
                                if(parmsWheelCallback != null) {
                                    ((MultiListener) parmsWheelCallback).resetWheelView();
                                }
                            }

                            if(f  < v4) {
                                offsetAngle = v4;

                                invalidate();
                                if(parmsWheelCallback != null) {
                                    ((MultiListener) parmsWheelCallback).resetWheelView();
                                }
                            }

                            if(f > (360 - v2)) {
                                offsetAngle = 360 - v2;

                                invalidate();
                                if(parmsWheelCallback != null) {
                                    ((MultiListener) parmsWheelCallback).resetWheelView();
                                }
                            }
                        } else {
                            // Without presets the offset is held in 240..360, so the marker can
                            // reach any point of the 120° sweep.
                            if((f <= 360f) && (f >= (360 - totalSweep))) {
                                offsetAngle = f;

                                invalidate();
                                if(parmsWheelCallback != null) {
                                    ((MultiListener) parmsWheelCallback).resetWheelView();
                                }
                            }

                            if(f  > 360f) {
                                offsetAngle = 360f;

                                invalidate();
                                if(parmsWheelCallback != null) {
                                    ((MultiListener) parmsWheelCallback).resetWheelView();
                                }
                            }

                            if(f < (360 - totalSweep)) {
                                offsetAngle = (float) (360 - totalSweep);

                                invalidate();
                                if(parmsWheelCallback != null) {
                                    ((MultiListener) parmsWheelCallback).resetWheelView();
                                }
                            }

                        }

                        // Letters are recomputed after every move, because their positions depend
                        // on offsetAngle.
                        updateLabelPositions();

                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if(touchX > F0_2.dimensionPlus(this.context, R.dimen.wheel_pos_x, ringCenterX)
                            && touchX < F0_2.dimensionPlus(this.context, R.dimen.wheel_pos_x, ringCenterX) + primaryBitmapWidth
                            && touchY > ringCenterY - primaryBitmapHeight
                            && touchY < ringCenterY + primaryBitmapHeight) {
                        // A knob tap counts only if the release is still inside the bitmap area;
                        // then the fling target is told to reduce unless its wheel is in mode 2.
                        if(knobPressed) {
                            knobPressed = false;

                            if(parmsWheelFlingCallback != null) {
                                ParamsWheelView_MultiPoint wheelView = (ParamsWheelView_MultiPoint) ((MultiPointFlingCallback) parmsWheelFlingCallback).target;
                                if(wheelView.wheel.getMode() == 2) {
                                    return true;
                                }

                                wheelView.setReduce(500);
                                return true;
                            }

                            return true;
                        }
                    }

                    // Saves the final offset as the base for the next drag, so rotation continues
                    // from where this one stopped.
                    if(touchDownX != -999f && touchDownY != -999f) {
                        touchAngleBase = offsetAngle;
                        invalidate();

                        return true;
                    }
                    break;
            }
        }

        return true;
    }

    /**
     * Takes a fraction of the sweep and stores degrees, e.g. 0.25 gives 30°; any negative value
     * clears the slot, and values above 1 are stored as given.
     */
    public void setA(float angleA) {
        if(angleA < 0) {
            this.angleA = -999f;
        } else {
            this.angleA = totalSweep * angleA;
        }

        invalidate();
    }

    public void setB(float angleB) {
        if(angleB < 0) {
            this.angleB = -999f;
        } else {
            this.angleB = totalSweep * angleB;
        }

        invalidate();
    }

    public void setC(float angleC) {
        if(angleC < 0) {
            this.angleC = -999f;
        } else {
            this.angleC = totalSweep * angleC;
        }

        invalidate();
    }

    public void setD(float angleD) {
        if(angleD < 0) {
            this.angleD = -999f;
        } else {
            this.angleD = totalSweep * angleD;
        }

        invalidate();
    }

    public void setE(float angleE) {
        if(angleE < 0) {
            this.angleE = -999f;
        } else {
            this.angleE = totalSweep * angleE;
        }

        invalidate();
    }

    public void setExchagne(boolean status) {
        invalidate();
    }

    public void setF(float angleF) {
        if(angleF < 0) {
            this.angleF = -999f;
        } else {
            this.angleF = totalSweep * angleF;
        }

        invalidate();
    }

    public void setG(float angleG) {
        if(angleG < 0) {
            this.angleG = -999f;
        } else {
            this.angleG = totalSweep * angleG;
        }

        invalidate();
    }

    public void setH(float angleH) {
        if(angleH < 0) {
            this.angleH = -999f;
        } else {
            this.angleH = totalSweep * angleH;
        }

        invalidate();
    }

    /**
     * Returns early when the mode is unchanged, which avoids a redraw.
     */
    public void setMode(int mode) {
        if (mode  ==  this.mode){
            return;
        }
        this.mode = mode;
        invalidate();
    }

    public void setParmsWheelCallback(ParamsWheelCallback parmsWheelCallback) {
        this.parmsWheelCallback = parmsWheelCallback;
    }

    public void setParmsWheelFlingCallback(ParamsWheelFlingCallback parmsWheelCallback) {
        this.parmsWheelFlingCallback = parmsWheelCallback;
    }

    /**
     * Puts the fixed marker at the given fraction: value 0.25 gives offset 0.75 * 120 + 240 = 330,
     * so the marker meets strip angle 30°, a quarter of the sweep.
     */
    public void setValue(float value) {
        Log.d("runFocus", value + " offsetAngle = " + offsetAngle);
        // touchAngleBase is reset too, so the next drag starts from this position and not from the
        // old one.
        touchAngleBase = offsetAngle = (float) (((1 - value) * totalSweep) + 240);
        invalidate();
    }

    /**
     * Stores the zoom fraction and rebuilds the knob hit area as a square four tick lengths wide
     * around the matching track point; the value is not clamped here.
     */
    public void setZoomValue(float zoomValue) {
        this.zoomValue = zoomValue;

        // Same mapping as for the preset ticks: y = top + length * (1 - value).
        float zoomTrackH3 = zoomTrackTop + (zoomTrackLength * (1f - zoomValue));

        this.zoomKnobBounds = new RectF(
                centerX - tickLength * 2,
                zoomTrackH3 - tickLength * 2,
                centerX + tickLength * 2,
                zoomTrackH3 + tickLength * 2);

        invalidate();
    }
}

/*
 * Draws a rotary ring control and, in mode 1, a vertical slider beside it, and turns touch drags
 * on either into values passed to a callback. The ring's 120-degree arc rotates under a fixed
 * pointer at screen angle 0. offsetAngle is where the arc starts, and (360 - offsetAngle) / 120 is
 * the ring value reported through applyZoom. The slider reports zoomValue through applyExposure,
 * from 0 at the bottom of the track to 1 at the top. Optional A and B marks on each control bound
 * the drags when both are set, and refreshA or refreshB jump to them. Every constructor runs
 * initResources first, because all geometry, paints and the slider hit rectangle come from it;
 * updateLabelPositions recomputes the label coordinates that onDraw only reads.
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

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;

import app.camera2.NanoCameraCallbacks;
import app.camera2.SwitchingCallback;

import app.camera.settings.MultiCallbackListener;

import v.DimensionReader;

import app.ui.task.ChangeCallback;
import app.ui.task.ParamsWheelCallback2;
import app.ui.task.ViewMarker;

public class ParamsWheel extends View{

    // label positions of the A / B marks on the ring
    public float textAX;
    public float textAY;
    public float textBX;
    public float textBY;

    // label positions of the A / B marks on the zoom track
    public float zoomLabelAX;
    public float zoomLabelAY;
    public float zoomLabelBX;
    public float zoomLabelBY;

    public ParamsWheelCallback2 callback;
    public ViewMarker flingCallback;
    public Context context;
    public Paint guidePaint;
    public Paint arcPaint;
    public Paint fillPaint;
    public Paint ringPaint;
    public Paint tickPaint;
    public Paint markerPaint;
    public Paint linePaint;
    public Paint indicatorPaint;
    public Paint bitmapPaint;
    public Paint textPaint;
    public Bitmap knobBitmap;
    public Bitmap modeTwoBitmap;
    public int knobWidth;
    public int knobHeight;

    public float markerSize;
    public float modeTwoX;

    public float centerX;
    public float centerY;
    public float ringRadius;
    public float innerRadius;
    public float ringSize;
    public float viewWidth;
    public float arcStrokeWidth;
    public float textRadius;
    public RectF innerArcRect;
    public RectF outerArcRect;
    public RectF zoomRect;
    /**
     * Angular length in degrees of the value arc. Every angle-to-value conversion multiplies or
     * divides by it, so 60 degrees maps to 0.5.
     */
    public final float sweepAngleFinal = 120F;
    /**
     * offsetAngle as it stood when the last ring drag ended. During a drag, offsetAngle is
     * baseOffset plus the angle swept since touch-down.
     */
    public float baseOffset;
    /**
     * Screen angle in degrees where the value arc starts. Drags without marks keep it in 240..360,
     * which puts the fixed pointer at arc-relative angle 360 - offsetAngle.
     */
    public float offsetAngle;
    /**
     * Position of mark A in degrees along the arc (0..120). -999 means unset, and drawing and
     * dragging check for it before use.
     */
    public float angelA = -999F;
    public float ringStrokeWidth;
    public float tickLength;
    /**
     * Number of equal tick intervals. onDraw draws tickCount + 1 ticks, 20 degrees apart,
     * including both ends of the arc.
     */
    public final int tickCount = 6;
    public float topPadding;
    public float guideStrokeWidth;
    public float labelCenterX;
    public float zoomTrackTop;
    public float zoomTrackHeight;
    /**
     * Slider marks as fractions 0..1 of the track; a negative value means unset.
     */
    public float zoomA = -1F;
    public float zoomB = -1F;
    /**
     * Current slider fraction. setZoomValue also moves the slider hit rectangle to match it.
     */
    public float zoomValue = 0F;

    public GestureDetector gestureDetector;
    /**
     * Set when a press lands on the knob bitmap. While it is set, moves do not rotate the ring,
     * and a release on the knob takes the flingCallback path. The next ACTION_DOWN clears it.
     */
    public boolean draggingA = false;
    /**
     * Set when a press lands in zoomRect; moves then drive the slider instead of the ring.
     */
    public boolean zooming = false;

    /**
     * Mode 1 shows the knob and the slider and allows drags. Mode 2 shows modeTwoBitmap, and
     * onTouchEvent stops after the gesture detector.
     */
    public int mode = 1;
    public Paint highlightPaint;
    public Bitmap hintBitmap;
    public Paint shadowFillPaint;
    public Paint titlePaint;

    public ParamsWheel(Context context) {
        super(context);
        initResources(context);
    }

    public ParamsWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public ParamsWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. The width comes from viewWidth, and the height is the ring
        // plus topPadding above and below, which matches centerY = topPadding + ringSize / 2.
        int w = (int) viewWidth;
        int h = (int) (ringSize + (topPadding + topPadding));
        setMeasuredDimension(w, h);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draws the rest of the circle outside the value arc: it starts where the arc ends and
        // sweeps 240 degrees. With offsetAngle 300, the start of 420 folds to 60, and 60 + 240
        // reaches 300, which closes the circle.
        float displayStartAngle = offsetAngle + sweepAngleFinal;
        if (displayStartAngle > 360f) displayStartAngle -= 360f;
        float displaySweepAngle = 360f - sweepAngleFinal;
        canvas.drawArc(innerArcRect, displayStartAngle, displaySweepAngle, false, arcPaint);


        // title
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The title baseline comes from the textPaint font metrics around centerY.
        float baselineY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2.0F, centerY, fm.descent);
        String txt = context.getString(R.string.ring_title);
        canvas.drawText(txt, F0_2.dimensionPlus(context, R.dimen.ring_top_padding, centerX), baselineY, titlePaint);

        canvas.drawArc(outerArcRect, offsetAngle - 0F, 0F, false, ringPaint);
        canvas.drawArc(outerArcRect, offsetAngle + sweepAngleFinal, 0F, false, ringPaint);
        // The value arc covers 120 degrees from offsetAngle. With offsetAngle 240 it ends at 360,
        // right on the pointer, which reads as ring value 1.
        canvas.drawArc(outerArcRect, offsetAngle, sweepAngleFinal, false, ringPaint);

        Log.d("OffsetAngle", "offsetAngle = " + offsetAngle);
        Log.d("angelA", "angelA = " + angelA);
        Log.d("angelB", "angelB = " + angelB);


        if (mode == 1) {
            canvas.drawBitmap(knobBitmap, F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX), centerY - knobHeight / 2, bitmapPaint);

            // zoom track
            canvas.drawLine(F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX+innerRadius),centerY-zoomTrackHeight /2,
                    F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX+innerRadius),centerY+zoomTrackHeight /2 ,linePaint);
            String text = context.getString(R.string.header_content2);
            float y = context.getResources().getDimension(R.dimen.header_top_margin);
            canvas.drawText(text, F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX+innerRadius), y, titlePaint);

            // A / B marks on the zoom track
            if (zoomA>=0){
                // Track y for a fraction f is zoomTrackTop + (1 - f) * zoomTrackHeight, so 1 is at
                // the top: on a 200 px track, f = 0.25 lands 150 px below the top. Each mark line
                // spans 4/3 markerSize, centered on labelCenterX.
                canvas.drawLine(labelCenterX-(markerSize /3)*2,
                        zoomTrackTop+(1- zoomA)*zoomTrackHeight,
                        labelCenterX+(markerSize /3)*2,
                        zoomTrackTop+(1- zoomA)*zoomTrackHeight, markerPaint);

                // The label coordinates are read as stored; only updateLabelPositions sets them.
                canvas.drawText("A", zoomLabelAX, zoomLabelAY, textPaint);
            }
            if (zoomB>=0){
                canvas.drawLine(labelCenterX-(markerSize /3)*2,
                        zoomTrackTop+(1-zoomB)*zoomTrackHeight,
                        labelCenterX+(markerSize /3)*2,
                        zoomTrackTop+(1-zoomB)*zoomTrackHeight, markerPaint);

                canvas.drawText("B", zoomLabelBX, zoomLabelBY, textPaint);
            }
            // The current-value indicator is drawn after the A and B marks, so it stays on top
            // where they overlap.
            canvas.drawLine(labelCenterX-(markerSize /3)*2,
                    zoomTrackTop+(1-zoomValue)*zoomTrackHeight,
                    labelCenterX+(markerSize /3)*2,
                    zoomTrackTop+(1-zoomValue)*zoomTrackHeight, indicatorPaint);
        } else {
            canvas.drawBitmap(modeTwoBitmap, modeTwoX, centerY -knobHeight / 2, bitmapPaint);
        }

        // tick
        float step = sweepAngleFinal / tickCount;
        for (int i = 0; i<=tickCount; i++){
            float a = i*step;

            // Each tick runs from the inner edge of the ring band plus tickLength to its outer
            // edge minus tickLength, so it stays inside the stroke.
            float[] outer = polarToXY(a+offsetAngle, ringRadius - ringStrokeWidth/2f+tickLength);
            float[] inner = polarToXY(a+offsetAngle, ringRadius + ringStrokeWidth/2f-tickLength);
            canvas.drawLine(outer[0], outer[1], inner[0], inner[1], tickPaint);
        }

        // A
        if (angelA!=-999){
            // Marks span ringRadius plus or minus 2/3 of the stroke, wider than the half-stroke
            // band, so they stick out past both of its edges.
            float[] posA = polarToXY(angelA+offsetAngle, ringRadius - ringStrokeWidth /3f*2);
            float[] posAB = polarToXY(angelA+offsetAngle, ringRadius + ringStrokeWidth /3f*2);
            canvas.drawLine(posA[0], posA[1], posAB[0], posAB[1], markerPaint);

            canvas.drawText("A", textAX, textAY, textPaint);
        }

        // B
        if (angelB!=-999){
            float[] posB = polarToXY(angelB+offsetAngle, ringRadius - ringStrokeWidth /3f*2);
            float[] posBB = polarToXY(angelB+offsetAngle, ringRadius + ringStrokeWidth /3f*2);
            canvas.drawLine(posB[0], posB[1], posBB[0], posBB[1], markerPaint);

            canvas.drawText("B", textBX, textBY, textPaint);
        }

        // fixed pointer at angle 0
        float[] posP = polarToXY(0, ringRadius - ringStrokeWidth /3f*2);
        float[] posPP = polarToXY(0, ringRadius + ringStrokeWidth /3f*2);
        canvas.drawLine(posP[0], posP[1], posPP[0], posPP[1], indicatorPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes every event, so none reach the parent.
        if(!isEnabled()) return true;

        // The gesture detector sees each event first. If its listener reports it handled, nothing
        // below runs. Mode 2 also stops here.
        if (gestureDetector.onTouchEvent(event)) return true;
        if (mode == 2) return true;

        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN checks three areas in order: knob, ring, then slider rectangle, and
                // the first match wins. The knob box uses the same left offset as the drawn bitmap
                // and reaches a full knobHeight above and below centerY.
                if (x > F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX) && x < F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX) + knobWidth &&
                        y > centerY - knobHeight && y<centerY + knobHeight) {
                    draggingA = true;
                    zooming = false;
                    return true;
                }
                // The ring area is the right half of the wheel, from centerX out to innerRadius
                // plus one stroke width and from y 0 to twice innerRadius.
                if (x > centerX && x < centerX + innerRadius + ringStrokeWidth && y>0 && y<innerRadius*2){
                    touchDownX = x;
                    touchDownY = y;
                    zooming = false;
                    draggingA = false;
                    return true;
                }
                if (zoomRect!=null && zoomRect.contains(x, y)) {
                    touchDownX = x;
                    touchDownY = y;
                    zooming = true;
                    draggingA = false;
                    return true;
                }
                // A press outside all three areas stores the -999 sentinels, so later moves and
                // the release leave the ring alone.
                touchDownX = -999F;
                touchDownY = -999F;
                zooming = false;
                draggingA = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    if (zoomA>=0 && zoomB>=0){
                        // The finger's y is converted to a fraction and clamped between the two
                        // marks. With zoomA 0.2 and zoomB 0.6, a finger above the track gives v
                        // over 1, which clamps to 0.6.
                        float v = 1f - (event.getY() - zoomTrackTop) / zoomTrackHeight;
                        if (v<Math.min(zoomA, zoomB)) v = Math.min(zoomA, zoomB);
                        else if (v>Math.max(zoomA, zoomB)) v = Math.max(zoomA, zoomB);
                        setZoomValue(v);
                    }else{
                        // With either mark unset, the fraction is clamped to 0..1 by comparing
                        // against the track ends.
                        if (event.getY() - zoomTrackTop<0) {
                            setZoomValue(1);
                        }else if (event.getY() - zoomTrackTop>zoomTrackHeight){
                            setZoomValue(0);
                        } else {
                            setZoomValue(1 - (event.getY() - zoomTrackTop) / zoomTrackHeight);
                        }
                    }
                    // callback must implement MultiCallbackListener, since it is cast here; the
                    // slider reports through applyExposure, the ring through applyZoom.
                    if (callback!=null) ((MultiCallbackListener) callback).applyExposure(zoomValue);
                    break;
                }

                if (touchDownX == -999F || touchDownY == -999F) break;
                if (draggingA) {
                    break;
                }
                // angle at the wheel center between the touch-down point and the current point
                float cx = centerX;
                float cy = centerY;
                // Law of cosines on the triangle formed by the center, the press point and the
                // current point gives the angle at the center between them.
                double a = Math.sqrt(Math.pow(cx - touchDownX, 2) + Math.pow(cy - touchDownY, 2));
                double b = Math.sqrt(Math.pow(cx - x, 2) + Math.pow(cy - y, 2));
                double c = Math.sqrt(Math.pow(touchDownX - x, 2) + Math.pow(touchDownY - y, 2));
                // If either point coincides with the center, or rounding pushes the ratio past 1,
                // acos returns NaN. Every later comparison is then false, and offsetAngle stays
                // unchanged.
                double angleA = Math.acos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2 * a * b));
                double angle = Math.toDegrees(angleA);
                // Moving down gives a positive delta, which turns the arc clockwise on screen;
                // moving up gives a negative one.
                if (!(y > touchDownY)) angle = -angle;
                float delta = (float) angle;
                boolean hasBounds = angelA != -999 && angelB != -999;
                // With both marks set, offsetAngle is limited to the range that puts the pointer
                // between them. For A = 30 and B = 90 the range is 270..330, so newA = 250 clamps
                // to 270 and reports (360 - 270) / 120 = 0.75.
                if (hasBounds) {
                    float minAngle = Math.min(angelA, angelB);
                    float maxAngle = Math.max(angelA, angelB);
                    float newA = delta + baseOffset;
                    if (newA >= 360 - maxAngle && newA <= 360 - minAngle) {
                        offsetAngle = newA;
                        invalidate();
                        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
                    }else if (newA<360 - maxAngle){
                        offsetAngle = 360 - maxAngle;
                        invalidate();
                        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
                    }else if (newA>360-minAngle){
                        offsetAngle = 360-minAngle;
                        invalidate();
                        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
                    }
                } else {
                    // Without both marks, offsetAngle is limited to 240..360, so the reported
                    // value stays in 0..1.
                    float newA = delta + baseOffset;
                    if (newA <= 360 && newA >= 360 - sweepAngleFinal) {
                        offsetAngle = newA;
                        invalidate();
                        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
                    }else if (newA>360){
                        offsetAngle = 360;
                        invalidate();
                        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
                    }else if (newA<360 - sweepAngleFinal){
                        offsetAngle = 360 - sweepAngleFinal;
                        invalidate();
                        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
                    }
                }
                // Ring labels rotate with the arc, so their positions are recomputed after each
                // move.
                updateLabelPositions();

                return true;
            case MotionEvent.ACTION_UP:
                // A release on the knob after a press that started there takes this path; a
                // release anywhere else ends the drag below.
                if (x>F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX) && x<F0_2.dimensionPlus(context, R.dimen.header_left_margin, centerX) + knobWidth &&
                        y>centerY - knobHeight && y<centerY + knobHeight
                        && draggingA){
                    draggingA = false;
                    if (flingCallback!=null) {
                        // flingCallback must be a SwitchingCallback whose host is a
                        // ParamsWheelView. When that view's wheel is in mode 2, the release is
                        // consumed and nothing else runs.
                        ParamsWheelView wheelView = (ParamsWheelView) ((SwitchingCallback) flingCallback).host;
                        if (wheelView.wheel.getMode() == 2) {
                            return true;
                        }
                        wheelView.setReduce(500);
                        ChangeCallback changeCallback = wheelView.changeCallback;
                        if (changeCallback != null) {
                            ((NanoCameraCallbacks) changeCallback).setTorqueEnabled(2);
                        }
                    }
                    return true;
                }
                // Commits the dragged angle, so the next drag continues from where this one ended.
                if (touchDownX!=-999F && touchDownY!=-999F){
                    baseOffset = offsetAngle;
                    invalidate();
                }
                break;
        }

        return true;
    }

    /**
     * Press position for the current drag, or -999 after a press that missed every area. Slider
     * presses also set it.
     */
    public float touchDownX;
    public float touchDownY;

    /**
     * Turns the ring so mark A sits under the pointer. With angelA = 30, offsetAngle becomes 330:
     * A is drawn at 360, which folds to 0, and the reported value is 30 / 120 = 0.25. Expects A to
     * be set, since the -999 sentinel would be used as an angle. The slider also jumps to zoomA
     * when that is set.
     */
    public final void refreshA() {
        offsetAngle = 360 - angelA;
        if (zoomA>=0) {
            setZoomValue(zoomA);
            if (callback!=null) ((MultiCallbackListener) callback).applyExposure(zoomValue);
        }
        updateLabelPositions();
        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
    }

    /**
     * Same as refreshA, using mark B and zoomB.
     */
    public final void refreshB() {
        offsetAngle = 360 - angelB;
        if (zoomB>=0) {
            setZoomValue(zoomB);
            if (callback!=null) ((MultiCallbackListener) callback).applyExposure(zoomValue);
        }
        updateLabelPositions();
        if (callback!=null) ((MultiCallbackListener) callback).applyZoom((360-offsetAngle)/sweepAngleFinal);
    }

    /**
     * Recomputes every label coordinate that onDraw reads. Ring labels go at textRadius at each
     * mark's screen angle, and slider labels go markerSize * 2 right of the track at each mark's
     * y. getValueA and getValueB return -1 when unset, so >= 0 means the mark is set.
     */
    public final void updateLabelPositions() {
        if (getValueA()>=0){
            float aA = angelA + offsetAngle;
            float rT = textRadius;
            float[] ptA = polarToXY(aA, rT);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseLineYA = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2.0F, ptA[1], fm.descent);

            textAX = ptA[0];
            textAY = baseLineYA;
        }

        if (getValueB()>=0){
            float aB = angelB + offsetAngle;
            float rT = textRadius;
            float[] ptB = polarToXY(aB, rT);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseLineYB = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2.0F, ptB[1], fm.descent);
            textBX = ptB[0];
            textBY = baseLineYB;
        }

        // keep the A and B ring labels apart when the marks are close together
        if (getValueB()>=0 && getValueA()>=0 && Math.abs(angelA-angelB)<12){
            // maxAngle holds the midpoint between the marks, and the labels go 6 degrees either
            // side of it. With A = 40 and B = 46, the midpoint is 43, so A is placed at 37 and B
            // at 49, in their original order.
            float minAngle = Math.min(angelA, angelB);
            float maxAngle = minAngle + Math.abs(angelA-angelB)/2;
            float aA;
            float aB;
            if (angelA<angelB){
                aA = maxAngle-6;
                aB = maxAngle+6;
            }else{
                aA = maxAngle+6;
                aB = maxAngle-6;
            }
            aA = aA + offsetAngle;
            aB = aB + offsetAngle;
            float rT = textRadius;
            float[] ptA = polarToXY(aA, rT);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseLineYA = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2.0F, ptA[1], fm.descent);
            textAX = ptA[0];
            textAY = baseLineYA;

            float[] ptB = polarToXY(aB, rT);
            Paint.FontMetrics fm2 = textPaint.getFontMetrics();
            float baseLineYB = DimensionReader.centerBaseline(fm2.descent, fm2.ascent, 2.0F, ptB[1], fm2.descent);
            textBX = ptB[0];
            textBY = baseLineYB;
        }


        invalidate();

        // zoom track labels
        float min = context.getResources().getDimension(R.dimen.text_min_width);

        if (this.zoomA>=0){
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textAY = zoomTrackTop+(1-zoomA)*zoomTrackHeight;
            zoomLabelAY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2.0F, textAY, fm.descent);
            zoomLabelAX = labelCenterX + markerSize*2;
        }
        if (this.zoomB>=0){
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textAY = zoomTrackTop+(1-zoomB)*zoomTrackHeight;
            zoomLabelBY = DimensionReader.centerBaseline(fm.descent, fm.ascent, 2.0F, textAY, fm.descent);
            zoomLabelBX = labelCenterX + markerSize*2;
        }

        // Labels closer than min are spread symmetrically around their midpoint so that they end
        // up exactly min apart. With A at y 100, B at 110 and min 24, the midpoint is 105, so A
        // moves to 93 and B to 117.
        if (this.zoomA>=0 && this.zoomB>=0 && Math.abs(zoomLabelAY-zoomLabelBY)<min){
            float minY = Math.min(zoomLabelAY, zoomLabelBY);
            float maxY = minY + Math.abs(zoomLabelAY-zoomLabelBY)/2;

            if (zoomLabelAY<zoomLabelBY){
                zoomLabelAY = maxY -min/2;
                zoomLabelBY = maxY +min/2;
            }else{
                zoomLabelBY = maxY -min/2;
                zoomLabelAY = maxY +min/2;
            }

        }

        invalidate();
    }

    /**
     * Converts a screen angle (0 = right, increasing clockwise because y grows downward) and a
     * radius to view coordinates around the wheel center. Angle 90 at radius r gives (centerX,
     * centerY + r). One 360 is subtracted above 360, which cos and sin would treat the same
     * anyway.
     */
    public final float[] polarToXY(float angleDeg, float radius) {
        if (angleDeg > 360f) {
            angleDeg -= 360f;
        }
        float cx = centerX;
        float cy = centerY;
        float x = (float) (radius * Math.cos(angleDeg * Math.PI / 180f) + cx);
        float y = (float) (radius * Math.sin(angleDeg * Math.PI / 180f) + cy);
        return new float[]{x, y};
    }

    /**
     * Loads bitmaps and dimensions, derives the wheel geometry, builds the paints, and places the
     * slider hit rectangle. The order matters: centerY, zoomTrackTop and labelCenterX must exist
     * before setZoomValue runs at the end.
     */
    public final void initResources(Context context) {
        this.context = context;
        knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m);
        modeTwoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner_back);
        BitmapFactory.decodeResource(getResources(), R.drawable.mm);
        hintBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.m22);
        BitmapFactory.decodeResource(getResources(), R.drawable.m4);
        knobWidth = knobBitmap.getWidth();
        knobHeight = knobBitmap.getHeight();

        hintBitmap.getWidth();
        hintBitmap.getHeight();

        zoomTrackHeight = this.context.getResources().getDimension(R.dimen.zoom_len);
        markerSize = this.context.getResources().getDimension(R.dimen.ring_marker_size);

        modeTwoX = this.context.getResources().getDimension(R.dimen.header_mode_margin);

        context.getResources().getDimension(R.dimen.suggestion_star_margin_end);

        viewWidth = this.context.getResources().getDimension(R.dimen.ring_widget_width);
        ringSize = this.context.getResources().getDimension(R.dimen.ring_widget_size);

        centerX = this.context.getResources().getDimension(R.dimen.ring_center_x);

        arcStrokeWidth = this.context.getResources().getDimension(R.dimen.ring_marker_size);
        ringStrokeWidth = this.context.getResources().getDimension(R.dimen.ring_marker_size);
        this.context.getResources().getDimension(R.dimen.zoom_text_center_x);
        tickLength = this.context.getResources().getDimension(R.dimen.ring_tick_length);

        topPadding = this.context.getResources().getDimension(R.dimen.ring_top_padding);
        this.context.getResources().getDimension(R.dimen.param_handle_margin);
        guideStrokeWidth = this.context.getResources().getDimension(R.dimen.ring_shadow_stroke);

        // The ring is centered horizontally at ring_center_x and vertically within the padded
        // height set by onMeasure. zoomTrackTop centers the slider track on the same y.
        centerY = topPadding + (ringSize / 2);
        innerRadius = ringSize / 2 - arcStrokeWidth / 2;
        ringRadius = ringSize / 2 - ringStrokeWidth / 2;
        textRadius = ringSize / 2f+ringStrokeWidth* 2f - this.context.getResources().getDimension(R.dimen.ring_center_x);
        zoomTrackTop = centerY - zoomTrackHeight /2f;

        labelCenterX = F0_2.dimensionPlus(this.context, R.dimen.header_left_margin, centerX + innerRadius);


        // The drag starts at 240, so the arc spans 240..360 and the pointer reads value 1.
        baseOffset = 360F - sweepAngleFinal;
        offsetAngle = baseOffset;
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setARGB(179, 255, 255, 255);
        guidePaint.setStrokeWidth(guideStrokeWidth);
        guidePaint.setShadowLayer(1, 3, 0, getContext().getResources().getColor(R.color.black_7));
        guidePaint.setStyle(Paint.Style.STROKE);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(this.context.getResources().getColor(R.color.gray_cg));
        arcPaint.setStrokeWidth(arcStrokeWidth);


        shadowFillPaint = new Paint();
        shadowFillPaint.setAntiAlias(true);
        shadowFillPaint.setStyle(Paint.Style.FILL);
        shadowFillPaint.setColor(this.context.getResources().getColor(R.color.gray_g));
        shadowFillPaint.setShadowLayer(1f, 3f, 0f, getContext().getResources().getColor(R.color.black_7));



        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(this.context.getResources().getColor(R.color.gray_cg));


        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(this.context.getResources().getColor(R.color.gray_cg));
        ringPaint.setStrokeWidth(ringStrokeWidth);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setARGB(179, 255, 255, 255);
        tickPaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.ring_tick_stroke));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(this.context.getResources().getColor(R.color.gray_cg));
        linePaint.setStrokeWidth(markerSize);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(this.context.getResources().getColor(R.color.gray_g));
        indicatorPaint.setAlpha(200);
        indicatorPaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.indicator_mark_stroke));
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(this.context.getResources().getColor(R.color.gray_cp));
        markerPaint.setAlpha(200);
        markerPaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.indicator_mark_stroke));
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeCap(Paint.Cap.ROUND);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(this.context.getResources().getColor(R.color.gray_g));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.context.getResources().getColor(R.color.gray_cp));
        textPaint.setTextSize(17 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setShadowLayer(1f, 3f, 0f, getContext().getResources().getColor(R.color.black_7));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(this.context.getResources().getColor(R.color.gray_g));
        titlePaint.setTextSize(19 * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setShadowLayer(1f, 3f, 0f, getContext().getResources().getColor(R.color.black_7));
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // Both rectangles are inset by half a stroke on each side, so the stroked ring stays
        // inside the ringSize square.
        outerArcRect = new RectF(
                centerX - ringSize / 2 + ringStrokeWidth / 2,
                topPadding + ringStrokeWidth / 2,
                centerX + ringSize / 2 - ringStrokeWidth / 2,
                topPadding + ringSize - ringStrokeWidth / 2
        );

        innerArcRect = new RectF(
                centerX - ringSize / 2 + arcStrokeWidth / 2,
                topPadding + arcStrokeWidth / 2,
                centerX + ringSize / 2 - arcStrokeWidth / 2,
                topPadding + ringSize - arcStrokeWidth / 2
        );

        gestureDetector = new GestureDetector(this.context, new GestureListener(this, 2));

        // Builds zoomRect for the initial zoomValue of 0, at the bottom of the track, so slider
        // presses can hit before any value is set.
        setZoomValue(zoomValue);
    }

    /**
     * Places the pointer a fraction of the way from one mark toward the other. With A = 90, B = 30
     * and ratio 0.5 from A, offsetAngle = 270 + 60 * 0.5 = 300, so the pointer reads arc angle 60,
     * halfway between them. Ratio 1 lands on the other mark. Neither the callback nor baseOffset
     * is touched.
     */
    public final void setOffsetByRatio(float ratio, boolean A){
        float span = Math.abs(angelA-angelB);
        if (A){
            if (angelA>angelB){
                offsetAngle = (360 - angelA) + span * ratio;
            }else{
                offsetAngle = (360 - angelA) - span * ratio;
            }

        }else{
            if (angelA>angelB){
                offsetAngle = (360 - angelB) - span * ratio;
            }else{
                offsetAngle = (360 - angelB) + span * ratio;
            }

        }

        updateLabelPositions();
    }

    /**
     * Setting the current mode again does nothing and does not redraw.
     */
    public void setMode(int mode){
        if (mode==this.mode) return;

        this.mode = mode;
        invalidate();
    }

    public int getMode(){
        return mode;
    }



    /**
     * Returns the A mark as a fraction of the arc (angelA 60 gives 0.5), or -1 when it is unset.
     */
    public float getValueA(){
        if (angelA==-999F) return -1;
        return angelA/sweepAngleFinal;
    }

    public float getValueB(){
        if (angelB==-999F) return -1;
        return angelB/sweepAngleFinal;
    }

    /**
     * Any negative value clears the mark; 0.5 stores 60 degrees. Label positions change only when
     * updateLabelPositions runs.
     */
    public void setA(float value){
        if (value<0) angelA = -999F;
        else angelA = value * sweepAngleFinal;

        invalidate();
    }

    public void setB(float value){
        if (value<0) angelB = -999F;
        else angelB = value * sweepAngleFinal;

        invalidate();
    }

    /**
     * Position of mark B in degrees along the arc, with the same -999 sentinel as angelA.
     */
    public float angelB = -999F;

    public float getZoomA(){
        return zoomA;
    }

    public float getZoomB(){
        return zoomB;
    }

    /**
     * Reverses the y formula of setZoomValue from the hit rectangle's center. The -1 branch never
     * applies after construction, because initResources always sets zoomRect.
     */
    public float getZoomValue(){
        return zoomRect == null ? -1 : 1f - (zoomRect.centerY() - zoomTrackTop) / zoomTrackHeight;
    }


    /**
     * Stores the fraction and rebuilds the slider hit rectangle, a square of side 4 * markerSize
     * centered on the track at that fraction's y. displayAngleDeg holds that y coordinate. The
     * value is not clamped here.
     */
    public void setZoomValue(float value){
        zoomValue = value;
        float displayAngleDeg = zoomTrackTop+(1 - value)*zoomTrackHeight;
        float cx = labelCenterX;
        float cy = displayAngleDeg;
        float w = markerSize;
        float half = w;
        RectF rect = new RectF(
                cx - half * 2,
                cy - half * 2,
                cx + half * 2,
                cy +  half * 2
        );

        zoomRect = rect;
        invalidate();
    }

    /**
     * The inverse of the reported ring value: 0 gives offsetAngle 360 and 1 gives 240. It also
     * commits baseOffset, so the next drag starts here. The callback is not notified and labels
     * are not moved.
     */
    public void setValue(float value){
        Log.d("runFocus", String.valueOf(value)+" offsetAngle = "+String.valueOf(offsetAngle));
        float displayAngleDeg =  ((1 - value)*sweepAngleFinal) + 240f;
        offsetAngle = displayAngleDeg;
        baseOffset = offsetAngle;
        invalidate();
    }

    /**
     * The listener must implement MultiCallbackListener, because onTouchEvent and the refresh
     * methods cast it to that type.
     */
    public void setParmsWheelCallback(ParamsWheelCallback2 listener){
        this.callback = listener;
    }

    /**
     * The listener must be a SwitchingCallback whose host is a ParamsWheelView, as the
     * knob-release path casts it that way.
     */
    public void setParmsWheelFlingCallback(ViewMarker listener){
        this.flingCallback = listener;
    }

    public void setExchagne(boolean flag){


        invalidate();
    }




}

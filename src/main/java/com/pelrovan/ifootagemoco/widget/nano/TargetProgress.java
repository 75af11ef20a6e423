/*
 * Draws a horizontal track with a movable camera marker, two optional markers A and B, an optional
 * real-position icon, and labels showing the A–B range and its span, converting between pixels
 * along the track and a caller-supplied real length. Marker positions are stored in pixels
 * measured from offsetX, within 0..trackLength. The int setters take real units and scale by
 * trackLength/realLength, and the getters scale back, so realLength should be set before they give
 * meaningful values. Touch picks one marker on ACTION_DOWN, moves it by the finger's offset from
 * its saved position on ACTION_MOVE, and commits that position on ACTION_UP. updateRects re-places
 * the A/B icons and hit rectangles after any A or B change, and onSizeChanged rebuilds trackLength
 * from the view width and re-applies every position.
 */
package com.pelrovan.ifootagemoco.widget.nano;

import callback.TargetProgressInterface;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;

import java.util.Date;

import util.DimensionReader;

public class TargetProgress extends View {
    public Context context;
    public float cameraPoint;
    /**
     * Camera pixel position at the last set or drag end; a drag adds the finger's travel to this
     * base rather than to the live cameraPoint.
     */
    public float savedProgress;
    /**
     * Pixel base for dragging B, updated by setB and on ACTION_UP; 0 while B is cleared.
     */
    public float savedPointB;
    /**
     * Pixel base for dragging A, updated by setA and on ACTION_UP; 0 while A is cleared.
     */
    public float savedPointA;
    public float viewWidth;
    public float viewHeight;
    public Paint trackPaint;
    public Paint rangePaint;
    public Bitmap cameraIcon;
    public Bitmap realIcon;
    public Paint cameraPaint;
    public Paint bitmapPaint;
    public Paint textPaint;
    public Paint valuePaint;
    public Paint centerPaint;
    public float cameraWidth;
    public float cameraHeight;
    public float offsetX;
    /**
     * Track length in pixels; init gives a provisional value from a dimension, and onSizeChanged
     * replaces it with view width minus gapWidth and offsetX.
     */
    public float trackLength;
    /**
     * Real-unit length that corresponds to the full track, used as the scale for every int setter
     * and getter.
     */
    public float realLength;
    public int lineWidth;
    public int trackColor;
    public int hintColor;
    public int cameraColor;
    public int textColor;
    public int valueColor;
    public float cameraRadius;
    /**
     * Pixel position of A, or -1 when A is cleared; negative values skip drawing the dot, icon and
     * range.
     */
    public float pointA;
    public float pointB;
    /**
     * Pixel position of the real-position icon, or -1 to hide it.
     */
    public float realPosition;
    public float aLeft, aTop;
    public float bLeft, bTop;
    public RectF aBounds, bBounds; // 图标点击区域
    public Bitmap aIcon, bIcon;
    public boolean enabled;
    public boolean enableAPoint;
    public boolean enableBPoint;

    /**
     * Finger X recorded on ACTION_DOWN for whichever marker was grabbed; moves are measured from
     * here.
     */
    public float downCameraX = -1, downAX = -1, downBX = -1;
    public boolean cameraDragging = false;
    public boolean aDragging = false;
    public boolean bDragging = false;
    /**
     * While true, small moves inside the icon's horizontal span do not move the marker yet.
     */
    public boolean aPressed = false;
    public boolean bPressed = false;
    public Paint hintPaint;
    public float pointWidth;
    public float pointRadius;
    /**
     * Space reserved right of the track for the value labels.
     */
    public float gapWidth;
    public Paint overlapPaint;
    public Paint pointPaint;

    public void setTargetProgressInterface(TargetProgressInterface listener) {
    }

    public TargetProgress(Context context) {
        super(context);
        trackColor = Color.WHITE; //0xffffffff
        hintColor = Color.WHITE; //0xffffffff
        cameraColor = Color.WHITE; //0xffffffff
        textColor = 0xFF262626;
        valueColor = 0xFF262626;
        pointA = -1f;
        pointB = -1f;
        realPosition = -1f;
        enabled = true;
        enableAPoint = true;
        enableBPoint = true;


        init(context);
    }

    public TargetProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColor = Color.WHITE; //0xffffffff
        hintColor = Color.WHITE; //0xffffffff
        cameraColor = Color.WHITE; //0xffffffff
        textColor = 0xFF262626;
        valueColor = 0xFF262626;
        pointA = -1f;
        pointB = -1f;
        realPosition = -1f;
        enabled = true;
        enableAPoint = true;
        enableBPoint = true;

        // Attributes are read by their index within ResourceIds.targetProgressAttrs, and each
        // default matches the field defaults set just above.
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.targetProgressAttrs);
        trackColor = array.getColor(5, Color.WHITE);
        textColor = array.getColor(7, 0xFF262626);
        valueColor = array.getColor(8, 0xFF262626);
        hintColor = array.getColor(2, Color.WHITE);
        cameraColor = array.getColor(6, Color.WHITE);
        enableAPoint = array.getBoolean(1, enableAPoint);
        enableBPoint = array.getBoolean(4, enableBPoint);
        // When the icon attribute is absent the default resource id is decoded instead.
        aIcon = BitmapFactory.decodeResource(getResources(), array.getResourceId(0, 2131689478));
        bIcon = BitmapFactory.decodeResource(getResources(), array.getResourceId(3, 2131689497));
        array.recycle();

        // init runs after the attributes are read because it copies the colors into the paints and
        // only decodes aIcon/bIcon when they are still null.
        init(context);
    }

    public TargetProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackColor = Color.WHITE; //0xffffffff
        hintColor = Color.WHITE; //0xffffffff
        cameraColor = Color.WHITE; //0xffffffff
        textColor = 0xFF262626;
        valueColor = 0xFF262626;
        pointA = -1f;
        pointB = -1f;
        realPosition = -1f;
        enabled = true;
        enableAPoint = true;
        enableBPoint = true;


        // This constructor ignores attrs, so the view keeps the hard-coded default colors and
        // icons.
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The camera circle and the A/B dots share one radius, which is the same dimension used
        // for the track stroke width below.
        pointRadius = cameraRadius = context.getResources().getDimension(R.dimen.toncent_point_radius_end);

        cameraIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.toncent_camera_point);
        realIcon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.toncent_real_point_normal);
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_result_light);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        overlapPaint = new Paint();
        overlapPaint.setAntiAlias(true);
        overlapPaint.setColor(0xffe60000);//描边颜色
        overlapPaint.setStyle(Paint.Style.STROKE);
        overlapPaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.toncent_stroke_size));


        cameraPaint = new Paint();
        cameraPaint.setAntiAlias(true);
        cameraPaint.setColor(cameraColor);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);

        valuePaint = new Paint();
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(valueColor);
        centerPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.RED);

        lineWidth = (int) this.context.getResources().getDimension(R.dimen.toncent_point_radius_end);

        /** Draw the normal line**/
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(lineWidth);
        trackPaint.setColor(trackColor);

        // 初始化 rangePaint
        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setStrokeWidth(lineWidth);
        rangePaint.setColor(getResources().getColor(R.color.toncent_apple_green));

        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(hintColor);
        hintPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // The camera hit box in onTouchEvent uses the camera bitmap's size even though the marker
        // is drawn as a circle.
        cameraWidth = cameraIcon.getWidth();
        cameraHeight = cameraIcon.getHeight();
        // Only the two-argument constructor sets the icons beforehand; the other constructors rely
        // on these fallbacks.
        if (aIcon == null) {
            aIcon = BitmapFactory.decodeResource(getResources(), 2131689478);
        }
        if (bIcon == null) {
            bIcon = BitmapFactory.decodeResource(getResources(), 2131689497);
        }
        aIcon.getHeight();
        // pointWidth is the span a finger must leave before a pressed A or B marker starts moving.
        pointWidth = aIcon.getWidth();
        offsetX = this.context.getResources().getDimension(R.dimen.toncent_offset_from);
        gapWidth = this.context.getResources().getDimension(R.dimen.toncent_value_gap);


        aIcon.getWidth();

        cameraPoint = 0;
        savedProgress = 0;
        savedPointA = 0;
        savedPointB = 0;

        // Provisional until the first onSizeChanged, which derives it from the real view width.
        trackLength = (int) getResources().getDimension(R.dimen.toncent_track_width) - gapWidth - offsetX;
    }

    public float getCameraPoint() {
        return cameraPoint;
    }

    public int getA() {
        // Pixels back to real units, truncated; e.g. pointA 125 on a 500 px track with realLength
        // 1000 gives 250.
        return (int) (pointA / trackLength * realLength);
    }

    public int getB() {
        return (int) (pointB / trackLength * realLength);
    }

    public void setEnable(boolean en) {
        enabled = en;
    }

    public void setEnableAPoint(boolean enableAPoint) {
        this.enableAPoint = enableAPoint;
    }

    public void setEnableBPoint(boolean enableBPoint) {
        this.enableBPoint = enableBPoint;
    }

    /**
     * Camera position as a fraction of the track, 0 at the left end and 1 at the right.
     */
    public float getProgress() {
        return cameraPoint / trackLength;
    }

    public void setRealLength(float realLength) {
        this.realLength = realLength;
    }

    public void setCameraReal(float progress) {
        // Real units to pixels; e.g. 300 on a realLength of 1200 with a 600 px track gives 150.
        // Negative input keeps the icon hidden.
        realPosition = progress * trackLength / this.realLength;
        invalidate();
    }

    public void setProgress(float progress) {
        // Takes a fraction of the track (0..1), not a real-unit value; savedProgress is kept
        // equal to cameraPoint so a drag starts from this position.
        cameraPoint = progress * trackLength;
        savedProgress = cameraPoint;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps the real value: above realLength pins to the track end, zero or negative to the
        // start; e.g. 400 of 800 on a 600 px track gives 300.
        if (progress > realLength) {
            cameraPoint = trackLength;
            savedProgress = trackLength;
        } else {
            if (progress > 0) {
                cameraPoint = (float) progress * trackLength / realLength;
                savedProgress = (float) progress * trackLength / realLength;
            } else {
                cameraPoint = 0;
                savedProgress = 0;
            }
        }
        invalidate();
    }

    public void setA(int A) {
        // A negative value clears A; updateRects then leaves A's icon position alone and onDraw
        // skips it.
        if (A < 0) {
            savedPointA = 0;
            pointA = -1;
            invalidate();
        } else {
            // Values past realLength pin A to the end of the track.
            if (A > realLength) {
                pointA = trackLength;
                savedPointA = trackLength;
            } else {
                pointA = (float) A / realLength * trackLength;
                savedPointA = pointA;
            }
        }
        // Icon placement depends on both A and B, so the rectangles are rebuilt on every change.
        updateRects();
        invalidate();
    }

    public void setB(int B) {
        if (B < 0) {
            pointB = -1;
            savedPointB = 0;
            invalidate();
        } else {
            // Same clamping as setA: past realLength pins B to the track end.
            if (B > realLength) {
                pointB = trackLength;
                savedPointB = trackLength;
            } else {
                pointB = (float) B / realLength * trackLength;
                savedPointB = pointB;
            }
        }
        updateRects();
        invalidate();
    }

    public void setbToA(boolean heightlight) {
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // track
        canvas.drawLine(offsetX, viewHeight / 2f, offsetX + trackLength, viewHeight / 2f, trackPaint);

        // A、B 两点之间的区间
        if (pointA >= 0 && pointB >= 0) {
            // min/max let A sit either left or right of B while the highlighted range still draws
            // left to right.
            float startX = offsetX + Math.min(pointA, pointB);
            float endX = offsetX + Math.max(pointA, pointB);
            canvas.drawLine(startX, viewHeight / 2f, endX, viewHeight / 2f, rangePaint);
        }
        if (realPosition >= 0) {
            float realTop = viewHeight / 2 + cameraHeight / 2;
            // The real-position icon is centered horizontally on realPosition and placed below the
            // track, under the camera's height.
            float position = realPosition - realIcon.getWidth() / 2 + offsetX;
            float y = F0_2.dimensionPlus(context, R.dimen.toncent_stroke_size, realTop);
            canvas.drawBitmap(realIcon, position, y, bitmapPaint);

        }
        // (Points & icons)
        if (pointA >= 0) {
            canvas.drawBitmap(aIcon, aLeft, aTop, bitmapPaint);
            canvas.drawCircle(pointA + offsetX, viewHeight / 2f, pointRadius, pointPaint);
        }
        if (pointB >= 0) {
            canvas.drawBitmap(bIcon, bLeft, bTop, bitmapPaint);
            canvas.drawCircle(pointB + offsetX, viewHeight / 2f, pointRadius, pointPaint);
        }

        // When A and B round to the same pixel, a red ring is stroked around the shared dot so the
        // overlap stays visible.
        boolean same = pointA >= 0 && pointB >= 0 && Math.round(Math.abs(pointA - pointB)) == 0;
        if (same) {
            float rx = offsetX + pointB;
            float radius = pointRadius;
            float strokeSize = F0_2.dimensionPlus(context, R.dimen.toncent_stroke_size, radius);

            RectF rectF = new RectF(rx - strokeSize, viewHeight / 2 - strokeSize,
                    rx + strokeSize, viewHeight / 2 + strokeSize);
            float startAngle = 0.0f;
            float sweepAngle = 360.0f;
            boolean useCenter = false;
            canvas.drawArc(rectF, startAngle, sweepAngle, useCenter, overlapPaint);//描边 圆

        }

        Paint.FontMetrics fontMetrics;
        fontMetrics = textPaint.getFontMetrics();
        float textBaseY = DimensionReader.baseline(fontMetrics.descent, fontMetrics.ascent, 2.0F,
                viewHeight / 2f, fontMetrics.descent);
        canvas.drawText(getContext().getString(R.string.toncent_real_distance), 0,
                textBaseY, textPaint);


        // Shows the range low-high and, in the gap, its span; e.g. A=300 and B=100 draw
        // "100-300mm" and "200mm".
        if (getA() >= 0 && getB() >= 0) {
            canvas.drawText(Math.min(getA(), getB()) + "-" + Math.max(getA(), getB()) + "mm",
                    F0_2.dimensionPlus(context, 2131168072, offsetX + trackLength + pointRadius), textBaseY, valuePaint);

            fontMetrics = textPaint.getFontMetrics();
            float top = DimensionReader.baseline(fontMetrics.descent, fontMetrics.ascent, 2.0F,
                    viewHeight / 2, fontMetrics.descent);
            String spaceText = Math.abs(getA() - getB()) + "mm";
            canvas.drawText(spaceText, offsetX + trackLength + gapWidth / 2,
                    F0_2.dimensionPlus(context, R.dimen.toncent_point_radius, top), centerPaint);


        } else {
            // With no complete range a plain "0mm" label is drawn at the track end instead.
            canvas.drawText("0mm", offsetX + trackLength, textBaseY, textPaint);
        }

        //画camera
        canvas.drawCircle(cameraPoint + offsetX, viewHeight / 2f, cameraRadius, cameraPaint);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Positions are converted to real units before trackLength changes, because the stored
        // pixels are only valid for the old length.
        int saveA = pointA < 0 ? -1 : getA();
        int saveB = pointB < 0 ? -1 : getB();
        float saveReal = realPosition < 0 ? realPosition : realPosition / trackLength * realLength;

        // support for dim change
        int saveProgress = (int) (cameraPoint / trackLength * realLength);
        // From here on the track fills the width left after offsetX and the value gap.
        trackLength = viewWidth - gapWidth - offsetX;

        // realPosition was converted to real units above, so setCameraReal maps it onto the new
        // track length.
        setCameraReal(saveReal);
        // Re-applying through the int setters scales each position onto the new length; -1 for A
        // or B keeps them cleared.
        setProgress(saveProgress);
        setA(saveA);
        setB(saveB);
    }

    public final void updateRects() {
        float aVal = pointA;
        float bVal = pointB;


        if (aVal >= 0) {
            // Each icon is centered over its point and raised above the dot by the dot radius plus
            // a margin.
            aLeft = offsetX + aVal - aIcon.getWidth() / 2;
            aTop = viewHeight / 2 - pointRadius - aIcon.getHeight() - context.getResources()
                    .getDimension(R.dimen.toncent_point_margin);
            aBounds = new RectF(aLeft, aTop, aLeft + aIcon.getWidth(), aTop + aIcon.getHeight());
        }

        if (bVal >= 0) {
            bLeft = offsetX + bVal - bIcon.getWidth() / 2;
            // 与 A 图标使用相同的高度
            bTop = viewHeight / 2 - pointRadius - aIcon.getHeight() - context.getResources()
                    .getDimension(R.dimen.toncent_point_margin);

            bBounds = new RectF(bLeft, bTop, bLeft + bIcon.getWidth(), bTop + bIcon.getHeight());
        }

        // 图标过近时分开
        if (pointA >= 0 && pointB >= 0) {
            float widthA = aIcon.getWidth();
            float layoutGap = F0_2.dimensionPlus(context, R.dimen.toncent_margin_a_b_layout, widthA);

            if (Math.abs(aLeft - bLeft) <= layoutGap) {
                if (aLeft < bLeft) {
                    float center = (aLeft + bLeft) / 2;
                    aLeft = center - layoutGap / 2;
                    bLeft = center + layoutGap / 2;
                } else {
                    float center = (aLeft + bLeft) / 2;
                    bLeft = center - layoutGap / 2;
                    aLeft = center + layoutGap / 2;
                }
                // Hit rectangles are rebuilt so touches match the shifted drawn positions.
                aBounds = new RectF(aLeft, aTop, aLeft + aIcon.getWidth(), aTop + aIcon.getHeight());
                bBounds = new RectF(bLeft, bTop, bLeft + bIcon.getWidth(), bTop + bIcon.getHeight());
            }
            invalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes every event so nothing beneath it reacts.
        if (!enabled) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        new Date().getTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit tests run in priority order: camera first, then A's dot, A's icon, B's dot,
                // B's icon; the camera box spans one camera width either side and two camera
                // heights above and below center.
                if (x > cameraPoint + offsetX - cameraWidth && x < cameraPoint + cameraWidth + offsetX
                        && y > viewHeight / 2 - cameraHeight * 2 && y < viewHeight / 2
                        + cameraHeight * 2) {
                    cameraDragging = true;
                    downCameraX = x;
                } else if (enableAPoint && x > (pointA + offsetX) && x < (pointA + pointRadius * 2 + offsetX)
                        && y > (viewHeight / 2 - pointRadius) && y < (viewHeight / 2 + pointRadius)) {
                    aPressed = true;
                    aDragging = true;
                    downAX = x;

                } else if (enableAPoint && aBounds != null && aBounds.contains(x, y)) {
                    aPressed = true;
                    aDragging = true;
                    downAX = x;
                } else if (enableBPoint && x > pointB + offsetX && x < (pointB + pointRadius * 2 + offsetX)
                        && y > (viewHeight / 2 - pointRadius) && y < (viewHeight / 2 + pointRadius)) {
                    bPressed = true;
                    bDragging = true;
                    downBX = x;

                } else if (enableBPoint && bBounds != null && bBounds.contains(x, y)) {
                    bPressed = true;
                    bDragging = true;
                    downBX = x;

                } else {
                    // A miss clears every flag so later moves in this gesture change nothing.
                    aPressed = bPressed = false;
                    cameraDragging = aDragging = bDragging = false;
                }

                break;
            case MotionEvent.ACTION_UP:
                // The dragged position becomes the new base for the next drag.
                if (cameraDragging) {
                    savedProgress = cameraPoint;
                    invalidate();
                } else if (aDragging) {
                    savedPointA = pointA;
                    invalidate();
                } else if (bDragging) {
                    savedPointB = pointB;
                    invalidate();
                }
                cameraDragging = aDragging = bDragging = false;
                aPressed = bPressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (cameraDragging) {
                    // The new position is the saved base plus finger travel since ACTION_DOWN,
                    // clamped to 0..trackLength.
                    float distance = x - downCameraX;
                    Log.d("TargetProgress", "x = " + x + " event.getX() =" + event.getX() + " touchdownX =" + downCameraX);
                    float touchpoint = savedProgress + distance;
                    if (touchpoint <= trackLength && touchpoint >= 0) {//不能滑出底部
                        cameraPoint = touchpoint;
                    } else if (touchpoint > trackLength) {
                        cameraPoint = trackLength;
                    } else if (touchpoint < 0) {
                        cameraPoint = 0;
                    }
                    updateRects();
                    invalidate();
                } else if (aDragging) {
                    // A stays put until the finger leaves pointA..pointA+pointWidth; after that
                    // its travel is still measured from the original down point.
                    if (aPressed && (x < pointA + offsetX || x > pointA + pointWidth + offsetX)) {
                        aPressed = false;
                    }
                    if (aPressed) {
                        break;
                    }
                    float nextA = event.getX() - downAX + savedPointA;
                    if (nextA <= trackLength && nextA >= 0) {
                        pointA = nextA;
                    } else if (nextA > trackLength) {
                        pointA = trackLength;
                    } else if (nextA < 0) {
                        pointA = 0;
                    }
                    updateRects();
                    invalidate();
                } else if (bDragging) {
                    // Same press threshold as for A, using B's span.
                    if (bPressed && (x < pointB + offsetX || x > pointB + pointWidth + offsetX)) {
                        bPressed = false;
                    }
                    if (bPressed) {
                        break;
                    }
                    float nextB = event.getX() - downBX + savedPointB;
                    if (nextB <= trackLength && nextB >= 0) {
                        pointB = nextB;
                    } else if (nextB > trackLength) {
                        pointB = trackLength;
                    } else if (nextB < 0) {
                        pointB = 0;
                    }
                    updateRects();
                    invalidate();
                }
                break;
        }

        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}

/*
 * Draws an animated scanning indicator: a faint filled disc of radius circleRadius with a bitmap
 * centred on it, and two dashed rings whose radius grows with the frame counter segment. Size,
 * colour and image come from XML attributes read once in the constructors. onSizeChanged then
 * derives baseRadius, segmentCount and fadeDistance from the view height, and onDraw depends on
 * those values. While handler is set, each onDraw posts a ScanningAnimator after frameDelay
 * milliseconds; nothing in this class assigns handler or advances segment.
 */
package com.pelrovan.ifootagemoco.widget;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

import app.ui.task.ScanningAnimator;

public final class BluetoothScanningView extends View {
    public static final int DEFAULT_PHASE = 0;
    public int divisions;
    public float dashLength;
    public float strokeWidth;
    public int duration;
    /**
     * Fixed at 20 ms between posted frames; with the default duration of 800 this makes
     * segmentCount 40.
     */
    public final int frameDelay;
    public int segmentCount;
    public int segment;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public int color;
    public float circleRadius;
    public float maxRadius;
    /**
     * Zero until onSizeChanged sets it to half the height plus half the stroke; a ring at or
     * beyond this radius is drawn with alpha 0.
     */
    public float baseRadius;
    public float rippleGap;
    /**
     * The constructor value 100 is replaced in onSizeChanged; fadeDistance + baseRadius is the
     * outer radius past which neither ring is drawn.
     */
    public float fadeDistance;
    public Handler handler;
    public Bitmap bitmap;
    public int imageResId;

    public BluetoothScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameDelay = 20;
        divisions = 48;
        dashLength = 2;
        strokeWidth = 10;
        duration = 800;
        color = Color.parseColor("#199FFF");
        circleRadius = 200;
        maxRadius = 250;
        rippleGap = 64;
        fadeDistance = 100;
        fillPaint = new Paint();
        strokePaint = new Paint();

        // Replaces most of the hard-coded values above with attribute values; frameDelay and
        // fadeDistance are not read from XML.
        this.readAttributes(attrs);
    }

    public BluetoothScanningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameDelay = 20;
        divisions = 48;
        dashLength = 2;
        strokeWidth = 10;
        duration = 800;
        color = Color.parseColor("#199FFF");
        circleRadius = 200;
        maxRadius = 250;
        rippleGap = 64;
        fadeDistance = 100;
        fillPaint = new Paint();
        strokePaint = new Paint();

        this.readAttributes(attrs);
    }

    /**
     * Index 4 is read and discarded. The index values follow the order of
     * R.styleable.Nano2ScanningView, so reordering that array changes which attribute each getter
     * reads.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.Nano2ScanningView);

        this.divisions = ta.getInt(5, 48);
        this.dashLength = ta.getDimension(7, this.getResources().getDimension(R.dimen.dash_height));
        this.strokeWidth = ta.getDimension(6, this.getResources().getDimension(R.dimen.stroke_width));
        ta.getInt(4, 500);
        this.duration = ta.getInt(0, 800);
        this.color = ta.getColor(2, Color.parseColor("#199FFF"));
        // The fallback is a fixed numeric resource id; the bitmap below is decoded from whichever
        // id is chosen here.
        this.imageResId = ta.getResourceId(3, 2131689755);
        this.circleRadius = ta.getDimension(1, this.getResources().getDimension(R.dimen.image_size));
        this.maxRadius = ta.getDimension(9, this.getResources().getDimension(R.dimen.max_radius));
        this.rippleGap = ta.getDimension(8, this.getResources().getDimension(R.dimen.ripple_gap));
        // BitmapFactory.decodeResource returns null when the resource can't be decoded, which is
        // why onDraw checks bitmap before drawing it.
        this.bitmap = BitmapFactory.decodeResource(this.getResources(), this.imageResId);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = (float)this.getWidth() / 2.0F;
        float centerY = (float)this.getHeight() / 2.0F;
        int colorR = Color.red(this.color);
        int colorG = Color.green(this.color);
        int colorB = Color.blue(this.color);

        // Alpha 19 of 255, about 7%, keeps the disc a faint tint of the ring colour.
        this.fillPaint.setColor(Color.argb(19, colorR, colorG, colorB));
        this.fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, this.circleRadius, this.fillPaint);
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            // Halving happens in int before the cast, so a 101-pixel-wide bitmap is offset by 50,
            // not 50.5.
            float left = centerX - (float)(bitmap.getWidth() / 2);
            canvas.drawBitmap(bitmap, left, centerY - (float)(bitmap.getHeight() / 2), (Paint)null);
        }

        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Fraction of the cycle, which relies on segmentCount from onSizeChanged: with
        // segmentCount 40, segment 10 gives 0.25.
        float progress = (float)this.segment * 1.0F / (float)this.segmentCount;
        // leading ring, scaled from maxRadius by the animation progress
        float ringRadius = (progress + 1.0F) * this.maxRadius;
        // Spacing so that divisions dashes fill the circumference: at radius 250 with 48
        // divisions, 2π·250/48 ≈ 32.7, minus dashLength 2 leaves about 30.7.
        double ringGap = ringRadius * 2.0F * Math.PI / this.divisions - this.dashLength;
        // Example with height 600 and stroke 10: baseRadius is 305, fadeDistance is 305 − 250 + 64
        // = 119, and the limit is 424. At ringRadius 250, fade is about 0.82 and alpha is 45.
        if (ringRadius < this.fadeDistance + this.baseRadius) {
            float fade = ringRadius < this.baseRadius ? ringRadius / this.baseRadius : 1.0F;
            int alpha = (int)((1.0F - fade) * 255);
            this.strokePaint.setColor(Color.argb(alpha, colorR, colorG, colorB));
            this.strokePaint.setPathEffect(new DashPathEffect(new float[]{this.dashLength, (float)ringGap}, 0.0F));
            canvas.drawCircle(centerX, centerY, ringRadius, this.strokePaint);
        }

        // trailing ring, rippleGap inside the leading one
        float trailRadius = ringRadius - this.rippleGap;
        double trailGap = trailRadius * 2.0F * Math.PI / this.divisions - this.dashLength;
        // The trail shows only once it clears maxRadius, when progress exceeds rippleGap/maxRadius
        // (64/250 ≈ 0.26 with the defaults); it uses the same fade and dash rules.
        if (trailRadius > this.maxRadius && trailRadius < this.fadeDistance + this.baseRadius) {
            float fade = trailRadius < this.baseRadius ? trailRadius / this.baseRadius : 1.0F;
            int alpha = (int)((1.0F - fade) * 255);
            this.strokePaint.setColor(Color.argb(alpha, colorR, colorG, colorB));
            this.strokePaint.setPathEffect(new DashPathEffect(new float[]{this.dashLength, (float)trailGap}, 0.0F));
            canvas.drawCircle(centerX, centerY, trailRadius, this.strokePaint);
        }

        if (this.handler != null) {
            // Posts one ScanningAnimator per drawn frame; with handler null, the view draws only
            // when invalidated.
            this.handler.postDelayed(new ScanningAnimator(this, 0), (long)this.frameDelay);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, which makes the view square.
        this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // h / 2 is int division, so a height of 601 gives 300.
        float halfHeight = (float)(h / 2);
        this.baseRadius = this.strokeWidth / 2 + halfHeight;
        // Frames per cycle, 800 / 20 = 40; a duration below 20 yields 0.
        this.segmentCount = this.duration / this.frameDelay;
        // Makes fadeDistance + baseRadius equal 2·baseRadius − maxRadius + rippleGap, the outer
        // bound onDraw tests both rings against.
        this.fadeDistance = this.baseRadius - this.maxRadius + this.rippleGap;
    }

}

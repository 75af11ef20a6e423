/*
 * Darkens the parts of the view that fall outside a centred frame of the chosen aspect ratio, and
 * records the uncovered rectangle in validRect. validRect is static, so it is shared by all
 * instances and by callers of the static getters, and the most recent drawMask call sets it.
 * onSizeChanged caches the long side, short side, ratio and orientation that drawMask needs, so it
 * must run before drawing. setRadio changes scaleMode and triggers a redraw, and onDraw maps the
 * mode to a ratio. A static overload computes the same frame from the screen size when no view is
 * drawn.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.bean.nano.settings.ScaleMode;

public class MaskView extends View {
    public final int maskColor;
    public int viewHeight;
    public int viewWidth;
    public int maxSide;
    public int minSide;
    public float aspectRatio;
    /**
     * Written by drawMask, or replaced through setValidRect. It starts as an empty Rect until one
     * of them runs.
     */
    public static Rect validRect = new Rect();
    public ScaleMode scaleMode;
    public int orientation;

    public MaskView(Context context) {
        super(context);
        scaleMode = ScaleMode.SCALE_16_9;
        // Translucent black: alpha 0xaa over black.
        maskColor = Color.parseColor("#aa000000");
    }

    public MaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleMode = ScaleMode.SCALE_16_9;
        maskColor = Color.parseColor("#aa000000");
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleMode = ScaleMode.SCALE_16_9;
        maskColor = Color.parseColor("#aa000000");
    }


    public static Rect getValidRect() {
        return validRect;
    }

    public static void setValidRect(Rect rect) {
        validRect = rect;
    }

    /**
     * The centred ratio1:ratio2 frame on the whole screen, as drawMask places it on a full-screen
     * preview (long side as x), for callers that have no drawn view (the oldest utils/FfmpegUtils).
     */
    public static Rect getValidRect(Context context, float ratio1, float ratio2) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int minSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Screen wider than the frame: the full short side is kept and the long side is trimmed
        // equally at both ends. Otherwise the full long side is kept and the short side is
        // trimmed.
        if ((float) maxSide / minSide > ratio1 / ratio2) {
            int targetWidth = (int) (minSide / ratio2 * ratio1);
            int offset = (maxSide - targetWidth) / 2;
            return new Rect(offset, 0, offset + targetWidth, minSide);
        }
        int targetHeight = (int) (maxSide / ratio1 * ratio2);
        int offset = (minSide - targetHeight) / 2;
        return new Rect(0, offset, maxSide, offset + targetHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        minSide = Math.min(viewHeight, viewWidth);
        maxSide = Math.max(viewHeight, viewWidth);
        // Always at least 1, because the long side is divided by the short side.
        aspectRatio = (float) maxSide / minSide;
        orientation = getResources().getConfiguration().orientation;
    }

    // covers the area outside the ratio1:ratio2 frame and remembers the uncovered rectangle
    public final void drawMask(Canvas canvas, Paint paint, float ratio1, float ratio2) {
        // When the view's ratio equals the frame's, nothing is masked and the whole view is valid.
        if ((maxSide) / (float) minSide == ratio1 / ratio2) {
            canvas.drawColor(Color.TRANSPARENT);
            validRect = new Rect(0, 0, viewWidth, viewHeight);
            return;
        }
        // Example for 1920x1080 landscape at 4:3. The ratio 1.78 > 1.33, so targetWidth = 1080 / 3
        // * 4 = 1440 and offset = 240. Bars cover 0..240 and 1680..1920, and validRect is (240, 0,
        // 1680, 1080).
        if (aspectRatio > ratio1 / ratio2) {
            int targetWidth = (int) (minSide / ratio2 * ratio1);
            int offset = (maxSide - targetWidth) / 2;
            // 2 is Configuration.ORIENTATION_LANDSCAPE, where the long side runs along x. In any
            // other orientation the same bars are laid out with the long side along y.
            if (orientation == 2) {
                canvas.drawRect(0, 0, offset, minSide, paint);
                canvas.drawRect(offset + targetWidth, 0, maxSide, minSide, paint);
                validRect = new Rect(offset, 0, offset + targetWidth, minSide);
            } else {
                canvas.drawRect(0, 0, minSide, offset, paint);
                canvas.drawRect(0, offset + targetWidth, minSide, maxSide, paint);
                validRect = new Rect(0, offset, minSide, offset + targetWidth);
            }
        } else {
            // View narrower than the frame, for example 1440x1080 at 16:9: targetHeight = 1440 /
            // 16 * 9 = 810 and offset = 135, so the bars go above and below.
            int targetHeight = (int) (maxSide / ratio1 * ratio2);
            int offset = (minSide - targetHeight) / 2;
            if (orientation == 2) {
                canvas.drawRect(0, 0, maxSide, offset, paint);
                canvas.drawRect(0, offset + targetHeight, maxSide, minSide, paint);
                validRect = new Rect(0, offset, maxSide, offset + targetHeight);
            } else {
                canvas.drawRect(0, 0, offset, maxSide, paint);
                canvas.drawRect(offset + targetHeight, 0, minSide, maxSide, paint);
                validRect = new Rect(offset, 0, offset + targetHeight, maxSide);
            }
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(maskColor);
        canvas.drawColor(Color.TRANSPARENT);
        // For a mode without a case, nothing is masked and validRect keeps its previous value.
        switch (scaleMode) {
            case SCALE_16_9:
                drawMask(canvas, paint, 16, 9);
                break;
            case SCALE_1_1:
                drawMask(canvas, paint, 1, 1);
                break;
            case SCALE_3_2:
                drawMask(canvas, paint, 3, 2);
                break;
            case SCALE_4_3:
                drawMask(canvas, paint, 4, 3);
                break;
            default:
                break;
        }
    }

    public int getmRadio() {
        return scaleMode.getType();
    }

    public void setRadio(int i) {
        // Redraw so that onDraw uses the new mode and drawMask updates validRect.
        this.scaleMode = ScaleMode.Companion.getMode(i);
        invalidate();
    }


}

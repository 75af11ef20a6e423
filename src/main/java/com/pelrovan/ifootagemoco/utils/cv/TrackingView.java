/*
 * Lets the user drag out a rectangle on the view to pick a target, then draws the box that a
 * tracker reports for that target. Touch events build selectionRect; a large enough drag, once
 * released, becomes trackedRect, switches trackingStatus to Tracking and passes the rectangle to
 * the listener's onTargetRect. Later boxes come in through updateTrackedRect, which clamps them to
 * the view and sets targetLost when it gets null. onDraw reads the same shared fields: touching,
 * selectionRect, trackedRect, trackingStatus and targetLost. A short tap on the close button
 * returns the view to Ready and calls the listener's reset; disabling the view dims it and clears
 * all selection state.
 */
package com.pelrovan.ifootagemoco.utils.cv;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

import dimens.DimensionReader;

import app.tracking.TrackingViewCallback;
import app.tracking.TrackingStatus;

public final class TrackingView extends View {
    public final Bitmap topRightBitmap;
    public final Bitmap bottomLeftBitmap;
    public final Bitmap bottomRightBitmap;
    public final Bitmap closeBitmap;
    public final Bitmap dragHandleBitmap;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Bitmap trackingBitmap;
    public final Paint strokePaint = new Paint();
    public final Paint bitmapPaint = new Paint();
    public final Paint selectionPaint = new Paint();
    public final Paint dimPaint = new Paint();
    public final long longPressDelay;
    public final long tapTolerance;
    public final Paint selectionFillPaint;
    /**
     * Rectangle being dragged, in view coordinates; it is built on each move event and cleared on
     * down, cancel, a tap, a too-small release, or disabling.
     */
    public Rect selectionRect;
    /**
     * Box drawn as the current target. It can be the very Rect object that was passed to
     * onTouchEvent's selection or to updateTrackedRect, so clamping changes the caller's object
     * too.
     */
    public Rect trackedRect;
    public Timer timer;
    /**
     * Set only in onSizeChanged; onDraw's animated square reads it, so that branch relies on
     * layout having happened first.
     */
    public PointF cornerTopLeft;
    public PointF cornerBottomRight;
    /**
     * Together these size the animated square in onDraw: its side is min(frameIndex, frameLimit) *
     * frameStep pixels.
     */
    public int frameIndex;
    public int frameStep;
    public int frameLimit;
    public int sizeFlags;
    public int strokeColor = Color.parseColor("#FFFFFF");
    public int fillColor = Color.parseColor("#33FFFFFF");
    public int accentColor = Color.parseColor("#FF0000");
    public float strokeWidth = 3f;
    public TrackingStatus trackingStatus = TrackingStatus.Ready;
    public TrackingViewCallback gotTargetListener;
    public boolean initialized;
    /**
     * Set when a tracking update arrives with no rectangle; the box is then drawn as a bare
     * outline in accentColor.
     */
    public boolean targetLost;
    /**
     * True from a down event until up or cancel; while it is set, updateTrackedRect ignores
     * updates and onDraw shows only the selection outline.
     */
    public boolean touching;
    public float downX;
    public float downY;
    public long downTime;
    public long lastTrackingTime;
    /**
     * When true, onDraw cancels the timer and skips the animated square; touch moves, a new target
     * and hiding the view all set it.
     */
    public boolean dirty;

    /**
     * Decodes the six overlay bitmaps before reading attributes; their pixel sizes later set
     * minimum box sizes, drag thresholds and hit areas.
     */
    public TrackingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), 2131689792);
        this.trackingBitmap = decodeResource;
        Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), 2131689794);
        this.topRightBitmap = decodeResource2;
        Bitmap decodeResource3 = BitmapFactory.decodeResource(getResources(), 2131689791);
        this.bottomLeftBitmap = decodeResource3;
        Bitmap decodeResource4 = BitmapFactory.decodeResource(getResources(), 2131689793);
        this.bottomRightBitmap = decodeResource4;
        Bitmap decodeResource5 = BitmapFactory.decodeResource(getResources(), 2131689790);
        this.closeBitmap = decodeResource5;
        Bitmap decodeResource6 = BitmapFactory.decodeResource(getResources(), 2131689900);
        this.dragHandleBitmap = decodeResource6;
        this.initialized = true;
        this.dirty = true;
        this.longPressDelay = 1000L;
        this.tapTolerance = 20L;
        this.selectionFillPaint = new Paint();
        applyAttributes(context, attributeSet);
    }

    public TrackingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), 2131689792);
        this.trackingBitmap = decodeResource;
        Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), 2131689794);
        this.topRightBitmap = decodeResource2;
        Bitmap decodeResource3 = BitmapFactory.decodeResource(getResources(), 2131689791);
        this.bottomLeftBitmap = decodeResource3;
        Bitmap decodeResource4 = BitmapFactory.decodeResource(getResources(), 2131689793);
        this.bottomRightBitmap = decodeResource4;
        Bitmap decodeResource5 = BitmapFactory.decodeResource(getResources(), 2131689790);
        this.closeBitmap = decodeResource5;
        Bitmap decodeResource6 = BitmapFactory.decodeResource(getResources(), 2131689900);
        this.dragHandleBitmap = decodeResource6;
        this.initialized = true;
        this.dirty = true;
        this.longPressDelay = 1000L;
        this.tapTolerance = 20L;
        this.selectionFillPaint = new Paint();
        applyAttributes(context, attributeSet);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        // Each color is read by its index in the styled attribute set, and each default matches
        // the field's initial value, so a color missing from XML stays unchanged.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet15);
        this.strokeColor = obtainStyledAttributes.getColor(2, Color.parseColor("#FFFFFF"));
        this.fillColor = obtainStyledAttributes.getColor(3, Color.parseColor("#33FFFFFF"));
        this.accentColor = obtainStyledAttributes.getColor(1, Color.parseColor("#FF0000"));
        // The stroke width also decides the inset in onDraw, which keeps the outline inside the
        // tracked box.
        this.strokeWidth = DimensionReader.readDimension(2131166362, 0, context, obtainStyledAttributes);
    }

    /**
     * Accepts a tracker result and returns the box that will be drawn. It returns null without
     * changes while the user is touching, and it only changes state while the status is Tracking;
     * in any other status it just redraws and returns the current trackedRect.
     */
    public final Rect updateTrackedRect(Rect rect) {
        if (this.touching) {
            return null;
        }
        if (this.trackingStatus == TrackingStatus.Tracking) {
            // A missing result keeps the last box but marks the target lost.
            if (rect == null) {
                this.targetLost = true;
            } else {
                this.trackedRect = rect;
                // The box is dropped only when it lies wholly outside the view on one axis. For
                // example, with width 1080, left 1100 and right 1200 drop it, but left -20 and
                // right 200 keep it and clamp left to 0.
                if ((rect.left < 0 && rect.right < 0) || (rect.left > getWidth() && rect.right > getWidth())) {
                    this.trackedRect = null;
                }
                if ((rect.top < 0 && rect.bottom < 0) || (rect.top > getHeight() && rect.bottom > getHeight())) {
                    this.trackedRect = null;
                }
                Rect rect2 = this.trackedRect;
                if (rect2 != null) {
                    // Clamping happens in place on the stored Rect, so the returned box always
                    // lies within the view bounds.
                    if (rect2.left < 0) {
                        rect2.left = 0;
                    }
                    if (rect2.right > getWidth()) {
                        rect2.right = getWidth();
                    }
                    if (rect2.top < 0) {
                        rect2.top = 0;
                    }
                    if (rect2.bottom > getHeight()) {
                        rect2.bottom = getHeight();
                    }
                }
                // The timestamp is refreshed and the lost flag cleared even when the box was
                // dropped for being off-screen.
                setLastTrackingTime(System.currentTimeMillis());
                this.targetLost = false;
            }
        }
        invalidate();
        return this.trackedRect;
    }

    /**
     * Stops any pending timer work and forgets the timer, so a second call does nothing.
     */
    public final void cancelTimer() {
        Timer timer2 = this.timer;
        if (timer2 != null) {
            if (timer2 != null) {
                timer2.cancel();
            }
            this.timer = null;
        }
    }

    public final long getLastTrackingTime() {
        return lastTrackingTime;
    }

    public final TrackingStatus getTrackingStatus() {
        return this.trackingStatus;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A disabled view draws only a translucent dark layer over its whole area and nothing
        // else.
        if (!isEnabled()) {
            Paint paint = this.dimPaint;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#CC000000"));
            canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);
            return;
        }
        // Animated square from cornerTopLeft. For example, frameIndex 5, frameLimit 3 and
        // frameStep 20 give a side of 3 * 20 = 60 pixels, because the index is capped at the
        // limit.
        if (!this.dirty) {
            if (this.frameIndex > 0) {
                int i = this.frameLimit;
                int i2 = (this.frameIndex > i ? i : this.frameIndex) * this.frameStep;
                PointF pointF = this.cornerTopLeft;
                int i3 = (int) pointF.x;
                PointF pointF2 = this.cornerTopLeft;
                int i4 = (int) pointF2.y;
                PointF pointF3 = this.cornerTopLeft;
                PointF pointF4 = this.cornerTopLeft;
                Rect rect = new Rect(i3, i4, (int) (pointF3.x + i2), (int) (pointF4.y + i2));
                Paint paint2 = this.selectionFillPaint;
                canvas.drawRect(rect, paint2);
                Bitmap bitmap = this.dragHandleBitmap;
                // The drag handle is drawn at its full size but moved left by width/2.5 and up by
                // width/10, so it overlaps the square's bottom-right corner instead of sitting
                // outside it.
                int width = (int) (bitmap.getWidth() / 2.5f);
                int width2 = (int) (bitmap.getWidth() / 10.0f);
                int width3 = (rect.right + bitmap.getWidth()) - width;
                int height = (rect.bottom + bitmap.getHeight()) - width2;
                int i5 = rect.right - width;
                int i6 = rect.bottom - width2;
                canvas.drawBitmap(bitmap, (Rect) null, new Rect(i5, i6, width3, height), this.bitmapPaint);
            }
        } else {
            cancelTimer();
        }
        int i7 = 0;
        // While a finger is down, only the selection outline is drawn and the tracked box is
        // hidden until release.
        if (this.touching) {
            Paint paint3 = this.selectionPaint;
            paint3.setAntiAlias(true);
            paint3.setStyle(Paint.Style.STROKE);
            paint3.setStrokeWidth(this.strokeWidth);
            paint3.setColor(this.strokeColor);
            Rect rect2 = this.selectionRect;
            if (rect2 != null) {
                canvas.drawRect(rect2, paint3);
                return;
            }
            return;
        }
        Paint paint4 = this.strokePaint;
        paint4.setAntiAlias(true);
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setStrokeWidth(this.strokeWidth);
        Rect rect3 = this.trackedRect;
        if (rect3 != null) {
            float f = this.strokeWidth;
            // The outline is inset by half the stroke so it stays inside the box; a stroke of 3
            // gives an inset of (int) 1.5 = 1, and strokes below 2 get no inset.
            if (f >= 2.0f) {
                i7 = (int) (f / 2);
            }
            int i8 = rect3.left + i7;
            int i9 = rect3.top + i7;
            int i10 = rect3.right - i7;
            int i11 = rect3.bottom - i7;
            Bitmap bitmap2 = this.trackingBitmap;
            // A box narrower than the corner bitmap is widened to the bitmap's width, to the right
            // when it touches the left edge or to the left when it touches the right edge; the
            // next block does the same vertically.
            if (i10 - i8 < bitmap2.getWidth()) {
                if (rect3.left <= 0) {
                    i10 = bitmap2.getWidth() + i8;
                }
                if (rect3.right >= getWidth()) {
                    i8 = i10 - bitmap2.getWidth();
                }
            }
            if (i11 - i9 < bitmap2.getHeight()) {
                if (rect3.top <= 0) {
                    i11 = bitmap2.getHeight() + i9;
                }
                if (rect3.bottom >= getHeight()) {
                    i9 = i11 - bitmap2.getHeight();
                }
            }
            Rect rect4 = new Rect(i8, i9, i10, i11);
            // A lost target gets only an accent-colored outline; a live one gets the fill-colored
            // outline plus one bitmap in each corner of the un-inset box.
            if (this.targetLost) {
                paint4.setColor(this.accentColor);
                canvas.drawRect(rect4, paint4);
            } else {
                paint4.setColor(this.fillColor);
                canvas.drawRect(rect4, paint4);
                int i12 = rect3.left;
                int i13 = rect3.top;
                Rect rect5 = new Rect(i12, i13, bitmap2.getWidth() + i12, rect3.top + bitmap2.getHeight());
                Paint paint5 = this.bitmapPaint;
                canvas.drawBitmap(bitmap2, (Rect) null, rect5, paint5);
                Bitmap bitmap3 = this.topRightBitmap;
                Rect rect6 = new Rect(rect3.right - bitmap3.getWidth(), rect3.top, rect3.right, rect3.top + bitmap3.getHeight());
                canvas.drawBitmap(bitmap3, (Rect) null, rect6, paint5);
                Bitmap bitmap4 = this.bottomLeftBitmap;
                canvas.drawBitmap(bitmap4, (Rect) null, new Rect(rect3.left, rect3.bottom - bitmap4.getHeight(), rect3.left + bitmap4.getWidth(), rect3.bottom), paint5);
                Bitmap bitmap5 = this.bottomRightBitmap;
                Rect rect7 = new Rect(rect3.right - bitmap5.getWidth(), rect3.bottom - bitmap5.getHeight(), rect3.right, rect3.bottom);
                canvas.drawBitmap(bitmap5, (Rect) null, rect7, paint5);
            }
            int i14 = rect3.right;
            int i15 = rect3.top;
            // The close button is centered on the box's top-right corner, but it moves half its
            // size inward at the right or top edge so it stays fully visible; it is drawn whether
            // or not the target is lost.
            if (rect3.right >= getWidth()) {
                i14 = rect3.right - (this.closeBitmap.getWidth() / 2);
            }
            if (rect3.top <= 0) {
                i15 = (this.closeBitmap.getHeight() / 2) + rect3.top;
            }
            Bitmap bitmap6 = this.closeBitmap;
            Rect rect8 = new Rect(i14 - (bitmap6.getWidth() / 2), i15 - (bitmap6.getHeight() / 2), (bitmap6.getWidth() / 2) + i14, (bitmap6.getHeight() / 2) + i15);
            canvas.drawBitmap(bitmap6, (Rect) null, rect8, this.bitmapPaint);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float dimension = getContext().getResources().getDimension(2131165359);
        // Centers a square of twice the dimension resource on the view; the two points are
        // recomputed on every size change.
        this.cornerTopLeft = new PointF((w / 2.0f) - dimension, (h / 2.0f) - dimension);
        this.cornerBottomRight = new PointF((w / 2.0f) + dimension, (h / 2.0f) + dimension);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }
        int action = event.getAction();
        // MotionEvent action codes: 0 is down, 1 is up, 2 is move and 3 is cancel. A down starts a
        // fresh selection and records where and when it began.
        if (action == 0) {
            this.selectionRect = null;
            this.downX = event.getX();
            this.downY = event.getY();
            this.touching = true;
            this.downTime = System.currentTimeMillis();
        } else {
            if (action == 1) {
                this.touching = false;
                float x = event.getX();
                float y = event.getY();
                float abs = Math.abs(x - this.downX);
                float abs2 = Math.abs(y - this.downY);
                Bitmap bitmap = this.trackingBitmap;
                // A release counts as a drag when the finger moved at least half the tracking
                // bitmap's width on either axis; otherwise it is treated as a tap.
                if (abs >= bitmap.getWidth() / 2 || abs2 >= bitmap.getWidth() / 2) {
                    Rect rect = this.selectionRect;
                    if (rect != null) {
                        // A selection is thrown away only when both sides are under a tenth of the
                        // view height. With height 1000 the limit is 100, so 80 by 120 is kept and
                        // 80 by 90 is dropped.
                        if (Math.abs(rect.right - rect.left) < getHeight() / 10 && Math.abs(rect.bottom - rect.top) < getHeight() / 10) {
                            this.selectionRect = null;
                        } else {
                            this.dirty = true;
                            this.trackingStatus = TrackingStatus.Tracking;
                            this.trackedRect = rect;
                            TrackingViewCallback trackingViewCallback = this.gotTargetListener;
                            if (trackingViewCallback != null) {
                                trackingViewCallback.onTargetRect(rect);
                            }
                        }
                    }
                } else {
                    this.selectionRect = null;
                    // Only taps shorter than 150 ms can hit the close button. The hit area is
                    // centered on the box's top-right corner and reaches one close-bitmap width
                    // and height in each direction.
                    if (System.currentTimeMillis() - this.downTime < 150) {
                        Rect rect2 = this.trackedRect;
                        if (rect2 != null) {
                            Bitmap bitmap2 = this.closeBitmap;
                            if (x > rect2.right - bitmap2.getWidth() && x < bitmap2.getWidth() + rect2.right && y > rect2.top - bitmap2.getHeight() && y < bitmap2.getHeight() + rect2.top) {
                                this.trackingStatus = TrackingStatus.Ready;
                                TrackingViewCallback trackingViewCallback2 = this.gotTargetListener;
                                if (trackingViewCallback2 != null) {
                                    trackingViewCallback2.reset();
                                }
                                this.trackedRect = null;
                                this.targetLost = false;
                            }
                        }
                    }
                }
                invalidate();
            } else {
                // A cancel ends the touch and drops the selection; other actions besides down, up
                // and move are consumed without changing state.
                if (action != 2) {
                    if (action == 3) {
                        this.touching = false;
                        this.selectionRect = null;
                        invalidate();
                    }
                    return true;
                }
                float x2 = event.getX();
                float y2 = event.getY();
                float abs3 = Math.abs(x2 - this.downX);
                float abs4 = Math.abs(y2 - this.downY);
                Bitmap bitmap3 = this.trackingBitmap;
                // Each side of the selection is at least the tracking bitmap's width; both axes
                // use the width. For example, with a width of 48, a down at (100,100) and a move
                // to (60,130) give sides of 40 and 30, both raised to 48.
                if (abs3 < bitmap3.getWidth()) {
                    abs3 = bitmap3.getWidth() * ((float) 1);
                }
                if (abs4 < bitmap3.getWidth()) {
                    abs4 = bitmap3.getWidth() * ((float) 1);
                }
                // The top-left corner is the smaller of the down and current coordinates on each
                // axis, so dragging up or left still gives a valid Rect: (60,100,108,148) in the
                // example above.
                float f = this.downX;
                if (x2 <= f) {
                    f = x2;
                }
                float f2 = this.downY;
                if (y2 <= f2) {
                    f2 = y2;
                }
                this.selectionRect = new Rect((int) f, (int) f2, (int) (f + abs3), (int) (f2 + abs4));
                this.dirty = true;
                invalidate();
            }
        }
        return true;
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling resets tracking to Ready and clears every box. The redraw runs in both
        // directions, so the dim layer appears or disappears at once.
        if (!enabled) {
            this.trackingStatus = TrackingStatus.Ready;
            this.trackedRect = null;
            this.targetLost = false;
            this.selectionRect = null;
        }
        invalidate();
    }

    public final void setLastTrackingTime(long j) {
        lastTrackingTime = j;
    }

    public final void setOnGotTargetListener(TrackingViewCallback callback) {
        this.gotTargetListener = callback;
    }

    public final void setTrackingStatus(TrackingStatus trackingStatus) {
        // Setting the current status again does nothing; switching to Ready clears the tracked box
        // and the lost flag.
        if (this.trackingStatus != trackingStatus) {
            TrackingStatus trackingStatus2 = TrackingStatus.Tracking;
            if (this.trackingStatus == trackingStatus2 && trackingStatus == trackingStatus2) {
                setLastTrackingTime(System.currentTimeMillis());
            }
            this.trackingStatus = trackingStatus;
            if (trackingStatus == TrackingStatus.Ready) {
                this.trackedRect = null;
                this.targetLost = false;
            }
            invalidate();
        }
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        // Leaving the visible state stops the timer and removes every pending message and callback
        // on the main-thread handler before the visibility change takes effect.
        if (i != View.VISIBLE) {
            this.dirty = true;
            cancelTimer();
            this.mainHandler.removeCallbacksAndMessages(null);
            invalidate();
        }
        super.setVisibility(i);
    }
}

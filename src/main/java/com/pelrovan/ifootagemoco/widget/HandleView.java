/*
 * Implements an on-screen joystick: a body bitmap sits centered in the view and a smaller knob
 * bitmap follows the finger. The type, from a layout attribute or setType, picks the body image,
 * the label and the value scale. On press the body can jump under the finger, kept inside the
 * view, and a Timer starts running a DelayedUiTask every 200 ms. On move the knob stays within a
 * circle of half the body width, and its position becomes type-specific values passed to
 * moveListener, with some types rate-limited. On release, body and knob return to the center, the
 * deltas reset to 0 and ViewStopTask is posted three times.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import app.media.ui.DelayedUiTask;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

import java.util.Timer;

import app.ui.task.CancelableListener;
import app.ui.task.ViewStopTask;

public class HandleView extends View {

    /**
     * Mode code 1 to 10; it picks the body image in setType and setEnable, the label in onDraw and
     * the value formula in onTouchEvent.
     */
    public int type;
    public boolean enabled = true;

    public int viewWidth;
    public int viewHeight;
    /**
     * Current body rectangle in view coordinates; the knob clamp and the value formulas are
     * measured from it. It is created by updateBounds and is null before that.
     */
    public Rect bounds;
    public Bitmap bodyBitmap;
    public Bitmap centerBitmap;
    public Paint bodyPaint;
    public Paint indicatorPaint;
    public Paint textPaint;

    public boolean draggable = true;

    /**
     * Where the body bitmap is centered when drawn; kept equal to the center of bounds.
     */
    public float centerX;
    public float centerY;

    /**
     * Knob center, equal to the body center at rest.
     */
    public int handleX;
    public int handleY;

    /**
     * Body bitmap size, read once in init; setType and setEnable do not update it.
     */
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * Last values passed to moveListener; reset to 0 on release.
     */
    public int deltaX;
    public int deltaY;

    public CancelableListener moveListener;

    /**
     * Time of the last emitted value for the rate-limited types 5 to 10.
     */
    public long lastEmitTime = 0;

    /**
     * Main-looper handler for the stop tasks posted on release; the next press clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Timer repeatTimer = null;

    public long lastMoveTime = 0;

    public HandleView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx, attrs);
    }

    public HandleView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init(ctx, attrs);
    }

    public final void init(Context ctx, AttributeSet attrs) {
        final TypedArray a = ctx.obtainStyledAttributes(attrs, ResourceIds.attrIdsSet7);

        draggable = a.getBoolean(1, true);

        // Attribute 0 gives the type, default 1. setType must load bodyBitmap before its size is
        // read below, and a value outside 1 to 10 loads no body image.
        type = a.getInt(0,1);
        setType(type);

        centerBitmap = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.center_circle_nor);
        bitmapHeight = bodyBitmap.getHeight();
        bitmapWidth = bodyBitmap.getWidth();
        centerBitmap.getWidth();

        bodyPaint = new Paint();
        bodyPaint.setAntiAlias(true);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(ctx.getResources().getColor(R.color.colorAccent));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setAlpha(204);
        textPaint.setTextSize(spToPx(12));
        textPaint.setColor(0xffffffff);
    }

    public final void updateBounds() {
        // Centers the body in the view with integer halves: a 300 px view and a 201 px bitmap give
        // left 50 and right 250, so the rect is one pixel narrower than the bitmap and centerX is
        // 150.
        int centerX = viewWidth /2;
        int centerY = viewHeight /2;
        int left = centerX - bitmapWidth/2;
        int top = centerY - bitmapHeight/2;
        int right = centerX + bitmapWidth/2;
        int bottom = centerY + bitmapHeight/2;
        bounds = new Rect(left,top,right,bottom);
        handleX = viewWidth / 2;
        handleY = viewHeight / 2;
        this.centerX = bounds.right - (bounds.right-bounds.left)/2;
        this.centerY = bounds.bottom - (bounds.bottom-bounds.top)/2;
    }

    public final float spToPx(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both bitmaps are drawn centered on their points, the body on centerX and centerY and the
        // knob on handleX and handleY.
        canvas.drawBitmap(bodyBitmap,centerX-bitmapWidth/2,centerY-bitmapHeight/2,bodyPaint);
        canvas.drawBitmap(centerBitmap,handleX - centerBitmap.getWidth()/2,handleY-centerBitmap.getHeight()/2, indicatorPaint);
        // Labels are centered on the knob: x backs off half the measured width, and y drops by
        // half the height of the first character's bounds.
        if(type==6 || type==8) {
            String str = getContext().getString(R.string.joystick);
            int length = (int) textPaint.measureText(str);
            Rect rect = new Rect();
            textPaint.getTextBounds(str,0,1,rect);
            int textH = rect.height();
            textPaint.setTextSize(spToPx(12));
            canvas.drawText(str, handleX - length/2, handleY+textH/2, textPaint);
        } else if(type == 1 || type == 5 || type == 7){
            String str = getContext().getString(2131886760);
            int length = (int) textPaint.measureText(str);
            Rect rect = new Rect();
            textPaint.getTextBounds(str,0,1,rect);
            int textH = rect.height();
            textPaint.setTextSize(spToPx(12));
            canvas.drawText(str, handleX - length/2, handleY+textH/2, textPaint);
        } else if(type == 2 || type == 3 || type == 9) {
            String str = getContext().getString(R.string.joystick);
            String str2 = getContext().getString(R.string.rockerShaft);
            int length = (int) textPaint.measureText(str2);
            Rect rect = new Rect();
            textPaint.getTextBounds(str2,0,1,rect);
            int textH = rect.height();
            textPaint.setTextSize(spToPx(10));
            canvas.drawText(str, handleX - length/2, handleY+textH/2-spToPx(8), textPaint);
            canvas.drawText(str2, handleX-length/2, handleY+textH/2+spToPx(8), textPaint);
        } else if(type == 4 || type == 10) {
            String str = getContext().getString(R.string.rockerShaft);
            int length = (int) textPaint.measureText(str);
            Rect rect = new Rect();
            textPaint.getTextBounds(str,0,1,rect);
            int textH = rect.height();
            textPaint.setTextSize(spToPx(12));
            canvas.drawText(str, handleX - length/2, handleY+textH/2, textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateBounds();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(!enabled){
            return false;
        }
        int left,top,right,bottom;
        final int action = event.getAction();
        final long now = System.currentTimeMillis();
        if(action==MotionEvent.ACTION_DOWN){
            if(draggable){
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                // The body rect is centered on the touch point, then shifted back inside the view
                // on each side. In a 400 px view with a 200 px body, a touch at x = 50 gives left
                // -50, which is moved to 0..200, so the center becomes 100.
                left = (eventX - bitmapWidth/2);
                top = (eventY - bitmapHeight/2);
                right = (eventX + bitmapWidth/2);
                bottom = (eventY + bitmapHeight/2);
                if(left<0){
                    left=0;
                    right=bitmapWidth;
                }
                if(top<0){
                    top=0;
                    bottom=bitmapHeight;
                }
                if(right>viewWidth){
                    right = viewWidth;
                    left = viewWidth - bitmapWidth;
                }
                if(bottom>viewHeight){
                    bottom = viewHeight;
                    top = viewHeight - bitmapHeight;
                }
                centerX = right - (right-left)/2f;
                centerY = bottom - (bottom-top)/2f;
                bounds.set(left,top,right,bottom);
                eventX = (int) event.getX();
                eventY = (int) event.getY();
                // The knob jumps to the new body center; no value is sent until the first move.
                handleX = bounds.right - (bounds.right-bounds.left)/2;
                handleY = bounds.bottom - (bounds.bottom-bounds.top)/2;
                invalidate();
            }
            // start repeating timer task
            handler.removeCallbacksAndMessages(null);
            // The previous timer is cancelled first. A new Timer then runs DelayedUiTask on its
            // background thread, first after 200 ms and then every 200 ms.
            if(repeatTimer !=null){
                repeatTimer.cancel();
                repeatTimer = null;
            }
            repeatTimer = new Timer();
            final long period = 200;
            repeatTimer.schedule(new DelayedUiTask(10,this),period,period);
        }else if(action == MotionEvent.ACTION_MOVE){
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();
            // A point farther than half the body width from the body center is pulled back along
            // the same line onto that circle. With center (150,150) and radius 100, a touch at
            // (350,150) lies 200 away and lands at (250,150).
            int radius = bitmapWidth/2;
            int originX = bounds.right - (bounds.right-bounds.left)/2;
            int originY = bounds.bottom - (bounds.bottom-bounds.top)/2;
            double fromOriginX = eventX - (double) originX;
            double fromOriginY = eventY - (double) originY;
            double distance = Math.sqrt(fromOriginY*fromOriginY+fromOriginX*fromOriginX);
            // keep the handle inside the circle of the body bitmap
            if(distance> radius){
                eventY = (int) (fromOriginY * radius / distance + originY);
                eventX = (int) (fromOriginX * radius / distance + originX);
            }
            handleX = eventX;
            handleY = eventY;
            invalidate();
            if(moveListener!=null){
                double relativeX, relativeY;
                switch (type){
                    // Type 1 reports x only, from 0 at the body's left edge to 1000 at its right:
                    // with a 200 px body starting at 50, a knob at 150 gives 500.
                    case 1:
                        relativeX = 1000.0 / bitmapWidth * (handleX - bounds.left);
                        relativeY = 0;
                        break;
                    // Types 2 and 3 scale both axes to 0..600 and 0..6000, with y growing upward
                    // from the bottom edge, so the center of a square body reads 300,300 or
                    // 3000,3000.
                    case 2:
                        relativeX = 600.0F / bitmapWidth * (handleX - bounds.left);
                        relativeY = 600.0F / bitmapHeight * (bounds.bottom - handleY);
                        break;
                    case 3:
                        relativeX = 6000.0F / bitmapWidth * (handleX - bounds.left);
                        relativeY = 6000.0F / bitmapHeight * (bounds.bottom - handleY);
                        break;
                    // Type 4 reports only y, on the same upward 0..600 scale.
                    case 4:
                        relativeY = 600.0F / bitmapHeight * (bounds.bottom - handleY);
                        relativeX = 0;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // throttle listener updates
                        if((now-lastEmitTime)<240L){
                            return true;
                        }
                        lastEmitTime = now;
                        // Signed x from the body center, about -100 to 100 at the rim: a 200 px
                        // body centered at 150 and a knob at 230 give 80.
                        relativeX = (handleX - bounds.centerX()) * 1.0 / bitmapWidth * 2.0 * 100.0;
                        relativeY = 0;
                        break;
                    case 9:
                        if((now-lastEmitTime)<240L){
                            return true;
                        }
                        lastEmitTime = now;
                        relativeX = (handleX - bounds.centerX()) * 1.0 / bitmapWidth * 2.0 * 100.0;
                        // Here y is positive below the center, before the sign flip further down.
                        relativeY = (handleY - bounds.centerY()) * 1.0 / bitmapHeight * 2.0 * 100.0;
                        break;
                    case 10:
                        if((now-lastEmitTime)<240L){
                            return true;
                        }
                        lastEmitTime = now;
                        relativeY = (handleY - bounds.centerY()) * 1.0 / bitmapHeight * 2.0 * 100.0;
                        relativeX = 0;
                        break;
                    default:
                        relativeX = 0;
                        relativeY = 0;
                        break;
                }
                lastMoveTime = System.currentTimeMillis();
                // Types 8, 9 and 10 flip both signs, so type 9 ends up reporting y positive
                // upward; Math.round returns a long, which is cast to int.
                if(type==8 || type==9 || type==10){
                    deltaX = -(int) Math.round(relativeX);
                    deltaY = -(int) Math.round(relativeY);
                }else{
                    deltaX = (int) Math.round(relativeX);
                    deltaY = (int) Math.round(relativeY);
                }
                moveListener.onValueChanged(deltaX,deltaY);
            }
        }else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            // Release recenters body and knob in the view, undoing any move made by the press, and
            // zeroes the deltas; the listener is not called here.
            updateBounds();
            invalidate();
            deltaX = 0;
            deltaY = 0;
            // The same stop task is posted now and again after 100 and 200 ms.
            handler.post(new ViewStopTask(this,1));
            handler.postDelayed(new ViewStopTask(this,1),100);
            handler.postDelayed(new ViewStopTask(this,1),200);
        }
        return true;
    }

    /**
     * Null turns value reporting off; the move branch checks for it.
     */
    public void setOnHandleMoveListener(CancelableListener l){
        this.moveListener = l;
    }

    /**
     * The move listener of the older screens: onMove gets the handle's values (the ones
     * onValueChanged reports), cancel the release.
     */
    public interface OnHandleMoveListener extends CancelableListener {
        void onMove(int x, int y);

        @Override
        default void onValueChanged(int x, int y) {
            onMove(x, y);
        }
    }

    /**
     * Only the image is swapped: bitmapWidth, bitmapHeight and bounds keep the sizes read in init,
     * and a code outside 1 to 10 keeps the current image.
     */
    public void setType(int val){
        this.type = val;
        if(type==2 || type==3 || type==9){
            bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.wheel_rocker);
        }else if(type==1 || type==5 || type==7 || type==6 || type==8){
            bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.joystick_bg);
        }else if(type==4 || type==10){
            bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.joystick_circle);
        }
        this.invalidate();
    }

    /**
     * When false, onTouchEvent returns false at once, so touches are not consumed. The body and
     * knob switch to their disabled images, and types 2, 3 and 9 share the joystick_bg_disable
     * body with types 1 and 5 to 8.
     */
    public void setEnable(boolean enable){
        this.enabled = enable;
        if(this.enabled){
            if(type==2 || type==3 || type==9){
                bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.wheel_rocker);
            }else if(type==1 || type==5 || type==7 || type==6 || type==8){
                bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.joystick_bg);
            }else if(type==4 || type==10){
                bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.joystick_circle);
            }
            centerBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.center_circle_nor);
        }else{
            if(type==2 || type==3 || type==9){
                bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.joystick_bg_disable);
            }else if(type==1 || type==5 || type==7 || type==6 || type==8){
                bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.joystick_bg_disable);
            }else if(type==4 || type==10){
                bodyBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.joystick_circle_disable);
            }
            centerBitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.center_circle_disable);
        }
        this.invalidate();
    }
}

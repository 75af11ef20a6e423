/*
 * Extends the platform Switch by painting two labels, or failing that two icons, at a quarter and
 * three quarters of the width over the standard drawing, with colors or icons chosen by the
 * checked state. init reads colors, label size, label texts and icons from styled attributes.
 * onMeasure records the size that onDraw lays out against, and setLabels swaps the texts.
 * setOnCheckedChangeListener keeps the caller's listener and registers a SwitchCheckListener built
 * from this view with the base switch.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

import com.pelrovan.ifootagemoco.R;

import app.ui.listener.SwitchCheckListener;

import app.ui.util.DimensionReader;

import app.ui.task.CheckChangeListener;

public class IFootageSwitch extends Switch {

    public CheckChangeListener checkedListener;

    public IFootageSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context,attrs);
    }

    public IFootageSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context,attrs);
    }

    /**
     * Set on every finger lift before the base switch handles it; nothing in this class clears it.
     */
    public boolean touched = false;
    public final Paint checkedPaint = new Paint();
    public final Paint uncheckedPaint = new Paint();
    public int checkedColor;
    public int uncheckedColor;
    public float labelSize;
    public String leftLabel;
    public String rightLabel;
    public Drawable leftIcon;
    public Drawable rightIcon;
    public Drawable leftAltIcon;
    public Drawable rightAltIcon;

    public final void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs,ResourceIds.attrIdsSet8);
        labelSize = DimensionReader.readDimension(R.dimen.text_16sp,7,context,a);
        // Colors default to 0, fully transparent, when the attribute is absent.
        checkedColor = a.getColor(0,0);
        uncheckedColor = a.getColor(8,0);
        leftLabel = a.getString(3);
        rightLabel = a.getString(6);
        leftIcon = a.getDrawable(2);
        rightIcon = a.getDrawable(5);
        leftAltIcon = a.getDrawable(1);
        rightAltIcon = a.getDrawable(4);
    }

    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Labels come as a pair: if either is null or empty, both are cleared and onDraw falls back to
     * the icons.
     */
    public final void setLabels(String left, String right){
        if(TextUtils.isEmpty(left) || TextUtils.isEmpty(right)){
            left=null;
            right=null;
        }
        this.leftLabel = left;
        this.rightLabel = right;
        this.invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept for onDraw, which places content at fractions of the measured size.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paintC = this.checkedPaint;
        paintC.setAntiAlias(true);
        paintC.setColor(checkedColor);
        paintC.setTextSize(labelSize);
        // Center alignment makes the x passed to drawText the middle of each label.
        paintC.setTextAlign(Paint.Align.CENTER);
        Paint paintUC = this.uncheckedPaint;
        paintUC.setAntiAlias(true);
        paintUC.setColor(uncheckedColor);
        paintUC.setTextSize(labelSize);
        paintUC.setTextAlign(Paint.Align.CENTER);
        // Icon mode needs both base icons; without them only the base switch is drawn. A missing
        // alternate icon falls back to its base icon.
        if(TextUtils.isEmpty(leftLabel) || TextUtils.isEmpty(rightLabel)){
            Drawable leftIconC = leftIcon;
            Drawable rightIconC = rightIcon;
            if(leftIconC==null || rightIconC==null){
                return;
            }
            Drawable leftIconAlt = leftAltIcon;
            Drawable rightIconAlt = rightAltIcon;
            if(leftIconAlt==null){
                leftIconAlt = leftIconC;
            }
            if(rightIconAlt==null){
                rightIconAlt = rightIconC;
            }
            // Checked shows the right alternate icon and unchecked the left one; the other side
            // keeps its base icon.
            if(isChecked()){
                rightIconC = rightIconAlt;
            }else{
                leftIconC = leftIconAlt;
            }
            // Each icon is centered on its point at its intrinsic size: a width of 200 puts the
            // left point at 50, and a 24 px icon spans 38 to 62.
            float x = viewWidth/4.0F;
            float y = viewHeight/2.0F;
            int intrinsicWidth = leftIconC.getIntrinsicWidth();
            int intrinsicHeight = leftIconC.getIntrinsicHeight();
            int left = (int) (x - intrinsicWidth /2);
            int top = (int) (y - intrinsicHeight /2);
            leftIconC.setBounds(left,top,left+intrinsicWidth,top+intrinsicHeight);
            leftIconC.draw(canvas);
            intrinsicWidth = rightIconC.getIntrinsicWidth();
            intrinsicHeight = rightIconC.getIntrinsicHeight();
            left = (int) (3*x - intrinsicWidth /2);
            top = (int) (y - intrinsicHeight /2);
            rightIconC.setBounds(left,top,left+intrinsicWidth,top+intrinsicHeight);
            rightIconC.draw(canvas);
            return;
        }
        float xLeft = viewWidth/4.0F;
        float xRight = 3.0F*xLeft;
        float y = viewHeight/2.0F;
        float labelYOffset = DimensionReader.computeBaseline(paintC.getFontMetrics().bottom, paintC.getFontMetrics().top, 2f, y, paintC.getFontMetrics().bottom);
        // The label on the active side takes checkedColor and the other takes uncheckedColor:
        // checked highlights the right label, unchecked the left.
        if(this.isChecked()){
            canvas.drawText(leftLabel,xLeft,labelYOffset,paintUC);
            canvas.drawText(rightLabel,xRight,labelYOffset,paintC);
        }else{
            canvas.drawText(leftLabel,xLeft,labelYOffset,paintC);
            canvas.drawText(rightLabel,xRight,labelYOffset,paintUC);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()== MotionEvent.ACTION_UP){
            touched = true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Calling this again replaces the stored listener and registers a fresh SwitchCheckListener.
     */
    public void setOnCheckedChangeListener(CheckChangeListener listener) {
        this.checkedListener = listener;
        super.setOnCheckedChangeListener(new SwitchCheckListener(this,1));
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public int getUncheckedColor() {
        return uncheckedColor;
    }
}

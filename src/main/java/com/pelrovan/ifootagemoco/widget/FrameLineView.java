/*
 * Shows video frames as a horizontal strip. onDraw paints the bitmaps of mBitmapList edge to edge
 * from the left, each at the top, and onMeasure fixes the content height from a dimension
 * resource. setVideo stores the uri. When the file at its path has data, it schedules through
 * TaskScheduler a FrameExtractTask that is handed this view; otherwise it clears the list and
 * redraws. setmBitmapList swaps in a new list and requests a redraw.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.TaskScheduler;

import java.io.File;
import java.util.List;

import app.ui.task.FrameExtractTask;

public class FrameLineView extends View {

    /** bitmap list contained in this view*/
    public List<Bitmap> mBitmapList;
    /** video source uri */
    public Uri videoUri;

    /**
     * Content height in whole pixels, read once in the constructor; onMeasure adds the vertical
     * padding to it.
     */
    public final int extraHeight;

    public FrameLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBitmapList = null;
        extraHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.frame_view_h);
    }

    public List<Bitmap> getmBitmapList() {
        return mBitmapList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mBitmapList!=null){
            canvas.save();
            // x is where the next bitmap starts, so frames abut: widths 80 and 80 land at 0 and
            // 80, and a null entry is skipped and takes no space.
            int x = 0;
            for(int i=0;i<mBitmapList.size();i++){
                Bitmap bitmap = mBitmapList.get(i);
                if(bitmap!=null){
                    canvas.drawBitmap(bitmap,x,0,null);
                    x+=bitmap.getWidth();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth()+getPaddingLeft()+getPaddingRight();
        width = resolveSizeAndState(width,widthMeasureSpec,1);
        int height = extraHeight + getPaddingBottom()+getPaddingTop();
        height = resolveSizeAndState(height,heightMeasureSpec,1);
        setMeasuredDimension(width,height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setVideo(Uri videoUri){
        this.videoUri = videoUri;
        File file = new File(videoUri.getPath());
        // A path with no file behind it also reports length 0 and takes the clearing branch.
        if(file.length()>0){
            TaskScheduler.schedule(new FrameExtractTask(this));
        }else{
            mBitmapList = null;
            invalidate();
        }
    }

    public void setmBitmapList(List<Bitmap> mBitmapList) {
        this.mBitmapList = mBitmapList;
        invalidate();
    }

}

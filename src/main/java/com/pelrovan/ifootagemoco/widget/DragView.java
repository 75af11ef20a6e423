/*
 * Floating image button for one of four camera control slots, which the user can tap or drag
 * around the screen. create builds it, picks the slot's image for the current language and records
 * the screen size used to keep it on screen. onDraw writes the slot's two words over the image.
 * onTouchEvent tells a tap from a drag or long press. A short press without movement calls the
 * stored click listener; dragging moves the view and reports the slot to the location callback,
 * throttled while moving and sent once more on release.
 */
package com.pelrovan.ifootagemoco.widget;

import app.dispatch.EventDispatcher;

import app.media.internal.DisplayUtil;

import app.hostconfig.HostConfig;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.type.Language;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;

import app.widget.ViewLayoutListener;

import app.ui.task.UpdateLocationCallback;

public class DragView extends AppCompatImageView {
    public int slot;
    public float viewX, viewY;
    /**
     * Set in onSizeChanged and 0 until the first layout. Before that, a drag puts the view's
     * corner, not its centre, under the finger.
     */
    public int viewWidth, viewHeight;
    public float screenWidth, screenHeight;
    public UpdateLocationCallback updateLocationCallback;
    public OnClickListener clickListener;
    public long pressTime;
    public long lastMoveTime;
    private static final long LONG_CLICK_TIME = 500; // 檢測長按的時間閾值
    private static final long UPDATE_INTERVAL = 100; // 降低更新頻率
    public float touchDownX, touchDownY; // 記錄觸摸開始位置
    public boolean dragging;
    public boolean clickPending; // 標記點擊狀態
    /** Writes the slot's word on it (see onDraw). */
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static DragView create(int slot, NanoCameraActivity context) {
        DragView dragView = new DragView(context);
        dragView.clickPending = false;
        dragView.dragging = false;
        dragView.slot = slot;
        dragView.updateIcon(slot);

        // Dynamically obtain screen dimensions
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(dragView.getContext());
        // The screen bounds are read once, here. The drag clamping in onTouchEvent uses these
        // stored values.
        dragView.screenWidth = displayMetrics.widthPixels;
        dragView.screenHeight = displayMetrics.heightPixels;

        dragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(6, dragView));

        return dragView;
    }

    public DragView(Context context) {
        super(context);
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Slot values outside 1 to 4 keep the current image. Any language other than the two Chinese
     * variants uses the English images.
     */
    public final void updateIcon(int slot) {
        this.slot = slot;
        if (HostConfig.language.equals(Language.INSTANCE.getZH())) {
            if (slot == 1) setImageResource(R.drawable.transformer);
            else if (slot == 2) setImageResource(R.drawable.recording);
            else if (slot == 3) setImageResource(R.drawable.take_photo);
            else if (slot == 4) setImageResource(R.drawable.video);
        } else if (HostConfig.language.equals(Language.INSTANCE.getZH_TRAD())) {
            if (slot == 1) setImageResource(R.drawable.transformer_chi);
            else if (slot == 2) setImageResource(R.drawable.recording_chi);
            else if (slot == 3) setImageResource(R.drawable.take_photo_chi);
            else if (slot == 4) setImageResource(R.drawable.video_chi);
        } else {
            if (slot == 1) setImageResource(R.drawable.transformer_en);
            else if (slot == 2) setImageResource(R.drawable.recording_en);
            else if (slot == 3) setImageResource(R.drawable.take_photo_en);
            else if (slot == 4) setImageResource(R.drawable.video_en);
        }
    }

    /** The slot's art carries no word: its word (auto or manual, exposure or focus) is written on it. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Slots 1 and 2 read auto, and slots 3 and 4 read manual. This baseline sits 2 px above
        // the centre so the second line fits below it.
        canvas.drawText(getContext().getString(slot <= 2 ? R.string.ui_auto : R.string.ui_manual), getWidth() / 2f, getHeight() / 2f - 2, wordPaint);
        // Odd slots read exposure and even slots read focus, so slot 3 shows manual over exposure.
        // This baseline sits one text size below the centre.
        canvas.drawText(getContext().getString(slot % 2 == 1 ? R.string.ui_exposure : R.string.ui_focus), getWidth() / 2f, getHeight() / 2f + wordPaint.getTextSize(), wordPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every press starts as a possible tap. A drag clears this flag, and ACTION_UP
                // decides what happened from the flag and the press duration.
                clickPending = true;
                pressTime = System.currentTimeMillis();
                // Resetting this here means the first throttled callback of a drag comes at least
                // 100 ms after the press.
                lastMoveTime = System.currentTimeMillis();
                touchDownX = event.getRawX(); // 記錄觸摸開始位置
                touchDownY = event.getRawY();
                return true;

            case MotionEvent.ACTION_MOVE:
                viewX = event.getRawX();
                viewY = event.getRawY();

                // 檢查是否發生了足夠的移動來被視為拖動
                if (Math.abs(viewX - touchDownX) > 20 || Math.abs(viewY - touchDownY) > 20 || dragging) {
                    // Once set, dragging stays true until ACTION_UP. After the 20 px threshold is
                    // passed on either axis, even small moves keep dragging.
                    dragging = true;
                    clickPending = false;
                    // 調整位置使手指位於視圖中心
                    viewX = viewX - (viewWidth / 2);
                    viewY = viewY - (viewHeight / 2);

                    // 保證滑塊在螢幕範圍內
                    if (viewX < 0) viewX = 0;
                    // With a screen width of 1080 and a view width of 80, a left edge of 1050
                    // becomes 1000.
                    if (viewX + viewWidth > screenWidth) viewX = screenWidth - viewWidth;
                    if (viewY < 0) viewY = 0;
                    if (viewY + viewHeight > screenHeight) viewY = screenHeight - viewHeight;
                    this.setX(viewX);
                    this.setY(viewY);

                    // 控制更新頻率
                    long currentTime = System.currentTimeMillis();
                    // During a drag, the callback fires at most once per 100 ms. Moves in between
                    // only reposition the view.
                    if (updateLocationCallback != null && currentTime - lastMoveTime > UPDATE_INTERVAL) {
                        lastMoveTime = currentTime;
                        ((EventDispatcher) updateLocationCallback).onCameraStateChanged(slot);
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                dragging = false;
                // A press held 500 ms or longer counts as a long press even without movement. It
                // is reported like the end of a drag, not as a click.
                long clickDuration = System.currentTimeMillis() - pressTime;
                // This path checks updateLocationCallback for null, like the move
                // path.
                if (clickDuration >= LONG_CLICK_TIME || !clickPending) {
                    // 處理長按或拖動結束
                    if (updateLocationCallback != null) {
                        ((EventDispatcher) updateLocationCallback).onCameraStateChanged(slot);
                    }
                    return true;
                } else {
                    // 處理點擊
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    return true;
                }
        }
        return true;
    }

    public void setUpdateLocationCallback(UpdateLocationCallback updateLocationCallback) {
        this.updateLocationCallback = updateLocationCallback;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored here instead of being handed to View. Clicks therefore come only from the
        // short-tap branch of onTouchEvent.
        this.clickListener = listener;
    }
}

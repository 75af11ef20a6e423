/*
 * Writes the selected pager page into the selected key point's parameters, so the page index and
 * the hold time are the same number.
 */
package app.dialog;

import androidx.viewpager2.widget.ViewPager2;

import app.media.ui.KeyPointAdapter;

import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;

/**
 * Hold-time pager of KeyPointDialog (pages 0..60, filled for a Video point): the page selected is
 * the selected key point's hold time.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final KeyPointDialog dialog;

    public PageChangeListener(KeyPointDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        KeyPointAdapter adapter = this.dialog.adapter;
        KeyPoint point = adapter != null ? adapter.selectedPoint : null;
        if (point == null) {
            return;
        }
        VideoParam.Params params = this.dialog.projectData.getVideoParam().getPointParam(point.getPointIndex());
        if (params != null) {
            params.setHoldTime(position);
        }
    }
}

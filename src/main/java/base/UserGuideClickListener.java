/*
 * One click listener class serves two views, told apart by index: 0 finishes the activity, and any
 * other index moves to the next guide.
 */
package base;

import android.view.View;

import com.pelrovan.ifootagemoco.ui.activity.UserGuideActivity;

/**
 * Clicks of UserGuideActivity: index 0 the back button (closes the screen), 1 the centre strip with the
 * title (moves on to the next guide of the list, after the last back to the first).
 */
public final class UserGuideClickListener implements View.OnClickListener {
    public final UserGuideActivity activity;
    public final int index;

    public UserGuideClickListener(UserGuideActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (this.index == 0) {
            this.activity.finish();
            return;
        }
        // A missing or empty list makes the click do nothing, which also keeps the modulo below
        // from dividing by zero.
        if (this.activity.guides == null || this.activity.guides.isEmpty()) {
            return;
        }
        // Wraps around: with three guides, index 2 becomes (2 + 1) % 3 = 0. The new index is
        // stored before loadCurrentGuide reads it.
        this.activity.currentIndex = (this.activity.currentIndex + 1) % this.activity.guides.size();
        this.activity.loadCurrentGuide();
    }
}

/*
 * Keeps a SavedPathActivity's list of saved timelines current. A pull-to-refresh shows the
 * spinner, schedules a delayed task on the activity's handler and reloads the timelines. A result
 * from a launched activity merges one returned TimelineData into the adapter's list: entries that
 * share its id are replaced, and if none do, it is appended and scrolled to.
 */
package app.mini.callbacks;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.TimelineAdapter;
import app.sheet.ViewTask;

import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity;
import com.pelrovan.ifootagemoco.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SavedPathCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    /**
     * Both callbacks read this activity's binding, handler, extra key and adapter, and change
     * them.
     */
    public final SavedPathActivity activity;

    public SavedPathCallback(SavedPathActivity savedPathActivity) {
        this.activity = savedPathActivity;
    }

    @Override
    public final void onRefresh() {
        int i = SavedPathActivity.INITIAL_VALUE;
        SavedPathActivity savedPathActivity = this.activity;
        ((SwipeRefreshLayout) savedPathActivity.getBinding().refreshLayout).setRefreshing(true);
        // The ViewTask is posted to run 1500 ms later on the activity's handler, and it is posted
        // before the reload starts.
        savedPathActivity.handler.postDelayed(new ViewTask(19, savedPathActivity), 1500L);
        savedPathActivity.refreshTimelines();
    }

    @Override
    public final void onActivityResult(Object obj) {
        TimelineData timelineData;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = SavedPathActivity.INITIAL_VALUE;
        // -1 is Activity.RESULT_OK, so a cancelled result or any other result changes nothing.
        if (activityResult.getResultCode() != -1) {
            return;
        }
        Intent intent = activityResult.getData();
        if (intent != null) {
            SavedPathActivity savedPathActivity = this.activity;
            String stringExtra = intent.getStringExtra(savedPathActivity.extraKey);
            // The extra is read under the activity's own key and parsed from JSON. The list is
            // left untouched when the extra is empty, the parse fails, the id is 0 or less, or the
            // adapter is not yet set.
            if (!TextUtils.isEmpty(stringExtra) && (timelineData = (TimelineData) JsonUtils.fromJson(TimelineData.class, stringExtra)) != null && timelineData.getId() > 0 && savedPathActivity.adapter != null && timelineData.getId() > 0) {
                TimelineAdapter timelineAdapter = savedPathActivity.adapter;
                // The list is created on first use, so the add further down never meets null.
                if (timelineAdapter.timelines == null) {
                    timelineAdapter.timelines = new ArrayList();
                }
                List items = timelineAdapter.timelines;
                Intrinsics.checkNotNull(items);
                boolean replaced = false;
                if (items.size() > 0) {
                    List list = timelineAdapter.timelines;
                    Intrinsics.checkNotNull(list);
                    int index = 0;
                    // The loop does not stop at the first match: every entry with the same id is
                    // replaced, and refresh runs once per match. For example, with ids [3, 5, 3]
                    // and a returned id of 3, positions 0 and 2 are replaced.
                    for (Object obj2 : list) {
                        int i2 = index + 1;
                        // index starts at 0 and only grows, so this throws only if the int counter
                        // wraps past Integer.MAX_VALUE.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (((TimelineData) obj2).getId() == timelineData.getId()) {
                            List list2 = timelineAdapter.timelines;
                            Intrinsics.checkNotNull(list2);
                            list2.set(index, timelineData);
                            timelineAdapter.refresh();
                            replaced = true;
                        }
                        index = i2;
                    }
                }
                // A replaced entry keeps its position; only a new id falls through to be appended.
                if (replaced) {
                    return;
                }
                List list3 = timelineAdapter.timelines;
                Intrinsics.checkNotNull(list3);
                list3.add(timelineData);
                timelineAdapter.refresh();
                RecyclerView recyclerView = timelineAdapter.recyclerView;
                if (recyclerView != null) {
                    List list4 = timelineAdapter.timelines;
                    Intrinsics.checkNotNull(list4);
                    // Scrolls to size minus one, which is the appended entry; for example, a
                    // fourth item lands at position 3. This is skipped when the adapter has no
                    // RecyclerView.
                    recyclerView.scrollToPosition(list4.size() - 1);
                }
            }
        }
    }
}

/*
 * Lists saved timelines from VideoRepository in a vertical RecyclerView and shows a panel for the
 * last-used timeline kept in preferences. initView reads a JSON launch extra into wasRunning,
 * registers the result launcher, builds the adapter and calls refreshTimelines. refreshTimelines
 * reloads the last-timeline panel and the full list, and while wasRunning is set it opens the
 * first saved timeline in TimelineActivity. launchTimeline clears wasRunning, so that automatic
 * launch happens at most once per initView.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;


import app.media2.PanelBinding;

import app.adapter.TimelineAdapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.pelrovan.ifootagemoco.bean.mini.LaunchExtRunning;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

import java.util.ArrayList;

import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.MultiPointFlingCallback;
import app.mini.callbacks.SavedPathClickListener;
import app.mini.callbacks.SavedPathCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public final class SavedPathActivity extends BaseBleActivity {
    public static final int INITIAL_VALUE = 0;
    public PanelBinding binding;
    /**
     * Parsed from the LAST_TIMELINE_DATA preference with its name reset to "" and its id reset to
     * 0.
     */
    public TimelineData lastTimeline;
    public TimelineAdapter adapter;
    /**
     * Set to true only from the launch extra in initView. It is cleared after a launch, or when no
     * saved timelines exist.
     */
    public boolean wasRunning;
    /**
     * Registered in initView; the AndroidX result API requires registration before the activity
     * reaches STARTED.
     */
    public ActivityResultLauncher launcher;
    /**
     * Bound to the main looper; every pending callback and message is removed in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Uses the same lookup pattern as the other screens: `id` is set before each lookup so the
     * exception can name the first missing view.
     */
    @Override public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(2131492914, null, false);
        int id;
        missingId: {
            id = 2131296336;
            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (menuButton == null) break missingId;
            id = 2131296374;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (backButton == null) break missingId;
            id = 2131296384;
            if ((DoubleBatteryView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131296855;
            RelativeLayout lastTimelineLayout = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (lastTimelineLayout == null) break missingId;
            id = 2131296929;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) break missingId;
            id = 2131297095;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297160;
            RecyclerView timelineList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (timelineList == null) break missingId;
            binding = new PanelBinding((RelativeLayout) root, menuButton, backButton, lastTimelineLayout,
                    refreshLayout, timelineList, 3);
            return getBinding();
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public final void initView() {
        super.initView();
        // A null extra skips parsing, so wasRunning keeps its default false.
        String launchJson = getExtraString();
        if (launchJson != null) {
            LaunchExtRunning extra =
                    (LaunchExtRunning) JsonUtils.fromJson(LaunchExtRunning.class, launchJson);
            // If the JSON does not parse to an object, wasRunning is left unchanged.
            if (extra != null) wasRunning = extra.isRunning();
        }
        StartActivityForResult contract = new StartActivityForResult();
        // The launcher must exist before refreshTimelines runs, because that call may launch
        // immediately; launchTimeline silently skips the launch when launcher is null.
        launcher = registerForActivityResult(contract, new SavedPathCallback(this));
        adapter = new TimelineAdapter(
                (RecyclerView) getBinding().timelineList, new MultiPointFlingCallback(1, this));
        ((RecyclerView) getBinding().timelineList).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) getBinding().timelineList).setAdapter(adapter);
        refreshTimelines();
    }

    @Override public final void initData() {
        ((ImageButton) getBinding().backButton).setOnClickListener(new SavedPathClickListener(this, 0));
        ((RelativeLayout) getBinding().lastTimelineLayout).setOnClickListener(new SavedPathClickListener(this, 1));
        ((ImageButton) getBinding().menuButton).setOnClickListener(new SavedPathClickListener(this, 2));
        ((SwipeRefreshLayout) getBinding()
                .refreshLayout).setOnRefreshListener(new SavedPathCallback(SavedPathActivity.this));
    }

    public final PanelBinding getBinding() {
        return binding;
    }

    /**
     * Updates the last-timeline panel first, then replaces the adapter's list with every stored
     * TimelineData and redraws it, and finally handles any pending automatic launch.
     */
    public final void refreshTimelines() {
        loadLastTimeline();
        // initialises the database on first use
        ((kotlin.Lazy) VideoRepository.lazyInstance).getValue();
        ArrayList timelines = VideoRepository.findAll(TimelineData.class);
        // Guards calls made before initView has created the adapter; the automatic launch below
        // still runs in that case.
        if (adapter != null) {
            adapter.timelines = timelines;
            adapter.refresh();
        }
        // For example, with wasRunning true and three saved timelines, item 0 is launched and
        // launchTimeline resets the flag. With zero timelines, the flag is reset without launching
        // anything.
        if (wasRunning) {
            if (timelines.size() > 0) {
                TimelineData current = (TimelineData) timelines.get(0);
                launchTimeline(current);
            } else wasRunning = false;
        }
    }

    /**
     * A missing setting reads as "". An empty string, or JSON that parses to null, hides the
     * panel. Otherwise the parsed timeline is kept with name "" and id 0, and the panel is shown.
     */
    public final void loadLastTimeline() {
        String json = PreferenceWrapper.getInstance()
                .getStringSetting("LAST_TIMELINE_DATA", "");
        if (!TextUtils.isEmpty(json)) {
            lastTimeline = (TimelineData) JsonUtils.fromJson(TimelineData.class, json);
            if (lastTimeline != null) {
                lastTimeline.setName("");
                lastTimeline.setId(0L);
                ((RelativeLayout) getBinding().lastTimelineLayout).setVisibility(View.VISIBLE);
            } else ((RelativeLayout) getBinding().lastTimelineLayout).setVisibility(View.GONE);
        } else ((RelativeLayout) getBinding().lastTimelineLayout).setVisibility(View.GONE);
    }

    public final void launchTimeline(TimelineData timeline) {
        // The extra captures wasRunning before the flag is reset on the next line.
        LaunchExtRunning extra = new LaunchExtRunning(wasRunning, timeline);
        // The flag is cleared even when launcher is null and nothing is started.
        if (launcher != null) launchActivity(launcher, TimelineActivity.class, extra);
        wasRunning = false;
    }

    @Override public final void onDestroy() {
        // Drops all pending handler work before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

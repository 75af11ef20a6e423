/*
 * Lists videos in a vertical RecyclerView and keeps the list in step with MediaEvent messages from
 * EventBus. The base constructor calls createBinding, which stores the binding. initData then
 * registers for events, sizes the frame count and the bitmap cache, and loads the adapter.
 * setupListeners needs that adapter, so it must come after initData. A refresh event resets the
 * tracked video and reloads the list, while progress and finish events pass the current video and
 * its progress to the adapter.
 */
package com.pelrovan.ifootagemoco.ui.page;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.event.MediaEvent;

import adapter.VideoAdapter;

import java.text.SimpleDateFormat;

import databinding.PageRecyclerBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;

import media.VideoSelectionListener;

import androidx.viewbinding.ViewBinding;

import app.media.internal.DecimalFormatter;

import app.media.internal.DisplayUtil;

public final class MediaVideoPage extends BasePage {

    public PageRecyclerBinding mBinding;
    public VideoAdapter mAdapter;

    public MediaVideoPage(@NonNull BaseActivity ctx) {
        super(ctx);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.layout_recycler_view, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is itself the RecyclerView, so it serves as both the root and the
        // recyclerView field of the binding.
        RecyclerView recyclerView = (RecyclerView) view;
        setMBinding(new PageRecyclerBinding(recyclerView, recyclerView));
        return getMBinding();
    }

    @Override
    public final void setupListeners() {
        mAdapter.selectionListener = new VideoSelectionListener(this);
    }

    @Override
    public final void initData() {
        // Skips registration when this page is already subscribed, as EventBus refuses a second
        // register of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BaseActivity mActivity = getMActivity();
        RecyclerView recyclerView = getMBinding().recyclerView;
        VideoAdapter adapter = new VideoAdapter(recyclerView);
        adapter.dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        adapter.frameCount = 7;
        adapter.context = mActivity;
        // Number of frame thumbnails that fit into the remaining screen width
        int widthPixels = DisplayUtil.getDisplayMetrics(mActivity).widthPixels;
        float availableWidth;
        float frameHeight;
        // 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape reserves dp_284 of the screen width
        // and portrait reserves dp_184, and both then divide by the same frame height.
        if (mActivity.getResources().getConfiguration().orientation == 2) {
            // The reserved dimension is truncated to whole pixels before it is subtracted.
            availableWidth = widthPixels - (int) mActivity.getResources().getDimension(R.dimen.dp_284);
            frameHeight = mActivity.getResources().getDimension(R.dimen.frames_video_height);
        } else {
            availableWidth = widthPixels - (int) mActivity.getResources().getDimension(R.dimen.dp_184);
            frameHeight = mActivity.getResources().getDimension(R.dimen.frames_video_height);
        }
        // Float division cut to an int, with 1080 px width, 552 px reserved and a 66 px frame
        // height giving (1080 - 552) / 66 = 8 frames; this replaces the 7 set above.
        adapter.frameCount = (int) (availableWidth / frameHeight);
        // One eighth of the JVM's current total heap in KiB, so a 256 MiB heap gives 262144 / 8 =
        // 32768 KiB; sizeOf counts each bitmap in KiB so both sides use the same unit.
        int cacheSize = (int) (Runtime.getRuntime().totalMemory() / 1024) / 8;
        adapter.bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
        mAdapter = adapter;
        getMBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getMActivity()));
        getMBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.refresh();
    }

    public final PageRecyclerBinding getMBinding() {
        return mBinding;
    }

    public final void setMBinding(@NonNull PageRecyclerBinding mBinding) {
        this.mBinding = mBinding;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMediaEven(@NonNull MediaEvent mediaEvent) {
        // Events that arrive before initData has created the adapter are dropped.
        if (mAdapter == null) {
            return;
        }
        if (mediaEvent.getEvent() == MediaEvent.Event.NOTIFY_REFRESH_MEDIA) {
            // A refresh discards the tracked video, so no progress is passed to the adapter again
            // until a progress or finish event supplies a video.
            mAdapter.video = null;
            mAdapter.progress = null;
            mAdapter.refresh();
        } else if (mediaEvent.getEvent() == MediaEvent.Event.ON_MAKE_VIDEO_PROGRESS || mediaEvent.getEvent() == MediaEvent.Event.ON_MAKE_VIDEO_FINISH) {
            // Progress and finish events without a video are ignored, which leaves the last video
            // and progress unchanged.
            if (mediaEvent.getVideo() != null) {
                mAdapter.video = mediaEvent.getVideo();
                // The raw progress is passed through roundFloatToFloat with 1 as its second
                // argument before the adapter receives it.
                mAdapter.progress = DecimalFormatter.roundFloatToFloat(mediaEvent.getProgress(), 1);
                mAdapter.updateProgress();
            }
        }
    }

}

package com.pelrovan.ifootagemoco.ui.page;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.event.MediaEvent;

import adapter.PhotoAdapter;

import java.text.SimpleDateFormat;

import databinding.PageRecyclerBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;

import media.PhotoSelectionListener;

import androidx.viewbinding.ViewBinding;

/**
 * Page that lists photos from a single-column RecyclerView and refreshes it when a media refresh
 * event arrives.
 */
public final class MediaPhotoPage extends BasePage {

    public PageRecyclerBinding mBinding;
    public PhotoAdapter mAdapter;

    public MediaPhotoPage(@NonNull BaseActivity ctx) {
        super(ctx);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.layout_recycler_view, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) view;
        setMBinding(new PageRecyclerBinding(recyclerView, recyclerView));
        return getMBinding();
    }

    @Override
    public final void setupListeners() {
        // mAdapter is only created in initData, so this throws NullPointerException if called
        // before initData.
        mAdapter.listener = new PhotoSelectionListener(this);
    }

    @Override
    public final void initData() {
        // Guarded because EventBus rejects a second registration of the same subscriber, and
        // initData may run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BaseActivity mActivity = getMActivity();
        RecyclerView recyclerView = getMBinding().recyclerView;
        PhotoAdapter adapter = new PhotoAdapter(recyclerView);
        adapter.dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        adapter.context = mActivity;
        // Cache size is one eighth of the JVM's current total heap in KiB, e.g. 64 MiB total gives
        // 65536 / 8 = 8192 KiB; each bitmap counts its size in KiB.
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
        // Events arriving before initData has built the adapter are ignored.
        if (mAdapter != null && mediaEvent.getEvent() == MediaEvent.Event.NOTIFY_REFRESH_MEDIA) {
            mAdapter.refresh();
        }
    }

}

/*
 * Full-screen media library screen that wraps a single MediasPage inside the activity's root
 * layout. createBinding must run before initView, which creates the page and adds it to the root,
 * and onDestroy cancels the page's pending delayed task.
 */
package com.pelrovan.ifootagemoco.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.type.SystemBarStatus;
import com.pelrovan.ifootagemoco.ui.page.home.MediasPage;

import bindings.ActivityMediaLibBinding;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MediaLibActivity extends BaseActivity {
    public ActivityMediaLibBinding binding;
    public MediasPage mediasPage;

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // The page is kept in a field so onDestroy can reach its handler later.
        MediasPage mediasPage = new MediasPage(this);
        this.mediasPage = mediasPage;
        ActivityMediaLibBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding.root.addView(mediasPage);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_media_lib, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        ActivityMediaLibBinding binding = new ActivityMediaLibBinding((LinearLayout) view);
        this.binding = binding;
        return binding;
    }

    @Override
    public final void onDestroy() {
        MediasPage mediasPage = this.mediasPage;
        if (mediasPage != null) {
            // Removing the page's delayedTask stops it from running after the activity is gone;
            // other callbacks on that handler are left in place.
            mediasPage.mHandler.removeCallbacks(mediasPage.delayedTask);
        }
        super.onDestroy();
    }

    public final SystemBarStatus getSystemBarStatus() {
        return new SystemBarStatus(SystemBarStatus.BarsStatus.hideStatusBars);
    }
}

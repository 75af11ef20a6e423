/*
 * Shows a single media page full screen. createBinding wraps the inflated LinearLayout in an
 * ActivityHolder, and initView adds a new UI2MediasPage to that root. Back goes to the page's
 * handleBack instead of closing the activity. onDestroy unregisters the page from the EventBus and
 * removes its delayed task from the page's handler.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import androidx.viewbinding.ViewBinding;

import coordinator.ActivityHolder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import com.pelrovan.ifootagemoco.ui2.page.BasePage;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;

public final class UI2MediaLibActivity extends BaseActivity {

    /**
     * Set only by createBinding; initView throws if it is still null.
     */
    public ActivityHolder binding;

    /**
     * Stays null until initView runs, so onDestroy and onKeyDown check it first.
     */
    public UI2MediasPage mediasPage;

    @Override
    public final ViewBinding createBinding() {
        View layout_root = getLayoutInflater().inflate(2131492898, null, false);
        if (layout_root == null) {
            throw new NullPointerException("rootView");
        }
        // The binding is stored and returned in one step, and its root is the inflated
        // LinearLayout.
        return this.binding = new ActivityHolder(21, (LinearLayout) layout_root);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        UI2MediasPage mediasPage = this.mediasPage = new UI2MediasPage(this);
        ActivityHolder binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        ((LinearLayout) binding.getRoot()).addView(mediasPage);
    }

    @Override
    public final void onDestroy() {
        // detach the page from the event bus and drop its pending callback
        BasePage page = this.mediasPage;
        if (page != null) {
            // Both cleanup steps run before the base onDestroy.
            EventBus.getDefault().unregister(page);
            page.getMHandler().removeCallbacks(page.delayedTask);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is Back. Returning false without finishing leaves closing, if any, to the
        // page.
        if (i == 4) {
            UI2MediasPage mediasPage = this.mediasPage;
            if (mediasPage != null) {
                mediasPage.handleBack();
            }
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }
}

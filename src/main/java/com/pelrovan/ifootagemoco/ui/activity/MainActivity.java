/*
 * Root screen that hosts three pages (devices, media and personal) in a ViewPager2 under a bottom
 * navigation bar. createBinding inflates the layout and stores the binding, and initView later
 * reads it through getBinding, so createBinding must run first. initView builds the pager adapter,
 * turns off swiping and wires the navigation bar. On a run where the privacy agreement is not yet
 * stored in preferences, it also shows a privacy dialog.
 */
package com.pelrovan.ifootagemoco.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;
import com.pelrovan.ifootagemoco.ui.page.home.DevicesPage;
import com.pelrovan.ifootagemoco.ui.page.home.MediasPage;
import com.pelrovan.ifootagemoco.ui.page.home.PersonalPage;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.adapter.PageAdapter;

import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.media.internal.FeatureFlags;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;

import controllers.BaseController;

import l4.HostContext;
import base.PrivacyListener;

import listeners.NavigationListener;

import com.pelrovan.ifootagemoco.ui2.dialog.PrivacyDialog;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends HostContext {
    public static final int DEFAULT_INDEX = 0;

    public BaseController binding;
    public PageAdapter viewPagerAdapter;

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // A global feature flag marks test builds; when it is set, a test-version notice is
        // toasted each time the view is built.
        if (FeatureFlags.enabledFlag) {
            ToastUtils.showToast(this, "当前为测试版应用！！");
        }
        // The order of this list fixes the pager positions: devices at 0, media at 1 and personal
        // at 2.
        ArrayList list = new ArrayList<>(Arrays.asList(new BasePage[]{new DevicesPage(this), new MediasPage(this), new PersonalPage(this)}));
        // The adapter is configured next. An offscreen limit of 3 with three pages keeps every
        // page built, and swiping is turned off, so the pager only moves when code changes its
        // item.
        this.viewPagerAdapter = new PageAdapter();
        this.viewPagerAdapter.pages = list;
        ((ViewPager2) getBinding().viewPager).setOffscreenPageLimit(3);
        ((ViewPager2) getBinding().viewPager).setUserInputEnabled(false);
        ViewPager2 viewPager2 = (ViewPager2) getBinding().viewPager;
        PageAdapter adapter = this.viewPagerAdapter;
        if (adapter != null) {
            viewPager2.setAdapter(adapter);
            ((BottomNavigationView) getBinding().bottomNavigation).setOnItemSelectedListener(new NavigationListener(9, this));
            // The preference defaults to false, so an install where the key was never written
            // always gets the privacy dialog. Once the key is true, initView ends without it.
            if (!PreferenceWrapper.getInstance().getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false)) {
                // The prompt is an overlay dialog, shown in this screen's root layout.
                superRootLayoutBinding = new HostContext.SuperRootLayoutBinding(getBinding().root, getBinding().root);
                // The dialog is given a PrivacyListener tied to this activity before it is shown.
                PrivacyDialog privacyDialog = new PrivacyDialog(this);
                privacyDialog.listener = new PrivacyListener(this);
                privacyDialog.showDialog();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
        throw null;
    }

    /**
     * Returns the binding stored by createBinding; before that it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final BaseController getBinding() {
        BaseController binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // id always names the view currently being looked up, so a failed lookup produces an
        // exception with that view's resource name.
        int id = R.id.bottomNavigationView;
        BottomNavigationView navigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottomNavigationView);
        if (navigationView != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
            if (viewPager != null) {
                // The root must be a RelativeLayout. The binding is kept in the field so
                // getBinding can return it later.
                this.binding = new BaseController((RelativeLayout) view, navigationView, viewPager, 0);
                return getBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back closes this screen directly and reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}

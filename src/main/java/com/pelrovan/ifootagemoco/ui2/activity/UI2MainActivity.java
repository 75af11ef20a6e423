/*
 * Hosts the main screen: a bottom navigation bar over a ViewPager2 with media, devices and
 * personal pages. initView builds the pages and the adapter that shares the page list, turns off
 * swiping, hands navigation selection to a SettingsHolder and selects the second item. A
 * non-cancelable dialog appears while the privacy-policy preference is unset or false. onRestart
 * finds the media page in the stored page list and reloads its media for the selected type, and
 * the Back key finishes the activity.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import controllers.BaseController;

import androidx.viewbinding.ViewBinding;

import coordinator.ActivityHolder;

import androidx.viewbinding.ViewBindings;

import app.media.internal.FeatureFlags;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

import kotlin.collections.CollectionsKt;

import app.adapter.PageAdapter;

import app.media.ui.MediaAdapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.camera.settings.MessageDialog;

import app.nano2.ui.SettingsHolder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.bean.MediaItem;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;
import com.pelrovan.ifootagemoco.ui2.page.UI2DevicesPage;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;
import com.pelrovan.ifootagemoco.ui2.page.UI2PersonalPage;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.sheet.ViewTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class UI2MainActivity extends BaseActivity {

    public static final int DEFAULT_FLAG;

    /**
     * Set only by createBinding; getBinding throws if it is read earlier.
     */
    public BaseController binding;

    public PageAdapter viewPagerAdapter;

    /**
     * Kept so onRestart can find the media page; it stays null until initView runs.
     */
    public ArrayList pageList;

    public boolean initialized;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View layout_root = getLayoutInflater().inflate(2131492924, null, false);
        // id tracks the lookup in progress, so a failure reports the first missing child by
        // resource name.
        int id = 2131296399;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(layout_root, 2131296399);
        if (bottomNavigationView != null) {
            id = 2131297587;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(layout_root, 2131297587);
            if (viewPager != null) {
                this.binding = new BaseController((LinearLayout) layout_root, bottomNavigationView, viewPager, 27);
                return getBinding();
            }
        }
        String resourceName = layout_root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // A toast appears only when the feature flag is on; otherwise there is no notice.
        if (FeatureFlags.enabledFlag) {
            ToastUtils.showToast(this, "\u5f53\u524d\u4e3a\u6d4b\u8bd5\u7248\u5e94\u7528\uff01\uff01");
        }
        UI2MediasPage mediasPage = new UI2MediasPage(this);
        UI2DevicesPage devicesPage = new UI2DevicesPage(this);
        // The devices page gets its ViewTask here, before the page list and adapter are built.
        devicesPage.viewTask = new ViewTask(27, devicesPage);
        BasePage[] basePageArr = {mediasPage, devicesPage, new UI2PersonalPage(this)};
        java.util.List pagesCollection = Arrays.asList(basePageArr);
        // A copy into an ArrayList, because Arrays.asList is fixed in size. The adapter below
        // holds this same list object.
        ArrayList pageList = this.pageList = new ArrayList<>(pagesCollection);
        PageAdapter pageAdapter = new PageAdapter();
        pageAdapter.pages = pageList;
        this.viewPagerAdapter = pageAdapter;
        ((ViewPager2) getBinding().viewPager).setOffscreenPageLimit(3);
        ((ViewPager2) getBinding().viewPager).setUserInputEnabled(false);
        BaseController binding = getBinding();
        PageAdapter viewPagerAdapter = this.viewPagerAdapter;
        if (viewPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
        ((ViewPager2) binding.viewPager).setAdapter(viewPagerAdapter);
        BaseController binding2 = getBinding();
        SettingsHolder settingsHolder = new SettingsHolder(1, this);
        ((BottomNavigationView) binding2.bottomNavigation).setOnItemSelectedListener(settingsHolder);
        // start on the devices page
        BaseController binding3 = getBinding();
        // getItem(1) needs at least two menu items; the menu's second item is the one selected
        // here.
        int itemId = ((BottomNavigationView) getBinding().bottomNavigation).getMenu().getItem(1).getItemId();
        ((BottomNavigationView) binding3.bottomNavigation).setSelectedItemId(itemId);
        // A missing preference counts as false, so the dialog appears on first launch. It cannot
        // be cancelled, and its data is an ActivityHolder built with this activity.
        if (!PreferenceWrapper.getInstance().getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false)) {
            ActivityHolder holder = new ActivityHolder(24, this);
            MessageDialog messageDialog = new MessageDialog(this, 3);
            messageDialog.data = holder;
            messageDialog.setCancelable(false);
            messageDialog.show();
        }
    }

    public final BaseController getBinding() {
        BaseController controller = binding;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return controller;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is Back, which closes this screen directly with no confirmation.
        if (i == 4) {
            finish();
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // reload the media list of the media page with the selected type
        try {
            // If onRestart runs before initView, the list is null and nothing is reloaded.
            ArrayList pageList = this.pageList;
            if (pageList != null) {
                Iterator iterator = pageList.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // The index counter only guards against int overflow. Pages are matched by
                    // type, not by position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    BasePage page = (BasePage) next;
                    if (page instanceof UI2MediasPage) {
                        UI2MediasPage mediasPage = (UI2MediasPage) page;
                        MediaAdapter mediaAdapter = mediasPage.adapter;
                        if (mediaAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // A checked photo radio reloads photos; otherwise videos are reloaded.
                        mediaAdapter.loadMedia(mediasPage.getMBinding().photoRadio.isChecked() ? MediaItem.Type.PHOTO : MediaItem.Type.VIDEO);
                    }
                    index = nextIndex;
                }
            }
        } catch (Exception unused) {
        }
    }
}

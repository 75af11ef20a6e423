/*
 * Activity that shows a list of UserGuide entries in a RecyclerView. It first fills the list from
 * JSON cached in preferences under "guide_list_cache", then POSTs the tag "moco" to the guides
 * endpoint and hands the reply to a CallbackHandler bound to this activity. createBinding must
 * have set binding before initData or initView run, because getBinding throws while it is null.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import controllers.BaseController;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.adapter.DeviceListAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import click.ClickAction;

import app.base.BaseActivity;

import app.camera2.SwitchingCallback;

import kotlin.jvm.internal.Intrinsics;

import app.hostconfig.CallbackHandler;
import app.hostconfig.HostConfig;

import app.network.ApiClient;

import com.pelrovan.ifootagemoco.bean.resp.UserGuide;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.HashMap;
import java.util.List;

public final class GuideListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Assigned in initView; every later read re-checks it and throws the Kotlin
     * uninitialized-property error if it is still null.
     */
    public DeviceListAdapter mAdapter;
    public BaseController binding;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View viewInflate = getLayoutInflater().inflate(2131492895, (ViewGroup) null, false);
        // i tracks the ID currently being looked up so the exception below names the first view
        // that is missing.
        int i = 2131296374;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, 2131296374);
        if (imageButton != null) {
            i = 2131297160;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131297160);
            if (recyclerView != null) {
                i = 2131297425;
                // Required to exist but not kept in the binding.
                if (((TextView) ViewBindings.findChildViewById(viewInflate, 2131297425)) != null) {
                    this.binding = new BaseController((LinearLayout) viewInflate, imageButton, recyclerView, 26);
                    return getBinding();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initData() {
        ((ImageButton) getBinding().headerButton).setOnClickListener(new ClickAction(11, this));
    }

    @Override
    public final void initView() {
        // The adapter receives the list view and a SwitchingCallback bound to this activity for
        // its item callbacks.
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter((RecyclerView) getBinding().listView, new SwitchingCallback(10, this));
        this.mAdapter = deviceListAdapter;
        // The list then gets a vertical (orientation 1), non-reversed linear layout manager.
        BaseController binding = getBinding();
        ((RecyclerView) binding.listView).setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView recyclerView = (RecyclerView) getBinding().listView;
        DeviceListAdapter deviceListAdapter2 = this.mAdapter;
        if (deviceListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        recyclerView.setAdapter(deviceListAdapter2);
        // An empty default means "no cache"; checkNotNull turns a null return from the preference
        // wrapper into an immediate exception.
        String stringSetting = PreferenceWrapper.getInstance().getStringSetting("guide_list_cache", "");
        Intrinsics.checkNotNull(stringSetting);
        // Only non-empty cached text is parsed, so with no cache the adapter keeps its initial
        // items until something else fills it.
        if (stringSetting.length() > 0) {
            List listFromJsonList = JsonUtils.fromJsonList(UserGuide.class, stringSetting);
            Intrinsics.checkNotNull(listFromJsonList, "json2List(...)");
            DeviceListAdapter deviceListAdapter3 = this.mAdapter;
            if (deviceListAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // The whole item list is replaced at once, then updateIfIdle is left to redraw it.
            deviceListAdapter3.items = listFromJsonList;
            deviceListAdapter3.updateIfIdle();
        }
        // The result of the POST below is delivered to this handler.
        CallbackHandler callbackHandler = new CallbackHandler(3, this);
        // Request body has a single entry, tag = "moco".
        HashMap map = new HashMap<>();
        map.put("tag", "moco");
        Object apiClient = ApiClient.instance;
        // The URL is HostConfig.getApiUrl() followed by "/html-page/get-guides-by-tag". The
        // request is issued only after any cached list has been put in place.
        ApiClient.getInstance().post(HostConfig.getApiUrl().concat("/html-page/get-guides-by-tag"), map, callbackHandler);
    }

    /**
     * Same guard as the adapter: returns binding or throws naming "mBinding" if createBinding has
     * not run.
     */
    public final BaseController getBinding() {
        BaseController baseController = this.binding;
        if (baseController != null) {
            return baseController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}

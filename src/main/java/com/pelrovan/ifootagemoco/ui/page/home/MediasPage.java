/*
 * Builds the media tab: a back button, photo and video radio buttons, and a ViewPager2 that hosts
 * a MediaPhotoPage and a MediaVideoPage. Radio check changes and pager page changes go to two
 * listener objects, each built with this page, so both kinds of event are handled outside this
 * class. The back button finishes the host activity, and this code forces it visible only when
 * that activity is a MediaLibActivity.
 */
package com.pelrovan.ifootagemoco.ui.page.home;

import a2.MediaPageCallback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.MediaLibActivity;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;
import com.pelrovan.ifootagemoco.ui.page.MediaPhotoPage;
import com.pelrovan.ifootagemoco.ui.page.MediaVideoPage;

import app.adapter.PageAdapter;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l5.PageMediasBinding;

import m3.CheckedListener;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class MediasPage extends BasePage {

    public PageMediasBinding mBinding;
    public static final int START_INDEX = 0;

    public MediasPage(BaseActivity ctx) {
        super(ctx);
        // Runs only after super has already received ctx. A null ctx makes this call throw with
        // the parameter name.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.page_medias, null, false);
        // id tracks the view being looked up. A missing rbVideo, for example, leaves id at
        // R.id.rbVideo, and the exception below names it.
        int id = R.id.back;
        ImageButton back = (ImageButton) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.rbPhoto;
            RadioButton photoRb = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbPhoto);
            if (photoRb != null) {
                id = R.id.rbVideo;
                RadioButton videoRb = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbVideo);
                if (videoRb != null) {
                    id = R.id.rg;
                    RadioGroup rg = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg);
                    if (rg != null) {
                        id = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                        if (viewPager != null) {
                            setMBinding(new PageMediasBinding((LinearLayout) view, back, photoRb, videoRb, viewPager));
                            return getMBinding();
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, so mBinding stays unset.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        // In any other host activity the button keeps the visibility given by the layout, yet its
        // click listener is still attached below.
        if (getMActivity() instanceof MediaLibActivity) {
            getMBinding().back.setVisibility(View.VISIBLE);
        }
        getMBinding().back.setOnClickListener(v -> getMActivity().finish());
        // Both radio buttons share one listener instance. The pager callback is registered rather
        // than set, so it adds to any callbacks already on the ViewPager2.
        getMBinding().rbPhoto.setOnCheckedChangeListener(checkedChangeListener);
        getMBinding().rbVideo.setOnCheckedChangeListener(checkedChangeListener);
        getMBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void initData() {
        ArrayList<BasePage> pageList = new ArrayList<>(Arrays.asList(new BasePage[]
                {
                        new MediaPhotoPage(getMActivity()),
                        new MediaVideoPage(getMActivity())
                }));
        // pages is filled before setAdapter, so the adapter already holds both pages when the
        // ViewPager2 first asks it for items.
        PageAdapter adapter = new PageAdapter();
        adapter.pages = pageList;
        // A limit of 2 covers both pages, so neither is dropped when the user switches between
        // photo and video.
        getMBinding().viewPager.setOffscreenPageLimit(2);
        getMBinding().viewPager.setAdapter(adapter);
    }

    /**
     * Throws UninitializedPropertyAccessException while mBinding is null, which holds until
     * createBinding has run.
     */
    public final PageMediasBinding getMBinding() {
        PageMediasBinding binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(PageMediasBinding mediasBinding) {
        // A null argument throws here, so a stored binding is never replaced by null.
        Intrinsics.checkNotNullParameter(mediasBinding, "<set-?>");
        this.mBinding = mediasBinding;
    }

    /**
     * Created once per page and registered with the pager in setupListeners.
     */
    public final MediaPageCallback pageChangeCallback =
            new MediaPageCallback(MediasPage.this, 1);

    /**
     * A single instance shared by rbPhoto and rbVideo.
     */
    public final CheckedListener checkedChangeListener =
            new CheckedListener(MediasPage.this, 1);
}

/*
 * Screen that lists the image files in a Video's origin-images directory in two horizontal paging
 * lists: a thumbnail strip and a full-size preview list. The Video arrives as JSON from
 * getExtraString, and the screen closes with a toast when none can be parsed. The sorted filePaths
 * list and the selectedPaths list are the same objects in both adapters, so selection made through
 * either adapter is what refreshUi counts. refreshUi redraws the toolbar for the current editMode
 * and pushes editMode into both lists; it needs initView to have built previewAdapter and
 * filePaths first.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.media.internal.ConfigBuilder;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import app.adapter.ScrollHandler;

import app.media.ui.MediaSelectorAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.widget.ThumbRecyclerview;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;

import app.base.BaseActivity;

import app.mini.callbacks.MultiPointFlingCallback;
import app.mini.callbacks.MultiListener;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import app.camera.settings.MultiTypeDialog;

import app.nano2.ui.MediaPreviewTask;
import app.nano2.ui.PreviewClickHandler;

import androidx.recyclerview.widget.PagerSnapHelper;

import thumbs.ThumbAdapter;

public final class MediaPicturePreviewActivity extends BaseActivity {
    public static final int defaultState;
    public MultiTypeDialog loadTask;
    /**
     * Holds the inflated views; null until createBinding succeeds, and read only via getBinding.
     */
    public ConfigBuilder binding;
    public LinearLayoutManager layoutManager;
    public MediaSelectorAdapter previewAdapter;
    public MultiTypeDialog refreshTask;
    /**
     * Sorted absolute paths of the directory's files; stays null if initView returns early on a
     * missing or empty directory.
     */
    public ArrayList filePaths;
    public int pendingPosition;
    /**
     * false means browsing and true means selection mode; refreshUi reads it to choose which
     * controls are shown.
     */
    public boolean editMode;
    public Timer autoPlayTimer;
    public Video video;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One list instance shared by the thumbnail adapter, the preview adapter and refreshUi, and
     * cleared whenever refreshUi runs outside edit mode.
     */
    public final ArrayList selectedPaths = new ArrayList();
    public final MediaPreviewTask itemListener = new MediaPreviewTask(this, 0);
    public final ArrayList deletedPaths = new ArrayList();
    public Timer hideTimer;
    public int currentIndex;

    static {
        defaultState = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View viewInflate = getLayoutInflater().inflate(2131492913, (ViewGroup) null, false);
        // i always holds the ID being looked up, so the exception below names the first missing
        // view.
        int i = 2131296374;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, 2131296374);
        if (imageButton != null) {
            i = 2131296412;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131296412);
            if (textView != null) {
                i = 2131296413;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131296413);
                if (textView2 != null) {
                    i = 2131296790;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296790);
                    if (imageView != null) {
                        i = 2131296793;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296793);
                        if (imageView2 != null) {
                            i = 2131296795;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296795);
                            if (imageView3 != null) {
                                i = 2131296815;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296815);
                                if (imageView4 != null) {
                                    i = 2131297202;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131297202);
                                    if (recyclerView != null) {
                                        i = 2131297205;
                                        ThumbRecyclerview thumbRecyclerview = (ThumbRecyclerview) ViewBindings.findChildViewById(viewInflate, 2131297205);
                                        if (thumbRecyclerview != null) {
                                            i = 2131297550;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297550);
                                            if (textView3 != null) {
                                                this.binding = new ConfigBuilder((LinearLayout) viewInflate, imageButton, textView, textView2, imageView, imageView2, imageView3, imageView4, recyclerView, thumbRecyclerview, textView3, 2);
                                                return getBinding();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Seven views share one handler class, told apart by an index from 0 to 6 passed with this
     * activity.
     */
    @Override
    public final void initData() {
        ((ImageButton) getBinding().label).setOnClickListener(new PreviewClickHandler(this, 0));
        ((TextView) getBinding().summary).setOnClickListener(new PreviewClickHandler(this, 1));
        ((TextView) getBinding().description).setOnClickListener(new PreviewClickHandler(this, 2));
        ((ImageView) getBinding().url).setOnClickListener(new PreviewClickHandler(this, 3));
        ((ImageView) getBinding().category).setOnClickListener(new PreviewClickHandler(this, 4));
        ((ImageView) getBinding().enabled).setOnClickListener(new PreviewClickHandler(this, 5));
        ((ImageView) getBinding().visible).setOnClickListener(new PreviewClickHandler(this, 6));
    }

    @Override
    public final void initView() {
        // A null or empty extra skips parsing, so video keeps its previous value, normally null.
        String json = getExtraString();
        if (!TextUtils.isEmpty(json)) {
            this.video = (Video) JsonUtils.fromJson(Video.class, json);
        }
        // Without a Video nothing below can run, so the screen shows a message and closes, and the
        // return keeps video from being dereferenced.
        if (this.video == null) {
            ToastUtils.showToast(this, 2131886537);
            finish();
            return;
        }
        String originImagesDirPath = this.video.getOriginImagesDirPath();
        File file = new File(originImagesDirPath);
        // listFiles returns null for a path that is not a directory or cannot be read. The check
        // below then returns early, leaving filePaths and previewAdapter null and never calling
        // refreshUi.
        File[] fileArrListFiles = file.listFiles();
        if (!file.isDirectory() || fileArrListFiles == null || fileArrListFiles.length == 0) {
            return;
        }
        // Only reached for a non-empty directory; each entry is stored as its absolute path
        // string.
        this.filePaths = new ArrayList();
        Iterator iterator = ArrayIteratorKt.iterator(fileArrListFiles);
        while (iterator.hasNext()) {
            File file2 = (File) iterator.next();
            ArrayList arrayList = this.filePaths;
            Intrinsics.checkNotNull(arrayList);
            String absolutePath = file2.getAbsolutePath();
            Intrinsics.checkNotNull(absolutePath, "getAbsolutePath(...)");
            arrayList.add(absolutePath);
        }
        // Natural String order, character by character: for example "/d/10.jpg" sorts before
        // "/d/2.jpg" because '1' < '2'. Both lists show the images in this order.
        Collections.sort(this.filePaths);
        ConfigBuilder binding = getBinding();
        ArrayList arrayList2 = this.filePaths;
        Intrinsics.checkNotNull(arrayList2);
        // The same selection list object goes to both adapters below.
        ArrayList arrayList3 = this.selectedPaths;
        // Set up the thumbnail strip with its own horizontal list and adapter
        ThumbRecyclerview thumbRecyclerview = (ThumbRecyclerview) binding.minCount;
        // The strip reuses its own LinearLayoutManager instance rather than getting a new one.
        LinearLayoutManager thumbLayoutManager = thumbRecyclerview.layoutManager;
        thumbLayoutManager.setOrientation(0);
        thumbRecyclerview.recyclerView.setLayoutManager(thumbLayoutManager);
        Context context = thumbRecyclerview.context;
        ThumbAdapter thumbAdapter = new ThumbAdapter();
        // The strip starts outside edit mode; its context, selection and items are all assigned
        // before refresh so refresh sees the full state.
        thumbAdapter.editMode = false;
        thumbAdapter.context = context;
        thumbRecyclerview.adapter = thumbAdapter;
        thumbAdapter.selectedItems = arrayList3;
        thumbAdapter.items = arrayList2;
        thumbAdapter.refresh();
        thumbRecyclerview.recyclerView.setAdapter(thumbRecyclerview.adapter);
        // A snap helper attaches to a single RecyclerView, so each list gets its own instance,
        // making each scroll settle on one item.
        new PagerSnapHelper().attachToRecyclerView(thumbRecyclerview.recyclerView);
        // ScrollHandler is built with 5 and the strip itself.
        thumbRecyclerview.recyclerView.addOnScrollListener(new ScrollHandler(5, thumbRecyclerview));
        // Item selection in the strip is reported to a MultiListener built with 10 and this
        // activity.
        ConfigBuilder binding2 = getBinding();
        ((ThumbRecyclerview) binding2.minCount).setOnItemSelectListener(new MultiListener(10, this));
        // Kept in the layoutManager field, set horizontal (orientation 0) for the main preview
        // list.
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(0);
        ConfigBuilder binding3 = getBinding();
        ((RecyclerView) binding3.clickable).setLayoutManager(this.layoutManager);
        ArrayList arrayList4 = this.filePaths;
        Intrinsics.checkNotNull(arrayList4);
        RecyclerView recyclerView = (RecyclerView) getBinding().clickable;
        // The preview adapter gets the same filePaths object as the strip, so position n refers to
        // the same file in both lists.
        MediaSelectorAdapter mediaSelectorAdapter = new MediaSelectorAdapter(recyclerView);
        mediaSelectorAdapter.context = this;
        mediaSelectorAdapter.items = arrayList4;
        this.previewAdapter = mediaSelectorAdapter;
        // The shared selectedPaths list is assigned to the field named listener.
        mediaSelectorAdapter.listener = arrayList3;
        mediaSelectorAdapter.host = new MultiPointFlingCallback(10, this);
        ((RecyclerView) getBinding().clickable).setAdapter(this.previewAdapter);
        new PagerSnapHelper().attachToRecyclerView((RecyclerView) getBinding().clickable);
        ((RecyclerView) getBinding().clickable).addOnScrollListener(new ScrollHandler(3, this));
        // Called last because refreshUi dereferences previewAdapter and filePaths, both set only
        // just above.
        refreshUi();
    }

    public final ConfigBuilder getBinding() {
        ConfigBuilder configBuilder = this.binding;
        if (configBuilder != null) {
            return configBuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Visibility values are View constants: 0 is VISIBLE and 8 is GONE. Precondition: filePaths
     * and previewAdapter must be non-null, which holds only after initView ran to its end.
     */
    public final void refreshUi() {
        // In edit mode the counter shows selected/total, e.g. 3 of 12 files gives "3/12"; summary
        // and description appear while label and url hide.
        if (this.editMode) {
            ConfigBuilder binding = getBinding();
            ArrayList arrayList = this.selectedPaths;
            int size = arrayList.size();
            ArrayList arrayList2 = this.filePaths;
            Intrinsics.checkNotNull(arrayList2);
            ((TextView) binding.maxCount).setText(size + "/" + arrayList2.size());
            ((TextView) getBinding().maxCount).setVisibility(0);
            ((TextView) getBinding().summary).setVisibility(0);
            ((TextView) getBinding().description).setVisibility(0);
            ((ImageButton) getBinding().label).setVisibility(8);
            ((ImageView) getBinding().url).setVisibility(8);
            // The three action icons appear only while at least one file is selected; with zero
            // selected they are hidden.
            if (arrayList.size() > 0) {
                ((ImageView) getBinding().enabled).setVisibility(0);
                ((ImageView) getBinding().visible).setVisibility(0);
                ((ImageView) getBinding().category).setVisibility(0);
            } else {
                ((ImageView) getBinding().enabled).setVisibility(8);
                ((ImageView) getBinding().visible).setVisibility(8);
                ((ImageView) getBinding().category).setVisibility(8);
            }
            // The summary text switches when every file is selected, e.g. 12 of 12, and uses the
            // other string for any smaller count, including 0.
            if (arrayList.size() == this.filePaths.size()) {
                ((TextView) getBinding().summary).setText(getString(2131886246));
            } else {
                ((TextView) getBinding().summary).setText(getString(2131886719));
            }
        } else {
            // Leaving edit mode empties the shared selection, so both adapters see no selected
            // items, then restores label and url and hides the edit controls.
            this.selectedPaths.clear();
            ((TextView) getBinding().maxCount).setText("");
            ((TextView) getBinding().maxCount).setVisibility(8);
            ((TextView) getBinding().summary).setVisibility(8);
            ((TextView) getBinding().description).setVisibility(8);
            ((ImageView) getBinding().enabled).setVisibility(8);
            ((ImageView) getBinding().visible).setVisibility(8);
            ((ImageView) getBinding().category).setVisibility(8);
            ((ImageButton) getBinding().label).setVisibility(0);
            ((ImageView) getBinding().url).setVisibility(0);
        }
        ((ThumbRecyclerview) getBinding().minCount).setEditMode(this.editMode);
        // The preview adapter is rebuilt only when its multiSelect flag actually changes, so
        // repeated refreshUi calls in the same mode avoid a full notifyDataSetChanged.
        MediaSelectorAdapter mediaSelectorAdapter = this.previewAdapter;
        Intrinsics.checkNotNull(mediaSelectorAdapter);
        if (mediaSelectorAdapter.multiSelect != this.editMode) {
            mediaSelectorAdapter.multiSelect = this.editMode;
            mediaSelectorAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the image frames saved for one recorded media item. The item is parsed from the activity's
 * source JSON and its run mode becomes the header label. Every file in its images directory
 * becomes a path, and the sorted paths feed both a thumbnail strip and a full-size preview list.
 * Both lists share one path list and one selection list, so positions and selections match between
 * them. setEditMode switches the header between browse and select controls and passes the flag to
 * both lists; initViews must fill the lists before it runs.
 */
package com.pelrovan.ifootagemoco.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sorting.FileNameComparator;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.type.SystemBarStatus;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.widget.ThumbnailRecyclerview;

import thumbnails.ThumbnailAdapter;

import adapters.PreviewAdapter;

import helpers.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import bindings.ActivityPhotosBinding;

import scrolling.ItemSnapHelper;
import scrolling.ScrollListener;

import app.base.BaseActivity;
import base.ItemClickListener;
import base.PreviewClickListener;
import base.ThumbnailSelectListener;

import formatting.StringFormat;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPhotoPreviewActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityPhotosBinding binding;
    public int currentIndex;
    /**
     * Written by setEditMode, which also updates the views and adapters that depend on it; setting
     * the field directly would leave them out of step.
     */
    public boolean editMode;
    /**
     * Null until initViews finds images, and setEditMode dereferences it.
     */
    public PreviewAdapter previewAdapter;
    public LinearLayoutManager previewLayoutManager;
    public Video video;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both adapters are handed this same instance, so replacing the field would leave them holding
     * the old list; changes must go through this list.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Stays null until initViews finds at least one file in the images directory.
     */
    public ArrayList<String> imagePaths;
    public final ItemClickListener onClickListener = new ItemClickListener(this, 0);

    /**
     * Throws UninitializedPropertyAccessException if called before inflateBinding has stored the
     * binding.
     */
    public final ActivityPhotosBinding getBinding() {
        ActivityPhotosBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return binding;
    }

    /**
     * Requires imagePaths and previewAdapter to be set, which happens only when initViews found
     * images; otherwise the null checks below throw.
     */
    public final void setEditMode(boolean enabled) {
        this.editMode = enabled;
        // Visibility 0 is VISIBLE and 8 is GONE. Edit mode shows the done button, the counter and
        // the photo control bar, and hides back, the type label and edit; browse mode reverses
        // each one.
        if (enabled) {
            ((Button) getBinding().bDone).setVisibility(0);
            ((TextView) getBinding().tvCount).setVisibility(0);
            // The counter reads selected over total, each zero-padded to two digits: 3 selected of
            // 12 images gives 03/12.
            TextView textView = (TextView) getBinding().tvCount;
            String format = StringFormat.format(new Object[]{Integer.valueOf(this.selectedPaths.size())}, 1, "%02d", "format(...)");
            ArrayList<String> arrayList = this.imagePaths;
            Intrinsics.checkNotNull(arrayList);
            textView.setText(format + "/" + StringFormat.format(new Object[]{Integer.valueOf(arrayList.size())}, 1, "%02d", "format(...)"));
            ((LinearLayout) getBinding().llPhotoControl).setVisibility(0);
            ((ImageButton) getBinding().ibSdBack).setVisibility(8);
            ((TextView) getBinding().tvPhotoType).setVisibility(8);
            ((Button) getBinding().bEdit).setVisibility(8);
        } else {
            ((Button) getBinding().bDone).setVisibility(8);
            ((TextView) getBinding().tvCount).setVisibility(8);
            ((LinearLayout) getBinding().llPhotoControl).setVisibility(8);
            ((ImageButton) getBinding().ibSdBack).setVisibility(0);
            ((TextView) getBinding().tvPhotoType).setVisibility(0);
            ((Button) getBinding().bEdit).setVisibility(0);
        }
        ((ThumbnailRecyclerview) getBinding().thumbnaliRv).setEditMode(this.editMode);
        // The adapter's flag is set before refresh so the rebound rows reflect the new mode.
        PreviewAdapter adapter = this.previewAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.editMode = enabled;
        adapter.refresh();
    }

    /**
     * Each control gets its own PreviewClickListener with a distinct integer from 0 to 6, so the
     * one listener class can tell the seven controls apart.
     */
    @Override
    public final void initListeners() {
        ((Button) getBinding().bDone).setOnClickListener(new PreviewClickListener(this, 0));
        ((ImageButton) getBinding().ibSdBack).setOnClickListener(new PreviewClickListener(this, 1));
        ((Button) getBinding().bEdit).setOnClickListener(new PreviewClickListener(this, 2));
        ((LinearLayout) getBinding().llDelete).setOnClickListener(new PreviewClickListener(this, 3));
        ((LinearLayout) getBinding().llSave).setOnClickListener(new PreviewClickListener(this, 4));
        ((LinearLayout) getBinding().llSelectedAll).setOnClickListener(new PreviewClickListener(this, 5));
        ((LinearLayout) getBinding().llShare).setOnClickListener(new PreviewClickListener(this, 6));
    }

    @Override
    public final void initViews() {
        // The source value is parsed as JSON into a Video; an empty value skips parsing and leaves
        // video null on a fresh activity.
        String sourcePath = getSourcePath();
        if (!TextUtils.isEmpty(sourcePath)) {
            this.video = (Video) JsonUtils.fromJson(Video.class, sourcePath);
        }
        Video video = this.video;
        // With no item, a no-data toast appears and the screen closes before any list is built.
        if (video == null) {
            AppUtils.showToastRes(getAppContext(), R.string.no_data);
            finish();
            return;
        }
        RunMode.Companion companion = RunMode.Companion;
        // Only these five run modes set a label; any other mode leaves the label text untouched.
        switch (companion.getModeByTypeName(video.getType())) {
            case Panorama:
                ((TextView) getBinding().tvPhotoType).setText(getString(R.string.panorama));
                break;
            case StopMotion:
                ((TextView) getBinding().tvPhotoType).setText(getString(R.string.stop_motion));
                break;
            case Timelapse:
                ((TextView) getBinding().tvPhotoType).setText(getString(R.string.timelapse));
                break;
            case SlowMotion:
                ((TextView) getBinding().tvPhotoType).setText(getString(R.string.slow_motion));
                break;
            case Video:
                ((TextView) getBinding().tvPhotoType).setText(getString(R.string.video));
                break;
            default:
                break;
        }
        Video video2 = this.video;
        Intrinsics.checkNotNull(video2);
        String originImagesDirPath = video2.getOriginImagesDirPath();
        File file = new File(originImagesDirPath);
        File[] listFiles = file.listFiles();
        // listFiles returns null when the path is not a readable directory. In that case, or when
        // the directory is empty, the method returns early, leaving imagePaths null and both lists
        // without adapters.
        if (!file.isDirectory() || listFiles == null || listFiles.length == 0) {
            return;
        }
        this.imagePaths = new ArrayList<>();
        // Every entry is added as an absolute path, subdirectories included.
        for (File file2 : listFiles) {
            ArrayList<String> arrayList = this.imagePaths;
            Intrinsics.checkNotNull(arrayList);
            String absolutePath = file2.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            arrayList.add(absolutePath);
        }
        // Sorting happens before either adapter receives the list, so both views show the same
        // order.
        Collections.sort(this.imagePaths, new FileNameComparator(7));
        ThumbnailRecyclerview thumbnailRecyclerview = (ThumbnailRecyclerview) getBinding().thumbnaliRv;
        ArrayList<String> arrayList2 = this.imagePaths;
        Intrinsics.checkNotNull(arrayList2);
        // The thumbnail adapter is given the same path and selection list instances as the preview
        // adapter below, not copies.
        ArrayList<String> selected = this.selectedPaths;
        LinearLayoutManager thumbnailLayoutManager = thumbnailRecyclerview.layoutManager;
        thumbnailLayoutManager.e1(0);
        thumbnailRecyclerview.recyclerView.setLayoutManager(thumbnailLayoutManager);
        Context context = thumbnailRecyclerview.context;
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter();
        // The thumbnail adapter starts with edit mode off; the final setEditMode call then passes
        // the activity's flag to the thumbnail view.
        thumbnailAdapter.editMode = false;
        thumbnailAdapter.context = context;
        thumbnailRecyclerview.adapter = thumbnailAdapter;
        thumbnailAdapter.selectedPaths = selected;
        thumbnailAdapter.paths = arrayList2;
        thumbnailAdapter.reload();
        thumbnailRecyclerview.recyclerView.setAdapter(thumbnailRecyclerview.adapter);
        new ItemSnapHelper(0).attach(thumbnailRecyclerview.recyclerView);
        thumbnailRecyclerview.recyclerView.j(new ScrollListener(5, thumbnailRecyclerview));
        ((ThumbnailRecyclerview) getBinding().thumbnaliRv).setOnItemSelectListener(new ThumbnailSelectListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.previewLayoutManager = linearLayoutManager;
        linearLayoutManager.e1(0);
        ((RecyclerView) getBinding().originImgsRv).setLayoutManager(this.previewLayoutManager);
        ArrayList<String> arrayList3 = this.imagePaths;
        Intrinsics.checkNotNull(arrayList3);
        // If the binding field is null, checkNotNullExpressionValue throws with a message naming
        // originImgsRv.
        RecyclerView recyclerView = (RecyclerView) getBinding().originImgsRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "originImgsRv");
        // The adapter is built around the preview RecyclerView itself and is stored in
        // previewAdapter because setEditMode needs it.
        PreviewAdapter adapter = new PreviewAdapter(recyclerView);
        adapter.context = this;
        adapter.paths = arrayList3;
        this.previewAdapter = adapter;
        adapter.selectedPaths = this.selectedPaths;
        adapter.onItemSelectListener = new ThumbnailSelectListener(this);
        ((RecyclerView) getBinding().originImgsRv).setAdapter(this.previewAdapter);
        new ItemSnapHelper(0).attach((RecyclerView) getBinding().originImgsRv);
        ((RecyclerView) getBinding().originImgsRv).j(new ScrollListener(4, this));
        // Applies the current flag, which is false on first launch, so the controls start in
        // browse mode.
        setEditMode(this.editMode);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_photos, null, false);
        // id tracks the view whose lookup is in progress, so the exception after the chain names
        // the first view not found. For example, if bEdit is absent, the message ends with its
        // resource name.
        int id = R.id.bCancel;
        Button cancelButton = (Button) AppUtils.findChildViewById(view, R.id.bCancel);
        if (cancelButton != null) {
            id = R.id.bEdit;
            Button editButton = (Button) AppUtils.findChildViewById(view, R.id.bEdit);
            if (editButton != null) {
                id = R.id.back;
                ImageButton backButton = (ImageButton) AppUtils.findChildViewById(view, R.id.back);
                if (backButton != null) {
                    id = R.id.delete;
                    LinearLayout deleteLayout = (LinearLayout) AppUtils.findChildViewById(view, R.id.delete);
                    if (deleteLayout != null) {
                        id = R.id.download;
                        LinearLayout downloadLayout = (LinearLayout) AppUtils.findChildViewById(view, R.id.download);
                        if (downloadLayout != null) {
                            id = R.id.ivSelectAll;
                            ImageView selectAllIcon = (ImageView) AppUtils.findChildViewById(view, R.id.ivSelectAll);
                            if (selectAllIcon != null) {
                                id = R.id.llControl;
                                LinearLayout controlLayout = (LinearLayout) AppUtils.findChildViewById(view, R.id.llControl);
                                if (controlLayout != null) {
                                    id = R.id.originImgsRv;
                                    RecyclerView originImagesView = (RecyclerView) AppUtils.findChildViewById(view, R.id.originImgsRv);
                                    if (originImagesView != null) {
                                        id = R.id.selectAll;
                                        LinearLayout selectAllLayout = (LinearLayout) AppUtils.findChildViewById(view, R.id.selectAll);
                                        if (selectAllLayout != null) {
                                            id = R.id.share;
                                            LinearLayout shareLayout = (LinearLayout) AppUtils.findChildViewById(view, R.id.share);
                                            if (shareLayout != null) {
                                                id = R.id.thumbnaliRv;
                                                ThumbnailRecyclerview thumbnailView = (ThumbnailRecyclerview) AppUtils.findChildViewById(view, R.id.thumbnaliRv);
                                                if (thumbnailView != null) {
                                                    id = R.id.tvCount;
                                                    TextView countView = (TextView) AppUtils.findChildViewById(view, R.id.tvCount);
                                                    if (countView != null) {
                                                        id = R.id.tvType;
                                                        TextView typeView = (TextView) AppUtils.findChildViewById(view, R.id.tvType);
                                                        if (typeView != null) {
                                                            // All thirteen child views were found; the root must
                                                            // be a LinearLayout for this cast to succeed.
                                                            this.binding = new ActivityPhotosBinding((LinearLayout) view, cancelButton, editButton, backButton,
                                                                    deleteLayout, downloadLayout, selectAllIcon, controlLayout, originImagesView, selectAllLayout,
                                                                    shareLayout, thumbnailView, countView, typeView);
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
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final SystemBarStatus getSystemBarStatus() {
        // Status bars are hidden while previewing.
        return new SystemBarStatus(SystemBarStatus.BarsStatus.hideStatusBars);
    }
}

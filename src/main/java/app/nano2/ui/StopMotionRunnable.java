/*
 * Runs one of four jobs on the camera activity, chosen by the mode given at construction. Mode 0
 * refreshes the texts, and mode 1 loads the current video's stop-motion frames into the image
 * list. Mode 2 stops recording, and any other mode also stops recording, then shows a low-storage
 * toast. Both stop paths cancel the capture timer and dismiss the controller dialog, then clear
 * those fields before stopping the camera view's recording.
 */
package app.nano2.ui;

import app.adapter.MixedListAdapter;
import app.camera.settings.MultiCallbackListener;
import app.camera.settings.MultiTypeDialog;
import app.databinding.Nano2CameraBinding;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.util.FileNameComparator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class StopMotionRunnable implements Runnable {
    public final int mode;
    public final AbstractCameraActivity activity;

    public StopMotionRunnable(AbstractCameraActivity abstractCameraActivity, int i) {
        this.mode = i;
        this.activity = abstractCameraActivity;
    }

    private final void refreshTexts() {
        this.activity.updateTexts();
    }

    private final void stopCapture() {
        AbstractCameraActivity abstractCameraActivity = this.activity;
        // The timer is cancelled before the field is cleared. Without cancel, a dropped Timer
        // would keep firing its scheduled tasks.
        Timer timer = abstractCameraActivity.timer;
        if (timer != null) {
            timer.cancel();
        }
        abstractCameraActivity.timer = null;
        MultiTypeDialog screenSaver = abstractCameraActivity.controller;
        if (screenSaver != null) {
            screenSaver.dismiss();
        }
        // Clearing the field after dismiss means later code sees no controller dialog, even if
        // this runs again.
        abstractCameraActivity.controller = null;
        ((IfootageCamera2View) abstractCameraActivity.getBinding().cameraView).stopRecording();
    }

    private final void stopCaptureLowStorage() {
        AbstractCameraActivity abstractCameraActivity = this.activity;
        Timer timer = abstractCameraActivity.timer;
        if (timer != null) {
            timer.cancel();
        }
        abstractCameraActivity.timer = null;
        MultiTypeDialog screenSaver = abstractCameraActivity.controller;
        if (screenSaver != null) {
            screenSaver.dismiss();
        }
        abstractCameraActivity.controller = null;
        ((IfootageCamera2View) abstractCameraActivity.getBinding().cameraView).stopRecording();
        // The message is shown only after recording has been stopped, so the user is told once
        // capture has already ended.
        ToastUtils.showToast(abstractCameraActivity.getMyApplication(), abstractCameraActivity.getString(R.string.Mobile_phone_storage_space_insufficient));
    }

    private final void loadStopMotionImages() {
        // Runs only for the "StopMotion" record type, and only when currentMode is set.
        // currentMode is compared against the frame file paths below.
        if (Intrinsics.areEqual(this.activity.getRecordType(), "StopMotion") && this.activity.currentMode != null) {
            AbstractCameraActivity abstractCameraActivity = this.activity;
            // The adapter and the RecyclerView's vertical, non-reversed LinearLayoutManager are
            // created once. Later runs reuse the adapter stored in cameraHelper.
            if (abstractCameraActivity.cameraHelper == null) {
                abstractCameraActivity.cameraHelper = new app.adapter.MixedListAdapter(abstractCameraActivity, (RecyclerView) abstractCameraActivity.getBinding().recyclerView, new app.camera.settings.MultiCallbackListener(7, abstractCameraActivity));
                Nano2CameraBinding binding = abstractCameraActivity.getBinding();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(abstractCameraActivity, 1, false);
                ((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
                ((RecyclerView) abstractCameraActivity.getBinding().recyclerView).setAdapter(abstractCameraActivity.cameraHelper);
            }
            ArrayList arrayList = new ArrayList();
            Video video = abstractCameraActivity.currentVideo;
            if (video != null) {
                File file = new File(video.getOriginImagesDirPath());
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    // Files are ordered with FileNameComparator, which ComparatorAdapter wraps as
                    // a java.util.Comparator.
                    FileNameComparator fileNameComparator = new FileNameComparator(5);
                    ComparatorAdapter comparatorAdapter = new ComparatorAdapter(fileNameComparator, 0);
                    // listFiles returns null when the path is not a directory or cannot be read.
                    // In that case the list stays empty.
                    if (listFiles != null) {
                        Arrays.sort(listFiles, comparatorAdapter);
                        int i = 0;
                        int length = listFiles.length;
                        while (i < length) {
                            File file2 = listFiles[i];
                            i++;
                            String absolutePath = file2.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            arrayList.add(absolutePath);
                        }
                    }
                }
            }
            // Selects currentMode's position if it is among the paths, and otherwise the last
            // index. For example, three paths with no match give 2, and an empty list gives -1.
            int size = (!arrayList.isEmpty() && abstractCameraActivity.currentMode != null && CollectionsKt.contains(arrayList, abstractCameraActivity.currentMode)) ? arrayList.indexOf(abstractCameraActivity.currentMode) : arrayList.size() - 1;
            MixedListAdapter mixedListAdapter = abstractCameraActivity.cameraHelper;
            if (mixedListAdapter != null) {
                ArrayList arrayList2 = (ArrayList) mixedListAdapter.imageUrls;
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                // With an empty list, -1 < 0 holds, so selectedIndex becomes -1 and no image is
                // reported or scrolled to. With a non-empty list, the index is always in range.
                if (size < arrayList2.size()) {
                    mixedListAdapter.selectedIndex = size;
                    if (size >= 0) {
                        ((MultiCallbackListener) mixedListAdapter.type2).onImageSelected((String) arrayList2.get(mixedListAdapter.selectedIndex));
                        RecyclerView recyclerView = mixedListAdapter.recyclerView;
                        // Throws if the adapter has no RecyclerView at this point.
                        Intrinsics.checkNotNull(recyclerView);
                        recyclerView.scrollToPosition(mixedListAdapter.selectedIndex);
                    }
                }
                // Always called after the paths are replaced, so the list redraws even when
                // nothing is selected.
                mixedListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The mode is fixed at construction, so each instance always does the same job.
        switch (this.mode) {
            case 0:
                refreshTexts();
                return;
            case 1:
                loadStopMotionImages();
                return;
            case 2:
                stopCapture();
                return;
            default:
                stopCaptureLowStorage();
                return;
        }
    }
}

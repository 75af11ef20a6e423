/*
 * Handles the clicks of the picture preview screen, where the action code given at construction
 * picks the behavior: close the screen, toggle select-all, leave or enter edit mode, show one of
 * two confirmation dialogs, or share. selectedPaths holds Integer positions into filePaths, not
 * path strings, and every change to the selection is followed by previewAdapter.updateIfIdle, a
 * thumbnail adapter refresh and refreshUi. Sharing looks up each selected file among the gallery's
 * video entries by a key built from its base name and size. If any file has to be exported first,
 * the share is put off by posting the activity's itemListener.
 */
package app.nano2.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.widget.ThumbRecyclerview;

import app.adapter.ScrollSafeBinder;
import app.camera.settings.ConfirmDialog;
import app.camera.settings.MultiCallbackListener;
import app.camera2.SwitchingCallback;
import app.dispatch.EventDispatcher;
import app.hostconfig.HostConfig;
import app.media.model.SharedMedia;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Actions 0 to 5 have their own branches, and every other value falls to the default branch.
 */
public final class PreviewClickHandler implements View.OnClickListener {
    public final int action;
    public final MediaPicturePreviewActivity activity;

    public PreviewClickHandler(MediaPicturePreviewActivity mediaPicturePreviewActivity, int i) {
        this.action = i;
        this.activity = mediaPicturePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        MediaPicturePreviewActivity mediaPicturePreviewActivity = this.activity;
        int index = 0;
        switch (this.action) {
            case 0:
                int defaultState = MediaPicturePreviewActivity.defaultState;
                mediaPicturePreviewActivity.finish();
                return;
            case 1:
                // Toggle between selecting nothing and selecting every picture.
                int size = mediaPicturePreviewActivity.selectedPaths.size();
                ArrayList filePaths = mediaPicturePreviewActivity.filePaths;
                Intrinsics.checkNotNull(filePaths);
                // Only the counts are compared: 5 selected of 5 files clears the selection, while
                // 3 of 5 selects everything.
                int fileCount = filePaths.size();
                ArrayList selectedPaths = mediaPicturePreviewActivity.selectedPaths;
                if (size == fileCount) {
                    selectedPaths.clear();
                    ScrollSafeBinder scrollSafeBinder = mediaPicturePreviewActivity.previewAdapter;
                    if (scrollSafeBinder != null) {
                        scrollSafeBinder.updateIfIdle();
                    }
                    ((ThumbRecyclerview) mediaPicturePreviewActivity.getBinding().minCount).adapter.refresh();
                    mediaPicturePreviewActivity.refreshUi();
                    return;
                }
                selectedPaths.clear();
                ArrayList allPaths = mediaPicturePreviewActivity.filePaths;
                Intrinsics.checkNotNull(allPaths);
                // RangesKt.until(0, n) gives the positions 0 to n-1, so 4 files give [0, 1, 2, 3];
                // clearing first keeps any index from appearing twice.
                selectedPaths.addAll(0, (Collection) CollectionsKt.toList(RangesKt.until(0, allPaths.size())));
                // The same refresh sequence as the clearing branch, so the preview, the thumbnails
                // and the toolbar agree.
                ScrollSafeBinder selectAllBinder = mediaPicturePreviewActivity.previewAdapter;
                if (selectAllBinder != null) {
                    selectAllBinder.updateIfIdle();
                }
                ((ThumbRecyclerview) mediaPicturePreviewActivity.getBinding().minCount).adapter.refresh();
                mediaPicturePreviewActivity.refreshUi();
                return;
            case 2:
                // refreshUi redraws the screen for the new edit flag.
                mediaPicturePreviewActivity.editMode = false;
                mediaPicturePreviewActivity.refreshUi();
                return;
            case 3:
                mediaPicturePreviewActivity.editMode = true;
                mediaPicturePreviewActivity.refreshUi();
                return;
            case 4:
                // With nothing selected the click does nothing.
                if (mediaPicturePreviewActivity.selectedPaths.size() > 0) {
                    // Below API 28 the storage permissions must be granted first; otherwise they
                    // are requested with an EventDispatcher of code 28 to continue, and no dialog
                    // appears. From API 28 on, this check is skipped.
                    if (Build.VERSION.SDK_INT < 28) {
                        String[] permissions = HostConfig.storagePermissions;
                        if (!XXPermissions.isGranted(mediaPicturePreviewActivity, Arrays.copyOf(permissions, permissions.length))) {
                            mediaPicturePreviewActivity.requestStoragePermission(new EventDispatcher(28, mediaPicturePreviewActivity));
                            return;
                        }
                    }
                    String string = mediaPicturePreviewActivity.getString(2131886698);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The SwitchingCallback of code 11 receives the dialog's answer.
                    new ConfirmDialog(mediaPicturePreviewActivity, string, "", new SwitchingCallback(11, mediaPicturePreviewActivity)).show();
                    return;
                }
                return;
            case 5:
                // Sharing needs a selection and API above 28; on 28 or lower the click does
                // nothing.
                if (mediaPicturePreviewActivity.selectedPaths.size() > 0 && Build.VERSION.SDK_INT > 28) {
                    mediaPicturePreviewActivity.showProgress(10000L, "");
                    Intent intent = new Intent();
                    ArrayList shareUris = new ArrayList();
                    // The map is keyed by SharedMedia.key; when two entries share a key, the later
                    // one replaces the earlier.
                    ArrayList galleryMedia = MediaFileUtils.listVideoFiles(mediaPicturePreviewActivity);
                    LinkedHashMap mediaByKey = new LinkedHashMap();
                    for (Object obj : galleryMedia) {
                        int nextIndex = index + 1;
                        // This guard only catches int overflow of the running counter.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SharedMedia sharedMedia = (SharedMedia) obj;
                        mediaByKey.put(sharedMedia.key, sharedMedia);
                        index = nextIndex;
                    }
                    // Files not yet known to the gallery are exported first and the share is retried later.
                    boolean exporting = false;
                    int position = 0;
                    for (Object obj : mediaPicturePreviewActivity.selectedPaths) {
                        int nextPosition = position + 1;
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Each selected entry is a position into filePaths.
                        int intValue = ((Number) obj).intValue();
                        ArrayList paths = mediaPicturePreviewActivity.filePaths;
                        Intrinsics.checkNotNull(paths);
                        File file = new File((String) paths.get(intValue));
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        // A name without a dot is skipped entirely: it is neither shared nor
                        // exported.
                        if (StringsKt.contains(name, ".", false)) {
                            String fileName = file.getName();
                            Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                            // The base name is the text before the first dot, so "clip.take2.jpg"
                            // gives "clip"; a 2048-byte "clip.jpg" is looked up as
                            // "VID_clip_2048".
                            Object baseName = StringsKt.split(fileName, new String[]{"."}, false, 0).get(0);
                            long length = file.length();
                            SharedMedia match = (SharedMedia) mediaByKey.get("VID_" + baseName + "_" + length);
                            // An unmatched file is exported and sets the flag; a matched file adds
                            // its gallery uri to the share list.
                            if (match == null) {
                                MediaFileUtils.exportToGallery(mediaPicturePreviewActivity, file);
                                exporting = true;
                            } else {
                                shareUris.add(match.uri);
                            }
                        }
                        position = nextPosition;
                    }
                    // The progress stays up while itemListener waits 2000 ms on mainHandler; no
                    // intent is sent on this click.
                    if (exporting) {
                        mediaPicturePreviewActivity.mainHandler.postDelayed(mediaPicturePreviewActivity.itemListener, 2000L);
                        return;
                    }
                    // dismissDialogs runs only on this path, which launches the chooser.
                    mediaPicturePreviewActivity.dismissDialogs();
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareUris);
                    intent.setType("image/*");
                    // Flag 3 combines FLAG_GRANT_READ_URI_PERMISSION (1) and
                    // FLAG_GRANT_WRITE_URI_PERMISSION (2), so the chosen app can open the gallery
                    // uris.
                    intent.addFlags(3);
                    mediaPicturePreviewActivity.startActivity(Intent.createChooser(intent, mediaPicturePreviewActivity.getString(2131886743)));
                    return;
                }
                return;
            default:
                // With a selection, a confirmation dialog is shown whose answer goes to a
                // MultiCallbackListener of code 9; otherwise nothing happens.
                if (mediaPicturePreviewActivity.selectedPaths.size() > 0) {
                    String message = mediaPicturePreviewActivity.getString(2131886239);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    new ConfirmDialog(mediaPicturePreviewActivity, message, "", new MultiCallbackListener(9, mediaPicturePreviewActivity)).show();
                    return;
                }
                return;
        }
    }
}

/*
 * Drives the app's media tab under Robolectric against records saved through VideoRepository and
 * files written where MediaFileUtils places them. The shot helper builds each record with its
 * output video, optional numbered JPEG frames and a ShadowMediaPlayer duration. openMediaTab gives
 * privacy consent and switches the home screen's bottom navigation to the tab, while tiles, pull
 * and openTile read and drive its grid. The tests cover listing, filtering, refresh, bulk delete
 * and save, the empty state, back handling, unfinished and freshly encoded videos, both previews
 * and frame deletion. Gallery answers the "media" authority with whatever rows a test sets, and
 * forgetConsent clears consent after each test.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import java.time.Duration;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.hostconfig.VideoListener;
import app.adapter.PageAdapter;
import app.media2.CoverDownloads;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.event.MediaEvent;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.ui.activity.MediaLibActivity;
import com.pelrovan.ifootagemoco.ui.page.MediaPhotoPage;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MediaLibActivity;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The media tab over the object store and the files the camera screens leave on the device. */
@RunWith(RobolectricTestRunner.class)
public class MediaTabTest {

    /** A finished shot as the camera screens leave it: its output video, a timelapse's frames, a store record. */
    static Video shot(long time, int frames) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Video record = new Video();
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The frames directory is keyed by the timestamp; with no frames it is deleted and the
        // record is typed "Video" with no origin images path, otherwise its path goes on the
        // record.
        File images = MediaFileUtils.getOriginalImagesDir(context, String.valueOf(time));
        if (frames == 0) {
            record.setType("Video");
            images.delete();
        } else {
            record.setOriginImagesDirPath(images.getAbsolutePath());
        }
        for (int i = 1; i <= frames; i++) {
            // Frames are named by a six-digit one-based index, so i = 3 writes "000003.jpg"; later
            // tests look up "000001.jpg" as a set's first frame.
            try (FileOutputStream out = new FileOutputStream(new File(images, String.format("%06d.jpg", i)))) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The output sits in a "video" subdirectory of the timestamp's video directory as
        // "<time>.mp4"; mkdirs comes first because the stream cannot create missing parents.
        File video = new File(new File(MediaFileUtils.getVideoDir(context, String.valueOf(time)), "video"), time + ".mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes are never decoded; playback length comes from the media info registered
            // next for this file.
            out.write(new byte[64]);
        }
        // Gives the shadow player a 3000 ms duration with no preparation delay for this file,
        // matching setTimeLong(3000), so a preview can play it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        record.setCreateTimestamp(time);
        // The cover path points beside the video, but this helper writes no file there.
        record.setCoverImagePath(new File(video.getParentFile(), "cover.jpg").getAbsolutePath());
        record.setOutputVideoPath(video.getAbsolutePath());
        record.setOutputFileName(video.getName());
        record.setTimeLong(3000);
        // Marked done so the tab treats it as a finished shot; tests needing an unfinished one
        // clear this and save again.
        record.setDone(true);
        VideoRepository.save(record);
        return record;
    }

    @After
    public void forgetConsent() {
        // The settings holder outlives one app start under the test runner.
        PreferenceWrapper.getInstance().putBoolean("USER_AGREE_PRIVACY_POLICY", false);
    }

    static UI2MediasPage openMediaTab() {
        // Consent is stored before the activity is built so its setup already sees it.
        PreferenceWrapper.getInstance().putBoolean("USER_AGREE_PRIVACY_POLICY", true);
        UI2MainActivity home = Robolectric.buildActivity(UI2MainActivity.class).setup().visible().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.fav);
        idle();
        return (UI2MediasPage) home.pageList.get(0);
    }

    static void idle() {
        // Runs the tasks queued on the main looper now; clicks and events post work there that
        // would otherwise stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Media tiles the grid shows (date headers and the trailing row aside). */
    static int tiles(UI2MediasPage page) {
        // Only attached children are counted, so this reflects what the grid has laid out; a child
        // whose media_click_target is not VISIBLE is skipped.
        RecyclerView grid = page.getMBinding().recyclerView;
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.media_click_target).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void listsVideosAndPhotosRefreshesAndDeletesTheSelection() throws Exception {
        // One timelapse with 3 frames and one plain video: both have an output video, but only the
        // timelapse has frames.
        Video timelapse = shot(1_700_000_000_000L, 3);
        Video plain = shot(1_700_000_100_000L, 0);
        UI2MediasPage page = openMediaTab();
        // The library button is hidden inside the home tab, unlike the standalone library screen.
        assertEquals(View.GONE, page.getMBinding().mediaLibButton.getVisibility());
        // Both records have videos, so the video tab shows 2; the photo tab below shows only the
        // timelapse.
        assertEquals(2, tiles(page));
        page.getMBinding().photoRadio.performClick();
        idle();
        assertEquals(1, tiles(page));
        // A third shot saved after the page loaded appears only after the pull refresh: photos go
        // from 1 to 2, and the video tab then shows 3.
        shot(1_700_000_200_000L, 4);
        pull(page.getMBinding().swipeRefreshLayout);
        assertEquals(2, tiles(page));
        page.getMBinding().videoRadio.performClick();
        idle();
        assertEquals(3, tiles(page));
        // Select mode, then select all, flips the label to "unselect all"; the primary action then
        // asks for confirmation before deleting.
        page.getMBinding().selectModeImage.performClick();
        page.getMBinding().selectAllText.performClick();
        assertEquals(page.getContext().getString(R.string.media_unselect_all), page.getMBinding().selectAllText.getText().toString());
        page.getMBinding().primaryActionButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.media_confirm_second).performClick();
        // Polls up to 150 times at 100 ms, 15 s at most: the sleep gives the deletion real time,
        // and idle runs what it posts back so the progress dialog can close.
        for (int i = 0; i < 150 && page.refreshTask.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        // The video tab takes the videos; a timelapse keeps its record while its frames are left.
        assertEquals(2, VideoRepository.queryAll(Video.class).size());
        assertFalse(new File(plain.getOutputVideoPath()).exists());
        assertFalse(new File(timelapse.getOutputVideoPath()).exists());
        assertEquals(3, new File(timelapse.getOriginImagesDirPath()).list().length);
        assertEquals(0, tiles(page));
        page.getMBinding().photoRadio.performClick();
        idle();
        // The photo tab still lists both timelapses by their frames.
        assertEquals(2, tiles(page));
    }

    @Test
    public void savingTheSelectionClosesItsProgressWhenDone() throws Exception {
        shot(1_700_000_000_000L, 0);
        // Registering Gallery under "media", the MediaStore authority, routes the save's gallery
        // calls to it; its insert returns null.
        Robolectric.setupContentProvider(Gallery.class, "media"); // the phone's gallery takes no new rows here
        UI2MediasPage page = openMediaTab();
        page.getMBinding().selectModeImage.performClick();
        page.getMBinding().selectAllText.performClick();
        page.getMBinding().secondaryActionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.media_confirm_second).performClick();
        // Taken after the confirm click, so this is the dialog the save opened, not the
        // confirmation.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // Up to 30 polls of 100 ms, 3 s at most, for the save to finish and close its progress.
        for (int i = 0; i < 30 && progress.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(progress.isShowing());
    }

    static void pull(View layout) {
        // All events share one down time t, with event times growing as the finger moves.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves from y 50 to 600 in 50 px steps after a down at y 10, a gradual drag long enough
        // for the refresh layout to start refreshing.
        for (int y = 50; y <= 600; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
    }

    @Test
    public void anEmptyStoreShowsTheEmptyStateAndRefusesSelection() {
        UI2MediasPage page = openMediaTab();
        RecyclerView grid = page.getMBinding().recyclerView;
        // With nothing stored the grid holds a single child, its loading layout, and no tiles.
        assertEquals(1, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.media_loading_layout).getVisibility());
        // Select mode is refused: the selection bar stays hidden and the adapter never enters
        // selection mode.
        page.getMBinding().selectModeImage.performClick();
        assertEquals(View.GONE, page.getMBinding().selectionBar.getVisibility());
        assertFalse(page.adapter.selectionMode);
    }

    @Test
    public void theStandaloneLibraryLeavesSelectionModeOnBackBeforeItCloses() throws Exception {
        shot(1_700_000_000_000L, 0);
        UI2MediaLibActivity library = Robolectric.buildActivity(UI2MediaLibActivity.class).setup().visible().get();
        // Advancing the fake clock 100 ms covers the page's 30 ms delayed setup, which plain idle
        // would not reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page sets itself up 30 ms after it is made
        UI2MediasPage page = library.mediasPage;
        assertEquals(View.VISIBLE, page.getMBinding().mediaLibButton.getVisibility());
        page.getMBinding().selectModeImage.performClick();
        assertEquals(View.VISIBLE, page.getMBinding().selectionBar.getVisibility());
        // The first back only leaves selection mode; the second, with nothing selected, finishes
        // the activity.
        library.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(page.adapter.selectionMode);
        assertFalse(library.isFinishing());
        library.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(library.isFinishing());
    }

    @Test
    public void aVideoInTheMakingShowsItsProgressAndDoesNotOpen() throws Exception {
        Video making = shot(1_700_000_000_000L, 2);
        // Saved again as not done, so the tile shows encoding progress instead of opening.
        making.setDone(false);
        VideoRepository.save(making);
        UI2MediasPage page = openMediaTab();
        assertEquals(1, tiles(page));
        MediaEvent event = new MediaEvent(making);
        event.setEvent(MediaEvent.Event.ON_MAKE_VIDEO_PROGRESS);
        event.setProgress(42.5f);
        // The progress event goes through the default EventBus; idle delivers what it posts to the
        // main thread before the tile is read.
        EventBus.getDefault().post(event);
        idle();
        TextView progress = page.getMBinding().recyclerView.getChildAt(1).findViewById(R.id.media_progress_text);
        // A progress of 42.5f is shown with one decimal and a percent sign.
        assertEquals("42.5%", progress.getText().toString());
        // Tapping an unfinished tile starts no activity, so openTile returns null.
        assertNull(openTile(page));
    }

    @Test
    public void aFinishedTimelapseShowsItsCoverAndLength() throws Exception {
        // The run's end as the camera screen leaves it: 3 frames, not made yet; the screen hands them to the encoding.
        Video run = shot(1_700_000_000_000L, 3);
        // Cover and length are cleared and fps, width and height set so the encoding step has to
        // produce them: 3 frames at 1 fps.
        run.setCoverImagePath("");
        run.setTimeLong(0);
        run.setDone(false);
        run.setFps(1);
        run.setWidth(16);
        run.setHeight(8);
        VideoRepository.save(run);
        CoverDownloads.organizeImageFiles(run.getOriginImagesDirPath(), run.getOutputVideoPath(), 1, 16, 8, 0, new VideoListener(run));
        // Polls up to 100 times at 50 ms, 5 s at most, reading the first stored record, which is
        // the only one here, until the encoding marks it done.
        for (int i = 0; i < 100 && !((Video) VideoRepository.queryAll(Video.class).get(0)).isDone(); i++) {
            Thread.sleep(50);
        }
        View tile = openMediaTab().getMBinding().recyclerView.getChildAt(1);
        // The tile shows 3 s as "00:00:03", matching 3 frames at 1 fps and the 3000 ms the shadow
        // player reports.
        assertEquals("00:00:03", ((TextView) tile.findViewById(R.id.media_duration_text)).getText().toString());
        assertNotNull(((ImageView) tile.findViewById(R.id.media_cover_image)).getDrawable());
    }

    @Test
    public void theLibraryPhotoPageCachesThumbnailsByTheirSize() {
        MediaLibActivity library = Robolectric.buildActivity(MediaLibActivity.class).setup().visible().get();
        // The fake clock is advanced past the pages' 30 ms delayed setup before the pager's pages
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the pages set themselves up 30 ms after they are made
        MediaPhotoPage photos = (MediaPhotoPage) ((PageAdapter) library.mediasPage.getMBinding().viewPager.getAdapter()).pages.get(0);
        photos.mAdapter.bitmapCache.put("thumbnail", Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888));
        // A 256 × 256 ARGB_8888 bitmap takes 256 × 256 × 4 = 262144 bytes, or 256 KiB, so a size
        // of 256 shows the cache counts each entry by its kilobytes, not as one item.
        assertEquals(256, photos.mAdapter.bitmapCache.size());
    }

    static Intent openTile(UI2MediasPage page) {
        // Child 1 is tapped; the result is the intent the tap started, or null when it started
        // none.
        page.getMBinding().recyclerView.getChildAt(1).findViewById(R.id.media_click_target).performClick();
        return shadowOf(page.getMActivity()).getNextStartedActivity();
    }

    @Test
    public void aVideoOpensInThePreviewPlaysToItsEndAndIsShared() throws Exception {
        Video plain = shot(1_700_000_000_000L, 0);
        Intent open = openTile(openMediaTab());
        MediaVideoPreviewActivity preview = Robolectric.buildActivity(MediaVideoPreviewActivity.class, open).setup().visible().get();
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) preview.getBinding().player;
        player.getStartButton().performClick();
        // After 1000 ms on the fake clock the shadow player is playing at position 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(GSYVideoControlView.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(1000, GSYVideoManager.getInstance().getMediaPlayer().getCurrentPosition());
        // 2500 ms more brings playback to 3500 ms, past the 3000 ms duration, so the player
        // reports auto-complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(GSYVideoControlView.CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
        // The system's chooser, as a phone has it.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        chooser.activityInfo.applicationInfo = new ApplicationInfo();
        // Without a resolve entry for ACTION_CHOOSER the shadow package manager has no activity
        // for the share's chooser intent.
        shadowOf(preview.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        player.getShareButton().performClick();
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser wraps an ACTION_SEND whose stream is a content URI from the app's
        // FileProvider, ending in the video's file name.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelrovan.ifootagemoco.fileprovider", uri.getAuthority());
        assertEquals(plain.getOutputFileName(), uri.getLastPathSegment());
    }

    @Test
    public void aPhotoSetOpensWithItsFramesAndOneFrameIsShared() throws Exception {
        Video set = shot(1_700_000_000_000L, 3);
        // The phone's gallery already holds the first frame, as the save action leaves it there.
        File first = new File(set.getOriginImagesDirPath(), "000001.jpg");
        Gallery.rows = new MatrixCursor(new String[] {"_id", "title", "mime_type", "_size"});
        // Row id 7 is built from the first frame's name and length; the expected share URI ends in
        // 7, so sharing must resolve the frame to this existing row.
        Gallery.rows.addRow(new Object[] {7, "VID_000001_" + first.length(), "image/jpeg", first.length()});
        Robolectric.setupContentProvider(Gallery.class, "media");
        UI2MediasPage page = openMediaTab();
        page.getMBinding().photoRadio.performClick();
        idle();
        MediaPicturePreviewActivity preview = Robolectric.buildActivity(MediaPicturePreviewActivity.class, openTile(page)).setup().visible().get();
        RecyclerView frames = (RecyclerView) preview.getBinding().clickable;
        // All 3 frames written by shot are listed in the preview.
        assertEquals(3, frames.getAdapter().getItemCount());
        ((View) preview.getBinding().url).performClick();
        idle();
        frames.getChildAt(0).findViewById(R.id.media_picture_image).performClick();
        ((View) preview.getBinding().enabled).performClick();
        // 2500 ms on the fake clock lets the share's delayed work start the chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the one selected frame is shared, as a list holding the MediaStore image URI for id
        // 7.
        assertEquals(List.of(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFrameDeletedInThePreviewLeavesTheDeviceAndTheSet() throws Exception {
        Video set = shot(1_700_000_000_000L, 3);
        UI2MediasPage page = openMediaTab();
        page.getMBinding().photoRadio.performClick();
        idle();
        MediaPicturePreviewActivity preview = Robolectric.buildActivity(MediaPicturePreviewActivity.class, openTile(page)).setup().visible().get();
        RecyclerView frames = (RecyclerView) preview.getBinding().clickable;
        ((View) preview.getBinding().url).performClick();
        idle();
        frames.getChildAt(0).findViewById(R.id.media_picture_image).performClick();
        ((View) preview.getBinding().visible).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.media_confirm_second).performClick();
        // Up to 30 polls of 50 ms for the first frame file to disappear; the extra 100 ms and idle
        // after let the list catch up with the deletion.
        for (int i = 0; i < 30 && new File(set.getOriginImagesDirPath(), "000001.jpg").exists(); i++) {
            Thread.sleep(50);
            idle();
        }
        Thread.sleep(100);
        idle();
        // The deleted frame is gone both from the set's directory and from the preview's list,
        // leaving 2 of 3.
        assertEquals(2, new File(set.getOriginImagesDirPath()).list().length);
        assertEquals(2, frames.getAdapter().getItemCount());
    }

    /** The phone's gallery (MediaStore), holding what the app exported. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test sets rows before registering the provider and every query sees the
         * same cursor.
         */
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns rows whatever the URI, columns, selection or order; the other
         * operations change nothing.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }
}

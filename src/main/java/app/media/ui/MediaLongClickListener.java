/*
 * Turns a long press on a media row into a change to the adapter's selectedVideos map, which is
 * keyed by video id. Outside selection mode, the press switches that mode on and selects the row's
 * video; inside it, the press adds the video if it is absent or removes it if present. After each
 * change the action bar is updated when a listener is set, every row is rebound, and the event is
 * consumed.
 */
package app.media.ui;

import android.view.View;

import listeners.MediaSelectListener;

import com.pelrovan.ifootagemoco.bean.MediaItem;
import com.pelrovan.ifootagemoco.bean.entities.Video;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLongClickListener implements View.OnLongClickListener {

    public final AppMenuHolder holder;
    public final MediaAdapter adapter;

    public MediaLongClickListener(AppMenuHolder holder, MediaAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        int adapterPosition = this.holder.getAdapterPosition();

        MediaAdapter adapter = this.adapter;
        // The adapter position is used as a list index without a range check.
        MediaItem mediaItem = (MediaItem) adapter.items.get(adapterPosition);

        boolean selectionMode = adapter.selectionMode;
        Map videos = adapter.selectedVideos;

        if (selectionMode) {

            Video vid = mediaItem.getVideo();
            // Every row handled here must carry a video; checkNotNull throws when it does not.
            Intrinsics.checkNotNull(vid);

            Video selectedVideo = (Video) videos.get(vid.getId());
            if (selectedVideo != null) {

                // Removes by the stored video's id, which is the same key used when it was put
                // into the map.
                videos.remove(selectedVideo.getId());
                MediaSelectListener listener = adapter.listener;
                if (listener != null) {

                    listener.page.updateActionBar();

                }
            } else {

                Video vid_2 = mediaItem.getVideo();
                Intrinsics.checkNotNull(vid_2);
                Long videoId = vid_2.getId();
                Video video = mediaItem.getVideo();
                Intrinsics.checkNotNull(video);
                videos.put(videoId, video);

                MediaSelectListener listener_2 = adapter.listener;
                if (listener_2 != null) {

                    listener_2.page.updateActionBar();

                }
            }
        } else {

            // A long press only switches selection mode on; nothing here switches it off.
            adapter.selectionMode = true;

            Video vid_3 = mediaItem.getVideo();
            Intrinsics.checkNotNull(vid_3);
            Long videoId_3 = vid_3.getId();
            Video video_3 = mediaItem.getVideo();
            Intrinsics.checkNotNull(video_3);
            videos.put(videoId_3, video_3);

            MediaSelectListener listener_3 = adapter.listener;
            if (listener_3 != null) {

                listener_3.page.updateActionBar();

            }
        }

        // Rebinds every row so that all of them reflect selection mode and their checked state.
        adapter.notifyDataSetChanged();

        // Returning true consumes the long press, so no ordinary click fires afterwards.
        return true;
    }
}

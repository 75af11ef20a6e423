/*
 * Reuses PhotoAdapter's loading, rows and thumbnails but replaces the filter and the binding.
 * accepts keeps finished records whose output file exists, plus the unfinished record whose id
 * matches the video field. Setting video and progress and then calling updateProgress either
 * redraws that one row or reloads the list so that the record appears.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.bean.entities.Video;

import java.io.File;

import media.VideoSelectionListener;

/**
 * List of the made videos (finished records whose output file exists, and the one being made):
 * one row each with its date and a strip of frameCount frames spread over its pictures; the video
 * being made shows its progress in percent.
 */
public final class VideoAdapter extends PhotoAdapter {
    public int frameCount = 7;
    public VideoSelectionListener selectionListener;
    /** The video being made and its progress, from the media events; null when none. */
    public Video video;
    /**
     * Appended to the row as its value and a percent sign, so 42.5 shows 42.5%; null shows no
     * progress.
     */
    public Float progress;

    public VideoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public boolean accepts(Video item) {
        if (item.isDone()) {
            return item.getOutputVideoPath() != null && new File(item.getOutputVideoPath()).exists();
        }
        // An unfinished record is listed only while it is the current video; with video null, none
        // is.
        return video != null && video.getId() == item.getId();
    }

    /** Shows the progress of the video being made, adding it to the list if it is new. */
    public void updateProgress() {
        for (int i = 0; i < items.size(); i++) {
            // A matching row is redrawn alone; no match, or video null, falls through to a full
            // refresh.
            if (video != null && items.get(i).getId() == video.getId()) {
                notifyItemChanged(i);
                return;
            }
        }
        refresh();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Video item = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        String text = dateText(item);
        if (video != null && progress != null && video.getId() == item.getId()) {
            text = text + "  " + progress + "%";
        }
        ((TextView) row.getChildAt(0)).setText(text);
        LinearLayout frames = (LinearLayout) row.getChildAt(1);
        frames.removeAllViews();
        File[] files = imageFiles(item);
        // No pictures gives count 0 and an empty strip; fewer pictures than frameCount shows each
        // picture once.
        int count = Math.min(frameCount, files.length);
        // Picture index is i*(n-1)/(count-1): 50 pictures and 7 frames give 0, 8, 16, 24, 32, 40
        // and 49; count 1 takes the first picture and avoids dividing by zero.
        for (int i = 0; i < count; i++) {
            // Frames are spread evenly over the pictures, first to last.
            frames.addView(frameView(files[count == 1 ? 0 : i * (files.length - 1) / (count - 1)]));
        }
        // Clicks go to selectionListener; the listener field inherited from PhotoAdapter is not
        // called for these rows.
        row.setOnClickListener((View v) -> {
            if (selectionListener != null) {
                selectionListener.onSelected(item);
            }
        });
    }
}

/*
 * Shows Video records from the application's database that have pictures in their image folder.
 * refresh queries every record in id order, keeps those that accepts approves and redraws the
 * list; accepts is the hook VideoAdapter overrides to choose a different set. Each row is built in
 * code as a vertical layout with a text at child 0 and a horizontal thumbnail strip at child 1,
 * and binding fills both by index. Thumbnails are decoded at reduced size and kept in an optional
 * LruCache keyed by absolute path.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.entities.Video_;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import media.PhotoSelectionListener;

/**
 * List of the shot photo series (records whose image folder holds pictures): one row each with
 * its date, picture count and first picture. A click hands the record to the listener.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView recyclerView;
    public final List<Video> items = new ArrayList<>();
    /**
     * When null, dateText builds a new yyyy.MM.dd format on every call.
     */
    public SimpleDateFormat dateFormat;
    public Context context;
    /** Decoded thumbnails by file path. */
    public LruCache<String, Bitmap> bitmapCache;
    public PhotoSelectionListener listener;

    public PhotoAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Reloads the records from the database in id order. */
    public void refresh() {
        items.clear();
        // With no database open the list is left empty but still redrawn.
        if (MyApplication.boxStore != null) {
            for (Video video : MyApplication.boxStore.boxFor(Video.class).query().order(Video_.id).build().find()) {
                if (accepts(video)) {
                    items.add(video);
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean accepts(Video video) {
        return imageFiles(video).length > 0;
    }

    public static File[] imageFiles(Video video) {
        // A null path and a missing or unreadable folder both give an empty array, so callers
        // never get null.
        File[] files = video.getOriginImagesDirPath() == null ? null : new File(video.getOriginImagesDirPath()).listFiles();
        return files == null ? new File[0] : files;
    }

    /** A thumbnail of the file, decoded at most about 256 px wide and kept in bitmapCache. */
    public Bitmap thumbnail(File file) {
        String key = file.getAbsolutePath();
        // Without a cache every call decodes the file again.
        Bitmap bitmap = bitmapCache == null ? null : bitmapCache.get(key);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, so the real decode can choose a sample
            // size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(key, options);
            // Integer division by 256: a 1024 px wide image gives 4, about 256 px across; any
            // width under 512 gives 1 and decodes at full size.
            options.inSampleSize = Math.max(1, options.outWidth / 256);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(key, options);
            // A file that fails to decode yields null and is not cached, so it is tried again on
            // the next bind.
            if (bitmap != null && bitmapCache != null) {
                bitmapCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public String dateText(Video video) {
        SimpleDateFormat format = dateFormat != null ? dateFormat : new SimpleDateFormat("yyyy.MM.dd");
        // getCreateTimestamp is taken as milliseconds since the epoch, which is what the Date
        // constructor expects.
        return format.format(new Date(video.getCreateTimestamp()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // onBindViewHolder reads the text as child 0 and the thumbnail strip as child 1, so this
        // order must stay.
        row.addView(new TextView(parent.getContext()));
        LinearLayout frames = new LinearLayout(parent.getContext());
        frames.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(frames);
        // An anonymous ViewHolder is enough, because binding finds the views by child index.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Video video = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // The text is the date, two spaces and the picture count, so a folder of twelve pictures
        // ends in 12.
        File[] files = imageFiles(video);
        ((TextView) row.getChildAt(0)).setText(dateText(video) + "  " + files.length);
        LinearLayout frames = (LinearLayout) row.getChildAt(1);
        // Rows are recycled, so the old thumbnails are cleared before the first picture's
        // thumbnail is added.
        frames.removeAllViews();
        if (files.length > 0) {
            frames.addView(frameView(files[0]));
        }
        row.setOnClickListener(v -> {
            // listener is read when the click happens, so one set after binding still receives it.
            if (listener != null) {
                listener.onSelected(video);
            }
        });
    }

    public ImageView frameView(File file) {
        ImageView imageView = new ImageView(recyclerView.getContext());
        // 60 dp converted to pixels: density 2 gives a 120 px square.
        int size = (int) (60 * recyclerView.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(thumbnail(file));
        return imageView;
    }
}

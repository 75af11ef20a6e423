/*
 * Shows recorded videos in a RecyclerView, one row per Video, with a type label, a day header, the
 * duration, a resolution icon and a strip of thumbnail frames. The constructor works out how many
 * frames fit in a row from the screen width and orientation, and sizes a memory cache.
 * onBindViewHolder fills the row. For a finished video with no cached strip, it loads one
 * thumbnail on a background task, caches it under the row position and asks for that row to be
 * rebound on the UI thread. Taps on finished rows go to the callback set with
 * setVideoAdapterCallback.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.gen.Video;
import com.pelrovan.ifootagemoco.model.ResolutionModel;
import com.pelrovan.ifootagemoco.utils.BackgroundExecutor;
import com.pelrovan.ifootagemoco.utils.ScreenUtils;
import com.pelrovan.ifootagemoco.utils.StringUtils;
import com.pelrovan.ifootagemoco.utils.UiThreadExecutor;
import com.pelrovan.ifootagemoco.widget.FrameLineView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * Number of thumbnail squares in each strip; the constructor always overwrites the default of
     * 7.
     */
    int showFrameNum = 7;
    Context mContext;
    List<Video> mList;
    /**
     * Frame strips keyed by adapter position, so an entry belongs to a position rather than to a
     * Video object.
     */
    LruCache<Integer, List<Bitmap>> mMemoryCache;
    /**
     * Formats to the day only, so two timestamps give equal strings exactly when they fall on the
     * same calendar day in the default time zone.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Stays null until setVideoAdapterCallback is called; row clicks check for null before using
     * it.
     */
    private VideoAdapterCallback videoAdapterCallback;

    public void setVideoAdapterCallback(VideoAdapterCallback videoAdapterCallback) {
        this.videoAdapterCallback = videoAdapterCallback;
    }

    public VideoAdapter(Context context, List<Video> list) {
        this.mContext = context;
        this.mList = list;
        DisplayMetrics dispalyMetrics = ScreenUtils.getDispalyMetrics(this.mContext);

        // Frames per row are the width left after a fixed margin, divided by one frame's side and
        // truncated; the margin is larger in landscape. For example, a 1080 px portrait width with
        // a 184 px margin and 128 px frames gives (1080 - 184) / 128 = 7. A width not larger than
        // the margin gives zero or less, and the strip then gets no frames.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            showFrameNum = (int) ((dispalyMetrics.widthPixels - (int) this.mContext.getResources().getDimension(R.dimen.dp_284)) / this.mContext.getResources().getDimension(R.dimen.frames_video_height));

        } else {
            // 竖屏
            showFrameNum = (int) ((dispalyMetrics.widthPixels - (int) this.mContext.getResources().getDimension(R.dimen.dp_184)) / this.mContext.getResources().getDimension(R.dimen.frames_video_height));

        }
        // totalMemory is the heap the runtime currently holds, in bytes; dividing by 1024 gives
        // KB, and an eighth of that becomes the cache limit.
        int maxMemory = (int) (Runtime.getRuntime().totalMemory() / 1024);
        int maxSize = maxMemory / 8;
        // LruCache counts each entry as 1 unless sizeOf is overridden, so this limit works as an
        // entry count: 65536 KB held gives 65536 / 8 = 8192 strips.
        mMemoryCache = new LruCache<Integer, List<Bitmap>>(maxSize);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent leaves the row with no layout params, so they are set here to
        // fill the list width and wrap the height.
        View itemView = View.inflate(mContext, R.layout.item_video, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Video video = mList.get(position);
        // Holders are reused, so the in-process label is reset before the done or not-done branch
        // below decides it.
        holder.tvInProcess.setVisibility(View.GONE);

        // Type codes map to labels: 1 video, 2 slow motion, 3 time-lapse, 4 panorama, 5 stop
        // motion. Any other code leaves the label from the row's previous use.
        if (video.getType() == 3) {
            holder.tvType.setText(R.string.timelapse);
        } else if (video.getType() == 1) {
            holder.tvType.setText(R.string.video);
        } else if (video.getType() == 5) {
            holder.tvType.setText(R.string.stop_motion);
        } else if (video.getType() == 4) {
            holder.tvType.setText(R.string.panorama);
        } else if (video.getType() == 2) {
            holder.tvType.setText(R.string.slow_motion);
        }

        // The first row always shows its date, or the today string when it is the current day.
        // Later rows show a date only when their day differs from the row above, which relies on
        // the list being grouped by day. Later rows never get the today text.
        if (position == 0) {
            holder.tvDate.setVisibility(View.VISIBLE);
            String date = df.format(new Date(video.getCreateTimesatmp()));
            String today = df.format(new Date());

            holder.tvDate.setText(date.equals(today) ? this.mContext.getString(R.string.today) : date);
        } else {
            String oldDay = df.format(new Date(mList.get(position - 1).getCreateTimesatmp()));
            String nowDay = df.format(new Date(video.getCreateTimesatmp()));

            if (nowDay.equals(oldDay)) {
                holder.tvDate.setVisibility(View.GONE);
            } else {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText(nowDay);
            }
        }

        // Duration is kept in milliseconds and rounded to whole seconds: 61500 ms gives 61.5,
        // which rounds to 62 s.
        holder.tvTime.setText(StringUtils.getHHMMSSFromS(Math.round(video.getTimeLong() / 1000F)));
        ResolutionModel resolutionModel = new ResolutionModel(video.getResolution());
        holder.ivFps.setImageResource(resolutionModel.resBigId);

        if (video.getIsDone()) {

            holder.frameLineView.setVisibility(View.VISIBLE);
            holder.tvInProcess.setVisibility(View.GONE);
            // The strip is exactly showFrameNum squares wide, each frames_video_height on a side.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.frames_video_height) * showFrameNum, (int) mContext.getResources().getDimension(R.dimen.frames_video_height));
            holder.frameLineView.setLayoutParams(params);
            File videoFile = new File(video.getOutputVideoPath());
            // A cached strip is shown at once. Otherwise the strip is cleared, so a reused holder
            // does not show another row's frames, and a load is started.
            if (mMemoryCache.get(position) != null) {
                holder.frameLineView.setmBitmapList(mMemoryCache.get(position));
            } else {
                holder.frameLineView.setmBitmapList(null);

                BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {


                        // 获取视频
                        try {
                            Bitmap bitmap;

                            // 画质
                            int dimension = (int) mContext.getResources().getDimension(R.dimen.frames_video_height);
                            // Asks for one square, center-cropped thumbnail at frame size, with a
                            // dark grey drawable as placeholder and on error.
                            RequestOptions options = new RequestOptions()
                                    .override(dimension, dimension)
                                    .centerCrop()
                                    .placeholder(new ColorDrawable(0xff262626))
                                    .error(new ColorDrawable(0xff262626))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH);
                            // When isSamsung is true, the first saved image in the origin images
                            // folder is used if it exists; in every other case the output video
                            // file is loaded.
                            if (IFootageMocoApplication.isSamsung()) {
                                File file = new File(video.getOriginImagesPath(), "000001.jpg");
                                if (file.exists()) {
                                    //拿去第一张
                                    bitmap = Glide.with(mContext).asBitmap().load(Uri.fromFile(file))
                                            .apply(options).submit().get();
                                } else {
                                    bitmap = Glide.with(mContext).asBitmap().load(Uri.fromFile(new File(video.getOutputVideoPath())))
                                            .apply(options).submit().get();
                                }
                            } else {
                                bitmap = Glide.with(mContext).asBitmap().load(Uri.fromFile(new File(video.getOutputVideoPath())))
                                        .apply(options).submit().get();
                            }


                            // The same bitmap fills every slot, so the strip repeats one frame
                            // showFrameNum times.
                            List<Bitmap> bitmapLongSparseArray = new java.util.ArrayList<>();
                            for (int i = 0; i < showFrameNum; i++) {
                                bitmapLongSparseArray.add(bitmap);
                            }
                            // The entry is cached before notifyItemChanged, so the rebind finds it
                            // and shows it instead of starting another load.
                            mMemoryCache.put(position, bitmapLongSparseArray);
                            // The adapter is notified through the UI thread executor because
                            // RecyclerView notifications belong on the main thread.
                            UiThreadExecutor.runTask("", () -> notifyItemChanged(position), 0L);

                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            // The listener captures this row's Video, and rebinding a reused holder replaces it.
            holder.itemView.setOnClickListener(v -> {
                if (videoAdapterCallback != null) videoAdapterCallback.onVideoSelect(video);
            });
        } else {
            // Unfinished videos show the in-process label in the same footprint as a strip. The
            // click listener is removed, so these rows cannot be selected.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.frames_video_height) * showFrameNum, (int) mContext.getResources().getDimension(R.dimen.frames_video_height));
            holder.tvInProcess.setLayoutParams(params);
            holder.frameLineView.setVisibility(View.GONE);
            holder.tvInProcess.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Receives the Video of a tapped row; only finished rows have a listener that calls it.
     */
    public interface VideoAdapterCallback {
        /**
         * 选中视频
         *
         * @param video
         */
        void onVideoSelect(Video video);

    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor, before
     * onBindViewHolder touches them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivFps)
        ImageView ivFps;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvInProcess)
        TextView tvInProcess;
        @BindView(R.id.frameLineView)
        FrameLineView frameLineView;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }


    }

}

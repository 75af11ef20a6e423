/*
 * Turns captured footage into stored Video records. It runs edits through EpEditor and
 * EpEditorHelper, then saves the result with DBHelper. makeVideo handles two cases. For
 * image-sequence types 3 and 5 it encodes the numbered JPEG frames into a video. For type 1 it
 * uses the existing output video. In both cases, when the scale is not 1, it crops the video to
 * the chosen aspect. For types 1, 3 and 5, every outcome calls the caller's FfmpegCallback (when
 * one is given) and posts a CMD_VIDEO_FINISH BusMessage on the default EventBus. The crop
 * rectangles come from MaskView through the Context stored by init, so init must run before any
 * crop.
 */
package com.pelrovan.ifootagemoco.utils;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.gen.Video;
import com.pelrovan.ifootagemoco.model.ResolutionModel;
import com.pelrovan.ifootagemoco.model.ScaleModel;
import com.pelrovan.ifootagemoco.widget.MaskView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FfmpegUtils {

    public static String TAG = FfmpegUtils.class.getSimpleName();
    /**
     * Set only by init and read only by the MaskView.getValidRect calls, so it must be set before
     * a video with a scale other than 1 is made.
     */
    private static Context mContext;
    /**
     * Holds the last video passed to makeVideo. The type 1 paths reset it to null when they end,
     * while the image-sequence paths leave it set.
     */
    private static Video dealingVideo;
    /**
     * Code carried by every BusMessage that postFinishMsg posts, so subscribers can tell a
     * finished video from other bus traffic.
     */
    public static final int CMD_VIDEO_FINISH = 333;

    private FfmpegUtils() {
    }

    public static void init(Context mContext) {
        FfmpegUtils.mContext = mContext;
    }

    public static Video getDealingVideo() {
        return FfmpegUtils.dealingVideo;
    }

    /**
     * The onFailed reason is empty in every case except the missing-images case of makeVideo,
     * which passes "Images empty.".
     */
    public interface FfmpegCallback {

        void onFinish(Video video);

        void onFailed(Video video, String reason);
    }

    /**
     * Writes the edited video to a new .mp4 named by the current millisecond time, in the same
     * folder as the current output. The callback is invoked without a null check, so it must be
     * non-null.
     */
    public static void makeVideoRotate(Video video, int rotate, FfmpegCallback ffmpegCallback) {
        String outputPath = video.getOutputVideoPath();
        final File inFile = new File(outputPath);
        final File outFile = new File(inFile.getParentFile(), String.valueOf(System.currentTimeMillis()) + ".mp4");
        EpEditorHelper.vfVideo(outputPath, outFile.getAbsolutePath(), new OnEditorListener() {
            @Override
            public void onSuccess() {
                video.setOutputFileName(outFile.getName());
                video.setOutputVideoPath(outFile.getAbsolutePath());
                video.setIsDone(true);
                DBHelper.getInstance().getSession().update(video);
                // The old file is removed only after the record and database row point at the new
                // one.
                inFile.delete();
                ffmpegCallback.onFinish(video);
            }

            @Override
            public void onFailure() {
                // The failed output is deleted, and the record keeps its previous path.
                outFile.delete();
                ffmpegCallback.onFailed(video, "");
            }

            @Override
            public void onProgress(float v) {

            }
        });
    }

    /**
     * Chooses the work by getType(). Types 3 and 5 encode frame images, type 1 uses the existing
     * output video, and any other type returns without calling back or posting an event. The
     * callback may be null.
     */
    public static void makeVideo(Video video, FfmpegCallback ffmpegCallback) {
        dealingVideo = video;
        ResolutionModel resolutionModel = new ResolutionModel(video.getResolution());
        ScaleModel scaleModel = new ScaleModel(video.getScale());
        int type = video.getType();
        if (type == 3 || type == 5) {
            File file = new File(video.getOriginImagesPath());
            File[] files = file.listFiles();
            // listFiles returns null when the image folder is missing or is not a directory. An
            // empty folder gives an empty array and still goes on to encoding.
            if (files == null) {
                if (ffmpegCallback != null) {
                    ffmpegCallback.onFailed(video, "Images empty.");
                }
                postFinishMsg(video);
                return;
            }

            int width = resolutionModel.width;
            int height = resolutionModel.height;
            // The pattern expects frames named with six-digit zero-padded numbers, such as
            // 000001.jpg. The video is encoded at the ResolutionModel width, height and fps.
            EpEditorHelper.pic2video(video.getOriginImagesPath() + "/%06d.jpg", video.getOutputVideoPath(), width, height, resolutionModel.fps, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    // A scale of 1 means the full frame is kept, so no crop pass runs.
                    if (video.getScale() != 1) {
                        EpVideo epVideo = new EpVideo(video.getOutputVideoPath());
                        String imgVideoPath = new File(new File(video.getOutputVideoPath()).getParent(), "cropVideo.mp4").getAbsolutePath();
                        // Both rectangles are measured in mask coordinates: a 16:9 base and the
                        // target aspect. The two ratios map the target's size and offset onto
                        // video pixels. Example: with a 1600x900 base, a 900x900 target at left
                        // 350, top 0, and a 1920x1080 video, the ratios are 0.5625 and 1, giving a
                        // 1080x1080 crop at x 420, y 0.
                        Rect baseRect = MaskView.getValidRect(mContext, 16f, 9f);
                        Rect targetRect = MaskView.getValidRect(mContext, scaleModel.width, scaleModel.height);
                        float 宽度比例 = (float) targetRect.width() / baseRect.width();
                        float 高度比例 = (float) targetRect.height() / baseRect.height();

                        float cropWidth = 宽度比例 * width;
                        float cropHeight = 高度比例 * height;
                        float goX = (float) targetRect.left / baseRect.width() * width;
                        float goY = (float) targetRect.top / baseRect.height() * height;
                        epVideo.crop(cropWidth, cropHeight, goX, goY);
                        EpEditor.exec(epVideo, new EpEditor.OutputOption(imgVideoPath), new OnEditorListener() {
                            @Override
                            public void onSuccess() {
                                // Duration in milliseconds is the file count times 1000 divided by
                                // the stored fps. For example, 250 frames at 25 fps give 10000 ms.
                                // Every file in the folder is counted.
                                int count = new File(video.getOriginImagesPath()).listFiles().length;
                                video.setTimeLong(Math.round(count * 1000f / video.getFps()));
                                video.setOutputVideoPath(imgVideoPath);
                                video.setWidth((int) cropWidth);
                                video.setHeight((int) cropHeight);
                                video.setIsDone(true);
                                // The record is inserted here for the first time, already pointing
                                // at the cropped file and size.
                                DBHelper.getInstance().getSession().insert(video);
                                if (ffmpegCallback != null) {
                                    // Only this branch hands onFinish to the main thread. The
                                    // other branches call the callback directly from the editor
                                    // listener.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ffmpegCallback.onFinish(video);
                                        }
                                    });
                                }
                                // The event is posted without waiting for the queued onFinish, so
                                // bus subscribers may see it first.
                                postFinishMsg(video);
                            }

                            // On a crop failure the uncropped video is stored and both the
                            // caller's callback and the event bus are told.
                            @Override
                            public void onFailure() {
                                Log.d(TAG, "failed");
                                storeUncropped(video, width, height);
                                if (ffmpegCallback != null) {
                                    ffmpegCallback.onFailed(video, "");
                                }
                                postFinishMsg(video);
                            }

                            @Override
                            public void onProgress(float v) {
                                Log.d(TAG, "on progress" + v);
                            }
                        });
                    } else {
                        storeUncropped(video, width, height);
                        if (ffmpegCallback != null) {
                            ffmpegCallback.onFinish(video);
                        }
                        postFinishMsg(video);
                    }
                }

                @Override
                public void onFailure() {
                    // Even when encoding fails, the record is stored marked done, and the partial
                    // output file is deleted.
                    video.setIsDone(true);
                    DBHelper.getInstance().getSession().insert(video);
                    File file = new File(video.getOutputVideoPath());
                    file.delete();
                    Log.d(TAG, "onFailure");
                    if (ffmpegCallback != null) {
                        ffmpegCallback.onFailed(video, "");
                    }
                    postFinishMsg(video);
                }

                @Override
                public void onProgress(float v) {
                    Log.d(TAG, "on progress" + v);
                }
            });
        } else if (type == 1) {

            // The record is inserted before any crop with the full resolution. The crop listeners
            // later update it, so after a crop failure the stored row keeps the uncropped path and
            // size.
            video.setWidth(resolutionModel.width);
            video.setHeight(resolutionModel.height);
            video.setIsDone(true);
            DBHelper.getInstance().getSession().insert(video);
            if (video.getScale() != 1) {
                EpVideo epVideo = new EpVideo(video.getOutputVideoPath());
                String outVideo = new File(new File(video.getOutputVideoPath()).getParent(), "cropVideo.mp4").getAbsolutePath();
                Rect baseRect = MaskView.getValidRect(mContext, 16f, 9f);
                Rect targetRect = MaskView.getValidRect(mContext, scaleModel.width, scaleModel.height);
                float 宽度比例 = (float) targetRect.width() / baseRect.width();
                float 高度比例 = (float) targetRect.height() / baseRect.height();

                // Same mapping from mask coordinates to pixels as in the image-sequence branch,
                // using the ResolutionModel size in place of the encoded size.
                float cropWidth = 宽度比例 * resolutionModel.width;
                float cropHeight = 高度比例 * resolutionModel.height;
                float goX = (float) targetRect.left / baseRect.width() * resolutionModel.width;
                float goY = (float) targetRect.top / baseRect.height() * resolutionModel.height;
                epVideo.crop(cropWidth, cropHeight, goX, goY);
                EpEditor.exec(epVideo, new EpEditor.OutputOption(outVideo), new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        dealingVideo = null;
                        video.setOutputVideoPath(outVideo);
                        video.setWidth((int) cropWidth);
                        video.setHeight((int) cropHeight);
                        video.setIsDone(true);
                        DBHelper.getInstance().getSession().update(video);
                        if (ffmpegCallback != null) {
                            ffmpegCallback.onFinish(video);
                        }
                        postFinishMsg(video);
                    }

                    @Override
                    public void onFailure() {
                        dealingVideo = null;
                        if (ffmpegCallback != null) {
                            ffmpegCallback.onFailed(video, "");
                        }
                        postFinishMsg(video);
                    }

                    @Override
                    public void onProgress(float v) {
                        Log.d(TAG, "on progress" + v);
                    }
                });
            } else {
                dealingVideo = null;
                video.setWidth(resolutionModel.width);
                video.setHeight(resolutionModel.height);
                video.setIsDone(true);
                DBHelper.getInstance().getSession().update(video);
                if (ffmpegCallback != null) {
                    ffmpegCallback.onFinish(video);
                }
                postFinishMsg(video);
            }
        }
    }

    /** Stores the uncropped video as done, its length worked out from the frame count. */
    private static void storeUncropped(Video video, int width, int height) {
        // Same length rule as the crop path. For example, 120 frames at 30 fps give 4000 ms.
        int count = new File(video.getOriginImagesPath()).listFiles().length;
        video.setTimeLong(Math.round(count * 1000f / video.getFps()));
        video.setWidth(width);
        video.setHeight(height);
        video.setIsDone(true);
        // This is an insert, because on these paths nothing has stored the record yet.
        DBHelper.getInstance().getSession().insert(video);
    }

    /**
     * Subscribers recognise the message by CMD_VIDEO_FINISH and read the finished Video from
     * mObject.
     */
    private static void postFinishMsg(Video mObject) {
        BusMessage busMessage = new BusMessage();
        busMessage.code = CMD_VIDEO_FINISH;
        busMessage.mObject = mObject;
        EventBus.getDefault().post(busMessage);
    }
}

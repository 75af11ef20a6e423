// Stand-in for Glide's RequestBuilder (not served on Maven Central): decodes the model (file path, file, uri or
// http(s) address) with BitmapFactory, or takes a frame of a video file, sized for the target, and shows it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestBuilder<TranscodeType> {

    private static final String TAG = "Glide";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    // The latest load asked for each view; an older load that finishes later is dropped.
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private final RequestOptions options = new RequestOptions();
    private Object model;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        options.diskCacheStrategy(strategy);
        return this;
    }

    public void into(final ImageView view) {
        synchronized (CURRENT) {
            CURRENT.put(view, this);
        }
        view.setImageDrawable(options.placeholderDrawable);
        // When the view is not yet laid out, this stub falls back to the larger screen side at
        // once. Glide waits for layout to learn the view's real size.
        final int width = targetSize(options.overrideWidth, view.getWidth());
        final int height = targetSize(options.overrideHeight, view.getHeight());
        if (!isRemote()) {
            // Local sources are decoded synchronously on the calling thread, usually the main
            // thread. Glide decodes every source in the background.
            show(view, decode(width, height));
            return;
        }
        // Network reads may not run on the main thread.
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = decode(width, height);
            MAIN.post(() -> show(view, bitmap));
        });
    }

    public FutureTarget<TranscodeType> submit() {
        // With no override this decodes for the larger screen side. Glide's submit() loads at the
        // source's original size.
        int width = targetSize(options.overrideWidth, 0);
        int height = targetSize(options.overrideHeight, 0);
        FutureTask<TranscodeType> task = new FutureTask<>(() -> {
            Bitmap bitmap = decode(width, height);
            if (bitmap == null) {
                throw new IOException("Failed to load " + model);
            }
            return transcode(bitmap);
        });
        EXECUTOR.execute(task);
        return new FutureTarget<TranscodeType>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return task.cancel(mayInterruptIfRunning);
            }

            @Override
            public boolean isCancelled() {
                return task.isCancelled();
            }

            @Override
            public boolean isDone() {
                return task.isDone();
            }

            @Override
            public TranscodeType get() throws InterruptedException, ExecutionException {
                return task.get();
            }

            @Override
            public TranscodeType get(long timeout, TimeUnit unit)
                    throws InterruptedException, ExecutionException, TimeoutException {
                return task.get(timeout, unit);
            }
        };
    }

    private void show(ImageView view, Bitmap bitmap) {
        synchronized (CURRENT) {
            if (CURRENT.get(view) != this) {
                return;
            }
            CURRENT.remove(view);
        }
        if (bitmap != null) {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        } else {
            // A null error drawable leaves the view empty here. Glide falls back to the
            // placeholder when no error drawable is set.
            view.setImageDrawable(options.errorDrawable);
        }
    }

    private TranscodeType transcode(Bitmap bitmap) {
        if (transcodeClass == Bitmap.class) {
            return transcodeClass.cast(bitmap);
        }
        return transcodeClass.cast(new BitmapDrawable(context.getResources(), bitmap));
    }

    private int targetSize(int override, int viewSize) {
        if (override > 0) {
            return override;
        }
        if (viewSize > 0) {
            return viewSize;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    private boolean isRemote() {
        String scheme = uri() == null ? null : uri().getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    private Uri uri() {
        if (model instanceof Uri) {
            return (Uri) model;
        }
        if (model instanceof File) {
            return Uri.fromFile((File) model);
        }
        if (model instanceof String) {
            String text = (String) model;
            if (text.isEmpty()) {
                return null;
            }
            return text.contains("://") ? Uri.parse(text) : Uri.fromFile(new File(text));
        }
        return null;
    }

    private Bitmap decode(int width, int height) {
        Uri uri = uri();
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Bounds first, so that a large picture is read at the sample size that fits the target.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            byte[] data = null;
            if (isRemote()) {
                data = readAll(open(uri));
                BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            } else {
                try (InputStream in = open(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
            }
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                BitmapFactory.Options decode = new BitmapFactory.Options();
                // Only power-of-two sampling is done, so the bitmap can be up to twice the target.
                // For example, 4000x3000 for a 1000x1000 target gives sample 2, which is
                // 2000x1500. Glide also scales down to fit the target exactly.
                decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
                } else {
                    try (InputStream in = open(uri)) {
                        bitmap = BitmapFactory.decodeStream(in, null, decode);
                    }
                }
            } else if (data == null) {
                // Not a picture: a local video gives its first frame.
                bitmap = videoFrame(uri);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Load failed for " + model + ": " + e);
        }
        if (bitmap == null) {
            return null;
        }
        for (Transformation<Bitmap> transformation : options.transformations) {
            bitmap = transformation.transform(bitmap, width, height);
        }
        return bitmap;
    }

    private Bitmap videoFrame(Uri uri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("file".equals(uri.getScheme())) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(context, uri);
            }
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            in = new URL(uri.toString()).openStream();
        } else if ("file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else {
            in = context.getContentResolver().openInputStream(uri);
        }
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    private static int sampleSize(int sourceWidth, int sourceHeight, int width, int height) {
        int sample = 1;
        while (sourceWidth / (sample * 2) >= width && sourceHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}

/*
 * Loads the image string into the ImageView through Glide, bound to the given Context, with GIF
 * animation disabled and DiskCacheStrategy.NONE. The result is therefore neither written to nor
 * read from Glide's disk cache.
 */
package app.media.internal;

import android.content.Context;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

public abstract class ImageLoader {
    public static void loadImage(Context context, String image, ImageView imageView) {
        RequestOptions options = new RequestOptions().set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(image).apply(options).into(imageView);
    }
}

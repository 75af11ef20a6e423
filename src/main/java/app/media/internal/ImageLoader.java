package app.media.internal;

import android.content.Context;
import android.widget.ImageView;
import app.image.ImageOptions;
import app.image.option.ImageOption;
import app.image.setting.ImageSetting;

public abstract class ImageLoader {
    public static void loadImage(Context context, String image, ImageView imageView) {
        // Each call builds a fresh options object, sets the flag to TRUE, applies the preset, and
        // passes it to the Glide request.
        ImageOptions options = (ImageOptions)((ImageOptions)(new ImageOptions()).set(ImageOption.FLAG, Boolean.TRUE)).with(ImageSetting.PRESET);
        com.bumptech.glide.b_2.c(context).m(image).a(options).u(imageView);
    }
}

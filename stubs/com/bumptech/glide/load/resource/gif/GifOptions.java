// Stand-in for Glide's GifOptions (not served on Maven Central): images are decoded to a still bitmap here, so a GIF
// always shows its first frame, as with animation disabled.
package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.load.Option;

public final class GifOptions {

    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    private GifOptions() {
    }
}

// Stand-in for Glide's DiskCacheStrategy (not served on Maven Central): no disk cache is kept here, so every
// strategy reads the source again.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}

// Stand-in for Glide's asset-path fetchers under their shrunk name (not served on Maven Central): minimal type for
// the decompiler-merged loader factories that construct it.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public final class j_2 implements DataFetcher {

    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public j_2(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }
}

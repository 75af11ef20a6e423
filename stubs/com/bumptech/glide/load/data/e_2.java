// Stand-in for Glide's local-uri fetcher base under its shrunk name (not served on Maven Central): minimal type
// for the decompiler-merged loader factories that construct it.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public abstract class e_2 implements DataFetcher {

    public final ContentResolver contentResolver;
    public final Uri uri;

    public e_2(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}

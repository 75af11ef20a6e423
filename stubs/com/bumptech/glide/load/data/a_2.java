// Stand-in for Glide's local-uri fetchers (stream, file descriptor) under their shrunk name (not served on Maven
// Central): minimal type for the decompiler-merged loader factories that construct it.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class a_2 extends e_2 {

    public final int kind;

    public a_2(ContentResolver contentResolver, Uri uri, int kind) {
        super(contentResolver, uri);
        this.kind = kind;
    }
}

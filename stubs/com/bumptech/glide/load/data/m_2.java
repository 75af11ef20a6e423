// Stand-in for a Glide media-store uri fetcher under its shrunk name (not served on Maven Central): minimal type for
// the decompiler-merged loader factory that constructs it.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class m_2 implements DataFetcher {

    public final int kind;
    public final Uri uri;
    public final ContentResolver contentResolver;

    public m_2(int kind, Uri uri, ContentResolver contentResolver) {
        this.kind = kind;
        this.uri = uri;
        this.contentResolver = contentResolver;
    }
}

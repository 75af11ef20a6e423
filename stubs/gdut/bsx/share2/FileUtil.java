// Stand-in for Share2's FileUtil (not served on Maven Central): a uri other apps may read for a file: a media-store
// entry from Android 7 on, a file uri before.
package gdut.bsx.share2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    public static Uri getFileUri(Context context, String shareContentType, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, shareContentType);
        Uri collection = shareContentType != null && shareContentType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return context.getContentResolver().insert(collection, values);
    }
}

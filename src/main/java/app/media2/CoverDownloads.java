/*
 * Starts background work for a media folder. One method derives a cover image path next to a
 * source file. The other renumbers the folder's JPEG images and then hands the folder to an
 * organize task. Both return right after starting a new Thread, so results reach the callback
 * later. The renaming in organizeImageFiles runs on the calling thread before its task starts.
 */
package app.media2;

import app.video.VideoSaveCallback;
import covers.CountedOrganizeTask;
import covers.CoverImageTask;
import covers.SimpleOrganizeTask;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

public abstract class CoverDownloads {
    /**
     * The folder is everything before the last slash, so "/media/clip.mp4" gives
     * "/media/cover_image.jpg". A path without a slash makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static final void enqueueCoverDownload(String srcFile, VideoSaveCallback callback) {
        Intrinsics.checkNotNullParameter(srcFile, "srcFile");
        String substring = srcFile.substring(0, StringsKt.lastIndexOf(srcFile, "/", StringsKt.getLastIndex(srcFile), false));
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        new Thread(new CoverImageTask(srcFile, substring + "/cover_image.jpg", callback, null)).start();
    }

    public static final void organizeImageFiles(String srcDir, String targetFile, int kind, int from, int to, int total, VideoSaveCallback callback) {
        Intrinsics.checkNotNullParameter(srcDir, "srcDir");
        Intrinsics.checkNotNullParameter(targetFile, "targetFile");
        File file = new File(srcDir);
        ObjectRef resultRef = new ObjectRef();
        resultRef.element = "";
        // The renaming is skipped for a missing folder, an empty one, or one whose listing comes
        // back null, but the organize task below is still started.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0 && ((CharSequence) resultRef.element).length() == 0) {
                Path path = Paths.get(srcDir);
                Intrinsics.checkNotNullExpressionValue(path, "get(...)");
                try {
                    Stream<Path> stream = Files.list(path);
                    // Only the .jpg images, sorted by name so the sequence numbers follow the
                    // capture order, not the directory listing order.
                    List files = (List) stream.filter(p -> p.getFileName().toString().toLowerCase().endsWith(".jpg")).sorted().collect(Collectors.toList());
                    int size = files.size();
                    int index = 0;
                    Path[] temps = new Path[size];
                    Path[] targets = new Path[size];
                    // Renames the sorted images to 000001.jpg, 000002.jpg, ...
                    while (index < size) {
                        Object entry = files.get(index);
                        Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
                        Path source = (Path) entry;
                        Object[] formatArgs = new Object[1];
                        // index is raised before formatting, so numbering starts at 1 while the
                        // arrays use index - 1. The filter lowercases names, so a.jpg, b.JPG and
                        // c.jpg become 000001.jpg, 000002.jpg and 000003.jpg.
                        index++;
                        formatArgs[0] = Integer.valueOf(index);
                        Path target = path.resolve(String.format("%06d.jpg", Arrays.copyOf(formatArgs, 1)));
                        Intrinsics.checkNotNullExpressionValue(target, "resolve(...)");
                        // Each image first moves to a unique temporary name so no unprocessed
                        // image holds a target name when the final names are given.
                        Path temp = Files.createTempFile(path, "organize", ".tmp");
                        Files.move(source, temp, StandardCopyOption.REPLACE_EXISTING);
                        temps[index - 1] = temp;
                        targets[index - 1] = target;
                    }
                    // Final names are given only after every image sits under a temporary name.
                    // Those names end in .tmp, so a later call's .jpg filter skips any that
                    // remain.
                    for (int i = 0; i < size; i++) {
                        Files.move(temps[i], targets[i], StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                    // An I/O failure stops renaming midway; files already moved may be left under
                    // temporary .tmp names and the task is still queued.
                    e.printStackTrace();
                }
            }
        }
        // The choice rests on resultRef. Empty starts SimpleOrganizeTask with the from and to
        // range. Non-empty starts CountedOrganizeTask, which also takes total and the reference
        // itself.
        if (((CharSequence) resultRef.element).length() == 0) {
            new Thread(new SimpleOrganizeTask(kind, srcDir, from, to, targetFile, callback, null)).start();
        } else {
            new Thread(new CountedOrganizeTask(kind, resultRef, from, to, total, targetFile, callback, null)).start();
        }
    }
}

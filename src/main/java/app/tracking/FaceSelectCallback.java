/*
 * Success handler for an object-detection task started by the tracking loop. From the returned
 * detections it picks the box that best fits the current target around a center point, clamps it
 * to the frame and passes it to the shared VisionTracker's tracker. When no detection fits, the
 * original target region is passed unchanged, so every successful detection still updates the
 * tracker. The center is read from the IntRefs only when the handler runs.
 */
package app.tracking;


import com.google.mlkit.vision.objects.DetectedObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import app.camera2.SwitchingCallback;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import org.opencv.core.Rect;

import org.opencv.core.Mat;

public final class FaceSelectCallback implements Function1 {
    public final VisionTracker state;
    public final IntRef centerX;
    public final IntRef centerY;
    public final Mat frame;
    public final Rect region;

    public FaceSelectCallback(VisionTracker visionTracker, Mat mat, IntRef intRef, IntRef intRef2, Rect intRect) {
        this.state = visionTracker;
        this.frame = mat;
        this.centerX = intRef;
        this.centerY = intRef2;
        this.region = intRect;
    }

    @Override
    public final Object invoke(Object obj) {
        // The detector result arrives untyped; a null list fails the checkNotNull.
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Mat mat = this.frame;
        int x = this.centerX.element;
        int y = this.centerY.element;
        VisionTracker visionTracker = this.state;
        Iterator it = ((Iterable) list).iterator();
        // Ceiling on the squared distance: a box whose center is 300 px across and 100 px down
        // from the point (90000 + 10000 = 100000) can never be chosen.
        int minDistance = 99999;
        int index = 0;
        SwitchingCallback closest = null;
        Rect intRect;
        // Picks the confident detection nearest to the center with a similar size
        while (true) {
            boolean hasNext = it.hasNext();
            intRect = this.region;
            if (!hasNext) {
                break;
            }
            Object next = it.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            DetectedObject textResult = (DetectedObject) next;
            if (textResult.getLabels().size() > 0) {
                DetectedObject.Label textCandidate = textResult.getLabels().get(0);
                Intrinsics.checkNotNullExpressionValue(textCandidate.getText(), "getText(...)");
                // Only the first label of each detection is read, and its confidence must be above
                // 0.8.
                if (textCandidate.getConfidence() > 0.8d) {
                    android.graphics.Rect rect = textResult.getBoundingBox();
                    int left = rect.left;
                    int top = rect.top;
                    // Converts the left/top/right/bottom box into OpenCV's x/y/width/height form.
                    int width = rect.right - left;
                    int height = rect.bottom - top;
                    Rect box = new Rect(left, top, width, height);
                    // A box fits when the point lies inside it and the region is strictly between
                    // half and double the box in each dimension; e.g. a 100x80 region fits a
                    // 120x90 box (60 < 100 < 240, 45 < 80 < 180).
                    if (x <= left + width && left <= x && y <= top + height && top <= y && intRect.width < width * 2 && intRect.height < height * 2 && intRect.width > width / 2 && intRect.height > height / 2) {
                        int dx = x - ((width / 2) + left);
                        int dy = y - ((height / 2) + top);
                        int distance = dy * dy + dx * dx;
                        // Only a strictly smaller distance replaces the current pick, so on a tie
                        // the earlier detection wins.
                        if (distance < minDistance) {
                            closest = new SwitchingCallback(22);
                            closest.host = box;
                            minDistance = distance;
                        }
                    }
                }
            }
            index = nextIndex;
        }
        // Clamping moves x or y to 0 without shrinking the box, then cuts width or height at the
        // frame edge; when nothing was chosen the region goes to the tracker unclamped.
        if (closest != null) {
            intRect = (Rect) closest.host;
            if (intRect.x < 0) {
                intRect.x = 0;
            }
            if (intRect.x + intRect.width > mat.cols()) {
                intRect.width = mat.cols() - intRect.x;
            }
            if (intRect.y < 0) {
                intRect.y = 0;
            }
            if (intRect.y + intRect.height > mat.rows()) {
                intRect.height = mat.rows() - intRect.y;
            }
        }
        VitTracker vitTracker = visionTracker.vitTracker;
        if (vitTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
            throw null;
        }
        vitTracker.update(mat, intRect);
        return Unit.INSTANCE;
    }
}

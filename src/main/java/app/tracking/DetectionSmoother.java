/*
 * Turns raw per-frame detection boxes into camera-move commands. Each onDetection call scales the
 * box into view coordinates, snaps it onto the previous box when size and centre barely changed,
 * and rejects boxes that span the frame edges or whose area jumps against recent history. An
 * accepted box goes through trackingView.updateTrackedRect, the offset of its centre from the view
 * centre becomes an onMove command for the listener, and the returned rect joins a five-entry
 * history. Rejected or untracked frames count as misses. A long enough run of misses clears the
 * history, restores the stricter confidence threshold and, unless fast mode is on, schedules
 * resetTask on the main thread after ten seconds.
 */
package app.tracking;

import app.sheet.ViewTask;

import app.media.internal.NumberUtils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.pelrovan.ifootagemoco.utils.cv.TrackingView;

import java.util.ArrayList;

public final class DetectionSmoother {
    public final int viewWidth;
    public final int viewHeight;
    public final MovementListener listener;
    public final TrackingView trackingView;
    public int lastMoveX;
    public int lastMoveY;

    /**
     * Misses counted up to 5. The miss that finds this at 3 performs the reset, so the reset runs
     * once per streak until a handled hit sets it back to 0.
     */
    public int missCount;
    /**
     * Accepted detections since the last reset or rejection. The first one is swallowed, so at
     * least two are needed before a move is sent.
     */
    public int hitCount;
    public final long resetDelayMs = 10_000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final double baseConfidence = 0.6;
    public final double lowConfidence = 0.5;
    /**
     * Starts at 0.6 and drops to 0.5 after a handled hit, so a target already being followed is
     * kept at lower confidence. The miss reset restores 0.6.
     */
    public double confidenceThreshold = baseConfidence;
    public boolean fastMode;
    /**
     * Holds up to five android.graphics.Rect values returned by the tracking view, oldest first.
     * The snapping and area-jump checks read them.
     */
    public final ArrayList recentRects = new ArrayList();
    /**
     * Posted on the main-thread handler during the miss reset and removed on every handled hit, so
     * it runs only after ten seconds with no handled detection.
     */
    public final ViewTask resetTask = new ViewTask(28, this);

    public DetectionSmoother(int viewWidth, int viewHeight, TrackingView trackingView, MovementListener listener) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.trackingView = trackingView;
        this.listener = listener;
    }

    /**
     * rawX..rawH are divided by scaleFactor to reach view pixels. isTrackingFlag and fastFlag
     * count as true only when equal to 1. Any exception ends the call silently, leaving the fields
     * as updated so far.
     */
    public final void onDetection(int rawX, int rawY, int rawW, int rawH, float scaleFactor,
                            int isTrackingFlag, float confidence, int fastFlag) {
        try {
            fastMode = fastFlag == 1;
            // The casts truncate; for example rawW 300 with scaleFactor 1.5 gives w 200.
            int w = (int)(rawW / scaleFactor);
            int h = (int)(rawH / scaleFactor);
            int x = (int)(rawX / scaleFactor);
            int y = (int)(rawY / scaleFactor);
            int x2 = x + w;
            int y2 = y + h;
            int cx = x + w / 2;
            int cy = y + h / 2;
            int vxc = viewWidth / 2;
            int vyc = viewHeight / 2;

            try {
                // Nếu đã có nhiều hơn 3 frame trước, thực hiện lọc theo chuyển động và tỷ lệ diện tích
                if (recentRects.size() > 3) {
                    Rect prevRect = (Rect) recentRects.get(recentRects.size() - 1);
                    int prevCx = prevRect.left + prevRect.width() / 2;
                    int prevCy = prevRect.top + prevRect.height() / 2;

                    // Snapping is considered only when the centre moved less than a fifth of the
                    // view height on each axis.
                    boolean insideMotionRange = Math.abs(prevCy - cy) < viewHeight / 5
                            && Math.abs(prevCx - cx) < viewHeight / 5;
                    if (insideMotionRange) {
                        // A zero-area new box makes this ratio infinite, so it is never snapped. A
                        // previous 100x100 against a new 99x101 gives about 1.0001, which falls
                        // inside the 3% band.
                        double areaRatio = prevRect.width() * prevRect.height() * 1.0 / (w * h);
                        if (areaRatio > 0.97 && areaRatio < 1.03) {
                            // Giữ tâm cũ nếu lệch ít hơn 1/150 chiều cao view
                            int alignedCx = cx;
                            int alignedCy = cy;
                            // With a 1080-high view, integer division makes the band 7 pixels,
                            // checked separately on each axis.
                            if (Math.abs(prevCx - cx) < viewHeight / 150) alignedCx = prevCx;
                            if (Math.abs(prevCy - cy) < viewHeight / 150) alignedCy = prevCy;

                            // Chỉ áp dụng nếu khung không vượt khỏi view
                            if (alignedCx - prevRect.width() / 2 >= 0
                                    && alignedCx + prevRect.width() / 2 <= viewWidth
                                    && alignedCy - prevRect.height() / 2 >= 0
                                    && alignedCy + prevRect.height() / 2 <= viewHeight) {
                                // The rect handed to the tracking view keeps the previous size
                                // around the aligned centre, so it stays steady. cx and cy, used
                                // later for the move command, keep the unsnapped centre.
                                x = alignedCx - prevRect.width() / 2;
                                y = alignedCy - prevRect.height() / 2;
                                x2 = x + prevRect.width();
                                y2 = y + prevRect.height();
                                w = prevRect.width();
                                h = prevRect.height();
                            }
                        }
                    }
                }

                // Loại bỏ nếu bound quá lớn và nằm gần biên trái/phải
                boolean isValidLRBound = true;
                // In a 1000x1000 view, a box with x 40, x2 960 and h 850 is rejected by this rule.
                if (x < viewWidth * 0.05 && x2 > viewWidth * 0.95 && h > viewHeight * 0.8)
                    isValidLRBound = false;
                // This rule and the next reject a box wider than half the view and taller than 95%
                // of it that touches the left or the right 5% band.
                if (isValidLRBound && w > viewWidth / 2 && h > viewHeight * 0.95 && x < viewWidth * 0.05)
                    isValidLRBound = false;
                if (isValidLRBound && w > viewWidth / 2 && h > viewHeight * 0.95 && x2 > viewWidth * 0.95)
                    isValidLRBound = false;

                // Kiểm tra xem diện tích có thay đổi đột ngột không
                if (recentRects.size() >= 5 && confidence < 0.6) {
                    try {
                        Rect last = (Rect) recentRects.get(recentRects.size() - 1);
                        Rect last2 = (Rect) recentRects.get(recentRects.size() - 2);
                        Rect last3 = (Rect) recentRects.get(recentRects.size() - 3);
                        // Both recent width changes must be under a fifth of the view height. Only
                        // when the history itself was steady is a jump in the new box treated as
                        // suspicious.
                        boolean currMoveNear = Math.abs(last.width() - last2.width()) < viewHeight / 5;
                        boolean lastMoveNear = Math.abs(last2.width() - last3.width()) < viewHeight / 5;
                        if (currMoveNear && lastMoveNear) {
                            double lastArea1 = last.width() * last.height() * 1.0;
                            double lastArea2 = last2.width() * last2.height() * 1.0;
                            double currentArea = w * h * 1.0;
                            double prevArea1 = last3.width() * last3.height() * 1.0;
                            // The new area must stay between 0.7 and 1.5 times each of the last
                            // three areas. For example, 16000 against a previous 10000 gives 1.6
                            // and rejects the box.
                            double ratio1 = currentArea / lastArea1;
                            if (ratio1 > 1.5 || ratio1 < 0.7) isValidLRBound = false;
                            double ratio2 = currentArea / lastArea2;
                            if (ratio2 > 1.5 || ratio2 < 0.7) isValidLRBound = false;
                            double ratio3 = currentArea / prevArea1;
                            if (ratio3 > 1.5 || ratio3 < 0.7) isValidLRBound = false;
                        }
                    } catch (Exception exception2) {
                    }
                }
                // A hit needs a valid box, a positive raw size, the tracking flag, and confidence
                // strictly above the current threshold.
                if (isValidLRBound && rawW > 0 && rawH > 0
                        && isTrackingFlag == 1 && confidence > confidenceThreshold) {
                    hitCount++;
                    // Bỏ qua lần detect đầu
                    if (hitCount < 2) {
                        // The swallowed first hit also pays back one miss.
                        if (missCount > 0) missCount--;
                        return;
                    }

                    // When the view is not in the Tracking state, the listener is told the target
                    // is lost. The call then ends without changing the miss count or the history.
                    if (trackingView.getTrackingStatus() != TrackingStatus.Tracking) {
                        MovementListener listener = this.listener;
                        if (listener != null) {
                            listener.onLost();
                            return;
                        }
                        return;
                    }
                    // A null result from the view skips the move and falls through to the miss
                    // handling below.
                    Rect trackedRect = trackingView.updateTrackedRect(new Rect(x, y, x2, y2));
                    if (trackedRect != null) {
                        // Each offset is a fraction of half the view size, positive when the box
                        // centre lies left of or above the view centre.
                        float xDiffRatio = (vxc - cx) * 1f / vxc;
                        float yDiffRatio = (vyc - cy) * 1f / vyc;
                        float diffX = Math.abs(xDiffRatio);
                        float diffY = Math.abs(yDiffRatio);

                        float speedFactorX = 1f;
                        float speedFactorY = 1f;

                        // speedFactorX
                        if (diffX >= 0.3f && diffX < 0.4f) {
                            float t = (diffX - 0.3f) / (0.4f - 0.3f);
                            speedFactorX = 1.3f + (1.5f - 1.3f) * t;
                        } else if (diffX >= 0.4f && diffX < 0.5f) {
                            float t = (diffX - 0.4f) / (0.5f - 0.4f);
                            speedFactorX = 1.5f + (1.7f - 1.5f) * t;
                        } else if (diffX >= 0.5f && diffX < 0.55f) {
                            float t = (diffX - 0.5f) / (0.55f - 0.5f);
                            speedFactorX = 1.7f + (1.81f - 1.7f) * t;
                        } else if (diffX > 0.55f) {
                            speedFactorX = -1f;
                        }

                        // speedFactorY
                        if (diffY >= 0.3f && diffY < 0.4f) {
                            float t = (diffY - 0.3f) / (0.4f - 0.3f);
                            speedFactorY = 1.3f + (1.5f - 1.3f) * t;
                        } else if (diffY >= 0.4f && diffY < 0.5f) {
                            float t = (diffY - 0.4f) / (0.5f - 0.4f);
                            speedFactorY = 1.5f + (1.7f - 1.5f) * t;
                        } else if (diffY >= 0.5f && diffY < 0.55f) {
                            float t = (diffY - 0.5f) / (0.55f - 0.5f);
                            speedFactorY = 1.7f + (1.81f - 1.7f) * t;
                        } else if (diffY > 0.55f) {
                            speedFactorY = -1f;
                        }

                        int newX = 0;
                        // Offsets under 0.05 give no movement. xDiffRatio 0.35 with factor 1.4
                        // gives newX of about -49. Past 0.55 the command saturates at -100 or 100,
                        // with the sign opposite to the offset.
                        if (diffX >= 0.05) {
                            if (speedFactorX == -1f) {
                                if (xDiffRatio >= 0) {
                                    newX = -100;
                                } else {
                                    newX = 100;
                                }
                            } else {
                                newX = -NumberUtils.roundToInt(xDiffRatio * speedFactorX * 100);
                            }
                        }

                        int newY = 0;
                        // Vertical commands use half the horizontal scale and saturate at -50 or
                        // 50. For example, yDiffRatio 0.2 with factor 1 gives newY -10.
                        if (diffY >= 0.05) {
                            if (speedFactorY == -1f) {
                                if (yDiffRatio >= 0) {
                                    newY = Math.round(-50f);
                                } else {
                                    newY = Math.round(50f);
                                }
                            } else {
                                newY = Math.round(-(yDiffRatio * speedFactorY * 100) * 0.5f);
                            }
                        }

                        MovementListener listener = this.listener;
                        if (listener != null) {
                            listener.onMove(newX, newY);
                        }

                        // A handled hit clears the misses, lowers the threshold, cancels any
                        // pending reset and appends to the history, dropping the oldest entry when
                        // five are held.
                        missCount = 0;
                        if (confidenceThreshold != lowConfidence) {
                            confidenceThreshold = lowConfidence;
                        }
                        handler.removeCallbacks(resetTask);
                        if (recentRects.size() >= 5) recentRects.remove(0);
                        recentRects.add(trackedRect);
                        return;
                    }
                } else if (confidenceThreshold == baseConfidence) {
                    hitCount = 0;
                }
                // missCount is checked before it is incremented, so the reset fires on the fourth
                // miss in a row counted from zero.
                if (missCount == 3) {
                    recentRects.clear();
                    hitCount = 0;
                    confidenceThreshold = baseConfidence;

                    // Clears the view's tracked rect. In fast mode no delayed reset is scheduled.
                    trackingView.updateTrackedRect(null);
                    if (!fastMode) {
                        handler.removeCallbacks(resetTask);
                        handler.postDelayed(resetTask, resetDelayMs);
                    }
                }
                if (missCount < 5) missCount++;
            } catch (Exception exception3) {
            }
        } catch (Exception exception4) {
        }
    }
}

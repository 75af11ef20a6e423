/*
 * Checks rules of the camera screens that need no head: AbstractCameraActivity's frame names, and
 * how DetectionSmoother turns a detection box on a 1920x1080 frame into head moves, including
 * after a cancelled touch on the TrackingView.
 */
package camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.nano2.ui.AbstractCameraActivity;
import app.tracking.DetectionSmoother;
import app.tracking.MovementListener;
import app.tracking.TrackingStatus;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the camera jobs rest on: frame names of a photo run, the head's correction from the box offset. */
@RunWith(RobolectricTestRunner.class)
public class CameraRulesTest {

    @Test
    public void frameNamesArePaddedToSixDigitsFromTheTakeIndex() {
        AbstractCameraActivity.Companion names = AbstractCameraActivity.Companion;
        // The name is the index plus one, zero-padded to six digits: 0 gives 000001 and 99999
        // gives 100000.
        assertEquals("000001.jpg", names.formatFileName(0));
        assertEquals("000042.jpg", names.formatFileName(41));
        assertEquals("012345.jpg", names.formatFileName(12344));
        assertEquals("100000.jpg", names.formatFileName(99999));
    }

    private static TrackingView trackingView() {
        TrackingView view = new TrackingView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // Laid out at 1920x1080, the same size the smoother is given for the frame.
        view.layout(0, 0, 1920, 1080);
        view.setTrackingStatus(TrackingStatus.Tracking);
        return view;
    }

    /** A smoother on a 1920x1080 frame that puts each head move it asks for into moves. */
    private static DetectionSmoother smoother(TrackingView view, List<Point> moves) {
        // Each onMove is recorded as a Point; these tests do not check onLost.
        return new DetectionSmoother(1920, 1080, view, new MovementListener() {
            @Override
            public void onMove(int x, int y) {
                moves.add(new Point(x, y));
            }

            @Override
            public void onLost() {
            }
        });
    }

    @Test
    public void correctionGrowsWithTheBoxOffsetAndIsCapped() {
        TrackingView view = trackingView();
        List<Point> moves = new ArrayList<>();
        DetectionSmoother smoother = smoother(view, moves);
        smoother.onDetection(910, 490, 100, 100, 1f, 1, 0.9f, 0);   // the first hit only arms the smoother
        smoother.onDetection(0, 490, 100, 100, 1f, 1, 0.9f, 0);     // far left: full speed
        smoother.onDetection(574, 814, 100, 100, 1f, 1, 0.9f, 0);   // 35% left (factor 1.4), 60% down (capped)
        smoother.onDetection(930, 490, 100, 100, 1f, 1, 0.9f, 0);   // within 5% of the centre: no move
        smoother.onDetection(0, 490, 100, 100, 1f, 1, 0.5f, 0);     // below the confidence bar: ignored
        // A 100-wide box at x=0 has its centre at 50, which is 910 px left of 960. At 574,814 the
        // centre is 624,864, 336 px (35%) left and 324 px (60%) down, giving -49 (35 x 1.4) and a
        // capped 50. At 930 the centre is 20 px off, giving 0,0, and the low-confidence hit adds
        // nothing.
        assertEquals(Arrays.asList(new Point(-100, 0), new Point(-49, 50), new Point(0, 0)), moves);
    }

    /** A touch the system takes back (a parent takes the gesture) leaves the box to the tracker: it turns the head again. */
    @Test
    public void cancelledTouchLeavesTheBoxToTheTracker() {
        TrackingView view = trackingView();
        List<Point> moves = new ArrayList<>();
        DetectionSmoother smoother = smoother(view, moves);
        // The down and cancel are dispatched at 100,100 with the same down time. After the cancel
        // only the far-left detection yields a move, because the first detection again only arms
        // the smoother.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 100, 100, 0));
        smoother.onDetection(910, 490, 100, 100, 1f, 1, 0.9f, 0);
        smoother.onDetection(0, 490, 100, 100, 1f, 1, 0.9f, 0);
        assertEquals(Arrays.asList(new Point(-100, 0)), moves);
    }
}

/*
 * Robolectric tests that build a fresh TimelineActivity for each case and drive it through its
 * view binding, checking which edits the timeline editor refuses and how accepted edits reach the
 * data and the curve view. The path-name and key-point tests look for a refusal toast with the
 * stored data or curve left unchanged. The range test drags a RangeSelector thumb and reads the
 * new slider limit back from TimelineData and the curve view. The interval test feeds the
 * activity's curves and TimelineData through the interval helper, whose axis argument decides
 * which axes' moves count toward the time between shots.
 */
package mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;
import com.pelrovan.ifootagemoco.widget.RangeSelector;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;
import bezier.BezierPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the timeline editor turns away. */
@RunWith(RobolectricTestRunner.class)
public class TimelineRulesTest {

    @Test
    public void aBlankPathNameIsTurnedAway() {
        // setup() runs the activity through create, start and resume, so its binding and data
        // exist before any click.
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        // Counted before the attempt, so the last assertion proves the refused name stored
        // nothing.
        int stored = VideoRepository.findAll(TimelineData.class).size();
        // This click opens the naming dialog, which is then the latest dialog Robolectric knows
        // of.
        timeline.getBinding().topRightLine.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.ble_name_text)).setText("   ");
        // The dialog's button with this id submits the typed name.
        name.findViewById(R.id.mini_reset_text).performClick();
        // The dialog stays open so the user can type a name again.
        assertTrue(name.isShowing());
        assertEquals(timeline.getString(2131886599), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, VideoRepository.findAll(TimelineData.class).size());
    }

    @Test
    public void aKeyPointOnTopOfAnotherIsTurnedAway() {
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        // Chooses the slider row before a key point is added to points1.
        timeline.getBinding().sliderRow.performClick();
        TimelineView curve = timeline.getBinding().timeline;
        timeline.getBinding().sideBottom.performClick(); // the cursor still stands on the first point
        // Still two points: the add on top of an existing point left the list as it was.
        assertEquals(2, curve.points1.size());
        assertEquals(timeline.getString(R.string.shark_error_timing_time), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShotTakesExposureBufferAndTheLongestMoveOfTheAxesInUse() {
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        // Chooses the pan row, so touches on the curve move points2.
        timeline.getBinding().panRow.performClick();
        TimelineView curve = timeline.getBinding().timeline;
        assertEquals(2.5f, interval(timeline, 100, 1), 0.01f); // flat curves: 0.5 s exposure + 2 s buffer
        // The second anchor of points2, the pan curve's end point.
        BezierPoint end = curve.points2.get(1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down on the anchor itself, then move and up at y 0, dragging the end point to the
            // top of the view.
            curve.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, end.anchorX, action == MotionEvent.ACTION_DOWN ? end.anchorY : 0, 0));
        }
        float both = interval(timeline, 100, 1);
        assertTrue(both > 2.6f); // the pan now turns between shots
        assertEquals(both, interval(timeline, 100, 3), 0f); // X2 only: pan still in use
        assertEquals(2.5f, interval(timeline, 100, 2), 0.01f); // slider only: the pan's turn costs nothing
        assertEquals(2.5f, interval(timeline, 0, 1), 0f); // no frames, no move
    }

    @Test
    public void aRangeDraggedOnTheSelectorBecomesTheAxisLimits() {
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        RangeSelector range = timeline.getBinding().timeRangeView;
        int max = timeline.getTimelineData().getMaxSlider();
        // The y of the track's middle: the padding above it, one thumb radius, then half the
        // track, since the selector runs vertically.
        float middle = range.edgePadding + range.thumbRadius + range.trackLength / 2;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down on the first thumb's current y, then move and up at the middle, pulling that
            // thumb halfway along the track.
            range.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? range.firstThumbY : middle, 0));
        }
        int upper = timeline.getTimelineData().getMaxSlider();
        assertTrue(upper < max);
        // The stored limit is the thumb's value rounded to a whole number.
        assertEquals(Math.round(range.firstValue), upper);
        // The curve view's range line follows the same value.
        assertEquals(upper, timeline.getBinding().timeline.range1Top, 0f);
    }

    /**
     * In these tests axis 1 and 3 count the pan's move and axis 2 does not; exposure 0.5 s and
     * buffer 2 s are fixed here.
     */
    static float interval(TimelineActivity timeline, int frames, int axis) {
        TimelineView curve = timeline.getBinding().timeline;
        TimelineData data = timeline.getTimelineData();
        // Each buildPathArrays call turns one curve into arrays, passed along with the view's real
        // height and each axis's min and max limits.
        return IFootageLibUtils.getTimelapseInterval(curve.buildPathArrays(1), curve.buildPathArrays(2), curve.buildPathArrays(3),
                frames, 0.5f, 2, 1, 0, data.getFps(), data.getRunTime(), data.getRunFrame(), curve.getRealViewHeight(),
                data.getMinSlider(), data.getMaxSlider(), data.getMinPan(), data.getMaxPan(), data.getMinTilt(), data.getMaxTilt(), axis);
    }
}

package mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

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
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        int stored = VideoRepository.findAll(TimelineData.class).size();
        timeline.getBinding().topRightLine.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.ble_name_text)).setText("   ");
        name.findViewById(R.id.mini_reset_text).performClick();
        assertTrue(name.isShowing());
        assertEquals(timeline.getString(2131886599), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, VideoRepository.findAll(TimelineData.class).size());
    }

    @Test
    public void aKeyPointOnTopOfAnotherIsTurnedAway() {
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        timeline.getBinding().sliderRow.performClick();
        TimelineView curve = timeline.getBinding().timeline;
        timeline.getBinding().sideBottom.performClick(); // the cursor still stands on the first point
        assertEquals(2, curve.points1.size());
        assertEquals(timeline.getString(R.string.shark_error_timing_time), ShadowToast.getTextOfLatestToast());
    }
}

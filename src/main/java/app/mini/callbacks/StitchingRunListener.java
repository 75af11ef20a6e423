/*
 * Click handler shared by the Mini stitching screens, switched on kind. For the grid and panorama
 * start buttons, it reads the button's tag to choose between starting and stopping. It then flips
 * the label and tag, sets the screen's playState and sends the X2 a command whose first field is 0
 * to start and 4 to stop. The cast of activity must match kind: kind 5 needs a
 * StitchingGridActivity and kind 6 needs a StitchingPanoramicActivity.
 */
package app.mini.callbacks;

import android.view.View;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingPanoramicActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

/**
 * Buttons of the Mini screens: kind 5 starts or stops the grid run, kind 6 the panorama run,
 * any other kind closes the screen (back buttons). The start button's tag is 0 while idle and 1
 * while running.
 */
public final class StitchingRunListener implements View.OnClickListener {
    public final int kind;
    public final BaseBleActivity activity;

    public StitchingRunListener(int kind, BaseBleActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                StitchingGridActivity grid = (StitchingGridActivity) activity;
                // The tag must already hold an Integer, because unboxing a missing tag throws. The
                // next click reads the tag, not the label, as the state.
                if ((int) view.getTag() == 0) {
                    // The progress stays up until the X2 reports frames (control 2).
                    grid.showProgress(10000L, grid.getString(R.string.play_ing));
                    ((TextView) view).setText(R.string.exit);
                    view.setTag(1);
                    // 4 is the run state (the move commands of the handle are held back in it).
                    grid.playState = grid.statePaused;
                    // Start command: first field 0, with the grid's interval in the last field.
                    grid.getX2BleManager().sendCommand08X2(0, 0, 0, 0, 0, grid.interval);
                } else {
                    ((TextView) view).setText(R.string.start);
                    view.setTag(0);
                    grid.playState = grid.stateFinished;
                    // The same command with first field 4 ends the run.
                    grid.getX2BleManager().sendCommand08X2(4, 0, 0, 0, 0, grid.interval);
                }
                return;
            }
            case 6: {
                StitchingPanoramicActivity panorama = (StitchingPanoramicActivity) activity;
                // Both angles are read before the branch, so start and stop send the same range.
                int start = panorama.panoramicData.getStartAngle();
                int end = panorama.panoramicData.getEndAngle();
                if ((int) view.getTag() == 0) {
                    panorama.showProgress(10000L, panorama.getString(R.string.play_ing));
                    ((TextView) view).setText(R.string.exit);
                    view.setTag(1);
                    // Control 1 from the X2 then sends the run command, only in this state.
                    panorama.playState = panorama.statePlaying;
                    // fov is sent in hundredths and truncated toward zero, so fov 62.537 becomes
                    // 6253.
                    panorama.getX2BleManager().sendThrottledCommand(SharkMiniUtils.send0x07X2(0, (int) (panorama.fov * 100), start, end, 0, panorama.interval));
                } else {
                    ((TextView) view).setText(R.string.start);
                    view.setTag(0);
                    panorama.playState = panorama.stateStopped;
                    panorama.getX2BleManager().sendThrottledCommand(SharkMiniUtils.send0x07X2(4, (int) (panorama.fov * 100), start, end, 0, panorama.interval));
                }
                return;
            }
            default:
                // Kinds other than 5 and 6 only close the screen and send no command.
                activity.finish();
        }
    }
}

/*
 * Keeps references to the timeline screen's views, rooted at a RelativeLayout, as public final
 * fields set once by the constructor. getRoot returns only that root; the two nested bindings are
 * reached through their own fields. Many views come in small groups, such as five icon-and-label
 * rows and several TextViews with Btn names, and the constructor takes them all positionally in
 * declaration order.
 */
package app.databinding;


import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.databinding.DoubleBatteryBinding;

import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.RangeSelector;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

/**
 * View references for the timeline screen. Besides views, it also holds a TimelineProgressBinding and a
 * nested DoubleBatteryBinding, so not every field is a View.
 */
public final class TimelineBinding implements ViewBinding{
	public final RelativeLayout rootView;
 
	public final ImageButton backButton;
 
	public final TimelineView timeline;
 
	public final TextView bufferText;
 
	public final TextView runTimeLabel;
 
	public final LinearLayout timeInfo;
 
	public final TextView frameProgressText;
 
	public final LinearLayout frameInfo;
 
	/**
	 * focusRow, focusIcon and focusLabel form the first of five LinearLayout, ImageView and
	 * TextView triples; panRow, sliderRow, tiltRow and zoomRow follow the same pattern, and each
	 * triple's parameters sit together in that order.
	 */
	public final LinearLayout focusRow;
 
	public final ImageView focusIcon;
 
	public final TextView focusLabel;
 
	public final TextView fpsText;
 
	public final TextView framesText;
 
	public final TextView movieframe;
 
	/**
	 * Its views are accessed through its own fields, and getRoot here does not return its root.
	 */
	public final TimelineProgressBinding configBinding;
 
	/**
	 * layoutTwo is likewise passed in whole; this class only stores it and never reads from it.
	 */
	public final DoubleBatteryBinding layoutTwo;
 
	public final TextView totalTimeText;
 
	public final ImageView infoIcon;
 
	public final LinearLayout sideBottom;
 
	/**
	 * frameHandle and fpsHandle are both HandleView, so passing them in swapped order compiles
	 * without error.
	 */
	public final HandleView frameHandle;
 
	/**
	 * modeBtn, like bulbBtn, resetBtn, topRightBtn, storyboardBtn, saveBtn, zoomBtn,
	 * topRightBottomBtn and bottomBtn, is declared as a TextView, so click handling goes through
	 * the View API rather than a Button type.
	 */
	public final TextView modeBtn;
 
	public final TextView bulbBtn;
 
	public final TextView extraText;
 
	public final LinearLayout timelapseInfo;
 
	public final LinearLayout panRow;
 
	public final ImageView panIcon;
 
	public final TextView panLabel;
 
	public final TextView resetBtn;
 
	public final LinearLayout bottomBar;
 
	public final TextView topRightBtn;
 
	public final TextView storyboardBtn;
 
	/**
	 * The only field of its type, so it cannot be swapped with another argument without a compile
	 * error.
	 */
	public final RangeSelector timeRangeView;
 
	public final TextView saveBtn;
 
	public final HandleView fpsHandle;
 
	public final LinearLayout playingPanel;
 
	public final TextView topRightLine;
 
	public final LinearLayout topRightBar;
 
	public final RelativeLayout timeValue;
 
	public final TextView zoomBtn;
 
	public final LinearLayout sliderRow;
 
	public final ImageView sliderIcon;
 
	public final TextView sliderLabel;
 
	public final TextView zoomText;
 
	public final TextView lastText;
 
	public final LinearLayout unitRow;
 
	public final LinearLayout tiltRow;
 
	public final ImageView tiltIcon;
 
	public final TextView tiltLabel;
 
	/**
	 * runTimeText is separate from runTimeLabel declared near the top; both are TextViews, so keep
	 * their parameter positions straight.
	 */
	public final TextView runTimeText;
 
	public final TextView topRightBottomBtn;
 
	public final TextView bottomBtn;
 
	public final TextView endTimeText;
 
	/**
	 * outText and outTextMin are adjacent TextView parameters; their order at the call site alone
	 * determines which field each refers to.
	 */
	public final TextView outText;
 
	public final TextView outTextMin;
 
	public final LinearLayout zoomRow;
 
	public final ImageView zoomIcon;
 
	public final TextView zoomLabel;

	/**
	 * Assigns each argument to the same-named field in order, without null checks; nested bindings
	 * are stored as given, not rebuilt or attached.
	 */
	public TimelineBinding(RelativeLayout rootView,
			ImageButton backButton,
			TimelineView timeline,
			TextView bufferText,
			TextView runTimeLabel,
			LinearLayout timeInfo,
			TextView frameProgressText,
			LinearLayout frameInfo,
			LinearLayout focusRow,
			ImageView focusIcon,
			TextView focusLabel,
			TextView fpsText,
			TextView framesText,
			TextView movieframe,
			TimelineProgressBinding configBinding,
			DoubleBatteryBinding layoutTwo,
			TextView totalTimeText,
			ImageView infoIcon,
			LinearLayout sideBottom,
			HandleView frameHandle,
			TextView modeBtn,
			TextView bulbBtn,
			TextView extraText,
			LinearLayout timelapseInfo,
			LinearLayout panRow,
			ImageView panIcon,
			TextView panLabel,
			TextView resetBtn,
			LinearLayout bottomBar,
			TextView topRightBtn,
			TextView storyboardBtn,
			RangeSelector timeRangeView,
			TextView saveBtn,
			HandleView fpsHandle,
			LinearLayout playingPanel,
			TextView topRightLine,
			LinearLayout topRightBar,
			RelativeLayout timeValue,
			TextView zoomBtn,
			LinearLayout sliderRow,
			ImageView sliderIcon,
			TextView sliderLabel,
			TextView zoomText,
			TextView lastText,
			LinearLayout unitRow,
			LinearLayout tiltRow,
			ImageView tiltIcon,
			TextView tiltLabel,
			TextView runTimeText,
			TextView topRightBottomBtn,
			TextView bottomBtn,
			TextView endTimeText,
			TextView outText,
			TextView outTextMin,
			LinearLayout zoomRow,
			ImageView zoomIcon,
			TextView zoomLabel) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.timeline = timeline;
		this.bufferText = bufferText;
		this.runTimeLabel = runTimeLabel;
		this.timeInfo = timeInfo;
		this.frameProgressText = frameProgressText;
		this.frameInfo = frameInfo;
		this.focusRow = focusRow;
		this.focusIcon = focusIcon;
		this.focusLabel = focusLabel;
		this.fpsText = fpsText;
		this.framesText = framesText;
		this.movieframe = movieframe;
		this.configBinding = configBinding;
		this.layoutTwo = layoutTwo;
		this.totalTimeText = totalTimeText;
		this.infoIcon = infoIcon;
		this.sideBottom = sideBottom;
		this.frameHandle = frameHandle;
		this.modeBtn = modeBtn;
		this.bulbBtn = bulbBtn;
		this.extraText = extraText;
		this.timelapseInfo = timelapseInfo;
		this.panRow = panRow;
		this.panIcon = panIcon;
		this.panLabel = panLabel;
		this.resetBtn = resetBtn;
		this.bottomBar = bottomBar;
		this.topRightBtn = topRightBtn;
		this.storyboardBtn = storyboardBtn;
		this.timeRangeView = timeRangeView;
		this.saveBtn = saveBtn;
		this.fpsHandle = fpsHandle;
		this.playingPanel = playingPanel;
		this.topRightLine = topRightLine;
		this.topRightBar = topRightBar;
		this.timeValue = timeValue;
		this.zoomBtn = zoomBtn;
		this.sliderRow = sliderRow;
		this.sliderIcon = sliderIcon;
		this.sliderLabel = sliderLabel;
		this.zoomText = zoomText;
		this.lastText = lastText;
		this.unitRow = unitRow;
		this.tiltRow = tiltRow;
		this.tiltIcon = tiltIcon;
		this.tiltLabel = tiltLabel;
		this.runTimeText = runTimeText;
		this.topRightBottomBtn = topRightBottomBtn;
		this.bottomBtn = bottomBtn;
		this.endTimeText = endTimeText;
		this.outText = outText;
		this.outTextMin = outTextMin;
		this.zoomRow = zoomRow;
		this.zoomIcon = zoomIcon;
		this.zoomLabel = zoomLabel;
	}

	@Override
	public View getRoot() {
		// Returns the RelativeLayout passed in, not the roots of configBinding or layoutTwo.
		return rootView;
	}

}

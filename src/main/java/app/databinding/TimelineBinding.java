package app.databinding;

import app.media.internal.ConfigBuilder;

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
 * View references for the timeline screen. Besides views, it also holds a ConfigBuilder and a
 * nested DoubleBatteryBinding, so not every field is a View.
 */
public final class TimelineBinding implements ViewBinding{
	public final RelativeLayout rootView;
 
	public final ImageButton backButton;
 
	public final TimelineView timelineView;
 
	public final TextView timeStartText;
 
	public final TextView timeEndText;
 
	public final LinearLayout toolbarLayout;
 
	public final TextView titleText;
 
	public final LinearLayout controlsLayout;
 
	public final LinearLayout playbackLayout;
 
	public final ImageView playIcon;
 
	public final TextView playLabel;
 
	public final TextView pauseLabel;
 
	public final TextView stopLabel;
 
	public final TextView resetLabel;
 
	/**
	 * Not a View; it is stored with the views and set only through the constructor.
	 */
	public final ConfigBuilder configBuilder;
 
	/**
	 * A nested binding for an included battery layout. Reach its views through this object, not
	 * through fields on this class.
	 */
	public final DoubleBatteryBinding batteryBinding;
 
	public final TextView centerText;
 
	public final ImageView centerIcon;
 
	public final LinearLayout centerLayout;
 
	public final HandleView curveHandle;
 
	public final TextView curveLabelOne;
 
	public final TextView curveLabelTwo;
 
	public final TextView curveLabelThree;
 
	public final LinearLayout markerLayoutOne;
 
	public final LinearLayout markerLayoutTwo;
 
	public final ImageView markerIcon;
 
	public final TextView markerTextOne;
 
	public final TextView markerTextTwo;
 
	public final LinearLayout rangeLayout;
 
	public final TextView rangeTextOne;
 
	public final TextView rangeTextTwo;
 
	public final RangeSelector rangeSelector;
 
	public final TextView rangeTextThree;
 
	public final HandleView rangeHandle;
 
	public final LinearLayout rangeLayoutTwo;
 
	public final TextView rangeTextFour;
 
	public final LinearLayout footerLayout;
 
	public final RelativeLayout footerRelative;
 
	public final TextView footerTextOne;
 
	public final LinearLayout footerContainer;
 
	public final ImageView footerIcon;
 
	public final TextView footerTextTwo;
 
	public final TextView footerTextThree;
 
	public final TextView footerTextFour;
 
	public final LinearLayout bottomLayoutOne;
 
	public final LinearLayout bottomLayoutTwo;
 
	public final ImageView bottomIcon;
 
	public final TextView bottomTextOne;
 
	public final TextView bottomTextTwo;
 
	public final TextView bottomTextThree;
 
	public final TextView bottomTextFour;
 
	public final TextView bottomTextFive;
 
	public final TextView bottomTextSix;
 
	public final TextView bottomTextSeven;
 
	public final LinearLayout sideLayout;
 
	public final ImageView sideIcon;
 
	public final TextView sideText;

	/**
	 * There are long runs of TextView and LinearLayout parameters (the bottom texts are seven in a
	 * row), so a shifted argument binds the wrong view without any compile error.
	 */
	public TimelineBinding(RelativeLayout rootView,
			ImageButton backButton,
			TimelineView timelineView,
			TextView timeStartText,
			TextView timeEndText,
			LinearLayout toolbarLayout,
			TextView titleText,
			LinearLayout controlsLayout,
			LinearLayout playbackLayout,
			ImageView playIcon,
			TextView playLabel,
			TextView pauseLabel,
			TextView stopLabel,
			TextView resetLabel,
			ConfigBuilder configBuilder,
			DoubleBatteryBinding batteryBinding,
			TextView centerText,
			ImageView centerIcon,
			LinearLayout centerLayout,
			HandleView curveHandle,
			TextView curveLabelOne,
			TextView curveLabelTwo,
			TextView curveLabelThree,
			LinearLayout markerLayoutOne,
			LinearLayout markerLayoutTwo,
			ImageView markerIcon,
			TextView markerTextOne,
			TextView markerTextTwo,
			LinearLayout rangeLayout,
			TextView rangeTextOne,
			TextView rangeTextTwo,
			RangeSelector rangeSelector,
			TextView rangeTextThree,
			HandleView rangeHandle,
			LinearLayout rangeLayoutTwo,
			TextView rangeTextFour,
			LinearLayout footerLayout,
			RelativeLayout footerRelative,
			TextView footerTextOne,
			LinearLayout footerContainer,
			ImageView footerIcon,
			TextView footerTextTwo,
			TextView footerTextThree,
			TextView footerTextFour,
			LinearLayout bottomLayoutOne,
			LinearLayout bottomLayoutTwo,
			ImageView bottomIcon,
			TextView bottomTextOne,
			TextView bottomTextTwo,
			TextView bottomTextThree,
			TextView bottomTextFour,
			TextView bottomTextFive,
			TextView bottomTextSix,
			TextView bottomTextSeven,
			LinearLayout sideLayout,
			ImageView sideIcon,
			TextView sideText) {
		// Assignments mirror the parameter order one for one; update both together.
		this.rootView = rootView;
		this.backButton = backButton;
		this.timelineView = timelineView;
		this.timeStartText = timeStartText;
		this.timeEndText = timeEndText;
		this.toolbarLayout = toolbarLayout;
		this.titleText = titleText;
		this.controlsLayout = controlsLayout;
		this.playbackLayout = playbackLayout;
		this.playIcon = playIcon;
		this.playLabel = playLabel;
		this.pauseLabel = pauseLabel;
		this.stopLabel = stopLabel;
		this.resetLabel = resetLabel;
		this.configBuilder = configBuilder;
		this.batteryBinding = batteryBinding;
		this.centerText = centerText;
		this.centerIcon = centerIcon;
		this.centerLayout = centerLayout;
		this.curveHandle = curveHandle;
		this.curveLabelOne = curveLabelOne;
		this.curveLabelTwo = curveLabelTwo;
		this.curveLabelThree = curveLabelThree;
		this.markerLayoutOne = markerLayoutOne;
		this.markerLayoutTwo = markerLayoutTwo;
		this.markerIcon = markerIcon;
		this.markerTextOne = markerTextOne;
		this.markerTextTwo = markerTextTwo;
		this.rangeLayout = rangeLayout;
		this.rangeTextOne = rangeTextOne;
		this.rangeTextTwo = rangeTextTwo;
		this.rangeSelector = rangeSelector;
		this.rangeTextThree = rangeTextThree;
		this.rangeHandle = rangeHandle;
		this.rangeLayoutTwo = rangeLayoutTwo;
		this.rangeTextFour = rangeTextFour;
		this.footerLayout = footerLayout;
		this.footerRelative = footerRelative;
		this.footerTextOne = footerTextOne;
		this.footerContainer = footerContainer;
		this.footerIcon = footerIcon;
		this.footerTextTwo = footerTextTwo;
		this.footerTextThree = footerTextThree;
		this.footerTextFour = footerTextFour;
		this.bottomLayoutOne = bottomLayoutOne;
		this.bottomLayoutTwo = bottomLayoutTwo;
		this.bottomIcon = bottomIcon;
		this.bottomTextOne = bottomTextOne;
		this.bottomTextTwo = bottomTextTwo;
		this.bottomTextThree = bottomTextThree;
		this.bottomTextFour = bottomTextFour;
		this.bottomTextFive = bottomTextFive;
		this.bottomTextSix = bottomTextSix;
		this.bottomTextSeven = bottomTextSeven;
		this.sideLayout = sideLayout;
		this.sideIcon = sideIcon;
		this.sideText = sideText;
	}

	/**
	 * Returns the RelativeLayout root given to the constructor.
	 */
	@Override
	public View getRoot() {
		return rootView;
	}

}

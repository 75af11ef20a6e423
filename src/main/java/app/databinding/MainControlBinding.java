/*
 * Gathers the views of the main control screen, rooted at a LinearLayout, into public final fields
 * so callers can reach them without lookups. The constructor stores each view it receives as
 * given, except zoomButton, which it finds itself by id in the root's tree. Because every field is
 * final, the set of references is fixed once construction ends, and a view replaced or added later
 * is not reflected here. getRoot hands back the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.ControlDeviceBattery;
import com.pelrovan.ifootagemoco.widget.ControlPhoneBattery;
import com.pelrovan.ifootagemoco.widget.CustomViewCover;
import com.pelrovan.ifootagemoco.widget.DrawableText;
import com.pelrovan.ifootagemoco.widget.ImageViewCover;
import com.pelrovan.ifootagemoco.widget.JoystickView;
import com.pelrovan.ifootagemoco.widget.PanoramaView;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;

import holders.ViewSlotHolder;

public final class MainControlBinding implements ViewBinding{
	/**
	 * The root returned by getRoot; the same object passed to the constructor is also the tree
	 * searched for zoomButton.
	 */
	public final LinearLayout rootView;
 
	/**
	 * deviceBattery and secondDeviceBattery share a type and sit next to each other in the
	 * constructor, so a swap of the two arguments compiles without error and silently crosses the
	 * fields.
	 */
	public final ControlDeviceBattery deviceBattery;
 
	public final ControlDeviceBattery secondDeviceBattery;
 
	public final ControlPhoneBattery phoneBattery;
 
	public final ImageButton bleButton;
 
	public final DrawableText startButton;
 
	public final ImageView moreIcon;
 
	/**
	 * One of ten CustomViewCover fields whose parameters are spread through the list; each must be
	 * matched by position, as the compiler cannot catch two covers passed in the wrong order.
	 */
	public final CustomViewCover delayCover;
 
	public final DrawableText directionText;
 
	public final ImageView infoIcon;
 
	public final CustomViewCover fpsCover;
 
	public final CustomViewCover angleStepCover;
 
	public final CustomViewCover intervalCover;
 
	public final ImageButton homeButton;
 
	public final DrawableText loopText;
 
	public final ImageView targetAddIcon;
 
	public final CustomViewCover targetEditCover;
 
	public final TextView endTargetText;
 
	public final TextView startTargetText;
 
	public final ImageButton shutterButton;
 
	public final CustomViewCover outputTimeCover;
 
	/**
	 * panoramaPlayCover, panoramaNextCover and panoramaPrevCover share the ImageViewCover type; in
	 * the constructor the previous cover comes after panoramaPhotoText, not beside the other two.
	 */
	public final ImageViewCover panoramaPlayCover;
 
	public final ImageViewCover panoramaNextCover;
 
	public final DrawableText panoramaPhotoText;
 
	public final ImageViewCover panoramaPrevCover;
 
	public final DrawableText panoramaRotateText;
 
	public final DrawableText panoramaVideoText;
 
	public final DrawableText trackingModeText;
 
	public final ImageButton trackingButton;
 
	public final ImageButton trackSettingButton;
 
	public final DrawableText previewText;
 
	public final ImageButton resetButton;
 
	public final ImageView pauseIcon;
 
	public final DrawableText lockText;
 
	public final CustomViewCover speedCover;
 
	public final CustomViewCover holdTimeCover;
 
	public final CustomViewCover stepCover;
 
	/**
	 * A LinearLayout sitting among the CustomViewCover parameters; its place between stepCover and
	 * videoTimeCover must be kept at the call site.
	 */
	public final LinearLayout videoOptionLayout;
 
	public final CustomViewCover videoTimeCover;
 
	public final ImageButton modeButton;
 
	/**
	 * endTargetIcon comes before startTargetIcon, the same end-then-start order used by
	 * endTargetText and startTargetText; both pairs share types, so reversing either still
	 * compiles.
	 */
	public final ImageView endTargetIcon;
 
	public final ImageView startTargetIcon;
 
	/**
	 * Eight ViewSlotHolder fields follow in one run, bottomSpacer through videoSpacer, with
	 * parameters in the same order; keep that order when adding or removing one.
	 */
	public final ViewSlotHolder bottomSpacer;
 
	public final ViewSlotHolder intervalSpacer;
 
	public final ViewSlotHolder loopSpacer;
 
	public final ViewSlotHolder targetSpacer;
 
	public final ViewSlotHolder fpsSpacer;
 
	public final ViewSlotHolder panoramaSpacer;
 
	public final ViewSlotHolder panoramaEndSpacer;
 
	public final ViewSlotHolder videoSpacer;
 
	public final ImageButton extraAxisButton;
 
	/** The zoom toggle; the zoom dialog clears its selection when it closes. */
	public final ImageButton zoomButton;
 
	/**
	 * directionIcon follows extraAxisButton directly in the parameter list, because zoomButton,
	 * declared between them, takes no parameter.
	 */
	public final ImageView directionIcon;
 
	/**
	 * The left and right joysticks are both JoystickView and adjacent parameters, so their order
	 * at the call site decides which side each field refers to.
	 */
	public final JoystickView leftJoystick;
 
	public final JoystickView rightJoystick;
 
	public final LinearLayout keyPointLayout;
 
	public final LinearLayout pointControlLayout;
 
	public final RelativeLayout idleLayout;
 
	public final RelativeLayout macroLayout;
 
	public final RelativeLayout targetEditLayout;
 
	public final RelativeLayout panoramaLayout;
 
	public final RelativeLayout panoramaStepLayout;
 
	public final LinearLayout panoramaProgressLayout;
 
	public final RelativeLayout listLayout;
 
	public final RelativeLayout runningLayout;
 
	public final LinearLayout stopMotionLayout;
 
	public final ImageButton lcdButton;
 
	public final LinearLayout optionLayout;
 
	/**
	 * panoramaProgress and runProgress are both ProgressBarHasValue but are separated by
	 * panoramaView in the parameter list.
	 */
	public final ProgressBarHasValue panoramaProgress;
 
	public final PanoramaView panoramaView;
 
	public final ProgressBarHasValue runProgress;
 
	/**
	 * The two radio buttons are stored independently; nothing in this class links their checked
	 * states.
	 */
	public final RadioButton firstRadioButton;
 
	public final RadioButton secondRadioButton;
 
	public final RecyclerView pointRecycler;
 
	/**
	 * Start of twelve TextView fields, totalPicText through runTimeText, whose parameters close
	 * the constructor in this same order; all share one type, so position alone keeps them apart.
	 */
	public final TextView totalPicText;
 
	public final TextView totalTimeText;
 
	public final TextView fineTuningText;
 
	public final TextView modeTitleText;
 
	public final TextView sweepAngleText;
 
	public final TextView directionLabel;
 
	public final TextView panoramaPercentText;
 
	public final TextView panoramaCountText;
 
	public final TextView panoramaDurationText;
 
	public final TextView progressPercentText;
 
	public final TextView runPicText;
 
	public final TextView runTimeText;

	/**
	 * Assigns every parameter to the field of the same name with no checks, so a null argument
	 * leaves its field null; zoomButton has no parameter and is looked up instead.
	 */
	public MainControlBinding(LinearLayout rootView,
			ControlDeviceBattery deviceBattery,
			ControlDeviceBattery secondDeviceBattery,
			ControlPhoneBattery phoneBattery,
			ImageButton bleButton,
			DrawableText startButton,
			ImageView moreIcon,
			CustomViewCover delayCover,
			DrawableText directionText,
			ImageView infoIcon,
			CustomViewCover fpsCover,
			CustomViewCover angleStepCover,
			CustomViewCover intervalCover,
			ImageButton homeButton,
			DrawableText loopText,
			ImageView targetAddIcon,
			CustomViewCover targetEditCover,
			TextView endTargetText,
			TextView startTargetText,
			ImageButton shutterButton,
			CustomViewCover outputTimeCover,
			ImageViewCover panoramaPlayCover,
			ImageViewCover panoramaNextCover,
			DrawableText panoramaPhotoText,
			ImageViewCover panoramaPrevCover,
			DrawableText panoramaRotateText,
			DrawableText panoramaVideoText,
			DrawableText trackingModeText,
			ImageButton trackingButton,
			ImageButton trackSettingButton,
			DrawableText previewText,
			ImageButton resetButton,
			ImageView pauseIcon,
			DrawableText lockText,
			CustomViewCover speedCover,
			CustomViewCover holdTimeCover,
			CustomViewCover stepCover,
			LinearLayout videoOptionLayout,
			CustomViewCover videoTimeCover,
			ImageButton modeButton,
			ImageView endTargetIcon,
			ImageView startTargetIcon,
			ViewSlotHolder bottomSpacer,
			ViewSlotHolder intervalSpacer,
			ViewSlotHolder loopSpacer,
			ViewSlotHolder targetSpacer,
			ViewSlotHolder fpsSpacer,
			ViewSlotHolder panoramaSpacer,
			ViewSlotHolder panoramaEndSpacer,
			ViewSlotHolder videoSpacer,
			ImageButton extraAxisButton,
			ImageView directionIcon,
			JoystickView leftJoystick,
			JoystickView rightJoystick,
			LinearLayout keyPointLayout,
			LinearLayout pointControlLayout,
			RelativeLayout idleLayout,
			RelativeLayout macroLayout,
			RelativeLayout targetEditLayout,
			RelativeLayout panoramaLayout,
			RelativeLayout panoramaStepLayout,
			LinearLayout panoramaProgressLayout,
			RelativeLayout listLayout,
			RelativeLayout runningLayout,
			LinearLayout stopMotionLayout,
			ImageButton lcdButton,
			LinearLayout optionLayout,
			ProgressBarHasValue panoramaProgress,
			PanoramaView panoramaView,
			ProgressBarHasValue runProgress,
			RadioButton firstRadioButton,
			RadioButton secondRadioButton,
			RecyclerView pointRecycler,
			TextView totalPicText,
			TextView totalTimeText,
			TextView fineTuningText,
			TextView modeTitleText,
			TextView sweepAngleText,
			TextView directionLabel,
			TextView panoramaPercentText,
			TextView panoramaCountText,
			TextView panoramaDurationText,
			TextView progressPercentText,
			TextView runPicText,
			TextView runTimeText) {
		this.rootView = rootView;
		this.deviceBattery = deviceBattery;
		this.secondDeviceBattery = secondDeviceBattery;
		this.phoneBattery = phoneBattery;
		this.bleButton = bleButton;
		this.startButton = startButton;
		this.moreIcon = moreIcon;
		this.delayCover = delayCover;
		this.directionText = directionText;
		this.infoIcon = infoIcon;
		this.fpsCover = fpsCover;
		this.angleStepCover = angleStepCover;
		this.intervalCover = intervalCover;
		this.homeButton = homeButton;
		this.loopText = loopText;
		this.targetAddIcon = targetAddIcon;
		this.targetEditCover = targetEditCover;
		this.endTargetText = endTargetText;
		this.startTargetText = startTargetText;
		this.shutterButton = shutterButton;
		this.outputTimeCover = outputTimeCover;
		this.panoramaPlayCover = panoramaPlayCover;
		this.panoramaNextCover = panoramaNextCover;
		this.panoramaPhotoText = panoramaPhotoText;
		this.panoramaPrevCover = panoramaPrevCover;
		this.panoramaRotateText = panoramaRotateText;
		this.panoramaVideoText = panoramaVideoText;
		this.trackingModeText = trackingModeText;
		this.trackingButton = trackingButton;
		this.trackSettingButton = trackSettingButton;
		this.previewText = previewText;
		this.resetButton = resetButton;
		this.pauseIcon = pauseIcon;
		this.lockText = lockText;
		this.speedCover = speedCover;
		this.holdTimeCover = holdTimeCover;
		this.stepCover = stepCover;
		this.videoOptionLayout = videoOptionLayout;
		this.videoTimeCover = videoTimeCover;
		this.modeButton = modeButton;
		this.endTargetIcon = endTargetIcon;
		this.startTargetIcon = startTargetIcon;
		this.bottomSpacer = bottomSpacer;
		this.intervalSpacer = intervalSpacer;
		this.loopSpacer = loopSpacer;
		this.targetSpacer = targetSpacer;
		this.fpsSpacer = fpsSpacer;
		this.panoramaSpacer = panoramaSpacer;
		this.panoramaEndSpacer = panoramaEndSpacer;
		this.videoSpacer = videoSpacer;
		this.extraAxisButton = extraAxisButton;
		// Uses the rootView parameter, which shadows the field, so this lookup does not depend on
		// this.rootView being assigned first; a null rootView throws NullPointerException here.
		// When no view in the tree has that id, findViewById returns null and zoomButton stays
		// null for the life of the binding. The result is cast to ImageButton at this line, so a
		// view of another type under that id throws ClassCastException.
		this.zoomButton = rootView.findViewById(com.pelrovan.ifootagemoco.R.id.nano2_zoom_button);
		this.directionIcon = directionIcon;
		this.leftJoystick = leftJoystick;
		this.rightJoystick = rightJoystick;
		this.keyPointLayout = keyPointLayout;
		this.pointControlLayout = pointControlLayout;
		this.idleLayout = idleLayout;
		this.macroLayout = macroLayout;
		this.targetEditLayout = targetEditLayout;
		this.panoramaLayout = panoramaLayout;
		this.panoramaStepLayout = panoramaStepLayout;
		this.panoramaProgressLayout = panoramaProgressLayout;
		this.listLayout = listLayout;
		this.runningLayout = runningLayout;
		this.stopMotionLayout = stopMotionLayout;
		this.lcdButton = lcdButton;
		this.optionLayout = optionLayout;
		this.panoramaProgress = panoramaProgress;
		this.panoramaView = panoramaView;
		this.runProgress = runProgress;
		this.firstRadioButton = firstRadioButton;
		this.secondRadioButton = secondRadioButton;
		this.pointRecycler = pointRecycler;
		this.totalPicText = totalPicText;
		this.totalTimeText = totalTimeText;
		this.fineTuningText = fineTuningText;
		this.modeTitleText = modeTitleText;
		this.sweepAngleText = sweepAngleText;
		this.directionLabel = directionLabel;
		this.panoramaPercentText = panoramaPercentText;
		this.panoramaCountText = panoramaCountText;
		this.panoramaDurationText = panoramaDurationText;
		this.progressPercentText = progressPercentText;
		this.runPicText = runPicText;
		this.runTimeText = runTimeText;
	}

	@Override
	public View getRoot() {
		// Returns the same LinearLayout on every call; no view is inflated or looked up.
		return rootView;
	}

}

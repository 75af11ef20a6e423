/*
 * Collects the views of a camera preview panel in one object. The constructor only stores what it
 * is given; the static inflate builds the Nano camera screen, passes the root and the five views
 * that screen shares with the constructor, then fills the mutable public fields by id. A binding
 * made by calling the constructor directly leaves those mutable fields null, while one made by
 * inflate leaves most final fields null, so callers must know which path built theirs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.DrawableTextView;
import com.pelrovan.ifootagemoco.widget.LevelView;
import com.pelrovan.ifootagemoco.widget.NineGridView;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView;
import com.pelrovan.ifootagemoco.widget.SliderProgress;

public final class PreviewPanelBinding implements ViewBinding{
	public final RelativeLayout rootView;
 
	public final ImageButton backButton;
 
	/**
	 * After inflate, this and every other final field except rootView, backButton, paramsWheel,
	 * previewTexture, frameText and gridView is null; check before use.
	 */
	public final Button confirmButton;
 
	public final ImageButton helpButton;
 
	public final DrawableTextView titleText;
 
	public final TextView subtitleText;
 
	public final ImageButton closeButton;
 
	public final TextView valueText;
 
	public final TextView labelText;
 
	public final ImageView iconLeft;
 
	public final ImageView iconRight;
 
	public final ImageView iconTop;
 
	public final ImageView iconBottom;
 
	public final ImageButton expandButton;
 
	public final LinearLayout controlsLayout;
 
	public final LinearLayout contentLayout;
 
	public final DrawableTextView modeText;
 
	public final TextView modeLabel;
 
	public final ParamsWheelView paramsWheel;
 
	public final ImageView previewImage;
 
	public final LinearLayout footerLayout;
 
	public final TextView infoTextOne;
 
	public final TextView infoTextTwo;
 
	public final TextView infoTextThree;
 
	public final TextView infoTextFour;
 
	public final ImageButton playButton;
 
	public final ImageView stopIcon;
 
	public final ImageButton nextButton;
 
	public final SliderProgress progressSlider;
 
	public final TextureView previewTexture;
 
	public final TextView timeStart;
 
	public final TextView timeEnd;
 
	public final TextView frameText;
 
	public final TextView zoomText;
 
	public final TextView focusText;
 
	public final TextView apertureText;
 
	public final TextView isoText;
 
	public final View divider;
 
	public final NineGridView gridView;

	// The Nano camera screen's own controls, set by inflate after the constructor.
	public TextView btnInterval, btnTimeOption, btnLoop, btnScreen, btnMode, btnHdr, btnSettings, btnIso, btnShutterSpeed, btnTorque, btnOutputTime;
	/**
	 * These fields are public and non-final, so any caller can reassign them; findViewById leaves
	 * any of them null when the layout lacks its id.
	 */
	public TextView tvProgress, tvElapsedTime, tvTimeLeft, batteryText;
	public TextView btnLens, btnOrigin, btnMedia, btnRun, btnPrevious, btnStop, btnReset;
	public ImageView batteryIcon, coverImageView;
	/**
	 * Declared as plain View, so inflate assigns whatever view carries each id without a type
	 * check.
	 */
	public View blinkView, manualPanel;
	/**
	 * A LevelView field: if the view found under its id is of another type, the implicit cast in
	 * inflate throws ClassCastException.
	 */
	public LevelView levelView;
	public RelativeLayout dragLayout;

	/**
	 * Inflates the Nano camera screen. Views of the constructor that this layout does not have are
	 * passed as null.
	 */
	public static PreviewPanelBinding inflate(LayoutInflater inflater) {
		// With no parent, the XML root's layout attributes produce no LayoutParams and the view is
		// returned unattached, so the container the caller adds it to decides its layout params.
		View root = inflater.inflate(R.layout.activity_nano_camera, null, false);
		// Arguments are matched by position: counting the root as argument 1, the back view is
		// argument 2, the params wheel 19, the preview 30, the frame 33 and the grid 39, which
		// lines them up with backButton, paramsWheel, previewTexture, frameText and gridView. Each
		// findViewById result is cast to that parameter's type, and the root cast requires the
		// layout's root to be a RelativeLayout.
		PreviewPanelBinding b = new PreviewPanelBinding((RelativeLayout) root, root.findViewById(R.id.nano_camera_back), null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null, null, root.findViewById(R.id.nano_camera_params_wheel), null, null, null, null, null, null,
				null, null, null, null, root.findViewById(R.id.nano_camera_preview), null, null, root.findViewById(R.id.nano_camera_frame), null, null, null, null, null,
				root.findViewById(R.id.nano_camera_grid));
		// The remaining controls are looked up one by one on the same root; an absent id gives
		// null, not an exception, so a renamed id in the layout surfaces later as a
		// NullPointerException at the first use.
		b.btnInterval = root.findViewById(R.id.nano_camera_interval);
		b.btnTimeOption = root.findViewById(R.id.nano_camera_time_option);
		b.btnLoop = root.findViewById(R.id.nano_camera_loop);
		b.btnScreen = root.findViewById(R.id.nano_camera_screen);
		b.btnMode = root.findViewById(R.id.nano_camera_mode);
		b.btnHdr = root.findViewById(R.id.nano_camera_hdr);
		b.btnSettings = root.findViewById(R.id.nano_camera_settings);
		b.btnIso = root.findViewById(R.id.nano_camera_iso);
		b.btnShutterSpeed = root.findViewById(R.id.nano_camera_shutter);
		b.btnTorque = root.findViewById(R.id.nano_camera_torque);
		b.btnOutputTime = root.findViewById(R.id.nano_camera_output_time);
		b.tvProgress = root.findViewById(R.id.nano_camera_progress);
		b.tvElapsedTime = root.findViewById(R.id.nano_camera_elapsed);
		b.tvTimeLeft = root.findViewById(R.id.nano_camera_time_left);
		b.batteryText = root.findViewById(R.id.nano_camera_battery_text);
		b.btnLens = root.findViewById(R.id.nano_camera_lens);
		b.btnOrigin = root.findViewById(R.id.nano_camera_origin);
		b.btnMedia = root.findViewById(R.id.nano_camera_media);
		b.btnRun = root.findViewById(R.id.nano_camera_run);
		b.btnPrevious = root.findViewById(R.id.nano_camera_previous);
		b.btnStop = root.findViewById(R.id.nano_camera_stop);
		b.btnReset = root.findViewById(R.id.nano_camera_reset);
		b.batteryIcon = root.findViewById(R.id.nano_camera_battery_icon);
		b.coverImageView = root.findViewById(R.id.nano_camera_cover);
		b.blinkView = root.findViewById(R.id.nano_camera_blink);
		b.manualPanel = root.findViewById(R.id.nano_camera_manual_panel);
		b.levelView = root.findViewById(R.id.nano_camera_level);
		b.dragLayout = root.findViewById(R.id.nano_camera_drag_layout);
		// The caller still has to attach getRoot() to a window or parent, as inflate did not.
		return b;
	}

	/**
	 * Stores each argument as given with no null checks; the mutable fields declared above are not
	 * touched, so they stay null unless set afterwards.
	 */
	public PreviewPanelBinding(RelativeLayout rootView,
			ImageButton backButton,
			Button confirmButton,
			ImageButton helpButton,
			DrawableTextView titleText,
			TextView subtitleText,
			ImageButton closeButton,
			TextView valueText,
			TextView labelText,
			ImageView iconLeft,
			ImageView iconRight,
			ImageView iconTop,
			ImageView iconBottom,
			ImageButton expandButton,
			LinearLayout controlsLayout,
			LinearLayout contentLayout,
			DrawableTextView modeText,
			TextView modeLabel,
			ParamsWheelView paramsWheel,
			ImageView previewImage,
			LinearLayout footerLayout,
			TextView infoTextOne,
			TextView infoTextTwo,
			TextView infoTextThree,
			TextView infoTextFour,
			ImageButton playButton,
			ImageView stopIcon,
			ImageButton nextButton,
			SliderProgress progressSlider,
			TextureView previewTexture,
			TextView timeStart,
			TextView timeEnd,
			TextView frameText,
			TextView zoomText,
			TextView focusText,
			TextView apertureText,
			TextView isoText,
			View divider,
			NineGridView gridView) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.confirmButton = confirmButton;
		this.helpButton = helpButton;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.closeButton = closeButton;
		this.valueText = valueText;
		this.labelText = labelText;
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
		this.iconTop = iconTop;
		this.iconBottom = iconBottom;
		this.expandButton = expandButton;
		this.controlsLayout = controlsLayout;
		this.contentLayout = contentLayout;
		this.modeText = modeText;
		this.modeLabel = modeLabel;
		this.paramsWheel = paramsWheel;
		this.previewImage = previewImage;
		this.footerLayout = footerLayout;
		this.infoTextOne = infoTextOne;
		this.infoTextTwo = infoTextTwo;
		this.infoTextThree = infoTextThree;
		this.infoTextFour = infoTextFour;
		this.playButton = playButton;
		this.stopIcon = stopIcon;
		this.nextButton = nextButton;
		this.progressSlider = progressSlider;
		this.previewTexture = previewTexture;
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
		this.frameText = frameText;
		this.zoomText = zoomText;
		this.focusText = focusText;
		this.apertureText = apertureText;
		this.isoText = isoText;
		this.divider = divider;
		this.gridView = gridView;
	}

	@Override
	public View getRoot() {
		// Returns the RelativeLayout passed to the constructor, which for inflate is the inflated
		// layout root.
		return rootView;
	}

}

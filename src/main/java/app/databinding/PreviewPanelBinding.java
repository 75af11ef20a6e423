package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.DrawableTextView;
import com.pelrovan.ifootagemoco.widget.NineGridView;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView;
import com.pelrovan.ifootagemoco.widget.SliderProgress;

/**
 * View references for the preview panel. The fields are final and assigned once; the root is a
 * RelativeLayout.
 */
public final class PreviewPanelBinding implements ViewBinding{
	public final RelativeLayout rootView;
 
	public final ImageButton backButton;
 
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
 
	/**
	 * Typed only as View, so callers get no widget-specific methods without a cast.
	 */
	public final View divider;
 
	public final NineGridView gridView;

	/**
	 * Several runs of parameters share a type (ImageButton, TextView, ImageView), so argument
	 * order is the only thing tying each view to its field. A misordered call compiles and binds
	 * the wrong view.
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

	/**
	 * Returns the RelativeLayout root given to the constructor.
	 */
	@Override
	public View getRoot() {
		return rootView;
	}

}

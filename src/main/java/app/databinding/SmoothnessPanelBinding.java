package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.CircleTarget;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.SmoothnessView2;

/**
 * View references for the smoothness panel, rooted in a ConstraintLayout. It holds two HandleView
 * fields and six CheckBox fields whose roles depend on their names alone.
 */
public final class SmoothnessPanelBinding implements ViewBinding{
	public final ConstraintLayout rootView;
 
	public final ImageView titleIcon;
 
	public final TextView titleText;
 
	public final TextView subtitleText;
 
	public final CheckBox autoCheckBox;
 
	public final HandleView leftHandle;
 
	public final CheckBox lockCheckBox;
 
	public final CheckBox linkCheckBox;
 
	public final Button resetButton;
 
	public final TextView leftValueText;
 
	public final Button applyButton;
 
	public final TextView rightValueText;
 
	public final TextView labelOne;
 
	public final TextView labelTwo;
 
	public final CheckBox trackCheckBox;
 
	public final CircleTarget circleTarget;
 
	public final HandleView rightHandle;
 
	public final TextView centerValueText;
 
	public final CheckBox mirrorCheckBox;
 
	public final CheckBox invertCheckBox;
 
	public final Button presetButton;
 
	public final TextView presetText;
 
	public final TextView presetValueText;
 
	public final TextView presetLabelText;
 
	public final SmoothnessView2 smoothnessView;
 
	public final TextView footerTextOne;
 
	public final TextView footerTextTwo;
 
	public final TextView footerTextThree;

	/**
	 * CheckBox, Button and TextView parameters repeat, so order mistakes compile silently. Keep
	 * the call sites aligned with this signature.
	 */
	public SmoothnessPanelBinding(ConstraintLayout rootView,
			ImageView titleIcon,
			TextView titleText,
			TextView subtitleText,
			CheckBox autoCheckBox,
			HandleView leftHandle,
			CheckBox lockCheckBox,
			CheckBox linkCheckBox,
			Button resetButton,
			TextView leftValueText,
			Button applyButton,
			TextView rightValueText,
			TextView labelOne,
			TextView labelTwo,
			CheckBox trackCheckBox,
			CircleTarget circleTarget,
			HandleView rightHandle,
			TextView centerValueText,
			CheckBox mirrorCheckBox,
			CheckBox invertCheckBox,
			Button presetButton,
			TextView presetText,
			TextView presetValueText,
			TextView presetLabelText,
			SmoothnessView2 smoothnessView,
			TextView footerTextOne,
			TextView footerTextTwo,
			TextView footerTextThree) {
		this.rootView = rootView;
		this.titleIcon = titleIcon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.autoCheckBox = autoCheckBox;
		this.leftHandle = leftHandle;
		this.lockCheckBox = lockCheckBox;
		this.linkCheckBox = linkCheckBox;
		this.resetButton = resetButton;
		this.leftValueText = leftValueText;
		this.applyButton = applyButton;
		this.rightValueText = rightValueText;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.trackCheckBox = trackCheckBox;
		this.circleTarget = circleTarget;
		this.rightHandle = rightHandle;
		this.centerValueText = centerValueText;
		this.mirrorCheckBox = mirrorCheckBox;
		this.invertCheckBox = invertCheckBox;
		this.presetButton = presetButton;
		this.presetText = presetText;
		this.presetValueText = presetValueText;
		this.presetLabelText = presetLabelText;
		this.smoothnessView = smoothnessView;
		this.footerTextOne = footerTextOne;
		this.footerTextTwo = footerTextTwo;
		this.footerTextThree = footerTextThree;
	}

	/**
	 * Returns the ConstraintLayout root given to the constructor.
	 */
	@Override
	public View getRoot() {
		return rootView;
	}

}

/*
 * Holds the views of a smoothness panel rooted at a ConstraintLayout: text, buttons, check boxes,
 * two HandleView controls, a CircleTarget and a SmoothnessView2. The constructor stores each
 * argument as given and getRoot returns the root; no listeners or values are set here.
 */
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

public final class SmoothnessPanelBinding implements ViewBinding{
	public final ConstraintLayout rootView;
 
	public final ImageView backButton;
 
	/**
	 * startButton is a TextView, not a Button, so only TextView and View methods are available on
	 * it.
	 */
	public final TextView startButton;
 
	public final TextView speedText1;
 
	/**
	 * hintBox is one of six CheckBox fields, with flagGBox, flagHBox, runningBox, autoBox and
	 * manualBox; their parameters share a type, so their order at the call site alone decides
	 * which box each field holds, and no code here makes any two of them exclusive.
	 */
	public final CheckBox hintBox;
 
	/**
	 * sliderHandle and x2Handle are both HandleView, separated by other parameters in the
	 * constructor.
	 */
	public final HandleView sliderHandle;
 
	public final CheckBox flagGBox;
 
	public final CheckBox flagHBox;
 
	/**
	 * lowerText1, recordButton and saveButton are the Button fields; lowerText1 is a Button
	 * despite its name.
	 */
	public final Button lowerText1;
 
	public final TextView targetTimeText;
 
	public final Button recordButton;
 
	public final TextView panAngleText;
 
	public final TextView targetPanText;
 
	public final TextView detailText;
 
	public final CheckBox runningBox;
 
	public final CircleTarget circleTarget;
 
	public final HandleView x2Handle;
 
	public final TextView resetText;
 
	public final CheckBox autoBox;
 
	public final CheckBox manualBox;
 
	public final Button saveButton;
 
	public final TextView locationText;
 
	public final TextView infoText1;
 
	public final TextView infoText2;
 
	public final SmoothnessView2 smoothnessView;
 
	public final TextView tiltAngleText;
 
	public final TextView valueText1;
 
	public final TextView valueText2;

	/**
	 * Every parameter maps to the field of the same name in the same order, without checks, so a
	 * null argument leaves that field null.
	 */
	public SmoothnessPanelBinding(ConstraintLayout rootView,
			ImageView backButton,
			TextView startButton,
			TextView speedText1,
			CheckBox hintBox,
			HandleView sliderHandle,
			CheckBox flagGBox,
			CheckBox flagHBox,
			Button lowerText1,
			TextView targetTimeText,
			Button recordButton,
			TextView panAngleText,
			TextView targetPanText,
			TextView detailText,
			CheckBox runningBox,
			CircleTarget circleTarget,
			HandleView x2Handle,
			TextView resetText,
			CheckBox autoBox,
			CheckBox manualBox,
			Button saveButton,
			TextView locationText,
			TextView infoText1,
			TextView infoText2,
			SmoothnessView2 smoothnessView,
			TextView tiltAngleText,
			TextView valueText1,
			TextView valueText2) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.startButton = startButton;
		this.speedText1 = speedText1;
		this.hintBox = hintBox;
		this.sliderHandle = sliderHandle;
		this.flagGBox = flagGBox;
		this.flagHBox = flagHBox;
		this.lowerText1 = lowerText1;
		this.targetTimeText = targetTimeText;
		this.recordButton = recordButton;
		this.panAngleText = panAngleText;
		this.targetPanText = targetPanText;
		this.detailText = detailText;
		this.runningBox = runningBox;
		this.circleTarget = circleTarget;
		this.x2Handle = x2Handle;
		this.resetText = resetText;
		this.autoBox = autoBox;
		this.manualBox = manualBox;
		this.saveButton = saveButton;
		this.locationText = locationText;
		this.infoText1 = infoText1;
		this.infoText2 = infoText2;
		this.smoothnessView = smoothnessView;
		this.tiltAngleText = tiltAngleText;
		this.valueText1 = valueText1;
		this.valueText2 = valueText2;
	}

	@Override
	public View getRoot() {
		return rootView;
	}

}

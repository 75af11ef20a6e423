/*
 * Holds the views of a wheel-based settings panel rooted at a LinearLayout. The constructor takes
 * the views under parameter names that differ from the field names and pairs them by position,
 * then finds six more views by id in the root's tree. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.ZoomFocusView;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS60Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS999Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSpeedPicker;
import com.zhpan.bannerview.BannerViewPager;

public final class WheelSettingsBinding implements ViewBinding{
	public final LinearLayout rootView;
 
	public final View bottomLine;
 
	public final Button btnCancel;
 
	public final Button btnConfirm;
 
	public final ImageView ivStar;
 
	public final LinearLayout llDuration;
 
	public final LinearLayout llDurationType;
 
	public final LinearLayout llOutputTime;
 
	public final LinearLayout llOutputTimeType;
 
	/**
	 * The four pickers have four distinct types, so the compiler rejects any swap among them.
	 */
	public final WheelSS60Picker nanoDurationShort;
 
	public final WheelSS999Picker nanoInterval;
 
	public final WheelSpeedPicker nanoSpeed;
 
	public final WheelMMSSPicker nanoVideoDuration;
 
	public final LinearLayout rootLayout;
 
	public final RecyclerView recyclerView;
 
	public final BannerViewPager vpStanding;
 
	public final RelativeLayout wheelSetPanel;
 
	/**
	 * wheelSwitch through wheelSwitch4 share the IFootageSwitch type and adjacent parameters, so
	 * only argument order keeps them apart.
	 */
	public final IFootageSwitch wheelSwitch;
 
	public final IFootageSwitch wheelSwitch2;
 
	public final IFootageSwitch wheelSwitch3;
 
	public final IFootageSwitch wheelSwitch4;
 
	public final TextView wheelTip;
 
	public final TextView wheelTip1;
 
	public final TextView wheelTip2;
 
	public final ZoomFocusView zoomFocusView;
 
	public final ZoomFocusView zoomFocusView2;

	/** Key point panels the point list and DialogClickListener switch (looked up by id). */
	public final View hint;

	public final View tip;

	/**
	 * The only looked-up field typed as TextView; the other five are plain View.
	 */
	public final TextView message;

	public final View starPanel;

	public final View bottomHint;

	public final View bottomTip;

	public WheelSettingsBinding(LinearLayout rootView,
			View separator,
			Button cancelButton,
			Button confirmButton,
			ImageView closeIcon,
			LinearLayout wheelRowOne,
			LinearLayout wheelRowTwo,
			LinearLayout wheelRowThree,
			LinearLayout wheelRowFour,
			WheelSS60Picker secondsWheel,
			WheelSS999Picker countWheel,
			WheelSpeedPicker speedWheel,
			WheelMMSSPicker timeWheel,
			LinearLayout sectionLayout,
			RecyclerView itemList,
			BannerViewPager bannerPager,
			RelativeLayout footerLayout,
			IFootageSwitch switchOne,
			IFootageSwitch switchTwo,
			IFootageSwitch switchThree,
			IFootageSwitch switchFour,
			TextView titleText,
			TextView valueText,
			TextView hintText,
			ZoomFocusView zoomView,
			ZoomFocusView focusView) {
		this.rootView = rootView;
		// Pairing is positional: separator becomes bottomLine, cancelButton btnCancel, closeIcon
		// ivStar, wheelRowOne to wheelRowFour llDuration, llDurationType, llOutputTime and
		// llOutputTimeType, sectionLayout rootLayout, itemList recyclerView, bannerPager
		// vpStanding, footerLayout wheelSetPanel, and titleText, valueText and hintText wheelTip,
		// wheelTip1 and wheelTip2.
		this.bottomLine = separator;
		this.btnCancel = cancelButton;
		this.btnConfirm = confirmButton;
		this.ivStar = closeIcon;
		this.llDuration = wheelRowOne;
		this.llDurationType = wheelRowTwo;
		this.llOutputTime = wheelRowThree;
		this.llOutputTimeType = wheelRowFour;
		this.nanoDurationShort = secondsWheel;
		this.nanoInterval = countWheel;
		this.nanoSpeed = speedWheel;
		this.nanoVideoDuration = timeWheel;
		this.rootLayout = sectionLayout;
		this.recyclerView = itemList;
		this.vpStanding = bannerPager;
		this.wheelSetPanel = footerLayout;
		this.wheelSwitch = switchOne;
		this.wheelSwitch2 = switchTwo;
		this.wheelSwitch3 = switchThree;
		this.wheelSwitch4 = switchFour;
		this.wheelTip = titleText;
		this.wheelTip1 = valueText;
		this.wheelTip2 = hintText;
		// zoomView goes to zoomFocusView and focusView to zoomFocusView2; both are ZoomFocusView,
		// so swapping them compiles.
		this.zoomFocusView = zoomView;
		this.zoomFocusView2 = focusView;
		// Lookups use the rootView parameter, so a null root throws NullPointerException here; any
		// id absent from the tree leaves its field null permanently, since the fields are final.
		this.hint = rootView.findViewById(com.pelrovan.ifootagemoco.R.id.wheel_settings_hint);
		this.tip = rootView.findViewById(com.pelrovan.ifootagemoco.R.id.wheel_settings_tip);
		// The result is cast to TextView at this assignment, so a view of another type under this
		// id throws ClassCastException.
		this.message = rootView.findViewById(com.pelrovan.ifootagemoco.R.id.wheel_settings_message);
		this.starPanel = rootView.findViewById(com.pelrovan.ifootagemoco.R.id.wheel_settings_star_panel);
		this.bottomHint = rootView.findViewById(com.pelrovan.ifootagemoco.R.id.wheel_settings_bottom_hint);
		this.bottomTip = rootView.findViewById(com.pelrovan.ifootagemoco.R.id.wheel_settings_bottom_tip);
	}

	@Override
	public View getRoot() {
		return rootView;
	}

}

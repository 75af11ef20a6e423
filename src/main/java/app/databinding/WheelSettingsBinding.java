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

/**
 * View references for the wheel settings sheet. It holds four typed wheel pickers, four switches,
 * and two ZoomFocusView fields.
 */
public final class WheelSettingsBinding implements ViewBinding{
	public final LinearLayout rootView;
 
	public final View separator;
 
	public final Button cancelButton;
 
	public final Button confirmButton;
 
	public final ImageView closeIcon;
 
	public final LinearLayout wheelRowOne;
 
	public final LinearLayout wheelRowTwo;
 
	public final LinearLayout wheelRowThree;
 
	public final LinearLayout wheelRowFour;
 
	public final WheelSS60Picker secondsWheel;
 
	public final WheelSS999Picker countWheel;
 
	public final WheelSpeedPicker speedWheel;
 
	public final WheelMMSSPicker timeWheel;
 
	public final LinearLayout sectionLayout;
 
	public final RecyclerView itemList;
 
	public final BannerViewPager bannerPager;
 
	public final RelativeLayout footerLayout;
 
	public final IFootageSwitch switchOne;
 
	public final IFootageSwitch switchTwo;
 
	public final IFootageSwitch switchThree;
 
	public final IFootageSwitch switchFour;
 
	public final TextView titleText;
 
	public final TextView valueText;
 
	public final TextView hintText;
 
	public final ZoomFocusView zoomView;
 
	public final ZoomFocusView focusView;

	/**
	 * Same-typed runs such as the four LinearLayout rows, the four switches and the two
	 * ZoomFocusViews bind by position only. Reordering the arguments compiles and silently mixes
	 * them up.
	 */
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
		this.separator = separator;
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.closeIcon = closeIcon;
		this.wheelRowOne = wheelRowOne;
		this.wheelRowTwo = wheelRowTwo;
		this.wheelRowThree = wheelRowThree;
		this.wheelRowFour = wheelRowFour;
		this.secondsWheel = secondsWheel;
		this.countWheel = countWheel;
		this.speedWheel = speedWheel;
		this.timeWheel = timeWheel;
		this.sectionLayout = sectionLayout;
		this.itemList = itemList;
		this.bannerPager = bannerPager;
		this.footerLayout = footerLayout;
		this.switchOne = switchOne;
		this.switchTwo = switchTwo;
		this.switchThree = switchThree;
		this.switchFour = switchFour;
		this.titleText = titleText;
		this.valueText = valueText;
		this.hintText = hintText;
		this.zoomView = zoomView;
		this.focusView = focusView;
	}

	/**
	 * Returns the LinearLayout root given to the constructor.
	 */
	@Override
	public View getRoot() {
		return rootView;
	}

}

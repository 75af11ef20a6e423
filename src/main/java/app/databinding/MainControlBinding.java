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

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.ControlDeviceBattery;
import com.pelrovan.ifootagemoco.widget.ControlPhoneBattery;
import com.pelrovan.ifootagemoco.widget.CustomViewCover;
import com.pelrovan.ifootagemoco.widget.DrawableText;
import com.pelrovan.ifootagemoco.widget.ImageViewCover;
import com.pelrovan.ifootagemoco.widget.JoystickView;
import com.pelrovan.ifootagemoco.widget.PanoramaView;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;

import panel.ViewSlotHolder;

/**
 * Holds direct references to the views of the main control screen so callers skip repeated view
 * lookups. Every field is final and set once in the constructor; nothing here checks for null.
 */
public final class MainControlBinding implements ViewBinding{
	public final LinearLayout rootView;
 
	public final ControlDeviceBattery leftDeviceBattery;
 
	public final ControlDeviceBattery rightDeviceBattery;
 
	public final ControlPhoneBattery phoneBattery;
 
	public final ImageButton backButton;
 
	public final DrawableText titleText;
 
	public final ImageView statusIcon;
 
	public final CustomViewCover statusCover;
 
	public final DrawableText subtitleText;
 
	public final ImageView modeIcon;
 
	public final CustomViewCover modeCover;
 
	public final CustomViewCover speedCover;
 
	public final CustomViewCover angleCover;
 
	public final ImageButton settingsButton;
 
	public final DrawableText settingsText;
 
	public final ImageView settingsIcon;
 
	public final CustomViewCover settingsPanelCover;
 
	public final TextView valueLabel;
 
	public final TextView unitLabel;
 
	public final ImageButton recordButton;
 
	public final CustomViewCover recordCover;
 
	public final ImageViewCover previewImageCover;
 
	public final ImageViewCover thumbnailImageCover;
 
	public final DrawableText thumbnailText;
 
	public final ImageViewCover coverImageCover;
 
	public final DrawableText firstActionText;
 
	public final DrawableText secondActionText;
 
	public final DrawableText thirdActionText;
 
	public final ImageButton playButton;
 
	public final ImageButton stopButton;
 
	public final DrawableText stopText;
 
	public final ImageButton nextButton;
 
	public final ImageView navIcon;
 
	public final DrawableText navText;
 
	public final CustomViewCover zoomCover;
 
	public final CustomViewCover focusCover;
 
	public final CustomViewCover apertureCover;
 
	public final LinearLayout topBarLayout;
 
	public final CustomViewCover topBarCover;
 
	public final ImageButton topBarButton;
 
	public final ImageView topBarIconLeft;
 
	public final ImageView topBarIconRight;
 
	public final ViewSlotHolder axisPanelOne;
 
	public final ViewSlotHolder axisPanelTwo;
 
	public final ViewSlotHolder axisPanelThree;
 
	public final ViewSlotHolder axisPanelFour;
 
	public final ViewSlotHolder axisPanelFive;
 
	public final ViewSlotHolder axisPanelSix;
 
	public final ViewSlotHolder axisPanelSeven;
 
	/**
	 * This is a PreferenceWrapper, not a View, but it is stored and passed in the same way as the
	 * view fields.
	 */
	public final PreferenceWrapper dataFormatter;
 
	public final ImageButton bottomButton;
 
	public final ImageView bottomIcon;
 
	public final JoystickView leftJoystick;
 
	public final JoystickView rightJoystick;
 
	public final LinearLayout leftPanelLayout;
 
	public final LinearLayout rightPanelLayout;
 
	public final RelativeLayout leftSlotRelative;
 
	public final RelativeLayout centerSlotRelative;
 
	public final RelativeLayout rightSlotRelative;
 
	public final RelativeLayout bottomSlotRelative;
 
	public final RelativeLayout footerSlotRelative;
 
	public final LinearLayout footerLayout;
 
	public final RelativeLayout extraSlotRelative;
 
	public final RelativeLayout extraSlotTwoRelative;
 
	public final LinearLayout listLayout;
 
	public final ImageButton listButton;
 
	public final LinearLayout listFooterLayout;
 
	public final ProgressBarHasValue leftProgressBar;
 
	public final PanoramaView panoramaView;
 
	public final ProgressBarHasValue rightProgressBar;
 
	public final RadioButton firstRadioButton;
 
	public final RadioButton secondRadioButton;
 
	public final RecyclerView itemRecyclerView;
 
	public final TextView infoTextOne;
 
	public final TextView infoTextTwo;
 
	public final TextView infoTextThree;
 
	public final TextView infoTextFour;
 
	public final TextView infoTextFive;
 
	public final TextView infoTextSix;
 
	public final TextView infoTextSeven;
 
	public final TextView infoTextEight;
 
	public final TextView infoTextNine;
 
	public final TextView infoTextTen;
 
	public final TextView infoTextEleven;
 
	public final TextView infoTextTwelve;

	/**
	 * Many parameters share a type, such as ImageButton, DrawableText, CustomViewCover,
	 * ViewSlotHolder and TextView, so swapping two of them still compiles. Callers must keep this
	 * exact order, or the wrong view ends up behind a field name.
	 */
	public MainControlBinding(LinearLayout rootView,
			ControlDeviceBattery leftDeviceBattery,
			ControlDeviceBattery rightDeviceBattery,
			ControlPhoneBattery phoneBattery,
			ImageButton backButton,
			DrawableText titleText,
			ImageView statusIcon,
			CustomViewCover statusCover,
			DrawableText subtitleText,
			ImageView modeIcon,
			CustomViewCover modeCover,
			CustomViewCover speedCover,
			CustomViewCover angleCover,
			ImageButton settingsButton,
			DrawableText settingsText,
			ImageView settingsIcon,
			CustomViewCover settingsPanelCover,
			TextView valueLabel,
			TextView unitLabel,
			ImageButton recordButton,
			CustomViewCover recordCover,
			ImageViewCover previewImageCover,
			ImageViewCover thumbnailImageCover,
			DrawableText thumbnailText,
			ImageViewCover coverImageCover,
			DrawableText firstActionText,
			DrawableText secondActionText,
			DrawableText thirdActionText,
			ImageButton playButton,
			ImageButton stopButton,
			DrawableText stopText,
			ImageButton nextButton,
			ImageView navIcon,
			DrawableText navText,
			CustomViewCover zoomCover,
			CustomViewCover focusCover,
			CustomViewCover apertureCover,
			LinearLayout topBarLayout,
			CustomViewCover topBarCover,
			ImageButton topBarButton,
			ImageView topBarIconLeft,
			ImageView topBarIconRight,
			ViewSlotHolder axisPanelOne,
			ViewSlotHolder axisPanelTwo,
			ViewSlotHolder axisPanelThree,
			ViewSlotHolder axisPanelFour,
			ViewSlotHolder axisPanelFive,
			ViewSlotHolder axisPanelSix,
			ViewSlotHolder axisPanelSeven,
			PreferenceWrapper dataFormatter,
			ImageButton bottomButton,
			ImageView bottomIcon,
			JoystickView leftJoystick,
			JoystickView rightJoystick,
			LinearLayout leftPanelLayout,
			LinearLayout rightPanelLayout,
			RelativeLayout leftSlotRelative,
			RelativeLayout centerSlotRelative,
			RelativeLayout rightSlotRelative,
			RelativeLayout bottomSlotRelative,
			RelativeLayout footerSlotRelative,
			LinearLayout footerLayout,
			RelativeLayout extraSlotRelative,
			RelativeLayout extraSlotTwoRelative,
			LinearLayout listLayout,
			ImageButton listButton,
			LinearLayout listFooterLayout,
			ProgressBarHasValue leftProgressBar,
			PanoramaView panoramaView,
			ProgressBarHasValue rightProgressBar,
			RadioButton firstRadioButton,
			RadioButton secondRadioButton,
			RecyclerView itemRecyclerView,
			TextView infoTextOne,
			TextView infoTextTwo,
			TextView infoTextThree,
			TextView infoTextFour,
			TextView infoTextFive,
			TextView infoTextSix,
			TextView infoTextSeven,
			TextView infoTextEight,
			TextView infoTextNine,
			TextView infoTextTen,
			TextView infoTextEleven,
			TextView infoTextTwelve) {
		// Each field gets exactly its matching parameter; keep this list in the same order as the
		// parameter list when adding or removing a view.
		this.rootView = rootView;
		this.leftDeviceBattery = leftDeviceBattery;
		this.rightDeviceBattery = rightDeviceBattery;
		this.phoneBattery = phoneBattery;
		this.backButton = backButton;
		this.titleText = titleText;
		this.statusIcon = statusIcon;
		this.statusCover = statusCover;
		this.subtitleText = subtitleText;
		this.modeIcon = modeIcon;
		this.modeCover = modeCover;
		this.speedCover = speedCover;
		this.angleCover = angleCover;
		this.settingsButton = settingsButton;
		this.settingsText = settingsText;
		this.settingsIcon = settingsIcon;
		this.settingsPanelCover = settingsPanelCover;
		this.valueLabel = valueLabel;
		this.unitLabel = unitLabel;
		this.recordButton = recordButton;
		this.recordCover = recordCover;
		this.previewImageCover = previewImageCover;
		this.thumbnailImageCover = thumbnailImageCover;
		this.thumbnailText = thumbnailText;
		this.coverImageCover = coverImageCover;
		this.firstActionText = firstActionText;
		this.secondActionText = secondActionText;
		this.thirdActionText = thirdActionText;
		this.playButton = playButton;
		this.stopButton = stopButton;
		this.stopText = stopText;
		this.nextButton = nextButton;
		this.navIcon = navIcon;
		this.navText = navText;
		this.zoomCover = zoomCover;
		this.focusCover = focusCover;
		this.apertureCover = apertureCover;
		this.topBarLayout = topBarLayout;
		this.topBarCover = topBarCover;
		this.topBarButton = topBarButton;
		this.topBarIconLeft = topBarIconLeft;
		this.topBarIconRight = topBarIconRight;
		this.axisPanelOne = axisPanelOne;
		this.axisPanelTwo = axisPanelTwo;
		this.axisPanelThree = axisPanelThree;
		this.axisPanelFour = axisPanelFour;
		this.axisPanelFive = axisPanelFive;
		this.axisPanelSix = axisPanelSix;
		this.axisPanelSeven = axisPanelSeven;
		this.dataFormatter = dataFormatter;
		this.bottomButton = bottomButton;
		this.bottomIcon = bottomIcon;
		this.leftJoystick = leftJoystick;
		this.rightJoystick = rightJoystick;
		this.leftPanelLayout = leftPanelLayout;
		this.rightPanelLayout = rightPanelLayout;
		this.leftSlotRelative = leftSlotRelative;
		this.centerSlotRelative = centerSlotRelative;
		this.rightSlotRelative = rightSlotRelative;
		this.bottomSlotRelative = bottomSlotRelative;
		this.footerSlotRelative = footerSlotRelative;
		this.footerLayout = footerLayout;
		this.extraSlotRelative = extraSlotRelative;
		this.extraSlotTwoRelative = extraSlotTwoRelative;
		this.listLayout = listLayout;
		this.listButton = listButton;
		this.listFooterLayout = listFooterLayout;
		this.leftProgressBar = leftProgressBar;
		this.panoramaView = panoramaView;
		this.rightProgressBar = rightProgressBar;
		this.firstRadioButton = firstRadioButton;
		this.secondRadioButton = secondRadioButton;
		this.itemRecyclerView = itemRecyclerView;
		this.infoTextOne = infoTextOne;
		this.infoTextTwo = infoTextTwo;
		this.infoTextThree = infoTextThree;
		this.infoTextFour = infoTextFour;
		this.infoTextFive = infoTextFive;
		this.infoTextSix = infoTextSix;
		this.infoTextSeven = infoTextSeven;
		this.infoTextEight = infoTextEight;
		this.infoTextNine = infoTextNine;
		this.infoTextTen = infoTextTen;
		this.infoTextEleven = infoTextEleven;
		this.infoTextTwelve = infoTextTwelve;
	}

	/**
	 * Returns the outermost LinearLayout passed in, which is what callers attach to a window or
	 * parent.
	 */
	@Override
	public View getRoot() {
		return rootView;
	}

}

/*
 * Stores, without any lookup, the 34 views of the camera settings dialog that its builder passes
 * in. The fields mirror the constructor parameters one to one, and getRoot returns the
 * LinearLayout root. Ten setting items each have an icon field with a matching name. The option
 * panel's containers, list, switch, texts and wheel make up the rest, with the action button and
 * wheel divider standing apart.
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
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

/**
 * View references for the camera settings dialog (CameraSettingsDialog.inflateBinding): a row of
 * setting items with their icons, and the option panel with its list, switch and AWB wheel. The
 * root is passed twice, as rootView and as rootLayout.
 */
public final class CameraSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button actionButton;
    public final View wheelDivider;
    /**
     * The ten item rows are in alphabetical field order and are matched one for one by the icons
     * declared below; keep both groups aligned when adding a setting.
     */
    public final LinearLayout antiShakeItem;
    public final LinearLayout awbItem;
    public final LinearLayout delayItem;
    public final LinearLayout guideItem;
    public final LinearLayout lampItem;
    public final LinearLayout levelItem;
    public final LinearLayout resetItem;
    public final LinearLayout resolutionItem;
    public final LinearLayout saveOriginalItem;
    public final LinearLayout screenItem;
    public final ImageView antiShakeIcon;
    public final ImageView awbIcon;
    public final ImageView delayIcon;
    public final ImageView guideIcon;
    public final ImageView lampIcon;
    public final ImageView levelIcon;
    public final ImageView resetIcon;
    public final ImageView resolutionIcon;
    public final ImageView saveOriginalIcon;
    public final ImageView screenIcon;
    /**
     * The option panel and its content, which groups the list, switch and detail containers that
     * follow.
     */
    public final RelativeLayout optionPanel;
    public final LinearLayout optionContent;
    public final LinearLayout listContainer;
    public final LinearLayout switchContainer;
    public final LinearLayout detailContainer;
    public final RecyclerView optionList;
    public final LinearLayout rootLayout;
    public final IFootageSwitch optionSwitch;
    public final TextView switchTitle;
    public final TextView descriptionText;
    public final WheelView awbWheel;

    /**
     * No null or type check happens here. The caller must pass views in this exact order. Sixteen
     * parameters are LinearLayouts and ten are ImageViews, so a swapped pair still compiles and
     * binds the wrong view.
     */
    public CameraSettingsBinding(LinearLayout rootView, Button actionButton, View wheelDivider, LinearLayout antiShakeItem, LinearLayout awbItem, LinearLayout delayItem, LinearLayout guideItem, LinearLayout lampItem, LinearLayout levelItem, LinearLayout resetItem, LinearLayout resolutionItem, LinearLayout saveOriginalItem, LinearLayout screenItem, ImageView antiShakeIcon, ImageView awbIcon, ImageView delayIcon, ImageView guideIcon, ImageView lampIcon, ImageView levelIcon, ImageView resetIcon, ImageView resolutionIcon, ImageView saveOriginalIcon, ImageView screenIcon, RelativeLayout optionPanel, LinearLayout optionContent, LinearLayout listContainer, LinearLayout switchContainer, LinearLayout detailContainer, RecyclerView optionList, LinearLayout rootLayout, IFootageSwitch optionSwitch, TextView switchTitle, TextView descriptionText, WheelView awbWheel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.wheelDivider = wheelDivider;
        this.antiShakeItem = antiShakeItem;
        this.awbItem = awbItem;
        this.delayItem = delayItem;
        this.guideItem = guideItem;
        this.lampItem = lampItem;
        this.levelItem = levelItem;
        this.resetItem = resetItem;
        this.resolutionItem = resolutionItem;
        this.saveOriginalItem = saveOriginalItem;
        this.screenItem = screenItem;
        this.antiShakeIcon = antiShakeIcon;
        this.awbIcon = awbIcon;
        this.delayIcon = delayIcon;
        this.guideIcon = guideIcon;
        this.lampIcon = lampIcon;
        this.levelIcon = levelIcon;
        this.resetIcon = resetIcon;
        this.resolutionIcon = resolutionIcon;
        this.saveOriginalIcon = saveOriginalIcon;
        this.screenIcon = screenIcon;
        this.optionPanel = optionPanel;
        this.optionContent = optionContent;
        this.listContainer = listContainer;
        this.switchContainer = switchContainer;
        this.detailContainer = detailContainer;
        this.optionList = optionList;
        this.rootLayout = rootLayout;
        this.optionSwitch = optionSwitch;
        this.switchTitle = switchTitle;
        this.descriptionText = descriptionText;
        this.awbWheel = awbWheel;
    }

    /**
     * Returns the root typed as LinearLayout, narrowing the ViewBinding return type.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

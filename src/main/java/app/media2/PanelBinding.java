/*
 * A single ViewBinding class shared by several layouts, where each constructor takes the root and
 * children of one layout. Fields that belong to other layouts stay null, so a caller must read
 * only the group that matches the constructor it used. Java tells the constructors apart by their
 * root and child types, so a new layout needs a type signature that no other constructor has.
 * getRoot works the same way for every layout.
 */
package app.media2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.BluetoothScanningView;
import com.pelrovan.ifootagemoco.widget.DrawableText;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

/**
 * View references of four Mini layouts: the saved paths screen, the fps popup rows, the five-digit
 * picker popup and the timeline popup's camera speed panel; and of two Nano II screens: the
 * Bluetooth connect list and the firmware update; and of the confirm dialog with a content panel.
 * Each constructor fills only the fields of its layout.
 */
public final class PanelBinding implements ViewBinding {
    /**
     * This is the only final field, and every constructor assigns it, so getRoot returns whatever
     * root the chosen constructor was given.
     */
    public final View rootView;

    // saved paths
    public ImageButton menuButton;
    /**
     * This field is shared by the saved paths, camera speed, connect and firmware layouts, and all
     * four of those constructors fill it.
     */
    public ImageButton backButton;
    public RelativeLayout lastTimelineLayout;
    /**
     * The connect screen constructor fills this field as well.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView timelineList;

    // fps rows (TextView) or picker digits (WheelView, item1 = units ... item5 = ten thousands)
    public View item1;
    /**
     * Both item constructors store their children here as View, so readers cast each one to
     * TextView or WheelView to match the layout they built.
     */
    public View item2;
    public View item3;
    public View item4;
    public View item5;

    // timeline popup camera speed panel (backButton as above)
    public ImageButton addButton;
    public ImageButton cancelButton;
    public SeekBar camSpeedSeekBar;
    public TextView speedText;

    /**
     * Saved paths layout. Its RelativeLayout root with ImageButton children keeps it apart from
     * the confirm dialog constructor, which also takes a RelativeLayout root but TextView
     * children.
     */
    public PanelBinding(RelativeLayout rootView, ImageButton menuButton, ImageButton backButton,
            RelativeLayout lastTimelineLayout, SwipeRefreshLayout refreshLayout, RecyclerView timelineList, int kind) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.backButton = backButton;
        this.lastTimelineLayout = lastTimelineLayout;
        this.refreshLayout = refreshLayout;
        this.timelineList = timelineList;
    }

    /**
     * fps rows: a ScrollView root with five TextView rows.
     */
    public PanelBinding(ScrollView rootView, TextView item1, TextView item2, TextView item3, TextView item4,
            TextView item5, int kind) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
    }

    /**
     * Digit picker. The value 25 sits as 5 in item1 and 2 in item2, with zeros in item3 through
     * item5.
     */
    public PanelBinding(LinearLayout rootView, WheelView item1, WheelView item2, WheelView item3, WheelView item4,
            WheelView item5, int kind) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
    }

    /**
     * Camera speed panel with a ConstraintLayout root; backButton is the same field the saved
     * paths layout fills.
     */
    public PanelBinding(ConstraintLayout rootView, ImageButton addButton, ImageButton backButton,
            ImageButton cancelButton, SeekBar camSpeedSeekBar, TextView speedText, int kind) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.camSpeedSeekBar = camSpeedSeekBar;
        this.speedText = speedText;
    }

    // Nano II Bluetooth connect screen (backButton and refreshLayout as above)
    public RelativeLayout emptyView;
    public RecyclerView recyclerView;
    public BluetoothScanningView scanningView;

    /**
     * Connect screen. Its second argument is a RelativeLayout, which keeps it apart from the
     * picker and firmware constructors that also take a LinearLayout root.
     */
    public PanelBinding(LinearLayout rootView, RelativeLayout emptyView, ImageButton backButton,
            SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, BluetoothScanningView scanningView, int kind) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.scanningView = scanningView;
    }

    // Nano II firmware update screen (backButton as above)
    public ProgressBarHasValue progressBar;
    public TextView statusText;
    public DrawableText nameText;
    public TextView messageText;

    /**
     * Firmware screen: a LinearLayout root followed by an ImageButton, which keeps it apart from
     * the connect and picker constructors.
     */
    public PanelBinding(LinearLayout rootView, ImageButton backButton, ProgressBarHasValue progressBar,
            TextView statusText, DrawableText nameText, TextView messageText, int kind) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.nameText = nameText;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // confirm dialog with a content panel
    public TextView firstButton;
    public TextView secondButton;
    public LinearLayout layout;
    public TextView message;
    public TextView title;

    /**
     * Confirm dialog: a RelativeLayout root with TextView buttons; every field of the other
     * layouts stays null.
     */
    public PanelBinding(RelativeLayout rootView, TextView firstButton, TextView secondButton, LinearLayout layout,
            TextView message, TextView title, int kind) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layout = layout;
        this.message = message;
        this.title = title;
    }
}

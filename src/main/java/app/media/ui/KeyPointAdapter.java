/*
 * Binds a RecyclerView list of KeyPoint rows. Each row shows the point's name: points not yet set
 * get a grey name and a hidden check icon, and set points can be marked as the selected one. The
 * mark on the selected row can blink. DelayedUiTask with code 0 alternates blinkState and calls
 * stopBlink after its seventh tick, and bindViewHolder reads blinkState to show or hide the mark.
 * Clicks on each row's check icon and container go to PointClickListener with codes 0 and 1.
 */
package app.media.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;

import java.util.ArrayList;
import java.util.Timer;

import androidx.viewbinding.ViewBindings;
import app.adapter.ScrollSafeBinder;
import app.databinding.KeyPointItemBinding;
import app.dialog.KeyPointDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class KeyPointAdapter extends ScrollSafeBinder {
    /**
     * Ticks counted by the blink task. stopBlink sets it back to 0.
     */
    public int blinkCount;
    /**
     * Null means no blink is running, so the selected row shows its selected background. True or
     * false means a blink is running, and shows or hides the mark on that tick.
     */
    public Boolean blinkState;
    public Timer blinkTimer;
    public final KeyPointDialog callback;
    public final Context context;
    public final ArrayList keyPoints;
    /**
     * Matched against rows with equals, so selection depends on how KeyPoint defines equality.
     */
    public KeyPoint selectedPoint;

    public KeyPointAdapter(Context context, RecyclerView recyclerView, ArrayList keyPoints, KeyPointDialog keyPointDialog) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(keyPoints, "keyPoints");
        this.context = context;
        this.callback = keyPointDialog;
        this.keyPoints = keyPoints;
    }

    @Override
    public final int getItemCount() {
        return this.keyPoints.size();
    }

    /**
     * Inflates the row and looks up five child views in a fixed order. missingId always holds the
     * id currently being checked, so the NullPointerException names the first view that is absent.
     * The third view is only checked for presence and is not passed to the binding.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = F0_2.inflate(viewGroup, 2131493014, viewGroup, false);
        int missingId = 2131296391;
        View markView = ViewBindings.findChildViewById(view, 2131296391);
        if (markView != null) {
            missingId = 2131296418;
            ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296418);
            if (checkIcon != null) {
                missingId = 2131296791;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131296791) != null) {
                    missingId = 2131296853;
                    RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296853);
                    if (container != null) {
                        missingId = 2131297522;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131297522);
                        if (nameText != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            KeyPointItemBinding keyPointItemBinding = new KeyPointItemBinding(root, markView, checkIcon, container, nameText);
                            return new KeyPointHolder(keyPointItemBinding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Works whether or not a timer is set. The blink state and count are cleared either way.
     */
    public final void stopBlink() {
        Timer timer = this.blinkTimer;
        if (timer != null) {
            Intrinsics.checkNotNull(timer);
            timer.cancel();
            this.blinkTimer = null;
        }
        this.blinkState = null;
        this.blinkCount = 0;
    }

    /**
     * Three looks for a set point: not selected gives the default background and a hidden mark;
     * selected with no blink gives the selected background; selected while blinking gives the
     * default background, with the mark visible on true ticks.
     */
    @Override
    public final void bindViewHolder(ViewHolder recyclerHolder, int position) {
        KeyPointHolder keyPointHolder = (KeyPointHolder) recyclerHolder;
        KeyPoint keyPoint = (KeyPoint) this.keyPoints.get(position);
        KeyPointItemBinding keyPointItemBinding = (KeyPointItemBinding) keyPointHolder.binding;
        keyPointItemBinding.nameText.setText(keyPoint.getName());
        if (keyPoint.isHaveSet()) {
            keyPointItemBinding.nameText.setTextColor(this.context.getColor(2131100540));
            KeyPoint selected = this.selectedPoint;
            if (selected == null || !selected.equals(keyPoint)) {
                keyPointItemBinding.container.setBackgroundResource(2131231292);
                keyPointItemBinding.markView.setVisibility(8);
            } else if (!keyPoint.isHaveSet()) {
                Boolean state = this.blinkState;
                if (state != null && state.booleanValue()) {
                    stopBlink();
                }
                this.selectedPoint = null;
                keyPointItemBinding.container.setBackgroundResource(2131231292);
                keyPointItemBinding.markView.setVisibility(8);
            } else if (this.blinkState == null) {
                keyPointItemBinding.container.setBackgroundResource(2131231293);
                keyPointItemBinding.markView.setVisibility(8);
            } else {
                keyPointItemBinding.container.setBackgroundResource(2131231292);
                Boolean blinking = this.blinkState;
                Intrinsics.checkNotNull(blinking);
                if (blinking.booleanValue()) {
                    keyPointItemBinding.markView.setVisibility(0);
                } else {
                    keyPointItemBinding.markView.setVisibility(8);
                }
            }
            keyPointItemBinding.checkIcon.setVisibility(0);
        } else {
            keyPointItemBinding.container.setBackgroundResource(2131231291);
            keyPointItemBinding.nameText.setTextColor(Color.parseColor("#8F8F8F"));
            keyPointItemBinding.checkIcon.setVisibility(8);
        }
        // New listeners are attached on every bind and receive the holder itself, so the clicked
        // position can be read when the click happens.
        keyPointItemBinding.checkIcon.setOnClickListener(new PointClickListener(keyPointHolder, this, 0));
        keyPointItemBinding.container.setOnClickListener(new PointClickListener(keyPointHolder, this, 1));
    }
}

/*
 * A popup that shows a list of entries in a RecyclerView above a footer, sized from the item
 * count, and reports its dismissal to a ModeSelectedListener. createBinding inflates the page and
 * stores it. populate builds a TextListAdapter from the items and the selected index, styles the
 * footer and the adapter by theme, and attaches the adapter with a vertical layout. The adapter's
 * listener is a SwitchingCallback bound to this popup.
 */
package app.nano.popup;

import app.media.internal.NumberUtils;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TextListAdapter;
import app.base.BaseActivity;
import app.camera2.SwitchingCallback;
import app.databinding.RecyclerPageBinding;
import app.listener.ModeSelectedListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

public final class RunModePopup extends BasePopup {
    public RecyclerPageBinding binding24;
    public final BaseActivity context7;
    public final ArrayList items;
    public final ModeSelectedListener listener;
    /**
     * Index of the preselected row; it is final, so the adapter always starts from the
     * constructor's value.
     */
    public final int selectedIndex;
    public TextListAdapter adapter;
    /**
     * Chooses the footer background and the adapter's dark mode in populate.
     */
    public final Theme theme;

    /**@noinspection ALL*/
    public RunModePopup(BaseActivity baseActivity, ArrayList arrayList, int i, ModeSelectedListener modeSelectedListener) {
        super(baseActivity);
        this.theme = Theme.dark;
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        this.items = arrayList;
        this.listener = modeSelectedListener;
        this.context7 = baseActivity;
        this.selectedIndex = i;
        // The height is a row dimension times the row count plus a second dimension, counting at
        // least three rows: 2 items give 3 rows and 5 items give 5.
        int round = NumberUtils.round(baseActivity.getResources().getDimension(2131166949)) * 3;
        int round2 = round + NumberUtils.round(baseActivity.getResources().getDimension(2131166363));
        if (arrayList.size() > 3) {
            round = NumberUtils.round(baseActivity.getResources().getDimension(2131166949)) * arrayList.size();
            round2 = round + NumberUtils.round(baseActivity.getResources().getDimension(2131166363));
        }
        // Transparent background, width wrapping its content, no focus, and the popup closes on
        // touches outside it.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(-2);
        setHeight(round2);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    @Override
    public final void dismiss() {
        // The listener is told before the window closes.
        ModeSelectedListener modeSelectedListener = this.listener;
        modeSelectedListener.onDismiss();
        super.dismiss();
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void populate() {
        RecyclerView recyclerView = getBinding().recyclerView;
        SwitchingCallback panelActivity = new SwitchingCallback(5, this);
        BaseActivity baseActivity = this.context7;
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNullParameter(arrayList, "list");
        TextListAdapter textListAdapter = new TextListAdapter(recyclerView);
        // darkMode is set here and set again by the theme branch below, which also asks the
        // adapter to refresh through updateIfIdle.
        textListAdapter.darkMode = true;
        textListAdapter.context = baseActivity;
        textListAdapter.entities = arrayList;
        textListAdapter.selectedIndex = this.selectedIndex;
        textListAdapter.listener = panelActivity;
        this.adapter = textListAdapter;
        if (this.theme == Theme.dark) {
            getBinding().footerLayout.setBackgroundResource(2131231191);
            TextListAdapter textListAdapter2 = this.adapter;
            if (textListAdapter2 != null) {
                textListAdapter2.darkMode = true;
                textListAdapter2.updateIfIdle();
            }
        } else {
            getBinding().footerLayout.setBackgroundResource(2131230887);
            TextListAdapter textListAdapter3 = this.adapter;
            if (textListAdapter3 != null) {
                textListAdapter3.darkMode = false;
                textListAdapter3.updateIfIdle();
            }
        }
        // The layout is vertical and not reversed; the adapter is attached last, after its style
        // has been set.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.context7, 1, false));
        getBinding().recyclerView.setAdapter(this.adapter);
    }

    public final RecyclerPageBinding getBinding() {
        RecyclerPageBinding nanoPageBinding = this.binding24;
        if (nanoPageBinding != null) {
            return nanoPageBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public final ViewBinding createBinding() {
        // Without an inflater the binding stays null and checkNotNull throws. A missing
        // RecyclerView child throws a NullPointerException naming its resource. The root
        // RelativeLayout is passed in both the first and third argument positions.
        LayoutInflater layoutInflater = this.context.getLayoutInflater();
        RecyclerPageBinding nanoPageBinding = null;
        if (layoutInflater != null) {
            View inflate = layoutInflater.inflate(2131493117, null, false);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297160);
            if (recyclerView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297160)));
            }
            nanoPageBinding = new RecyclerPageBinding((RelativeLayout) inflate, recyclerView, (RelativeLayout) inflate, 1);
        }
        Intrinsics.checkNotNull(nanoPageBinding);
        this.binding24 = nanoPageBinding;
        return getBinding();
    }
}

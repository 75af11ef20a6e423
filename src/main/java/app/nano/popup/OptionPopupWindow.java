/*
 * A popup that lets the user pick one SelectorItemEntity, either on a wheel (mode 0) or in a
 * scrolling list (mode 1). The chosen constructor fixes the mode and decides what listener and
 * handler hold. createBinding inflates the matching layout and stores it in binding. populate
 * attaches the wheel's selection callback, or builds the list adapter. The show overrides refill
 * the wheel each time a mode-0 popup appears, and in mode 1 dismissing also informs the
 * ModeSelectedListener.
 */
package app.nano.popup;

import app.media.internal.NumberUtils;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectorAdapter;
import app.base.BaseActivity;
import app.wheel.WheelBinding;
import app.camera.settings.MultiCallbackListener;
import kotlin.collections.CollectionsKt;
import app.listener.ModeSelectedListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Iterator;

/** @noinspection ALL*/
public final class OptionPopupWindow extends BasePopup {
    /**
     * Entries shown in either mode; code here reads them as SelectorItemEntity and uses their
     * text.
     */
    public final ArrayList items;
    /**
     * Row that is preselected when the wheel is filled or the adapter is built; only the
     * constructors in this class assign it.
     */
    public int selectedIndex;
    // Result callback in mode 0, list adapter in mode 1
    public Object handler;

    // 0: wheel picker, 1: list picker
    public final int mode;
    // The context in mode 0, the dismiss listener in mode 1
    public final Object listener;
    /**
     * Set by createBinding. It is a BufferBinding in mode 0 and a WheelBinding in mode 1, so every
     * cast elsewhere must follow the mode. While it is null, the accessors throw
     * UninitializedPropertyAccessException.
     */
    public ViewBinding binding;

    private void onDetachStub() {
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        // Only mode 1 reports dismissal, because in mode 0 the listener field holds the activity
        // instead of a ModeSelectedListener.
        switch (this.mode) {
            case 1: {
                ((ModeSelectedListener) this.listener).onDismiss();
                super.dismiss();
                return;
            }
            default: {
                super.dismiss();
                return;
            }
        }
    }

    /**
     * Rebuilds the wheel from the items' text each time it runs, starting at selectedIndex. With
     * an empty list it does nothing, so the -1 that the int constructor produces for an empty list
     * never reaches the wheel.
     */
    public void populateWheel() {
        ArrayList items = this.items;
        if (items.size() > 0) {
            ArrayList list = new ArrayList<>();
            for (SelectorItemEntity entity : (ArrayList<SelectorItemEntity>) items) {
                list.add(entity.getText());
            }
            BufferBinding bufferBinding = (BufferBinding) this.binding;
            if (bufferBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            ((WheelView) bufferBinding.wheelView).setItems(this.selectedIndex, list);
            return;
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // The mode picks the layout: a wheel for 0 and a RecyclerView for 1; any other value
        // yields no binding.
        switch (this.mode) {
            case 0: {
                LayoutInflater layoutInflater = this.context.getLayoutInflater();
                BufferBinding bufferBinding = null;
                // If the activity gives no inflater, the binding stays null and checkNotNull below
                // throws a NullPointerException.
                if (layoutInflater != null) {
                    View inflate = layoutInflater.inflate(2131493124, null, false);
                    WheelView wheelView = (WheelView) ViewBindings.findChildViewById(inflate, 2131297601);
                    if (wheelView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297601)));
                    }
                    bufferBinding = new BufferBinding((RelativeLayout) inflate, wheelView, 29, false);
                }
                Intrinsics.checkNotNull(bufferBinding);
                this.binding = bufferBinding;
                return bufferBinding;

            }
            case 1: {
                LayoutInflater layoutInflater = this.context.getLayoutInflater();
                WheelBinding wheelBinding = null;
                if (layoutInflater != null) {
                    View inflate = layoutInflater.inflate(2131493097, null, false);
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297160);
                    if (recyclerView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297160)));
                    }
                    wheelBinding = new WheelBinding((LinearLayout) inflate, 24, recyclerView);
                }
                Intrinsics.checkNotNull(wheelBinding);
                this.binding = wheelBinding;
                return wheelBinding;

            }
            default: {
                return null;
            }
        }
    }

    /**
     * Mode-0 constructor that selects by position. An index at or past the end is pulled back to
     * the last item, so 7 with 5 items becomes 4; a negative index is kept as given.
     */
    public OptionPopupWindow(BaseActivity baseActivity, ArrayList arrayList, int i, ResultCallback resultCallback) {
        super(baseActivity);
        this.mode = 0;
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        this.listener = baseActivity;
        this.items = arrayList;
        this.handler = resultCallback;
        this.selectedIndex = i;
        if (i >= arrayList.size()) {
            this.selectedIndex = arrayList.size() - 1;
        }
        // applyPopupStyle reads the activity out of listener, so it can only be called in mode 0,
        // where listener holds the activity.
        applyPopupStyle();
    }

    private void onAttachStub() {

    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void populate() {
        switch (this.mode) {
            // Mode 0 only hooks up the wheel's selection callback here; the wheel's entries are
            // filled by populateWheel when the popup is shown.
            case 0: {
                BufferBinding wheelBinding = (BufferBinding) this.binding;
                if (wheelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ((WheelView) wheelBinding.wheelView).setOnItemSelectedListener(new MultiCallbackListener(3, this));
                return;
            }
            case 1: {
                WheelBinding binding = (WheelBinding) this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                // The adapter gets the same items list and the current selectedIndex, and its
                // listener is a callback bound to this popup. The adapter then becomes the
                // handler.
                MultiCallbackListener onCallback = new MultiCallbackListener(20, this);
                ArrayList e = this.items;
                Intrinsics.checkNotNullParameter(e, "list");
                SelectorAdapter baseActivity = new SelectorAdapter(recyclerView, 3);
                baseActivity.items = e;
                baseActivity.selectedIndex = selectedIndex;
                baseActivity.listener = onCallback;
                this.handler = baseActivity;
                WheelBinding binding2 = (WheelBinding) this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // Vertical orientation (1) without reversal, so rows stack from the top.
                LinearLayoutManager resControllerController = new LinearLayoutManager(((RecyclerView) binding2.recyclerView).getContext(), 1, false);
                ((RecyclerView) binding2.recyclerView).setLayoutManager(resControllerController);
                WheelBinding binding3 = (WheelBinding) this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ((RecyclerView) binding3.recyclerView).setAdapter((SelectorAdapter) this.handler);
                return;
            }
            default: {
                return;
            }
        }
    }

    /** Shows the popup over the anchor, left edges aligned. */
    public void showAt(View anchor) {
        // A y offset of minus the anchor's height lifts the drop-down from below the anchor to its
        // top edge; for example, a 48-pixel anchor gives -48.
        showAsDropDown(anchor, 0, -anchor.getHeight());
    }

    @Override // android.widget.PopupWindow
    public void showAsDropDown(View view, int i, int i2) {
        // In mode 0 the wheel is filled after super shows the popup, so every showing reloads the
        // items at selectedIndex. The default branch cannot run, because each constructor sets
        // mode to 0 or 1.
        switch (this.mode) {
            case 0: {
                super.showAsDropDown(view, i, i2);
                populateWheel();
                return;
            }
            case 1: {
                super.showAsDropDown(view, i, i2);
                return;
            }
            default:
                return;
        }
    }

    @Override // android.widget.PopupWindow
    public void showAtLocation(View view, int i, int i2, int i3) {
        // Same order as showAsDropDown: show first, then fill the wheel in mode 0.
        switch (this.mode) {
            case 0: {
                super.showAtLocation(view, i, i2, i3);
                populateWheel();
                return;
            }
            case 1: {
                super.showAtLocation(view, i, i2, i3);
                return;
            }
            default:
                return;
        }
    }

    @Override // android.widget.PopupWindow
    public void showAsDropDown(View view, int i, int i2, int i3) {
        switch (this.mode) {
            case 0: {
                super.showAsDropDown(view, i, i2, i3);
                populateWheel();
                return;
            }
            case 1: {
                super.showAsDropDown(view, i, i2, i3);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Mode-0 constructor that selects by text. It scans every item and keeps the index of the last
     * one whose text equals currentItemText. With no match, selectedIndex keeps its default of 0.
     */
    public OptionPopupWindow(BaseActivity baseActivity, ArrayList arrayList, String s, ResultCallback resultCallback) {
        super(baseActivity);
        this.mode = 0;
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        Intrinsics.checkNotNullParameter(s, "currentItemText");
        this.listener = baseActivity;
        this.items = arrayList;
        this.handler = resultCallback;
        Iterator<Object> iterator = this.items.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i2 = i + 1;
            // This check can only fire if the counter wraps past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (Intrinsics.areEqual(((SelectorItemEntity) item).getText(), s)) {
                this.selectedIndex = i;
            }
            i = i2;
        }
        applyPopupStyle();
    }

    /**
     * Mode-1 constructor. It sets the content view at once from createBinding and leaves handler
     * null until populate builds the adapter. The height is one row dimension times the item
     * count, counting at least two rows: 5 items give 5 rows and 1 item gives 2.
     */
    public OptionPopupWindow(final BaseActivity context, final ArrayList items, final int selectedIndex, final ModeSelectedListener listener) {
        super(context);
        this.mode = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = items;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        setContentView(createBinding().getRoot());
        int round = NumberUtils.round(context.getResources().getDimension(2131166609)) * 2;
        if (items.size() > 2) {
            round = NumberUtils.round(context.getResources().getDimension(2131166609)) * items.size();
        }
        // Transparent background (colour 0), width from a dimension resource, no focus, and the
        // popup closes on touches outside it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setWidth(NumberUtils.round(context.getResources().getDimension(2131165279)));
        this.setHeight(round);
        this.setFocusable(false);
        this.setOutsideTouchable(true);
    }

    /**
     * Height -2 is WRAP_CONTENT, so the inflated layout decides it. In mode 1 the cast of listener
     * to BaseActivity would throw ClassCastException.
     */
    public void applyPopupStyle() {
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(NumberUtils.round(((BaseActivity) listener).getResources().getDimension(2131166240)));
        setHeight(-2);
        setFocusable(false);
        setOutsideTouchable(true);
    }
}

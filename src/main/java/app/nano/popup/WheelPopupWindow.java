/*
 * A popup of scroll wheels that works in one of three kinds, fixed at construction. Kind 0 is a
 * selector of up to three columns of SelectorItemEntity lists. It is sized from the column count,
 * loads its wheels each time it is shown, and reports chosen objects and dismissal to a
 * PopupListener. Kind 1 and every other kind are minute and second pickers built from string
 * lists. The columns, selected and binding fields hold different types per kind, so each accessor
 * casts them to match.
 */
package app.nano.popup;

import app.media.internal.NumberUtils;
import app.base.BaseActivity;
import app.mini.callbacks.MultiListener;
import app.mini.callbacks.MultiPointFlingCallback;
import app.camera2.SwitchingCallback;
import app.databinding.TimePopupBinding;
import app.databinding.DoubleBatteryBinding;
import app.macro.MacroBinding;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class WheelPopupWindow extends BasePopup {
    /**
     * Holds a DoubleBatteryBinding for kind 0, a MacroBinding for kind 1 and a TimePopupBinding
     * otherwise; read it only through the getter that matches the current kind.
     */
    public ViewBinding binding;
    /**
     * Written twice: first by createBinding from nextKind, then again by the constructor after
     * super returns.
     */
    public int kind;

    // Java runs no statement before super(): the kind reaches createBinding through here
    private static int nextKind;

    private static BaseActivity withKind(BaseActivity context, int kind) {
        // Static and shared by all instances; the value outlives the construction and is
        // overwritten by the next one.
        nextKind = kind;
        return context;
    }
    public final BaseActivity activity;
    /**
     * Kind 0 keeps a List array here, one entry per wheel; the other kinds keep the minute
     * strings.
     */
    public final Object columns;
    /**
     * Kind 0 keeps an int array of each column's start position here; the other kinds keep the
     * second strings.
     */
    public final Object selected;
    /**
     * A PopupListener, set only by the kind 0 constructors; the other kinds leave it null.
     */
    public Object listener;

    /**
     * Both switch branches run the same steps, so here the kind only matters for the binding and
     * the listeners chosen later.
     */
    public WheelPopupWindow(BaseActivity context, int kind) {
        super(withKind(context, kind));
        this.kind = kind;
        switch (kind) {
            case 2:
                {
        this.activity = context;

        // Transparent background, wrap-content width and height (-2), no focus, and a touch
        // outside the popup dismisses it.
        super.setBackgroundDrawable(new ColorDrawable(0));
        super.setWidth(-2);
        super.setHeight(-2);
        super.setFocusable(false);
        super.setOutsideTouchable(true);
        this.columns = new ArrayList<String>();
        // 61 minute labels for the values 0 through 60, each ending in "m"; values under 10 go
        // through F0_2.prefixedInt with "0".
        for (int value = 0, limit = 61; value < limit; ++value) {
            String text = value < 10 ? F0_2.prefixedInt(value, "0") : String.valueOf(value);
            ((ArrayList) this.columns).add(text + "m");
        }
        this.selected = new ArrayList<String>();
        // 60 second labels for 0 through 59, each ending in "s", built the same way.
        for (int value = 0, limit = 60; value < limit; ++value) {
            String text = value < 10 ? F0_2.prefixedInt(value, "0") : String.valueOf(value);
            ((ArrayList) this.selected).add(text + "s");
        }
                return;
            }
            default:
                {
        this.activity = context;

        super.setBackgroundDrawable(new ColorDrawable(0));
        super.setWidth(-2);
        super.setHeight(-2);
        super.setFocusable(false);
        super.setOutsideTouchable(true);
        this.columns = new ArrayList<String>();
        for (int value = 0, limit = 61; value < limit; ++value) {
            String text = value < 10 ? F0_2.prefixedInt(value, "0") : String.valueOf(value);
            ((ArrayList) this.columns).add(text + "m");
        }
        this.selected = new ArrayList<String>();
        for (int value = 0, limit = 60; value < limit; ++value) {
            String text = value < 10 ? F0_2.prefixedInt(value, "0") : String.valueOf(value);
            ((ArrayList) this.selected).add(text + "s");
        }
                return;
            }
        }
    }

    @Override
    public void showAsDropDown(final View view, int xOffset, int yOffset) {
        switch (kind) {
            case 0:
            switch (kind) {
            default: {
                super.showAsDropDown(view, xOffset, yOffset);
                refreshWheels();
                break;
            }
        }
        break;
        default:
        switch (kind) {
            default: {
                super.showAsDropDown(view, xOffset, yOffset);
                break;
            }
        }
        break;
        }
    }

    @Override
    public void showAsDropDown(final View view, int xOffset, int yOffset, int gravity) {
        switch (kind) {
            case 0:
            switch (kind) {
            default: {
                super.showAsDropDown(view, xOffset, yOffset, gravity);
                refreshWheels();
                break;
            }
        }
        break;
        default:
        switch (kind) {
            default: {
                super.showAsDropDown(view, xOffset, yOffset, gravity);
                break;
            }
        }
        break;
        }
    }

    /**
     * Single-column selector: the list becomes a one-element column array and defaultSelected
     * becomes its start position, then the size is computed for one column.
     */
    public WheelPopupWindow(final BaseActivity context, final ArrayList column, final int defaultSelected, final PopupListener pickerListener) {
        super(withKind(context, 0));
        this.kind = 0;
        final List[] columns = new List[]{column};
        final Integer[] values = new Integer[]{defaultSelected};
        this.activity = context;
        this.listener = pickerListener;
        this.columns = columns;
        this.selected = new int[1];
        final Integer value = values[0];
        if (value != null) {
            ((int[]) this.selected)[0] = value;
        }
        this.updateSize();
    }

    /**
     * Multi-column selector in which array gives each column's start position, matched by index.
     */
    public WheelPopupWindow(final BaseActivity context, final List[] columns, final Integer[] array, final PopupListener pickerListener) {
        super(withKind(context, 0));
        this.kind = 0;
        this.activity = context;
        this.columns = columns;
        this.listener = pickerListener;
        final int length = columns.length;
        this.selected = new int[length];
        // Only a position array of matching length is used; with any other length every column
        // starts at item 0, so three columns given two positions all start at 0.
        if (array.length == columns.length) {
            // Take over each given start position; null keeps the first item
            int index = 0;
            for (final Integer value : array) {
                if (value != null) {
                    ((int[]) this.selected)[index] = value;
                }
                index++;
            }
        } else {
            for (int index = 0; index < length; index++) {
                ((int[]) this.selected)[index] = 0;
            }
        }
        this.updateSize();
    }

    private final void clearState() {

    }


    @Override
    public final ViewBinding createBinding() {
        kind = nextKind;
        switch (kind) {
            case 0:
                {
        final LayoutInflater inflater = this.context.getLayoutInflater();
        DoubleBatteryBinding selectorBinding = null;
        // If getLayoutInflater returns null, nothing is inflated and checkNotNull throws a
        // NullPointerException for the null binding.
        if (inflater != null) {
            View view = inflater.inflate(2131493110, null, false);
            // id follows the lookup in progress, so the first child found missing stops the search
            // and is the one named in the exception.
            int id = 2131296887;
            RelativeLayout layout1 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296887);
            if (layout1 != null) {
                id = 2131296888;
                RelativeLayout layout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296888);
                if (layout2 != null) {
                    id = 2131296889;
                    RelativeLayout layout3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296889);
                    if (layout3 != null) {
                        id = 2131297556;
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131297556);
                        if (textView1 != null) {
                            id = 2131297557;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297557);
                            if (textView2 != null) {
                                id = 2131297558;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131297558);
                                if (textView3 != null) {
                                    id = 2131297602;
                                    WheelView wheelView1 = (WheelView) ViewBindings.findChildViewById(view, 2131297602);
                                    if (wheelView1 != null) {
                                        id = 2131297603;
                                        WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(view, 2131297603);
                                        if (wheelView2 != null) {
                                            id = 2131297604;
                                            WheelView wheelView3 = (WheelView) ViewBindings.findChildViewById(view, 2131297604);
                                            if (wheelView3 != null) {
                                                // Every lookup succeeded: the root LinearLayout,
                                                // three column containers, three text views and
                                                // three wheels go into the binding.
                                                selectorBinding = new DoubleBatteryBinding((LinearLayout)view, layout1, layout2,
                                                        layout3, textView1, textView2, textView3, wheelView1, wheelView2, wheelView3);
                                                Intrinsics.checkNotNull(selectorBinding);
                                                this.binding = selectorBinding;
                                                return this.getSelectorBinding();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns id into its resource
            // name for the message.
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Intrinsics.checkNotNull(selectorBinding);
        this.binding = selectorBinding;
        return this.getSelectorBinding();
                }
            case 1:
                {
        final LayoutInflater inflater = this.context.getLayoutInflater();
        MacroBinding pickerBinding = null;
        if (inflater != null) {
            // Kind 1 uses a layout with three wheels, checked in order as in kind 0.
            View view = inflater.inflate(2131493120, null, false);
            int id = 2131296964;
            WheelView wheelView1 = (WheelView) ViewBindings.findChildViewById(view, 2131296964);
            if (wheelView1 != null) {
                id = 2131296965;
                WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(view, 2131296965);
                if (wheelView2 != null) {
                    id = 2131297236;
                    WheelView wheelView3 = (WheelView) ViewBindings.findChildViewById(view, 2131297236);
                    if (wheelView3 != null) {
                        pickerBinding = new MacroBinding((LinearLayout)view, wheelView1, wheelView2, wheelView3, 21);
                        Intrinsics.checkNotNull(pickerBinding);
                        this.binding = pickerBinding;
                        return this.getPickerBinding();
                    }
                }
            }
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Intrinsics.checkNotNull(pickerBinding);
        this.binding = pickerBinding;
        return this.getPickerBinding();
                }
            default:
                {
        final LayoutInflater inflater = this.context.getLayoutInflater();
        TimePopupBinding timeBinding = null;
        if (inflater != null) {
            // Every other kind uses a layout with two wheels.
            View view = inflater.inflate(2131493119, null, false);
            int id = 2131296964;
            WheelView wheelView1 = (WheelView) ViewBindings.findChildViewById(view, 2131296964);
            if (wheelView1 != null) {
                id = 2131297236;
                WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(view, 2131297236);
                if (wheelView2 != null) {
                    timeBinding = new TimePopupBinding((LinearLayout)view, wheelView1, wheelView2, 6);
                    Intrinsics.checkNotNull(timeBinding);
                    this.binding = timeBinding;
                    return this.getTimeBinding();
                }
            }
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Intrinsics.checkNotNull(timeBinding);
        this.binding = timeBinding;
        return this.getTimeBinding();
                }
        }
    }


    @Override
    public final void setupListeners() {
        // Kind 0 attaches its wheel listeners in populate instead; kind 1 wires only its first two
        // wheels.
        switch (kind) {
            case 0:
                break;
            case 1:
                {
        ((WheelView)this.getPickerBinding().first).setOnItemSelectedListener(new MultiListener(6, this));
        ((WheelView)this.getPickerBinding().second).setOnItemSelectedListener(new MultiPointFlingCallback(6, this));
                    break;
                }
            default:
                {
        ((WheelView)this.getTimeBinding().r).setOnItemSelectedListener(new SwitchingCallback(6, this));
        ((WheelView)this.getTimeBinding().q).setOnItemSelectedListener(new MultiListener(7, this));
                    break;
                }
        }
    }

    @Override
    public final void populate() {
        switch (kind) {
            case 0:
            switch (kind) {
            default: {
                // The column count decides which containers show (0 shows, 8 hides): two columns
                // show first and second and hide third. Counts outside 1 to 3 leave the layout's
                // own visibility.
                final List[] list = (List[])this.columns;
                final int length = list.length;
                if (length == 1) {
                    ((RelativeLayout)this.getSelectorBinding().firstColumn).setVisibility(0);
                    ((RelativeLayout)this.getSelectorBinding().secondColumn).setVisibility(8);
                    ((RelativeLayout)this.getSelectorBinding().thirdColumn).setVisibility(8);
                }
                else if (length == 2) {
                    ((RelativeLayout)this.getSelectorBinding().firstColumn).setVisibility(0);
                    ((RelativeLayout)this.getSelectorBinding().secondColumn).setVisibility(0);
                    ((RelativeLayout)this.getSelectorBinding().thirdColumn).setVisibility(8);
                }
                else if (length == 3) {
                    ((RelativeLayout)this.getSelectorBinding().firstColumn).setVisibility(0);
                    ((RelativeLayout)this.getSelectorBinding().secondColumn).setVisibility(0);
                    ((RelativeLayout)this.getSelectorBinding().thirdColumn).setVisibility(0);
                }
                ((WheelView)this.getSelectorBinding().firstWheel).setOnItemSelectedListener(new SwitchingCallback(4, this));
        ((WheelView)this.getSelectorBinding().secondWheel).setOnItemSelectedListener(new MultiListener(5, this));
        ((WheelView)this.getSelectorBinding().thirdWheel).setOnItemSelectedListener(new MultiPointFlingCallback(5, this));
                break;
            }
        }
        break;
        default:
        // Fixed pickers load their lists here, kept at the position their opener has already
        // set (0 when none): this runs after the opener's setItems.
        switch (kind) {
            // Kind 1 loads minutes into first and seconds into second; its third wheel gets no
            // items here.
            case 1:
                {
        ((WheelView)this.getPickerBinding().first).setItems(((WheelView)this.getPickerBinding().first).getSelectedPosition(), (ArrayList)this.columns);
        ((WheelView)this.getPickerBinding().second).setItems(((WheelView)this.getPickerBinding().second).getSelectedPosition(), (ArrayList)this.selected);
                    break;
                }
            // Every other kind loads minutes into r and seconds into q.
            default:
                {
        ((WheelView)this.getTimeBinding().r).setItems(((WheelView)this.getTimeBinding().r).getSelectedPosition(), (ArrayList)this.columns);
        ((WheelView)this.getTimeBinding().q).setItems(((WheelView)this.getTimeBinding().q).getSelectedPosition(), (ArrayList)this.selected);
                    break;
                }
        }
        break;
        }
    }


    @Override
    public void dismiss() {
        // Kind 0 notifies the listener before closing, so a null listener throws and the popup
        // stays open.
        switch (kind) {
            case 0:
            switch (kind) {
            default: {
                ((PopupListener)this.listener).onDismiss();
                super.dismiss();
                break;
            }
        }
        break;
        default:
        switch (kind) {
            default: {
                super.dismiss();
                break;
            }
        }
        break;
        }
    }

    /**
     * Each getter casts binding to one type, so calling the wrong one for the current kind throws
     * ClassCastException; a null binding throws UninitializedPropertyAccessException naming
     * mBinding.
     */
    public MacroBinding getPickerBinding() {
        MacroBinding current = (MacroBinding) this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            // Not reached, because the call above always throws.
            throw null;
        }
        return current;
    }

    public DoubleBatteryBinding getSelectorBinding() {
        DoubleBatteryBinding current = (DoubleBatteryBinding) this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return current;
    }

    public TimePopupBinding getTimeBinding() {
        TimePopupBinding current = (TimePopupBinding) this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return current;
    }

    /**
     * Called by the kind 0 constructors. The width is the column count times one dimension
     * resource and the height is another; for example, 3 columns at 80 px give 240 px, each
     * rounded by NumberUtils.round.
     */
    public void updateSize() {
        super.setBackgroundDrawable(new ColorDrawable(0));
        super.setWidth(NumberUtils.round((float)((List[])this.columns).length * this.activity.getResources().getDimension(2131169126)));
        super.setHeight(NumberUtils.round(this.activity.getResources().getDimension(2131169125)));
        super.setFocusable(false);
        super.setOutsideTouchable(true);
    }

    /**
     * Sends the object behind the currently selected item of every column, in column order. A null
     * column or null entry adds null to the list.
     */
    public void submitSelection() {
        // Holds exactly one entry per column, nulls included, in column order.
        final ArrayList list = new ArrayList();
        final List[] columnLists = (List[])this.columns;
        final int length = columnLists.length;
        int index = 0;
        int column = 0;
        // index and column advance together, so column always equals index. selected[column] must
        // lie within its list, or get throws IndexOutOfBoundsException. Positions {2, 0} over
        // lists of 5 and 3 items send item 2's object, then item 0's.
        while (index < length) {
            final List items = columnLists[index];
            final int nextColumn = column + 1;
            Object itemObj;
            if (items != null) {
                final SelectorItemEntity selectorItemEntity = (SelectorItemEntity) items.get(((int[])this.selected)[column]);
                if (selectorItemEntity != null) {
                    itemObj = selectorItemEntity.getItemObj();
                }
                else {
                    itemObj = null;
                }
            }
            else {
                itemObj = null;
            }
            list.add(itemObj);
            ++index;
            column = nextColumn;
        }
        ((PopupListener)this.listener).onListUpdated(list);
    }

    /**
     * Turns each column's entities into their getText strings and loads them into the matching
     * wheel at its stored position. A null column gives an empty wheel, and columns past the third
     * are skipped. Needs the kind 0 binding.
     */
    public void refreshWheels() {
        final List[] columnLists = (List[])this.columns;
        final int length = columnLists.length;
        int index = 0;
        int column = 0;
        while (index < length) {
            final List items = columnLists[index];
            final int nextColumn = column + 1;
            final ArrayList texts = new ArrayList();
            if (items != null) {
                final Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    texts.add(((SelectorItemEntity) iterator.next()).getText());
                }
            }
            final int[] positions = (int[])this.selected;
            // Columns 0, 1 and 2 go to firstWheel, secondWheel and thirdWheel.
            if (column == 0) {
                ((WheelView)this.getSelectorBinding().firstWheel).setItems(positions[column], (List)texts);
            }
            if (column == 1) {
                ((WheelView)this.getSelectorBinding().secondWheel).setItems(positions[column], (List)texts);
            }
            if (column == 2) {
                ((WheelView)this.getSelectorBinding().thirdWheel).setItems(positions[column], (List)texts);
            }
            ++index;
            column = nextColumn;
        }
    }

    @Override
    public void showAtLocation(final View view, int xOffset, int yOffset, int gravity) {
        switch (kind) {
            case 0:
            switch (kind) {
            default: {
                super.showAtLocation(view, xOffset, yOffset, gravity);
                refreshWheels();
                break;
            }
        }
        break;
        default:
        switch (kind) {
            default: {
                super.showAtLocation(view, xOffset, yOffset, gravity);
                break;
            }
        }
        break;
        }
    }

}

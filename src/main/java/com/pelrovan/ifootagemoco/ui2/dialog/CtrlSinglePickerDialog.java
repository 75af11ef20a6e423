/*
 * Shows a single-value wheel picker in a cancelable dialog and reports the chosen entry when the
 * dialog closes. createBinding inflates the layout and checks that the picker and title views
 * exist. onLayoutReady fills the wheel with the text of each entry in values and scrolls it to
 * currentItemPosition. dismissOverlay reports the entry at currentItemPosition, not the wheel's
 * own selection, to the listener before closing. So values must be set before the layout is ready,
 * and whatever moves the wheel must update currentItemPosition for the right entry to be reported.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker;

import g4.SinglePickerBinding;

import java.util.ArrayList;
import java.util.List;

import l4.HostContext;

import r4.PickerChangeListener;

import dialogs.SinglePickerListener;

public class CtrlSinglePickerDialog extends BaseCustomDialog {
    public SinglePickerBinding binding;
    public final String title;
    public String unitText;
    /**
     * Entries behind the wheel, in wheel order; onLayoutReady and dismissOverlay read this list
     * without a null check, so it has to be set through setValues first.
     */
    public List<SelectorItemEntity> values;
    /**
     * Index into values of the chosen entry; onLayoutReady pulls it back to the last index when it
     * is past the end, and dismissOverlay reports the entry at this index.
     */
    public int currentItemPosition;
    public final SinglePickerListener listener;


    public CtrlSinglePickerDialog(HostContext context, String title, String unitText, SinglePickerListener listener) {
        super(context);
        this.title = title;
        this.unitText = unitText;
        this.listener = listener;
        setCancelable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent and not attached, and its root is later cast to
        // RelativeLayout for the binding.
        View view = getMActivity().getLayoutInflater().inflate(2131492971, null, false);
        // id is reassigned before each lookup, so the exception at the end names the first
        // required view that was not found.
        int id = 2131297094;
        WheelCtrlSinglePicker picker = (WheelCtrlSinglePicker) ViewBindings.findChildViewById(view, 2131297094);
        if (picker != null) {
            id = 2131297527;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297527);
            if (titleView != null) {
                setMBinding(new SinglePickerBinding((RelativeLayout) view, picker, titleView));
                return getMBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        SelectorItemEntity entity = getValues().get(getCurrentItemPosition());
        // The entry's attached object is preferred and its display text is the fallback, so an
        // entry with neither is not reported.
        Object result = entity.getItemObj() != null ? entity.getItemObj() : entity.getText();
        if (result != null && listener != null) {
            listener.onResult(result);
        }
        // onDismiss runs whether or not a result was delivered, and after onResult when both run.
        if (listener != null) {
            listener.onDismiss();
        }
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        // Pulls a stale position back into range, e.g. position 5 with 3 values becomes 2, so
        // items.get below stays in bounds.
        if (currentItemPosition >= getValues().size()) {
            currentItemPosition = getValues().size() - 1;
        }
        getMBinding().title.setText(title);
        // Each entry's display text is added in the order of values, so a wheel index and a values
        // index point to the same entry.
        List items = new ArrayList();
        for (SelectorItemEntity item : getValues()) {
            items.add(item.getText());
        }
        if (unitText != null) {
            getMBinding().picker.setUnitText(unitText);
        }
        getMBinding().picker.valueWheel.setData(items);
        WheelCtrlSinglePicker picker = getMBinding().picker;
        Object selected = items.get(currentItemPosition);
        List data = picker.valueWheel.getData();
        if (data != null) {
            // Scroll the wheel to the first entry matching the current item
            for (int i = 0; i < data.size(); i++) {
                Object candidate = data.get(i);
                // Integers compare by value, Strings by equals, and any other mix by toString, so
                // an Integer 3 against the String "3" falls to the last branch and matches.
                if (selected instanceof Integer && candidate instanceof Integer) {
                    if (((Integer) selected).intValue() == ((Integer) candidate).intValue()) {
                        picker.valueWheel.setSelectedItemPosition(i, false);
                        break;
                    }
                } else if (selected instanceof String && candidate instanceof String) {
                    if (selected.equals(candidate)) {
                        picker.valueWheel.setSelectedItemPosition(i, false);
                        break;
                    }
                } else if (selected.toString().equals(candidate.toString())) {
                    picker.valueWheel.setSelectedItemPosition(i, false);
                    break;
                }
            }
        }
        getMBinding().picker.setListener(new PickerChangeListener(14, this));
    }

    public final int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public final SinglePickerBinding getMBinding() {
        return binding;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUnitText() {
        return unitText;
    }

    public final List<SelectorItemEntity> getValues() {
        return values;
    }

    public final void setCurrentItemPosition(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
    }

    public final void setMBinding(SinglePickerBinding singlePickerBinding) {
        this.binding = singlePickerBinding;
    }

    public final void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public final void setValues(List<SelectorItemEntity> values) {
        this.values = values;
    }
}

/*
 * Shows a single-column wheel of list entries and, on dismiss, reports the entry at selectedIndex
 * through a ResultCallback. A caller either supplies the entries itself or uses the frame-rate
 * constructor, which builds them from AppConstants.FRAME_RATES and preselects the entry matching a
 * given rate. inflateBinding must run before setUp. setUp and dismiss read the binding and the
 * entry list through getters that throw while either is still unset. setUp fills the wheel with
 * each entry's text and moves it to the selected entry.
 */
package app.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.constants.AppConstants;
import app.databinding.TimePopupBinding;
import app.nano2.ui.SettingsHolder;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class ListPickerDialog extends BaseDialog {
    public final ResultCallback callback;
    public TimePopupBinding mBinding;
    /**
     * Index into values of the entry shown as selected and reported on dismiss. It starts at 0.
     */
    public int selectedIndex;
    public final String title;
    public final String unit;
    /**
     * The first constructor leaves this null, so a caller using that constructor must assign the
     * list before setUp or dismiss runs.
     */
    public ArrayList<SelectorItemEntity> values;

    public ListPickerDialog(BaseActivity baseActivity, String str, String str2, ResultCallback resultCallback) {
        super(baseActivity);
        this.title = str;
        this.unit = str2;
        this.callback = resultCallback;
        setCancelable(true);
    }

    public ListPickerDialog(BaseActivity baseActivity, int i, ResultCallback resultCallback) {
        this(baseActivity, baseActivity.getString(R.string.main_fps_string), "", resultCallback);
        // i2 counts the position of each rate. If rate i appears, selectedIndex ends at its last
        // position; for example, a match on the third entry gives 2. If rate i is absent,
        // selectedIndex stays 0.
        int i2 = 0;
        this.values = new ArrayList<>();
        for (int i3 : AppConstants.FRAME_RATES) {
            int i4 = i2 + 1;
            if (i3 == i) {
                this.selectedIndex = i2;
            }
            // Each entry keeps the rate as text for display and as an Integer for the result.
            getValues().add(new SelectorItemEntity(String.valueOf(i3), Integer.valueOf(i3)));
            i2 = i4;
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = this.context.getLayoutInflater().inflate(R.layout.time_popup, null, false);
        // i holds the ID being looked up, so the exception names the first view that is missing.
        int i = R.id.picker;
        WheelCtrlSinglePicker wheelCtrlSinglePicker = (WheelCtrlSinglePicker) ViewBindings.findChildViewById(inflate, R.id.picker);
        if (wheelCtrlSinglePicker != null) {
            i = R.id.title_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_view);
            if (textView != null) {
                this.mBinding = new TimePopupBinding((RelativeLayout) inflate, wheelCtrlSinglePicker, textView, 2);
                return getBinding();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setUp() {
        // Pulls an out-of-range index back to the last entry; for example, 7 with five entries
        // becomes 4.
        int i = this.selectedIndex;
        if (i >= getValues().size()) {
            this.selectedIndex = getValues().size() - 1;
        }
        ((TextView) getBinding().titleView).setText(this.title);
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        for (Object obj : getValues()) {
            int i3 = i2 + 1;
            // Position-counter overflow guard; it only throws if the counter wraps negative.
            if (i2 >= 0) {
                arrayList.add(((SelectorItemEntity) obj).getText());
                i2 = i3;
            } else {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        String str = this.unit;
        // A null unit leaves the picker's unit label as it is.
        if (str != null) {
            ((WheelCtrlSinglePicker) getBinding().picker).setUnitText(str);
        }
        ((WheelCtrlSinglePicker) getBinding().picker).valueWheel.setData(arrayList);
        TimePopupBinding binding = getBinding();
        // The selected entry's text, which the loop below looks for in the wheel's data.
        Object item = arrayList.get(this.selectedIndex);
        WheelCtrlSinglePicker wheelCtrlSinglePicker = (WheelCtrlSinglePicker) binding.picker;
        List list = wheelCtrlSinglePicker.valueWheel.getData();
        // select the wheel entry matching the current value
        if (list != null) {
            int i4 = 0;
            while (true) {
                if (i4 < list.size()) {
                    Object obj2 = list.get(i4);
                    // Compares numerically when both values are Integer, with equals when both are
                    // String, and otherwise by their toString text. The first match is selected
                    // and ends the search; with no match the wheel position is left alone.
                    if ((item instanceof Integer) && (obj2 instanceof Integer)) {
                        if (((Number) item).intValue() == ((Number) obj2).intValue()) {
                            wheelCtrlSinglePicker.valueWheel.setSelectedItemPosition(i4, false);
                            break;
                        }
                        i4++;
                    } else if ((item instanceof String) && (obj2 instanceof String)) {
                        if (Intrinsics.areEqual(item, obj2)) {
                            wheelCtrlSinglePicker.valueWheel.setSelectedItemPosition(i4, false);
                            break;
                        }
                        i4++;
                    } else {
                        if (item.toString().equals(obj2.toString())) {
                            wheelCtrlSinglePicker.valueWheel.setSelectedItemPosition(i4, false);
                            break;
                        }
                        i4++;
                    }
                } else {
                    break;
                }
            }
        }
        ((WheelCtrlSinglePicker) getBinding().picker).setListener(new SettingsHolder(10, this));
    }

    @Override
    public final void dismiss() {
        int i = this.selectedIndex;
        List values2 = getValues();
        ResultCallback obj;
        // Reports the entry's object when it has one, otherwise its text, so frame-rate entries
        // report the Integer rate.
        Object obj2 = ((SelectorItemEntity) values2.get(i)).getItemObj() != null ? ((SelectorItemEntity) values2.get(i)).getItemObj() : ((SelectorItemEntity) values2.get(i)).getText();
        // The result goes out only when both that value and the callback are non-null. onDismiss
        // still follows whenever a callback exists.
        if (obj2 != null && (obj = this.callback) != null) {
            obj.onResult(obj2);
        }
        if (this.callback != null) {
            this.callback.onDismiss();
        }
        super.dismiss();
    }

    /**
     * Throws until inflateBinding has assigned mBinding.
     */
    public final TimePopupBinding getBinding() {
        TimePopupBinding timePopupBinding = this.mBinding;
        if (timePopupBinding != null) {
            return timePopupBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Throws while values is null, which is the case after the first constructor until a caller
     * assigns it.
     */
    public final List getValues() {
        List list = this.values;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("values");
        throw null;
    }
}

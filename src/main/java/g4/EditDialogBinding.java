/*
 * Holds the five views of edit_dialog as given. The constructor checks none of them, so a null
 * view reaches the dialog unchanged.
 */
package g4;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout edit_dialog (ui/dialog/EditDialog): close button, the edit field and the
 * no/yes buttons.
 */
public final class EditDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView closeBtn;
    /**
     * The only EditText, and so the one view that takes typed input; the close, no and yes views
     * are all plain TextViews.
     */
    public final EditText edCust;
    public final TextView tvNo;
    public final TextView tvYes;

    /**
     * tvNo and tvYes are adjacent parameters of the same type, so passing them swapped still
     * compiles and binds each to the other's view.
     */
    public EditDialogBinding(RelativeLayout rootView, TextView closeBtn, EditText edCust, TextView tvNo,
            TextView tvYes) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.edCust = edCust;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

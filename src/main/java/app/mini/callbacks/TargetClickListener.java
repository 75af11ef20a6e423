/*
 * Dispatches clicks on the target screen by the action value set at construction. The actions are
 * back navigation, startTarget with BackA or BackB, opening the two MultiTypeDialogs or the time
 * picker, and switching the zoom between two label styles. Each dialog is kept on the activity, so
 * a later click can dismiss the one still showing before a new one replaces it. Results come back
 * through TargetDialogCallback and CheckListener, which act on the same activity.
 */
package app.mini.callbacks;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;

import app.databinding.SmoothnessPanelBinding;
import app.camera.settings.MultiTypeDialog;
import app.camera.settings.TargetPickerDialog;
import coordinator.ActivityHolder;
import mini.BackTarget;

/**
 * Click handlers for the target screen: back navigation, choosing point A or B,
 * opening its dialogs and switching between the two zoom labels.
 */
public final class TargetClickListener implements View.OnClickListener {
    public final int action; public final TargetActivity activity;
    public TargetClickListener(TargetActivity activity, int action) { this.action = action; this.activity = activity; }

    @Override
    public final void onClick(View view) { TargetActivity self = activity; switch(action) {
        case 0:
            self.handleBackPress();
            return;
        case 1:
            self.startTarget(BackTarget.BackB);
            return;
        case 2:
            Dialog dialog = self.firstDialog;
            // Dismissing first keeps a showing dialog from being left on screen once the field
            // points to the new one; on the first click the field is null and this step is
            // skipped.
            if(dialog != null && dialog.isShowing()) {
                Dialog dialog1 = self.firstDialog;
                dialog1.dismiss();
            }
            self.firstDialog = new MultiTypeDialog(self, new ActivityHolder(29, self));
            self.firstDialog.show();
            return;
        case 3:
            Dialog dialog2 = self.secondDialog;
            if(dialog2 != null && dialog2.isShowing()) {
                MultiTypeDialog f = self.secondDialog;
                f.dismiss();
            }
            TargetDialogCallback dialogCallback = new TargetDialogCallback(self);
            // The name dialog gets TargetDialogCallback, whose onConfirm saves the current A and B
            // points, smoothness and zoom as a named target mode.
            MultiTypeDialog nameDialog = new MultiTypeDialog(self, 0);
            nameDialog.callback = dialogCallback;
            self.secondDialog = nameDialog;
            nameDialog.show();
            return;
        case 4:
            int time = self.targetTime;
            CheckListener timeCallback = new CheckListener(self);
            TargetPickerDialog timeDialog = new TargetPickerDialog(self);
            // The picker starts from the activity's current targetTime.
            timeDialog.value = time;
            timeDialog.CheckListener = timeCallback;
            timeDialog.setCancelable(true);
            timeDialog.show();
            return;
        case 5:
            SmoothnessPanelBinding viewBinding = self.getBinding();
            // Case 5 gives lowerText1 and saveButton the colors and backgrounds that case 6 gives
            // the other label, and sets zoom to 1. Case 6 sets zoom to 0, so which label looks
            // selected marks the active zoom value.
            int color = self.getColor(2131100546);
            viewBinding.lowerText1.setTextColor(color);
            viewBinding = self.getBinding();
            color = self.getColor(2131100486);
            viewBinding.saveButton.setTextColor(color);
            self.getBinding().lowerText1.setBackground((Drawable)null);
            viewBinding = self.getBinding();
            Drawable labelTwoBackground = self.getResources().getDrawable(2131230906, null);
            viewBinding.saveButton.setBackground(labelTwoBackground);
            self.zoom = 1;
            return;
        case 6:
            viewBinding = self.getBinding();
            color = self.getColor(2131100486);
            viewBinding.lowerText1.setTextColor(color);
            viewBinding = self.getBinding();
            color = self.getColor(2131100546);
            viewBinding.saveButton.setTextColor(color);
            viewBinding = self.getBinding();
            labelTwoBackground = self.getResources().getDrawable(2131230905, null);
            viewBinding.lowerText1.setBackground(labelTwoBackground);
            self.getBinding().saveButton.setBackground((Drawable)null);
            self.zoom = 0;
            return;
        default:
            // Any action value not listed above, such as 7 or a negative number, starts point A.
            self.startTarget(BackTarget.BackA);
            return;
}}
}

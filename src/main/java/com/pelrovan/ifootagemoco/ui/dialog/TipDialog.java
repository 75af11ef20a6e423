/*
 * Shows a modal dialog with a fixed tips title and a message taken from a string resource.
 * show(int) stores the resource id and then shows the dialog, and onCreate inflates the layout and
 * puts that id into the content view.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;

public class TipDialog extends Dialog {

    private TextView tips, content;
    private int msgResId;
    /**
     * Defaults to true; only the two-argument constructor changes it, and onCreate applies the
     * value.
     */
    private boolean isCancelable = true;

    public TipDialog(Context context) {
        super(context, R.style.dialog);
    }

    public TipDialog(Context context, boolean isCancelable) {
        this(context);
        this.isCancelable = isCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog);
        setCancelable(isCancelable);
        tips = findViewById(R.id.tips);
        content = findViewById(R.id.content);
        tips.setText(R.string.tips);
        // Reads the id saved by show(int), so that id must be stored before the dialog is first
        // created.
        content.setText(msgResId);
    }

    public void show(int msgResId) {
        this.msgResId = msgResId;
        show();
    }

}

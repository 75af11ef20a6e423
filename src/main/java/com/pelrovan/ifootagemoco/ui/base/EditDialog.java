/*
 * Shows a text box with confirm, cancel and close buttons. The tip and starting name can be set
 * before the dialog shows, in which case they are stored and applied in onCreate. They can also be
 * set after, in which case they go straight to the box. Confirm passes the trimmed text to the
 * listener and leaves the dialog open; cancel and close dismiss it without calling the listener.
 */
package com.pelrovan.ifootagemoco.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;

/**
 * The text box dialog of the older screens (rename a device, name a saved path, set the nickname):
 * an optional tip shown as the box's hint, an optional starting text, and a confirm that hands the
 * entered text to the listener, which closes the dialog itself once the text is accepted. The
 * ui/dialog/EditDialog of the build is another dialog (an overlay on the newer screens) with
 * another API, so the older screens import this one.
 */
public class EditDialog extends Dialog {

    /** Receives the entered text on confirm. */
    public interface OnTextWatchListener {
        void onText(String text);
    }

    /**
     * Null until onCreate, so the setters test it before touching the box.
     */
    private EditText editText;
    /**
     * Kept so a tip or name set before onCreate is applied once the box exists.
     */
    private String tip;
    private String name;
    private OnTextWatchListener listener;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edit_dialog);
        editText = findViewById(R.id.ed_cust);
        TextView yes = findViewById(R.id.tv_yes);
        TextView no = findViewById(R.id.tv_no);
        TextView close = findViewById(R.id.close_btn);
        if (tip != null) editText.setHint(tip);
        // Goes through setName so the cursor is also placed at the end of the starting text.
        if (name != null) setName(name);
        yes.setOnClickListener(v -> {
            // Leading and trailing spaces are trimmed, so a box holding only spaces gives an empty
            // string. Without a listener the button does nothing and the dialog stays open.
            if (listener != null) listener.onText(editText.getText().toString().trim());
        });
        // Cancel and close both dismiss without passing any text to the listener.
        no.setOnClickListener(v -> dismiss());
        close.setOnClickListener(v -> dismiss());
    }

    /** The tip shown in the empty box. */
    public void setTip(String tip) {
        this.tip = tip;
        if (editText != null) editText.setHint(tip);
    }

    /** The text the box starts with (a name given earlier), cursor at its end. */
    public void setName(String name) {
        this.name = name;
        if (editText != null) {
            editText.setText(name);
            // A null name empties the box and leaves the cursor at 0. With "Dolly" the cursor sits
            // at 5, after the last letter.
            editText.setSelection(name == null ? 0 : name.length());
        }
    }

    public void setOnTextWatchListener(OnTextWatchListener listener) {
        this.listener = listener;
    }
}

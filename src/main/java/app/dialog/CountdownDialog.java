/*
 * A dialog that cannot be cancelled and shows one number, rewriting the text only when the number
 * changes. seconds holds the number on screen, with -1 meaning nothing is shown yet. show resets
 * it, so the first value after each opening is always written.
 */
package app.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.databinding.ItemTextBinding;
import com.pelrovan.ifootagemoco.R;

public final class CountdownDialog extends BaseDialog {

    public ItemTextBinding mBinding;

    /**
     * Starts at -1, so the first call to setSeconds with 0 or more always writes the text.
     */
    public int seconds;

    public CountdownDialog(BaseActivity context) {
        super(context);
        setCancelable(false);
        seconds = -1;
    }

    @Override
    public final ViewBinding inflateBinding() {
        final View root = context.getLayoutInflater().inflate(R.layout.item_text, null, false);

        final int id = R.id.tv_title;
        final TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle != null) {
            final ItemTextBinding binding = new ItemTextBinding((RelativeLayout) root, tvTitle, 1);
            mBinding = binding;
            return binding;
        }
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void setUp() {

    }

    /**
     * Skips the update when the value is unchanged: calling setSeconds(3) twice sets the text
     * once. mBinding exists only after the first show, so calling this earlier throws
     * NullPointerException.
     */
    public final void setSeconds(int seconds) {
        if (this.seconds != seconds) {
            mBinding.textView.setText(String.valueOf(seconds));
            this.seconds = seconds;
        }
    }

    @Override
    public final void show() {
        super.show();
        seconds = -1;
    }
}

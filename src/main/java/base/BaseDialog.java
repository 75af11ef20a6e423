/*
 * Same template as BaseAlertDialog, but with a window that has no title bar. The constructor
 * requests that feature, and the platform accepts such a request only before content is set.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the oldest screens' firmware dialogs (ui/dialog/FirmwareSelectDialog, FirmwareListDialog):
 * the subclass names its layout, ButterKnife binds its fields and clicks through the subclass's
 * _ViewBinding, then the subclass sets up its views (so setupViews may use the bound views).
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // Dialog throws if requestWindowFeature runs after content is added; calling it in the
        // constructor guarantees it comes before setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupViews();
    }
}

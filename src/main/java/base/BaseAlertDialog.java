/*
 * Template for alert dialogs: onCreate sets the subclass's layout, binds it with ButterKnife and
 * then calls setupViews, in that order.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the oldest screens' small alert dialogs: the subclass names its layout, ButterKnife binds
 * its clicks through the subclass's _ViewBinding, then the subclass sets up its views.
 */
public abstract class BaseAlertDialog extends Dialog {

    public BaseAlertDialog(Context context) {
        super(context);
    }

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks views up in it;
        // setupViews runs last so it sees the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setupViews();
    }
}

/*
 * Holds a root view and four child views in named fields chosen by kind, so each dialog or popup
 * reads its views under its own names. Only the fields that match the kind are set; all the others
 * stay null.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Layout binding of a root view and four child views, named by kind the way its users read them:
 * kind 8 is the confirm dialog (firstButton, secondButton, message, title), kind 9 the progress
 * dialog (first to fourth), kind 10 the interval popup (countInput, intervalInput,
 * intervalSwitch, unitLabel).
 */
public final class ActivityWebViewBinding implements ViewBinding {
    public final View root;
    /**
     * Kept so users can tell which of the three field groups holds the views.
     */
    public final int kind;
    public Object firstButton;
    public Object secondButton;
    public Object message;
    public Object title;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object countInput;
    public Object intervalInput;
    public Object intervalSwitch;
    public Object unitLabel;

    public ActivityWebViewBinding(View root, Object a, Object b, Object c, Object d, int kind) {
        this.root = root;
        this.kind = kind;
        // Kinds 8 and 10 get their own names. Every other kind, 9 included, fills first to fourth.
        // For example, kind 9 leaves firstButton and countInput null.
        switch (kind) {
            case 8:
                this.firstButton = a;
                this.secondButton = b;
                this.message = c;
                this.title = d;
                break;
            case 10:
                this.countInput = a;
                this.intervalInput = b;
                this.intervalSwitch = c;
                this.unitLabel = d;
                break;
            default:
                this.first = a;
                this.second = b;
                this.third = c;
                this.fourth = d;
                break;
        }
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

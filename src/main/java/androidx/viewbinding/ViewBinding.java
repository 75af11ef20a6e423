/*
 * Declares one method that returns the root View of a binding.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

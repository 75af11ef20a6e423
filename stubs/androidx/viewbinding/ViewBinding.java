// Stand-in for AndroidX ViewBinding (not served on Maven Central): the interface generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

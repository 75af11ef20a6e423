/*
 * Contract for a popup menu backed by a ListView that can be shown and dismissed.
 */
package app.widget;

import android.widget.ListView;

public interface MenuPopup {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}

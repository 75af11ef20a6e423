package app.widget;

import listview.PopupListView;

/**
 * Common operations of a popup menu that shows a list view.
 */
public interface MenuPopup {
    void dismiss();

    PopupListView getListView();

    boolean isShowing();

    void show();
}

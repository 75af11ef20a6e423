/*
 * Declares two callbacks: one that takes no arguments and one that receives a raw ArrayList.
 */
package app.nano.popup;

import java.util.ArrayList;

public interface PopupListener {
    void onDismiss();

    void onListUpdated(ArrayList arrayList);
}

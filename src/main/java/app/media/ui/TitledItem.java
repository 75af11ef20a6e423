package app.media.ui;

import app.media.internal.NullChecks;

/**
 * List entry holding display text; the resource id passed in is not kept.
 */
public final class TitledItem {

    public final String text;

    public TitledItem(String itemText, Integer resId) {
        NullChecks.checkNotNullParameter("itemText", itemText);
        this.text = itemText;
    }
}

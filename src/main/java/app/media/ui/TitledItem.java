/*
 * Holds non-null display text, which HighlightTextDelegate reads when binding rows.
 */
package app.media.ui;

import kotlin.jvm.internal.Intrinsics;

public final class TitledItem {

    public final String text;

    public TitledItem(String itemText, Integer resId) {
        Intrinsics.checkNotNullParameter(itemText, "itemText");
        this.text = itemText;
    }
}

/*
 * Pairs display text, checked non-null, with a Number value that is not checked and may be null.
 */
package app.media.ui;

import kotlin.jvm.internal.Intrinsics;

public final class TextValueItem {

    public final String text;
    public final Number value;

    public TextValueItem(String itemText, Number itemValue) {
        Intrinsics.checkNotNullParameter(itemText, "itemText");
        this.text = itemText;
        this.value = itemValue;
    }

}

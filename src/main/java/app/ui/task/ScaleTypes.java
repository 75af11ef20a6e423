/*
 * Exposes the ImageView.ScaleType constants as a Kotlin EnumEntries list for code that indexes or
 * iterates over them.
 */
package app.ui.task;

import android.widget.ImageView;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class ScaleTypes {
    // All ImageView.ScaleType entries, built once.
    public static final EnumEntries scaleTypes = EnumEntriesKt.enumEntries(ImageView.ScaleType.values());

}

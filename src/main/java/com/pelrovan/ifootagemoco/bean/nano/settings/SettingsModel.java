/*
 * Base for the settings entries and holds the two ids they all share. Subclasses call the
 * no-argument constructor and then set the ids through the setters.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

public class SettingsModel {
    private int iconId;
    private int stringId;

    public SettingsModel(int iconId, int stringId) {
        this.iconId=iconId;
        this.stringId=stringId;
    }

    /**
     * Both ids start at 0 and stay 0 unless a subclass sets them.
     */
    public SettingsModel() {
        this.iconId=0;
        this.stringId=0;
    }

    public final int getIconId() {
        return iconId;
    }

    public final int getStringId() {
        return stringId;
    }

    public final void setIconId(int iconId) {
        this.iconId=iconId;
    }

    public final void setStringId(int stringId) {
        this.stringId=stringId;
    }
}

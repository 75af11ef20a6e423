/*
 * Fields start null and are either assigned one by one after the int constructor, or set all at
 * once by the view constructor. ParsedConfig reads them by casting each one to its final type, and
 * getRoot reads name as the layout root.
 */
package app.media.internal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the values a ParsedConfig is built from. The view constructor fills the
 * same fields with the views of a layout whose root is a LinearLayout.
 */
public final class ConfigBuilder implements ViewBinding {

    /**
     * Fixed per instance. getRoot switches on it, but case 2 and the default branch both return
     * name.
     */
    public final int type;
    public Object name;
    public Object label;
    public Object description;
    public Object summary;
    public Object category;
    public Object url;
    public Object enabled;
    public Object visible;
    public Object clickable;
    public Object minCount;
    public Object maxCount;

    public ConfigBuilder(int type) {
        this.type = type;
    }

    public ConfigBuilder(LinearLayout layout, View labelView, View descriptionView, TextView summaryView,
        View urlView, View categoryView, View enabledView, View visibleView, View clickableView,
        View minCountView, View maxCountView, int type) {
        this.type = type;
        // The root layout goes into name so that getRoot can return it. With the int constructor
        // name stays null, and getRoot returns null because casting null succeeds.
        this.name = layout;
        this.label = labelView;
        this.description = descriptionView;
        this.summary = summaryView;
        this.url = urlView;
        this.category = categoryView;
        this.enabled = enabledView;
        this.visible = visibleView;
        this.clickable = clickableView;
        this.minCount = minCountView;
        this.maxCount = maxCountView;
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 2:
                return (LinearLayout) name;
            default:
                return (LinearLayout) name;
        }
    }
}

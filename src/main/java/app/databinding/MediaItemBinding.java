/*
 * Inflates one media grid cell from its layout resource and wraps its views in final fields,
 * giving direct access without repeated lookups. inflate is the entry point: it inflates,
 * optionally attaches, then looks up each child by id and passes them to the constructor. getRoot
 * returns the outer LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

/**
 * One cell of the media grid: a date header, a media tile (cover, type and mode icons, duration
 * or photo count, selection check, progress) or the trailing loading row.
 */
public final class MediaItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView dateText;
    public final RelativeLayout clickTarget;
    public final ImageView coverImage;
    public final ImageView typeIcon;
    public final ImageView modeIcon;
    public final TextView durationText;
    public final ImageView selectionCheck;
    public final TextView progressText;
    public final LinearLayout loadingLayout;

    public MediaItemBinding(LinearLayout rootView, TextView dateText, RelativeLayout clickTarget, ImageView coverImage, ImageView typeIcon, ImageView modeIcon, TextView durationText, ImageView selectionCheck, TextView progressText, LinearLayout loadingLayout) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.clickTarget = clickTarget;
        this.coverImage = coverImage;
        this.typeIcon = typeIcon;
        this.modeIcon = modeIcon;
        this.durationText = durationText;
        this.selectionCheck = selectionCheck;
        this.progressText = progressText;
        this.loadingLayout = loadingLayout;
    }

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout params
        // for the root, while attaching is left to the step below.
        View root = inflater.inflate(R.layout.item_media, parent, false);
        // Attaches only when asked and a parent exists; with a null parent and attachToParent
        // true, the cell is returned unattached and no error is raised.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Each lookup is unchecked: an id absent from the layout leaves its field null, while a
        // view of a different type, or a root that is not a LinearLayout, throws
        // ClassCastException here.
        return new MediaItemBinding((LinearLayout) root,
                (TextView) root.findViewById(R.id.media_date_text),
                (RelativeLayout) root.findViewById(R.id.media_click_target),
                (ImageView) root.findViewById(R.id.media_cover_image),
                (ImageView) root.findViewById(R.id.media_type_icon),
                (ImageView) root.findViewById(R.id.media_mode_icon),
                (TextView) root.findViewById(R.id.media_duration_text),
                (ImageView) root.findViewById(R.id.media_selection_check),
                (TextView) root.findViewById(R.id.media_progress_text),
                (LinearLayout) root.findViewById(R.id.media_loading_layout));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

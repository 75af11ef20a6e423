/*
 * Holds the personal page's views: the avatar, the guide and support rows, the ICP row and text,
 * the agreement and privacy texts and the version label. All are fixed by the constructor, and
 * getRoot returns the outer linear layout.
 */
package l5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout page_personal, the views PersonalPage looks up (the privacy row is looked up
 * but not kept).
 */
public final class PagePersonalBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView head;
    public final RelativeLayout layoutGuide;
    public final LinearLayout layoutICP;
    public final RelativeLayout layoutSupport;
    public final TextView tvAgreement;
    public final TextView tvICP;
    public final TextView tvPrivacy;
    public final TextView version;

    /**
     * Arguments follow field order. Swapping two arguments of the same type, such as two of the
     * text views, still compiles but binds the wrong view to the field.
     */
    public PagePersonalBinding(LinearLayout root, ImageView head, RelativeLayout layoutGuide, LinearLayout layoutICP,
            RelativeLayout layoutSupport, TextView tvAgreement, TextView tvICP, TextView tvPrivacy, TextView version) {
        this.root = root;
        this.head = head;
        this.layoutGuide = layoutGuide;
        this.layoutICP = layoutICP;
        this.layoutSupport = layoutSupport;
        this.tvAgreement = tvAgreement;
        this.tvICP = tvICP;
        this.tvPrivacy = tvPrivacy;
        this.version = version;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Inflates cam_resolution and keeps typed references to its root, panel and list. The constructor
 * is private, so inflate is the only way to get an instance.
 */
package g4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.R;

/**
 * Binding of layout cam_resolution (ui2.dialog.CamResolutionSelectorDialog): the full-screen content whose tap
 * closes the dialog, the panel placed beside the camera screen's left controls, and the resolution list in it.
 */
public final class CamResolutionBinding implements ViewBinding {
    public final RelativeLayout content;
    public final LinearLayout panel;
    public final RecyclerView resolutionList;

    private CamResolutionBinding(RelativeLayout content, LinearLayout panel, RecyclerView resolutionList) {
        this.content = content;
        this.panel = panel;
        this.resolutionList = resolutionList;
    }

    @Override
    public RelativeLayout getRoot() {
        return content;
    }

    public static CamResolutionBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the XML layout params of the root are
        // not applied until the dialog attaches it somewhere.
        View root = inflater.inflate(R.layout.cam_resolution, null, false);
        // The root is cast to RelativeLayout, so the layout's top element must be one. The
        // findViewById results are not checked, so a missing id leaves that field null.
        return new CamResolutionBinding((RelativeLayout) root, root.findViewById(R.id.panel),
                root.findViewById(R.id.resolution_list));
    }
}

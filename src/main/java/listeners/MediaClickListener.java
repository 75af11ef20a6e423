/*
 * Routes each media page button to the page's MediaAdapter. Every button except the library button
 * then refreshes the action bar, so the bar matches the adapter's selection mode and selected
 * count.
 */
package listeners;

import android.view.View;

import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;

import app.camera.settings.ConfirmDialog;
import app.dialog.DialogCallback;
import app.media.ui.MediaAdapter;
import app.mini.callbacks.MultiListener;
import app.mini.callbacks.MultiPointFlingCallback;

/**
 * The media page's buttons: 0 the library button (closes the standalone library), 1 cancel
 * selection, 2 select all / none, 3 enter selection mode, 4 save the selection to the gallery,
 * 5 delete the selection. Both bulk actions ask first; the dialog's callback runs them.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final UI2MediasPage page;
    public final int kind;

    public MediaClickListener(UI2MediasPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        UI2MediasPage page = this.page;
        MediaAdapter adapter = page.adapter;
        switch (this.kind) {
            case 0:
                // Finishing the host activity leaves the library; nothing else on the page
                // changes.
                page.getMActivity().finish();
                return;
            case 1:
                adapter.setSelectionMode(false);
                page.updateActionBar();
                return;
            case 2:
                // When every item is already selected the same text clears the selection.
                adapter.selectAll(adapter.getSelectedVideos().size() != adapter.videos.size());
                page.updateActionBar();
                return;
            case 3:
                adapter.setSelectionMode(true);
                page.updateActionBar();
                return;
            case 4:
                // With nothing selected, the button does nothing and no dialog shows.
                if (adapter.getSelectedVideos().size() > 0) {
                    // This line only asks. The save runs in the dialog's callback, a MultiListener
                    // of kind 9 holding the page, once the user confirms.
                    new ConfirmDialog(page.getMActivity(), page.getContext().getString(2131886698), "", (DialogCallback) new MultiListener(9, page)).show();
                }
                return;
            // Kind 5, and any unknown kind, lands here and asks before deleting through a
            // MultiPointFlingCallback of kind 12.
            default:
                if (adapter.getSelectedVideos().size() > 0) {
                    new ConfirmDialog(page.getMActivity(), page.getContext().getString(2131886239), "", (DialogCallback) new MultiPointFlingCallback(12, page)).show();
                }
                return;
        }
    }
}

/*
 * Long-click listener for a WebView that copies a link or image address to the clipboard and
 * confirms with a toast.
 */
package app.nano2.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

/**
 * Long press on the web page: the address of a pressed link or image is copied to the clipboard;
 * a press anywhere else keeps the web view's own handling (text selection).
 */
public final class WebViewLongClickListener implements View.OnLongClickListener {

    public final WebViewActivity activity;

    public WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The view must be the WebView itself; the cast throws for any other view.
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        int type = result.getType();
        if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.IMAGE_TYPE
                && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Returning false leaves the press unconsumed, so the web view handles it itself.
            return false;
        }
        String address = result.getExtra();
        if (address == null) {
            // With no address there is nothing to copy, so the press is passed on as well.
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", address));
        ToastUtils.showToast(this.activity, R.string.web_address_copied);
        // Returning true consumes the press, so no selection starts after the copy.
        return true;
    }
}

// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served on Maven Central), with the delete, share and
// download buttons that the app's player screens wire up, placed at the right of the top bar.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

public class StandardGSYVideoPlayer extends GSYVideoControlView {

    private final ImageView deleteButton;
    private final ImageView shareButton;
    private final ImageView downloadButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int bar = dp(48);
        deleteButton = icon(android.R.drawable.ic_menu_delete);
        topContainer.addView(deleteButton, new LinearLayout.LayoutParams(bar, bar));
        shareButton = icon(android.R.drawable.ic_menu_share);
        topContainer.addView(shareButton, new LinearLayout.LayoutParams(bar, bar));
        downloadButton = icon(android.R.drawable.ic_menu_save);
        topContainer.addView(downloadButton, new LinearLayout.LayoutParams(bar, bar));
    }

    public ImageView getDeleteButton() {
        return deleteButton;
    }

    public ImageView getShareButton() {
        return shareButton;
    }

    public ImageView getDownloadButton() {
        return downloadButton;
    }
}

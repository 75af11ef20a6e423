// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served on Maven Central): tells the page what the player did.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's VideoAllCallBack declares many more events than these two.
 */
public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}

// Stand-in for GSYVideoPlayer's GSYVideoType (not served on Maven Central): how the video is fitted to its view.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    /**
     * Fixed at the default here; GSYVideoType's setShowType can change it.
     */
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return showType;
    }
}

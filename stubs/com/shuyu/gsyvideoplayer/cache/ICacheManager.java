// Stand-in for GSYVideoPlayer's ICacheManager (not served on Maven Central): a stream cache; none is kept here.
package com.shuyu.gsyvideoplayer.cache;

/**
 * Empty in this stub; GSYVideoPlayer's ICacheManager declares the caching calls.
 */
public interface ICacheManager {
}

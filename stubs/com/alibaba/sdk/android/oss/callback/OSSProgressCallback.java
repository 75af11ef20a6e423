// Stand-in for Aliyun OSS's OSSProgressCallback (not served on Maven Central): bytes moved so far.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}

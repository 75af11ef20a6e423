// Stand-in for Aliyun OSS's ListObjectsRequest (not served on Maven Central): list the objects of a bucket.
package com.alibaba.sdk.android.oss.model;

/**
 * Only the bucket can be set here. The SDK's request also takes prefix, marker, delimiter and page
 * size.
 */
public class ListObjectsRequest {

    private final String bucketName;

    public ListObjectsRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }
}

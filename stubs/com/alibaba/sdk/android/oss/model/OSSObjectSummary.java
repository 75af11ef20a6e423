// Stand-in for Aliyun OSS's OSSObjectSummary (not served on Maven Central): one listed object.
package com.alibaba.sdk.android.oss.model;

public class OSSObjectSummary {

    private final String key;

    public OSSObjectSummary(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

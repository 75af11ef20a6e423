// Stand-in for Aliyun OSS's ClientException (not served on Maven Central): a local failure such as no network.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for Glide's Transformation (not served on Maven Central): a change applied to a decoded resource.
package com.bumptech.glide.load;

public interface Transformation<T> {

    /**
     * Glide's transform takes a Context and a Resource wrapper. Here it receives the decoded
     * object itself.
     */
    T transform(T resource, int outWidth, int outHeight);
}

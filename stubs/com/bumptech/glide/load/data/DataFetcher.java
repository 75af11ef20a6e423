// Stand-in for Glide's DataFetcher (not served on Maven Central): what a model loader hands back to read its data.
package com.bumptech.glide.load.data;

/**
 * This declares none of the methods Glide's interface has, such as loadData, cleanup, cancel and
 * getDataClass.
 */
public interface DataFetcher<T> {
}

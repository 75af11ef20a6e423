// Stand-in for Glide's FutureTarget (not served on Maven Central): a load whose result is waited for with get().
package com.bumptech.glide.request;

import java.util.concurrent.Future;

/**
 * Unlike Glide's, this is not also a Target.
 */
public interface FutureTarget<R> extends Future<R> {
}

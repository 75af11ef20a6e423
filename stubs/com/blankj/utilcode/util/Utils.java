// Stand-in for AndroidUtilCode's Utils (not served on Maven Central): the callback type of its asynchronous checks.
package com.blankj.utilcode.util;

public final class Utils {

    private Utils() {
    }

    public interface Consumer<T> {
        void accept(T t);
    }
}

// Stand-in for Glide's Option (not served on Maven Central): a named, typed request setting.
package com.bumptech.glide.load;

public final class Option<T> {

    private final String key;
    private final T defaultValue;

    private Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }
}

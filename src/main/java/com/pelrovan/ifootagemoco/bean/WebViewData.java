/*
 * Holds two strings that only the constructor sets and that are read through final getters. A copy
 * rebuilt from JSON carries the same two values.
 */
package com.pelrovan.ifootagemoco.bean;

/**
 * The page a WebViewActivity opens: its address and the title shown above it. It travels to the
 * activity as JSON in the intent extra.
 */
public final class WebViewData {
    private String url;
    private String title;

    public WebViewData(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final String getTitle() {
        return title;
    }
}

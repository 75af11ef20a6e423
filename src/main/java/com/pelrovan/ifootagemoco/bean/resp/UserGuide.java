/*
 * Plain record of four strings for a guide entry: English and Chinese titles, a type and a URL
 * parameter. The constructor sets all four to "", so the getters return non-null values until a
 * setter stores null.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public final class UserGuide {
    private String enTitle;
    private String type;
    private String urlParam;
    private String zhTitle;

    public UserGuide() {
        enTitle = "";
        zhTitle = "";
        type = "";
        urlParam = "";
    }

    public final String getEnTitle() {
        return enTitle;
    }

    public final String getType() {
        return type;
    }

    public final String getUrlParam() {
        return urlParam;
    }

    public final String getZhTitle() {
        return zhTitle;
    }

    public final void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrlParam(String urlParam) {
        this.urlParam = urlParam;
    }

    public final void setZhTitle(String zhTitle) {
        this.zhTitle = zhTitle;
    }
}

/*
 * Plain holder for three values, content, time and version, with getters and setters and no other
 * logic. All three start as null.
 */
package com.pelrovan.ifootagemoco.bean.req;

public final class ReqException {
    private String content;
    /**
     * Boxed Long, so callers must handle null when time has not been set.
     */
    private Long time;
    private String version;

    public final String getContent() {
        return content;
    }

    public final Long getTime() {
        return time;
    }

    public final String getVersion() {
        return version;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Holds three strings for one update entry, with plain getters and setters and no checks, so any
 * field stays null until it is set. UpdateContentAdapter reads title and updateContent, and hides
 * the notes line when updateContent is empty.
 */
package com.pelrovan.ifootagemoco.bean;

/**
 * One part of a Nano that has newer firmware (kept as JSON in UPDATE_CONTENT_DATA): title is the
 * shown line (part name with the new version), name the key of its notes in the downloaded
 * config ("slider", "pan", "motors", ...), updateContent the numbered notes in the phone's language.
 */
public class NeedUpdate {
    private String title;
    private String name;
    private String updateContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}

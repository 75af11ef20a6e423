/*
 * Holds three resource ids (title string, title image and description string) that are set once in
 * the constructor and exposed only through getters, so a card cannot change after it is built.
 */
package com.pelrovan.ifootagemoco.model;

public class CardItem {

    private int string_title;
    private int mipmap_title;
    private int string_desc;

    public int getString_title() {
        return string_title;
    }


    public int getMipmap_title() {
        return mipmap_title;
    }


    public int getString_desc() {
        return string_desc;
    }


    public CardItem(int string_title, int mipmap_title, int string_desc) {
        this.string_title = string_title;
        this.mipmap_title = mipmap_title;
        this.string_desc = string_desc;
    }

}

/*
 * Holds a layout root and two child views, typed only as Object, for the screen chosen by kind;
 * getRoot returns the root.
 */
package controllers;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Layout binding of a root view and two child views; kind 27 is the main screen, whose children
 * are the bottom navigation bar and the page pager.
 */
public final class BaseController implements ViewBinding {
    public final View root;
    public final Object bottomNavigation;
    public final Object viewPager;
    // kind 26, the guide list: its back button and its list
    public final Object headerButton;
    public final Object listView;
    public final int kind;

    public BaseController(View root, Object bottomNavigation, Object viewPager, int kind) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
        // headerButton and listView refer to the same two objects as bottomNavigation and
        // viewPager, so both sets of names share one pair of views.
        this.headerButton = bottomNavigation;
        this.listView = viewPager;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

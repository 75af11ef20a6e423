/*
 * Turns a bottom bar tap into a page change: the tapped item's position in the bar's menu becomes
 * the pager's current item.
 */
package listeners;

import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;
import com.pelrovan.ifootagemoco.ui.activity.MainActivity;

/**
 * Bottom bar of the home screen (ui.activity.MainActivity): the n-th menu item shows the n-th
 * page (devices, medias, personal). Returning true lets the bar mark the item.
 */
public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
    /** Kind of listener, as its callers pass it: 9 for the home screen's bar. */
    public final int kind;
    public final MainActivity activity;

    public NavigationListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The menu is searched by item id, so the menu order must match the pager's page order.
        Menu menu = ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.getBinding().bottomNavigation).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                ((ViewPager2) activity.getBinding().viewPager).setCurrentItem(i, false);
                break;
            }
        }
        // Returns true even when no menu item matched; in that case the pager stays where it is.
        return true;
    }
}

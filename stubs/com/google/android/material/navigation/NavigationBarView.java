// Stand-in for Material's NavigationBarView (not served on Maven Central): a row of tappable menu items.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class NavigationBarView extends FrameLayout {

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout itemsLayout;
    private final ArrayList<View> itemViews = new ArrayList<>();
    private OnItemSelectedListener selectedListener;
    /**
     * Starts with no item selected, while Material's bar shows its first item as selected from the
     * start.
     */
    private int selectedItemId = View.NO_ID;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The framework's own menu holds the items; the layout names its menu resource in app:menu.
        menu = new PopupMenu(context, this).getMenu();
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
            buildItemViews();
        }
    }

    /**
     * Items added to this menu after construction get no item views here, unlike Material's bar,
     * which shows them.
     */
    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            selectItem(item);
        }
    }

    private void selectItem(MenuItem item) {
        // The listener may refuse the selection by returning false; then the old item stays.
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return;
        }
        selectedItemId = item.getItemId();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem each = menu.getItem(i);
            boolean selected = each.getItemId() == selectedItemId;
            each.setChecked(selected);
            View itemView = itemViews.get(i);
            itemView.setSelected(selected);
            itemView.setAlpha(selected ? 1.0f : 0.6f);
        }
    }

    private void buildItemViews() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setClickable(true);
            itemView.setAlpha(0.6f);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon());
            int iconSize = (int) (24 * density);
            itemView.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(Color.GRAY);
            title.setGravity(Gravity.CENTER);
            itemView.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(v -> selectItem(item));
            itemsLayout.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
            itemViews.add(itemView);
        }
    }
}

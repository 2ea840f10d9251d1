package cx.amber.gemporia.ui.views;

import a0.n_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;

import e0.h_2;

import f9.m_2;

import hb.a_2;

import j0.b_2;

import java.util.ArrayList;
import java.util.Iterator;

import k.o_2;

import s.l_2;

import ui.player.MenuItemActionListener;
import ui.player.TextLayoutCompat;

import util.CloseUtils;

/**
 * A vertical column of clickable labels built from a menu resource and chained from the parent's
 * top to its bottom.
 */
public final class SideMenuVerticalNavigation extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    public final ArrayList itemViews = new ArrayList();
    public final ArrayList menuItems = new ArrayList();
    public final o_2 menu;

    public MenuItemActionListener itemSelectListener;
    public MenuItem selectedItem;

    public SideMenuVerticalNavigation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        int resourceId;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds.INSTANCE, 0, 0);
        try {
            // Attribute 0 is the menu resource. A value of 0 leaves the menu empty, and the chain
            // check below then throws.
            resourceId = obtainStyledAttributes.getResourceId(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }

        o_2 popupMenu = new o_2(context);
        this.menu = popupMenu;
        if (resourceId > 0) {
            new MenuInflater(context).inflate(resourceId, popupMenu);
        }

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);

        ArrayList arrayList = new ArrayList();
        Iterator it = new l_2(1, this.menu);

        while (it.hasNext()) {
            Object next = it.next();
            // The order of menuItems matches itemViews, so index i in selectItem and
            // setSelectedIcon finds the title for the i-th view.
            this.menuItems.add(next);
        }


        o_2 menuBuilder = menu;
        Iterator iterator = new l_2(1, menuBuilder);
        while (iterator.hasNext()) {
            MenuItem item = (MenuItem) iterator.next();
            arrayList.add(Integer.valueOf(item.getItemId()));
            ArrayList arrayList2 = this.itemViews;
            TextView textView = new TextView(context, attributeSet, 0);
            textView.setPadding(4, 8, 2, 4);
            textView.setClickable(true);
            textView.setLayoutParams(new a0.e_2(-1));
            // The view id is the menu item id. Selection compares these ids, so item ids must be
            // unique.
            textView.setId(item.getItemId());
            textView.setText(item.getTitle());
            textView.setTextSize(10.0f);
            textView.setMaxLines(2);
            textView.setElevation(4.0f);
            // 81 is Gravity.BOTTOM (80) | Gravity.CENTER_HORIZONTAL (1).
            textView.setGravity(81);
            textView.setBackgroundResource(typedValue.resourceId);
            // Below API 23, the text colour and icon tint keep their defaults.
            if (Build.VERSION.SDK_INT >= 23) {
                textView.setTextColor(TextLayoutCompat.getNavigationColors(context.getResources(), context.getTheme()));
                textView.setCompoundDrawableTintList(TextLayoutCompat.getNavigationColors(context.getResources(), context.getTheme()));
            }


            textView.setOnClickListener(new m_2(this, 1, item));


            Drawable menuItemIcon = item.getIcon();
            if (menuItemIcon != null) {
                Drawable icon = CloseUtils.wrap(menuItemIcon);
                if (icon != null) {
                    b_2.g(icon, h_2.b(context, uk.co.gemtv.R.color.colorPrimary));
                    // The icon is placed in the top slot, so it sits above the label.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                }
            }

            arrayList2.add(textView);
        }
        Iterator viewIterator = this.itemViews.iterator();
        while (viewIterator.hasNext()) {
            addView((TextView) viewIterator.next());
        }
        n_2 constraintSet = new n_2();
        constraintSet.f(this);
        int i2 = 0;
        Iterator chainIterator = this.itemViews.iterator();
        View view = null;
        while (chainIterator.hasNext()) {
            TextView textView2 = (TextView) chainIterator.next();
            int i3 = i2 + 1;
            boolean isLast = i2 == this.itemViews.size() - 1;
            if (view == null) {
                // Side 3 is top, side 4 is bottom, and id 0 is the parent, as in
                // ConstraintLayout's constants.
                constraintSet.h(textView2.getId(), 3, 0, 3);
            } else {
                constraintSet.h(textView2.getId(), 3, view.getId(), 4);

                // The bottom of the last view is pinned only when there are two or more views; a
                // single view never reaches this branch.
                if (isLast) {
                    constraintSet.h(textView2.getId(), 4, 0, 4);

                }
            }

            view = textView2;
            i2 = i3;
        }
        int[] intArray = eh.m_2.M0(arrayList);
        // A menu with fewer than two items makes the constructor throw.
        if (intArray.length < 2) {
            throw new IllegalArgumentException("must have 2 or more widgets in a chain");
        }
        constraintSet.k(intArray[0]).e.X = 0;
        constraintSet.g(intArray[0], 3, 0, 3);
        int i3 = intArray.length;
        // Each neighbouring pair is linked both ways, top to bottom and bottom to top. That
        // two-way link, together with the parent pins at both ends, forms the vertical chain.
        for (int i4 = 1; i4 < i3; i4++) {
            int i5 = intArray[i4];
            int i6 = i4 - 1;
            constraintSet.g(i5, 3, intArray[i6], 4);
            constraintSet.g(intArray[i6], 4, intArray[i4], 3);
        }
        constraintSet.g(intArray[intArray.length - 1], 4, 0, 4);
        constraintSet.b(this);
        // With no selection, the -1 and -2 sentinels differ, so the listener path runs. No
        // listener is set yet, so the only effect is that all labels become unselected and blank.
        selectItem(null);
    }

    public final MenuItemActionListener getItemSelectListener() {
        return this.itemSelectListener;
    }

    /**
     * Selecting the current item again toggles it off. Every label is cleared,
     * onMenuItemUnselected fires, and selectedItem becomes null. For any other item, only its
     * label is selected and titled.
     */
    public final void selectItem(MenuItem menuItem) {
        Iterator it = this.itemViews.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            TextView textView = (TextView) it.next();
            // The -2 sentinel keeps a null menuItem from matching any view id.
            textView.setSelected(textView.getId() == (menuItem != null ? menuItem.getItemId() : -2) && !a_2.b(this.selectedItem != null ? Integer.valueOf(this.selectedItem.getItemId()) : null, menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null));
            textView.setText((textView.getId() == (menuItem != null ? menuItem.getItemId() : -2) && !a_2.b(this.selectedItem != null ? Integer.valueOf(this.selectedItem.getItemId()) : null, menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null)) ? ((MenuItem) this.menuItems.get(i)).getTitle() : "");
            i = i2;
        }

        MenuItem menuItem2 = this.selectedItem;
        if ((menuItem2 != null ? menuItem2.getItemId() : -1) == (menuItem != null ? menuItem.getItemId() : -2)) {
            MenuItemActionListener menuItemActionListener = this.itemSelectListener;
            if (menuItemActionListener != null) {
                menuItemActionListener.onMenuItemUnselected(menuItem);
            }
        } else {
            MenuItemActionListener menuItemActionListener2 = this.itemSelectListener;
            if (menuItemActionListener2 != null) {
                menuItemActionListener2.onMenuItemSelected(menuItem);
            }
        }

        MenuItem menuItem3 = this.selectedItem;
        if (menuItem3 != null && menuItem3.getItemId() == (menuItem != null ? menuItem.getItemId() : -2)) {
            menuItem = null;
        }
        this.selectedItem = menuItem;
    }

    public final void setItemSelectListener(MenuItemActionListener menuItemActionListener) {
        this.itemSelectListener = menuItemActionListener;
    }

    public final MenuItem getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * Updates the labels the same way as selectItem, but leaves selectedItem and the listener
     * untouched. If the id equals the current selection, every label is shown unselected.
     */
    public final void setSelectedIcon(int menuItemId) {
        Iterator it = this.itemViews.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            TextView textView = (TextView) it.next();
            boolean z = true;
            boolean z2 = textView.getId() == menuItemId;
            MenuItem menuItem = this.selectedItem;
            if (menuItem == null || menuItem.getItemId() != menuItemId) {
                z = false;
            }
            textView.setSelected(z2 && !z);
            textView.setText(z2 && !z ? ((MenuItem) this.menuItems.get(i)).getTitle() : "");
            i = i2;
        }
    }
}

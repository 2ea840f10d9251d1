/*
 * A vertical side menu that turns each item of an XML menu resource into a clickable text view
 * with a tinted top icon, stacked in a spread vertical constraint chain. A tap goes through
 * selectItem, which toggles: tapping a new item selects it and shows only its title, while tapping
 * the selected item again clears the selection and hides every title. The listener is told which
 * of the two happened. setSelectedIcon updates the same display from an item id without touching
 * selectedItem or the listener. The menu must hold at least two items, or construction throws.
 */
package cx.amber.gemporia.ui.views;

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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import ui.player.MenuItemActionListener;
import ui.player.TextLayoutCompat;

public final class SideMenuVerticalNavigation extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Text views in menu order; index i here and in menuItems refers to the same item, which
     * selectItem relies on to find titles.
     */
    public final ArrayList itemViews = new ArrayList();
    public final ArrayList menuItems = new ArrayList();
    public final MenuBuilder menu;

    public MenuItemActionListener itemSelectListener;
    /**
     * The toggled item, or null when nothing is selected; it is compared by item id, not by
     * identity.
     */
    public MenuItem selectedItem;

    public SideMenuVerticalNavigation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        int resourceId;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, uk.co.gemtv.R.styleable.SideMenuVerticalNavigation, 0, 0);
        try {
            // Zero when the attribute is absent; then no menu is inflated and the chain check
            // below throws.
            resourceId = obtainStyledAttributes.getResourceId(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }

        MenuBuilder popupMenu = new MenuBuilder(context);
        this.menu = popupMenu;
        if (resourceId > 0) {
            new MenuInflater(context).inflate(resourceId, popupMenu);
        }

        TypedValue typedValue = new TypedValue();
        // Resolved once and used as the background of every item view.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);

        ArrayList arrayList = new ArrayList();
        Iterator it = MenuKt.iterator(this.menu);

        while (it.hasNext()) {
            Object next = it.next();
            this.menuItems.add(next);
        }


        MenuBuilder menuBuilder = menu;
        Iterator iterator = MenuKt.iterator(menuBuilder);
        while (iterator.hasNext()) {
            MenuItem item = (MenuItem) iterator.next();
            // Item ids are collected for the second chain pass and also become the view ids, so
            // selection and constraints find views by item id; the ids therefore need to be
            // distinct.
            arrayList.add(Integer.valueOf(item.getItemId()));
            ArrayList arrayList2 = this.itemViews;
            TextView textView = new TextView(context, attributeSet, 0);
            textView.setPadding(4, 8, 2, 4);
            textView.setClickable(true);
            textView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            textView.setId(item.getItemId());
            textView.setText(item.getTitle());
            textView.setTextSize(10.0f);
            textView.setMaxLines(2);
            textView.setElevation(4.0f);
            textView.setGravity(81);
            textView.setBackgroundResource(typedValue.resourceId);
            // The colour state lists are applied only from API 23 up; below that, the views keep
            // their default colours.
            if (Build.VERSION.SDK_INT >= 23) {
                textView.setTextColor(TextLayoutCompat.getNavigationColors(context.getResources(), context.getTheme()));
                textView.setCompoundDrawableTintList(TextLayoutCompat.getNavigationColors(context.getResources(), context.getTheme()));
            }


            // Each click passes the view's own menu item, so repeated taps on the same view toggle
            // it.
            textView.setOnClickListener(v -> selectItem(item));


            Drawable menuItemIcon = item.getIcon();
            if (menuItemIcon != null) {
                Drawable icon = DrawableCompat.wrap(menuItemIcon);
                if (icon != null) {
                    DrawableCompat.setTint(icon, ContextCompat.getColor(context, uk.co.gemtv.R.color.colorPrimary));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                }
            }

            arrayList2.add(textView);
        }
        Iterator viewIterator = this.itemViews.iterator();
        while (viewIterator.hasNext()) {
            addView((TextView) viewIterator.next());
        }
        // Cloned after the views are added, so the set holds every item view; this first pass
        // anchors the first view to the parent, each later view to the one before it, and the last
        // one back to the parent.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        int i2 = 0;
        Iterator chainIterator = this.itemViews.iterator();
        View view = null;
        while (chainIterator.hasNext()) {
            TextView textView2 = (TextView) chainIterator.next();
            int i3 = i2 + 1;
            boolean isLast = i2 == this.itemViews.size() - 1;
            if (view == null) {
                constraintSet.connect(textView2.getId(), 3, 0, 3);
            } else {
                constraintSet.connect(textView2.getId(), 3, view.getId(), 4);

                if (isLast) {
                    constraintSet.connect(textView2.getId(), 4, 0, 4);

                }
            }

            view = textView2;
            i2 = i3;
        }
        // The second pass repeats the links in both directions from the id list and marks the head
        // as a spread chain, which needs links both ways between neighbours.
        int[] intArray = CollectionsKt.toIntArray(arrayList);
        // With fewer than two items, the constructor throws here, after the views have already
        // been added.
        if (intArray.length < 2) {
            throw new IllegalArgumentException("must have 2 or more widgets in a chain");
        }
        constraintSet.getConstraint(intArray[0]).layout.verticalChainStyle = ConstraintSet.CHAIN_SPREAD;
        constraintSet.connect(intArray[0], 3, 0, 3);
        int i3 = intArray.length;
        for (int i4 = 1; i4 < i3; i4++) {
            int i5 = intArray[i4];
            int i6 = i4 - 1;
            constraintSet.connect(i5, 3, intArray[i6], 4);
            constraintSet.connect(intArray[i6], 4, intArray[i4], 3);
        }
        constraintSet.connect(intArray[intArray.length - 1], 4, 0, 4);
        constraintSet.applyTo(this);
        // Blanks every title at start; no listener is set yet, so nothing is notified.
        selectItem(null);
    }

    public final MenuItemActionListener getItemSelectListener() {
        return this.itemSelectListener;
    }

    /**
     * Example: with nothing selected, tapping A lights A's view, shows its title, reports
     * onMenuItemSelected(A) and stores A. Tapping A again unlights every view, blanks all titles,
     * reports onMenuItemUnselected(A) and stores null. Passing null unlights everything and
     * reports onMenuItemSelected(null).
     */
    public final void selectItem(MenuItem menuItem) {
        Iterator it = this.itemViews.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            TextView textView = (TextView) it.next();
            // A view is lit only when its id equals the tapped item's id and that item differs
            // from the current selection.
            textView.setSelected(textView.getId() == (menuItem != null ? menuItem.getItemId() : -2) && !Objects.equals(this.selectedItem != null ? Integer.valueOf(this.selectedItem.getItemId()) : null, menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null));
            textView.setText((textView.getId() == (menuItem != null ? menuItem.getItemId() : -2) && !Objects.equals(this.selectedItem != null ? Integer.valueOf(this.selectedItem.getItemId()) : null, menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null)) ? ((MenuItem) this.menuItems.get(i)).getTitle() : "");
            i = i2;
        }

        MenuItem menuItem2 = this.selectedItem;
        // The differing fallbacks, -1 for no selection and -2 for no tapped item, keep two nulls
        // from counting as a repeat tap.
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
        // The same test as above: a repeat tap stores null, and any other tap stores the new item.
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
     * Lights the view with the given id unless that id is already the stored selection, in which
     * case every view is cleared; selectedItem and the listener are left unchanged.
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

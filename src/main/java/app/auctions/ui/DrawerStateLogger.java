package app.auctions.ui;

import android.view.View;

import drawer.DrawerCallbacks;

/**
 * Every drawer callback is empty, so drawer events have no effect.
 */
public final class DrawerStateLogger implements DrawerCallbacks {
   public void onDrawerOpened(View drawerView) {
   }

   public void onDrawerClosed(View drawerView) {
   }

   public void onDrawerSlid(View drawerView) {
   }
}

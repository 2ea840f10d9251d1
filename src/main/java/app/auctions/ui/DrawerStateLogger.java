/*
 * Implements every drawer callback as an empty method, so registering it makes the app react to no
 * drawer event.
 */
package app.auctions.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerStateLogger implements DrawerLayout.DrawerListener {
   public void onDrawerOpened(View drawerView) {
   }

   public void onDrawerClosed(View drawerView) {
   }

   public void onDrawerSlide(View drawerView, float slideOffset) {
   }

   public void onDrawerStateChanged(int newState) {
   }
}

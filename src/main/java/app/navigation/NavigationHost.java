package app.navigation;

/**
 * An activity that holds the main navigation and handles its navigation button
 * (NavigationClickListener's index 1).
 */
public interface NavigationHost {
    void onNavigationClick();
}

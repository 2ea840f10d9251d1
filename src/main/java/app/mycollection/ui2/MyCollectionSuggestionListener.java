/*
 * Opens the card for a tapped search suggestion. It reads the suggestion's lookup token from the
 * suggestions cursor, logs a select_item analytics event when an analytics instance is set, and
 * navigates from the filter fragment to the card screen with the token as an argument.
 */
package app.mycollection.ui2;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.SearchView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.cart.CartTracker;
import kotlin.jvm.internal.Intrinsics;
import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import androidx.navigation.fragment.NavHostFragment;

import uk.co.gemtv.mycollection2.R;

public final class MyCollectionSuggestionListener implements SearchView.OnSuggestionListener {
    public final SearchView searchView;
    public final FragmentMyCollectionSearchFilter filterFragment;

    public MyCollectionSuggestionListener(SearchView searchView, FragmentMyCollectionSearchFilter filterFragment) {
        this.searchView = searchView;
        this.filterFragment = filterFragment;
    }

    @Override
    public final boolean onSuggestionClick(int position) {
        Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
        FragmentMyCollectionSearchFilter filterFragment = this.filterFragment;
        // Moves to the tapped row. The LookupToken column must exist, because
        // getColumnIndexOrThrow throws IllegalArgumentException otherwise.
        cursor.moveToPosition(position);
        String lookupToken = cursor.getString(cursor.getColumnIndexOrThrow("LookupToken"));
        Intrinsics.checkNotNullExpressionValue(lookupToken, "lookupToken");
        FirebaseAnalytics firebaseAnalytics = CartTracker.firebaseAnalytics;
        // Analytics is skipped without a message when the shared instance is null.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", "MyCollectionSearchSuggestion");
            bundle.putString("content", lookupToken);
            firebaseAnalytics.logEvent("select_item", bundle);
        }
        Bundle bundle = new Bundle();
        // The transition name argument is always passed as an empty string.
        bundle.putString("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName", "");
        bundle.putString("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikLookupToken", lookupToken);
        try {
            // If navigating through the action throws IllegalStateException or IllegalArgumentException,
            // the destination id is tried directly with the same arguments.
            NavHostFragment.findNavController(filterFragment).navigate(R.id.action_fragmentMyJewellery2SearchFilter_to_activityMyJewelleryAuthCard, bundle, null, null);
        } catch (IllegalStateException | IllegalArgumentException e) {
            NavHostFragment.findNavController(filterFragment).navigate(R.id.activityMyJewelleryAuthCard, bundle, null, null);
        }
        // Returning true marks the click as handled, so the search view does not apply its own
        // suggestion handling.
        return true;
    }

    @Override
    public final boolean onSuggestionSelect(int position) {
        // Returning false leaves suggestion selection, such as focus movement across rows, to the
        // default behaviour.
        return false;
    }
}

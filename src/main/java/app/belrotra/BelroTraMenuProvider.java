/*
 * Supplies the options menu of the variation picker fragment. The confirm item is shown only when
 * the fragment's selectedAvailable flag is set. Choosing it hands the chosen variation back to the
 * calling activity as an OK result, then finishes that activity. Everything is read from the
 * fragment at the moment of each call.
 */
package app.belrotra;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import cx.amber.gemporia.core.data.network.models.AmberProductVariation;
import cx.amber.ringsizertool.FragmentBelroTra;

import java.util.List;

import androidx.core.view.MenuProvider;
import kotlin.jvm.internal.Intrinsics;

import uk.co.gemtv.ringsizertool.R;

public final class BelroTraMenuProvider implements MenuProvider
{
    public final FragmentBelroTra fragment;
    
    public BelroTraMenuProvider(final FragmentBelroTra fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPrepareMenu(final Menu menu) {
    }
    
    @Override
    public void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_belrotra, menu);
        // Visibility is decided only here, since onPrepareMenu is empty, so a later change to
        // selectedAvailable shows up only after the menu is created again.
        menu.findItem(R.id.belrotra_confirm).setVisible(this.fragment.selectedAvailable);
    }
    
    @Override
    public void onMenuClosed(final Menu menu) {
    }
    
    @Override
    public boolean onMenuItemSelected(final MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        if (menuItem.getItemId() == R.id.belrotra_confirm) {
            // Position of the selection among the available variations only.
            final int count = this.fragment.selectedIndex + 1;
            // Starts at -1 and counts the available indexes from 0 through selectedIndex
            // inclusive. For example, with selectedIndex 3 and only index 1 unavailable, three
            // indexes pass and the result is 2.
            int availableIndex = -1;
            for (int i = 0; i < count; ++i) {
                if (this.fragment.isVariationAvailable(i)) {
                    ++availableIndex;
                }
            }
            final Intent intent = new Intent();
            final List variations = this.fragment.variations;
            AmberProductVariation amberProductVariation;
            if (variations != null) {
                // The available-only count, not selectedIndex, is the index into variations; with
                // no list, a null variation is put in the result.
                amberProductVariation = (AmberProductVariation)variations.get(availableIndex);
            }
            else {
                amberProductVariation = null;
            }
            intent.putExtra("cx.amber.gemporia.core.data.BundleKeys.variationResult", amberProductVariation);
            final Activity activity = this.fragment.getActivity();
            if (activity != null) {
                // -1 is Activity.RESULT_OK; the result is set before finish so the caller receives
                // it.
                activity.setResult(-1, intent);
            }
            final Activity activity1 = this.fragment.getActivity();
            if (activity1 != null) {
                activity1.finish();
            }
        }
        return true;
    }
}

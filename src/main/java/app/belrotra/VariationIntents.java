/*
 * Reads the product variation list from an Intent extra with the class-typed lookup; a missing
 * extra yields null, not an empty list.
 */
package app.belrotra;

import android.content.Intent;

import cx.amber.gemporia.core.data.network.models.AmberProductVariation;

import java.util.ArrayList;

public abstract class VariationIntents
{
    public static ArrayList<AmberProductVariation> getVariations(final Intent intent) {
        return intent.getParcelableArrayListExtra("cx.amber.gemporia.core.data.BundleKeys.variations", AmberProductVariation.class);
    }
}

/*
 * Reacts to a subscription frequency choice by passing the frequency's type id, turned into a
 * string (for example id 3 becomes "3"), together with the chosen position to the fragment's
 * basket view model.
 */
package app.basket;

import app.checkout.FrequencySelectionListener;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency;

public final class BasketFrequencyListener implements FrequencySelectionListener {

    public final FragmentBasketHome fragment;

    public BasketFrequencyListener(FragmentBasketHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFrequencySelected(SettingSubscriptionFrequency frequency, int position) {
        fragment.getBasketViewModel()
                .updateSubscriptionFrequency(
                        String.valueOf(frequency.getFrequencyTypeId()),
                        position);
    }
}

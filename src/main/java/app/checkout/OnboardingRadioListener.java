/*
 * Radio-group listener shared by two onboarding screens, with position telling which screen owns
 * it. Position 0 treats owner as FragmentOnBoardingCurrency and stores the checked button's tag as
 * the currency in its SettingsViewModel. Any other position treats owner as
 * FragmentOnBoardingDeliveryCountry and stores the tag as the delivery country id. Position and
 * owner type must agree, or the cast throws ClassCastException.
 */
package app.checkout;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.y_2;

import app.session.SettingsViewModel;

import cx.amber.gemporia.fragments.FragmentOnBoardingCurrency;
import cx.amber.gemporia.fragments.FragmentOnBoardingDeliveryCountry;

public final class OnboardingRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int position;
    public final y_2 owner;

    public OnboardingRadioListener(int position, y_2 owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each radio button carries its id in the view tag
        switch(position){
            case 0:
                final FragmentOnBoardingCurrency fragmentOnBoardingCurrency = (FragmentOnBoardingCurrency) this.owner;
                // When the selection is cleared, checkedId is -1 and findViewById returns null, so
                // nothing is stored.
                View view = radioGroup.findViewById(checkedId);
                Object tag = view == null ? null : view.getTag();
                Integer valueOf = tag instanceof Integer ? (Integer) tag : null;
                if (valueOf!=null) {
                    final int intValue = valueOf.intValue();
                    // Only positive Integer tags are stored: a tag of 3 calls setCurrency(3),
                    // while a tag of 0, a negative tag or a non-Integer tag is ignored.
                    if (intValue > 0) {
                        ((SettingsViewModel) fragmentOnBoardingCurrency.viewModel.getValue()).setCurrency(intValue);
                    }
                }
                return;
            default:
                final FragmentOnBoardingDeliveryCountry fragmentOnBoardingDeliveryCountry = (FragmentOnBoardingDeliveryCountry) this.owner;
                View view2 = radioGroup.findViewById(checkedId);
                Object tag2 = view2 == null ? null : view2.getTag();
                Integer valueOf2 = tag2 instanceof Integer ? (Integer) tag2 : null;
                if (valueOf2!=null) {
                    final int intValue2 = valueOf2.intValue();
                    // Same rule as the currency branch: only positive tags reach the view model.
                    if (intValue2 > 0) {
                        fragmentOnBoardingDeliveryCountry.getViewModel().setDeliveryCountryId(intValue2);
                    }
                }
                return;
        }
    }
}

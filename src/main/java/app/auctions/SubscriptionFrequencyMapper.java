/*
 * Supplies the function that ViewModelDelegates.switchMap applies to AuctionsBaseViewModel's
 * frequency id holders. The type chosen at construction selects a branch, and every branch reads
 * through getSettingsDao of the view model it was given.
 */
package app.auctions;

import app.session.SettingsViewModel;
import checks.RuntimeChecks;
import cx.amber.gemporia.core.data.room.settings.SettingsDao;
import mapping.ValueMapper;

// Maps a subscription frequency id to the live settings entry for that id.
public final class SubscriptionFrequencyMapper implements ValueMapper {
    public final int type;
    public final AuctionsBaseViewModel viewModel;

    public SubscriptionFrequencyMapper(AuctionsBaseViewModel auctionsBaseViewModel, int i) {
        this.type = i;
        this.viewModel = auctionsBaseViewModel;
    }

    /**
     * In each branch the input is cast to Integer, and both it and the view model must pass the
     * RuntimeChecks null checks. Only then is getSubscriptionFrequencyLiveDataForId called with
     * that id and its LiveData returned, so a null id stops at the check.
     */
    @Override
    public final Object apply(Object obj) {
        int type = this.type;
        SettingsViewModel settingsViewModel = this.viewModel;
        switch (type) {
            case 0:
                Integer num = (Integer) obj;
                RuntimeChecks.checkParameterNotNull("this$0", settingsViewModel);
                SettingsDao settingsDao = settingsViewModel.getSettingsDao();
                RuntimeChecks.checkValueNotNull("it", num);
                return settingsDao.getSubscriptionFrequencyLiveDataForId(num);
            default:
                Integer num2 = (Integer) obj;
                RuntimeChecks.checkParameterNotNull("this$0", settingsViewModel);
                SettingsDao settingsDao2 = settingsViewModel.getSettingsDao();
                RuntimeChecks.checkValueNotNull("it", num2);
                return settingsDao2.getSubscriptionFrequencyLiveDataForId(num2);
        }
    }
}

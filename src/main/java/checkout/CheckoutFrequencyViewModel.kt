package checkout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.di.ServiceLocator
import app.session.SettingsViewModel
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency

/**
 * The subscription frequencies stored from General/SubscriptionOptions, shared in one activity by
 * the frequency sheet (its pages) and the basket rows (their frequency names).
 */
class CheckoutFrequencyViewModel(app: Application) : AndroidViewModel(app) {
    val frequencies: LiveData<List<SettingSubscriptionFrequency>> =
        ServiceLocator.getDatabase(app).settingsDao().getSubscriptionFrequenciesLiveData()

    /** The frequency a subscription starts with when its row has none. */
    @JvmField
    var frequencyOptionId = SettingsViewModel.defaultCheckoutFrequencyTypeId
}

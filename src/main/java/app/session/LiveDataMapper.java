package app.session;

import kotlin.jvm.functions.Function1;

/**
 * Functor used to map a currency or delivery country id to its settings LiveData.
 */
public final class LiveDataMapper implements Function1 {

  public final int mode;
  public final SettingsViewModel settings;

  public LiveDataMapper(SettingsViewModel settings, int mode) {
    this.mode = mode;
    this.settings = settings;
  }

  @Override
  public final Object invoke(Object id) {
    // Mode 0 maps to the currency query; any other mode maps to the delivery country. The id must
    // be an Integer.
    if (mode == 0) {
      return settings.getSettingsDao().getCurrencyForIdLiveData((Integer) id);
    } else {
      return settings.getSettingsDao().getDeliveryCountryForIdLiveData((Integer) id);
    }
  }

}

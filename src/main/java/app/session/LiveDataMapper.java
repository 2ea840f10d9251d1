package app.session;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

/**
 * Functor used to map a currency or delivery country id to its settings LiveData.
 */
public final class LiveDataMapper implements Function1<Object, LiveData<Object>> {

  public final int mode;
  public final SettingsViewModel settings;

  public LiveDataMapper(SettingsViewModel settings, int mode) {
    this.mode = mode;
    this.settings = settings;
  }

  @Override
  public final LiveData<Object> invoke(Object id) {
    // Mode 0 maps to the currency query; any other mode maps to the delivery country. The id must
    // be an Integer.
    if (mode == 0) {
      return (LiveData) settings.getSettingsDao().getCurrencyForIdLiveData((Integer) id);
    } else {
      return (LiveData) settings.getSettingsDao().getDeliveryCountryForIdLiveData((Integer) id);
    }
  }

}

/*
 * Holds user settings for the UI, persisted in the default shared preferences file and exposed as
 * plain getters and as LiveData. Currency and delivery country each keep a MutableLiveData of the
 * selected id, seeded from preferences; switchMap with LiveDataMapper turns each id into its Room
 * row from SettingsDao, so changing the id re-runs the query. Setters write preferences with apply
 * and, where a LiveData mirrors the key, push the value to it, which must happen on the main
 * thread. Theme mode, onboarding and the last update check are read from preferences on each call.
 */
package app.session;

import android.app.Application;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.firebase.analytics.FirebaseAnalytics;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase;
import cx.amber.gemporia.core.data.room.settings.SettingCurrency;
import cx.amber.gemporia.core.data.room.settings.SettingDeliveryCountry;
import cx.amber.gemporia.core.data.room.settings.SettingsDao;

import app.di.ServiceLocator;
import app.cart.CartTracker;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.gemtv.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@SuppressWarnings("WeakerAccess")
public class SettingsViewModel extends AndroidViewModel {
    public static final SettingsViewModelCompanion Companion = new SettingsViewModelCompanion();

    /**
     * Language settings are fixed: getLanguageCulture and getLanguageId return these constants and
     * never read preferences.
     */
    public static final String defaultLanguageCulture = "en-GB";
    public static final int defaultLanguageId = 23;

    public static final String defaultCurrencyCulture = "en-GB";
    public static final String defaultCurrencySymbol = "£";
    public static final int defaultCurrencyId = 1;

    public static final int defaultDeliveryCountryId = 49;

    /**
     * Theme mode is stored as a string, so getThemeMode passes this default as "1" and parses it
     * back.
     */
    public static final int defaultThemeMode = 1;
    public static final int defaultCheckoutFrequencyTypeId = 3;
    public static final int defaultVideoQuality = 4;

    private final LiveData<List<SettingCurrency>> currencies;
    /**
     * Result of switchMap over _currencyIdLiveData; it emits only while observed and follows the
     * DAO row for the latest id.
     */
    private final LiveData currency;
    final MutableLiveData _currencyIdLiveData;

    private final LiveData<List<SettingDeliveryCountry>> deliveryCountries;
    private final LiveData deliveryCountry;    
    private final MutableLiveData _deliveryCountryIdLiveData;

    private final MutableLiveData _isVideoEnabled;
    private final MutableLiveData isAppGraphicsShowingLiveData;
    /**
     * Read once in the constructor; setAnalyticsUtmParameterString updates preferences but not
     * this field, so getUtmParams keeps returning the value present when this instance was
     * created.
     */
    private final String utmParams;

    private final SharedPreferences prefs;
    private final SettingsDao settingsDao;

    public SettingsViewModel(Application application) {
        super(application);
        SharedPreferences sharedPref = application.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(application), 0);
        this.prefs = sharedPref;
        // The database from ServiceLocator is cast to the Room database class to reach
        // settingsDao; any other type would throw ClassCastException here.
        settingsDao = ((AmberRoomDatabase) ServiceLocator.getDatabase(application.getApplicationContext())).settingsDao();

        currencies = settingsDao.getAllCurrenciesLiveData();
        deliveryCountries = settingsDao.getAllEnabledDeliveryCountriesLiveData();


        _currencyIdLiveData = new MutableLiveData<>();
        // Seeding the id before building the switchMap lets the first observer get the row for the
        // stored id at once instead of waiting for a setter.
        _currencyIdLiveData.setValue(getCurrencyId());
        currency = Transformations.switchMap(getCurrencyIdLiveData(), new LiveDataMapper(this, 0));

        _deliveryCountryIdLiveData = new MutableLiveData<>();
        _deliveryCountryIdLiveData.setValue(getDeliveryCountryId());
        // Mode 1 makes LiveDataMapper query delivery countries; mode 0 above queries currencies.
        deliveryCountry = Transformations.switchMap(getDeliveryCountryIdLiveData(), new LiveDataMapper(this, 1));

        _isVideoEnabled = new MutableLiveData<>();
        _isVideoEnabled.setValue(prefs.getBoolean(application.getString(R.string.pref_video_enabled), true));

        isAppGraphicsShowingLiveData = new MutableLiveData<>();
        isAppGraphicsShowingLiveData.setValue(prefs.getBoolean(application.getString(R.string.pref_show_video_gfx), false));

        String str = prefs.getString(this.getApplication().getString(R.string.spk_utm_params), "");
        // getString returns the default when the key is missing, so the null check only covers an
        // explicitly stored null.
        utmParams = str == null ? "" : str;
    }

    public final LiveData<List<SettingCurrency>> getCurrencies() {
        return currencies;
    }

    public final LiveData getCurrency() {
        return currency;
    }

    public final String getCurrencyCulture() {
        String str = prefs.getString(this.getApplication().getString(R.string.spk_currency_culture), defaultCurrencyCulture);
        return str == null ? defaultCurrencyCulture : str;
    }

    public final int getCurrencyId() {
        return prefs.getInt(this.getApplication().getString(R.string.spk_currency_id), defaultCurrencyId);
    }

    public final LiveData getCurrencyIdLiveData() {
        return _currencyIdLiveData;
    }

    public final String getCurrencySymbol() {
        String str = prefs.getString(this.getApplication().getString(R.string.spk_currency_symbol), defaultCurrencySymbol);
        return str == null ? defaultCurrencySymbol : str;
    }

    public final LiveData<List<SettingDeliveryCountry>> getDeliveryCountries() {
        return deliveryCountries;
    }

    public final LiveData getDeliveryCountry() {
        return deliveryCountry;
    }

    public final int getDeliveryCountryId() {
        return prefs.getInt(this.getApplication().getString(R.string.spk_delivery_country_id), defaultDeliveryCountryId);
    }

    public final LiveData getDeliveryCountryIdLiveData() {
        return _deliveryCountryIdLiveData;
    }

    public final boolean getHasDoneOnBoarding() {
        return prefs.getBoolean(this.getApplication().getString(R.string.pref_has_done_on_boarding), false);
    }

    public final boolean getIsAppGraphicsShowingValue() {
        // Reads the LiveData mirror, not preferences; a null value is treated as false.
        Boolean checks = (Boolean) isAppGraphicsShowingLiveData.getValue();
        return checks == null ? false : checks;
    }

    public final boolean getIsVideoEnabled() {
        // Reads preferences directly, whereas isVideoEnabled returns the LiveData mirror;
        // setIsVideoEnabled updates both.
        return prefs.getBoolean(this.getApplication().getString(R.string.pref_video_enabled), true);
    }

    public final String getLanguageCulture() {
        return defaultLanguageCulture;
    }

    public final int getLanguageId() {
        return defaultLanguageId;
    }

    public final SharedPreferences getPrefs() {
        return prefs;
    }

    public final SettingsDao getSettingsDao() {
        return settingsDao;
    }

    public final int getThemeMode() {
        // A numeric string such as "2" returns 2; a missing key yields "1" and so 1, and a
        // non-numeric string such as "dark" also falls back to 1.
        String str = prefs.getString(this.getApplication().getString(R.string.spk_theme_mode), String.valueOf(defaultThemeMode));
        if (str != null) {
            Integer intOrNull = StringsKt.toIntOrNull(str);
            if (intOrNull != null) {
                return intOrNull;
            }
        }
        return defaultThemeMode;
    }

    public final String getUtmParams() {
        return utmParams;
    }

    public final LiveData isAppGraphicsShowing() {
        return isAppGraphicsShowingLiveData;
    }

    public final LiveData isVideoEnabled() {
        return _isVideoEnabled;
    }

    public final void setAnalyticsUtmParameterString(String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(getApplication().getString(R.string.spk_utm_params), str);
        edit.apply();
    }

    /**
     * Launches on the IO dispatcher in a new scope and returns at once, so currency observers see
     * any change only after the job finishes.
     */
    public final void setCurrency(int i) {
        // Delegated to LoadCurrencyJob; unlike setDeliveryCountryId, this method writes
        // neither prefs nor LiveData itself.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new LoadCurrencyJob(this, i).run(continuation));
    }

    public final void setDeliveryCountryId(int i) {
        // Preferences are written first, then the id LiveData, so getDeliveryCountryId already
        // returns i when switchMap re-queries the DAO; apply updates the in-memory values
        // immediately, and setValue requires the main thread.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(getApplication().getString(R.string.spk_delivery_country_id), i);
        edit.apply();
        _deliveryCountryIdLiveData.setValue(i);
    }

    public final void setHasDoneBoarding(boolean hasDonOnBoarding) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(getApplication().getString(R.string.pref_has_done_on_boarding), hasDonOnBoarding);
        edit.apply();
    }

    public final void setIsAppGraphicsShowing(boolean is_enabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(getApplication().getString(R.string.pref_show_video_gfx), is_enabled);
        edit.apply();
        isAppGraphicsShowingLiveData.setValue(is_enabled);
        // Analytics receives "true" or "false" as a user property; the call is skipped when
        // CartTracker.firebaseAnalytics is null.
        String enabledValue = String.valueOf(is_enabled);
        FirebaseAnalytics analytics = CartTracker.firebaseAnalytics;
        if (analytics != null) {
            analytics.setUserProperty("VIDEO_GFX_ENABLED", enabledValue);
        }
    }

    public final void setIsVideoEnabled(boolean shouldPlayVideo) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(getApplication().getString(R.string.pref_video_enabled), shouldPlayVideo);
        edit.apply();
        _isVideoEnabled.setValue(shouldPlayVideo);
    }

    /**
     * The string must be in the ISO local date-time form that LocalDateTime.parse accepts, written
     * as UTC, since shouldShowFlexiUpdate parses it and compares it with the current UTC time;
     * other text makes that method throw.
     */
    public final void setLastUpdateCheck(String str) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(getApplication().getString(R.string.spk_last_in_app_update_check), str);
        edit.apply();
    }

    /**
     * Returns true when no check is stored or when at least two whole days have passed since the
     * stored check.
     */
    public final boolean shouldShowFlexiUpdate() {
        String lastUpdateCheck = prefs.getString(
            getApplication().getString(R.string.spk_last_in_app_update_check), "");
        if (lastUpdateCheck == null) {
            lastUpdateCheck = "";
        }
        if (lastUpdateCheck.length() == 0) return true;
        int daysSinceLastUpdateCheck = 0;
        if (lastUpdateCheck.length() > 0) {
            LocalDateTime parse = LocalDateTime.parse(lastUpdateCheck);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The current UTC time is formatted without fractional seconds and parsed again, so
            // both sides are zone-less LocalDateTime values in the same form.
            Date utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
            String now = sdf.format(utcDate);
            Duration between = Duration.between(parse, LocalDateTime.parse(now));
            // toDays truncates: 47 hours gives 1 and the method returns false, 48 hours gives 2
            // and it returns true; a stored time in the future gives a negative count and false.
            daysSinceLastUpdateCheck = (int) between.toDays();
        }
        return daysSinceLastUpdateCheck > 1;
    }

    public final void toggleIsAppGraphicsShowing() {
        // Toggles from the LiveData value, so a null value counts as false and the toggle then
        // enables graphics.
        setIsAppGraphicsShowing(!getIsAppGraphicsShowingValue());
    }
}

package cx.amber.gemporia.core.data.room.settings

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * DAO for
 * [SettingCurrency],
 * [SettingLanguage],
 * [SettingDeliveryCountry],
 * [SettingSubscriptionFrequency]
 */
@Dao
interface SettingsDao {
    /**
     * Get all languages as LiveData.
     * @return LiveData<List<SettingLanguage>> - A list of all languages.
     */
    @Query("SELECT * FROM settings_languages")
    fun getAllLanguagesLiveData(): LiveData<List<SettingLanguage>>

    /**
     * Get all languages without observing changes.
     * @return List<SettingLanguage> - A list of all languages.
     */
    @Query("SELECT * FROM settings_languages")
    suspend fun getAllLanguages(): List<SettingLanguage>

    /**
     * Insert an array of languages into the database. If the languages already
     * exist, replace them.
     * @param languages
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLanguages(vararg languages: SettingLanguage)

    /**
     * Delete all settings languages.
     */
    @Query("DELETE FROM settings_languages")
    suspend fun deleteAllLanguages()

    //Currencies

    /**
     * Get all currencies as LiveData.
     * @return LiveData<List<SettingCurrency>> - A list of all currencies.
     */
    @Query("SELECT * FROM settings_currencies")
    fun getAllCurrenciesLiveData(): LiveData<List<SettingCurrency>>

    /**
     * Get all currencies without observing changes.
     * @return List<SettingCurrency> - A list of all currencies.
     */
    @Query("SELECT * FROM settings_currencies")
    suspend fun getAllCurrencies(): List<SettingCurrency>

    /**
     * Insert an array of currencies into the database. If the currencies already
     * exist, replace them.
     * @param currencies
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrencies(vararg currencies: SettingCurrency)

    /**
     * Delete all settings currencies.
     */
    @Query("DELETE FROM settings_currencies")
    suspend fun deleteCurrencies()

    /**
     * Returns Currency for the id
     * @param id
     */
    @Query("SELECT * FROM settings_currencies WHERE id = :id")
    fun getCurrencyForIdLiveData(id: Int): LiveData<SettingCurrency?>


    /**
     * Returns related isoCode by currencyId
     * @param id The currency id.
     * @return LiveData<String?> The related isoCode.
     */
    @Query("SELECT isoCode FROM settings_currencies WHERE id = :id")
    fun getIsoCodeForCurrencyIdLiveData(id: Int): LiveData<String?>

    /**
     * Returns related isoCode by currencyId
     * @param id The currency id.
     * @return The related isoCode.
     */
    @Query("SELECT isoCode FROM settings_currencies WHERE id = :id")
    suspend fun getIsoCodeForCurrencyId(id: Int): String?

    /**
     * Returns Currency for the id
     * @param id
     */
    @Query("SELECT * FROM settings_currencies WHERE id = :id")
    suspend fun getCurrencyForId(id: Int): SettingCurrency?

    //DeliveryCountries

    /**
     * Get all enabled delivery countries
     * @return LiveData<List<SettingDeliveryCountry>>
     */
    @Query("SELECT * FROM settings_delivery_countries WHERE enableCheckout = 1")
    fun getAllEnabledDeliveryCountriesLiveData(): LiveData<List<SettingDeliveryCountry>>

    /**
     * Get all enabled delivery countries
     * @return List<SettingDeliveryCountry>
     */
    @Query("SELECT * FROM settings_delivery_countries WHERE enableCheckout = 1")
    suspend fun getAllEnabledDeliveryCountries(): List<SettingDeliveryCountry>

    /**
     * Insert an array of delivery countries giving conflict REPLACE.
     * @param countries
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeliveryCountries(vararg countries: SettingDeliveryCountry)

    /**
     * Delete all delivery countries
     */
    @Query("DELETE FROM settings_delivery_countries")
    suspend fun deleteDeliveryCountries()

    /**
     * Get LiveData for the specific delivery country by id
     * @param id The delivery country id.
     * @return LiveData<SettingDeliveryCountry?> The delivery country details.
     */
    @Query("SELECT * FROM settings_delivery_countries WHERE id = :id")
    fun getDeliveryCountryForIdLiveData(id: Int): LiveData<SettingDeliveryCountry?>

    /**
     * Deletes all languages, currencies and delivery countries.
     */
    suspend fun deleteAllLanguageCurrencyDeliveryCountries() {
        // The three deletes run one after another with no enclosing transaction. An observer of
        // the LiveData queries above can see languages emptied while currencies and delivery
        // countries are still present.
        deleteAllLanguages()
        deleteCurrencies()
        deleteDeliveryCountries()
    }

    /**
     * Retrieve all [SettingSubscriptionFrequency] as [LiveData].
     * @return LiveData<List<SettingSubscriptionFrequency>>
     */
    @Query("SELECT * FROM settings_subscription_frequency")
    fun getSubscriptionFrequenciesLiveData(): LiveData<List<SettingSubscriptionFrequency>>

    /**
     * Retrieve [SettingSubscriptionFrequency] for the specified subscription
     * frequency id, as LiveData.
     * @param id The frequency id.
     * @return LiveData<SettingSubscriptionFrequency>
     */
    @Query("SELECT * FROM settings_subscription_frequency WHERE id = :id")
    fun getSubscriptionFrequencyLiveDataForId(id: Int): LiveData<SettingSubscriptionFrequency?>

    /**
     * Insert the specified frequency giving conflict IGNORE (-1), if OK returns id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSubscriptionFrequency(frequency: SettingSubscriptionFrequency): Long

    /**
     * Update the specified frequency.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSubscriptionFrequency(frequency: SettingSubscriptionFrequency)

    /**
     * Remove all [SettingSubscriptionFrequency].
     */
    @Query("DELETE FROM settings_subscription_frequency")
    suspend fun clearSubscriptionFrequencies()

    /**
     * Replace all database frequencies with specified frequencies.
     */
    suspend fun replaceSubscriptionFrequencies(frequencies: List<SettingSubscriptionFrequency>) {
        // The table is emptied first, so any frequency missing from the list is dropped, and an
        // empty list leaves the table empty. Nothing wraps the clear and the inserts in one
        // transaction, so observers of the frequency LiveData can briefly see an empty list.
        clearSubscriptionFrequencies()
        for (item in frequencies) {
            // IGNORE makes a conflicting insert return -1 instead of throwing. The table was just
            // cleared, so a conflict here can only come from a row inserted earlier in this same
            // loop.
            val result = insertSubscriptionFrequency(item)
            // On a conflict the row is overwritten with this item, so the last duplicate in the
            // list wins. For two items with id 3, the first is inserted and the second replaces
            // it.
            if (result == -1L) {
                //Frequency is already in the database, update instead
                updateSubscriptionFrequency(item)
            }
        }
    }

}

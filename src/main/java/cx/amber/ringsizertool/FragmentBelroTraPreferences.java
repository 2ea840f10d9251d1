package cx.amber.ringsizertool;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import app.belrotra.RingSize;
import app.belrotra.RingSizeTables;

import uk.co.gemtv.ringsizertool.R;

/**
 * Preferences screen for BelroTra settings
 *
 * Provides UI for configuring:
 * - Regional settings
 * - Default ring size
 * - Calibration options
 */
public final class FragmentBelroTraPreferences extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    private static final String PREF_CALIBRATE = "com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_CALIBRATE";
    private static final String PREF_RS_REGION = "com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_RS_REGION";
    private static final String PREF_RS_DEFAULT_SIZE = "com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_RS_DEFAULT_SIZE";

    /**
     * Handles preference clicks, specifically for the calibrate button
     *
     * @param preference The preference that was clicked
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Navigate to calibration screen when calibrate button is clicked
        String key = preference.getKey();
        // Only the calibrate key navigates. Changes to the region and size lists arrive through
        // onPreferenceChange instead.
        if (Intrinsics.areEqual(key, PREF_CALIBRATE)) {
            NavHostFragment.findNavController(this).navigate(R.id.action_fragmentBelroTraPreferences_to_fragmentBelroTraCalibration, null, null, null);
        }
        return true;
    }

    /**
     * Creates the preferences UI and sets up click and change listeners
     *
     * @param rootKey Key to filter preferences in nested preference screens
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must be loaded before any findPreference call below. Otherwise every lookup is
        // null and no listeners or entries are set.
        setPreferencesFromResource(R.xml.belrotra_preferences, rootKey);

        // Register click listener for calibrate button
        Preference calibratePref = findPreference(PREF_CALIBRATE);
        if (calibratePref != null) {
            // A key absent from the loaded XML is skipped, and that preference gets no listener.
            calibratePref.setOnPreferenceClickListener(this);
        }

        // Register change listeners for other preferences
        ListPreference regionPref = (ListPreference) findPreference(PREF_RS_REGION);
        if (regionPref != null) {
            regionPref.setOnPreferenceChangeListener(this);
        }

        ListPreference defaultPref = (ListPreference) findPreference(PREF_RS_DEFAULT_SIZE);
        if (defaultPref != null) {
            defaultPref.setOnPreferenceChangeListener(this);
        }

        // Load saved preferences
        Context context = requireContext();
        // Mode 0 is Context.MODE_PRIVATE. All reads on this screen use the file named by
        // PreferenceNameProvider.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Get current values with defaults
        String region = prefs.getString(PREF_RS_REGION, "1");
        // Keeps region non-null so that "1" is the fallback in every path.
        if (region == null) region = "1";

        Context context1 = requireContext();
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(context1);
        String defaultSize = prefs1.getString(PREF_RS_DEFAULT_SIZE, "3");
        if (defaultSize == null) defaultSize = "3";

        // Initialize UI state
        setSizeEntries(region);
        updateSummaries(region, defaultSize);
    }

    /**
     * Configures the list of ring size options based on selected region
     *
     * @param region Selected region ("2" for US sizes, anything else for UK sizes)
     */
    public final void setSizeEntries(String region) {
        // Select the appropriate size table based on region
        ArrayList<RingSize> sizes = Intrinsics.areEqual(region, "2") ? RingSizeTables.ukSizes : RingSizeTables.letterSizes;

        ArrayList<String> sizeNames = new ArrayList<>();
        ArrayList<String> sizeIds = new ArrayList<>();

        // Create parallel lists of display names and values
        for (RingSize size : sizes) {
            int variationId = size.variationID;
            sizeNames.add(size.textToDisplay);
            // Entry values are variationId as decimal text, for example 12 becomes "12". The
            // stored default size is matched against these ids in updateSummaries.
            sizeIds.add(String.valueOf(variationId));
        }

        // Update ListPreference entries
        ListPreference defaultPref1 = (ListPreference) findPreference(PREF_RS_DEFAULT_SIZE);
        if (defaultPref1 != null) {
            defaultPref1.setEntries(sizeNames.toArray(new String[0]));
        }

        ListPreference defaultPref2 = (ListPreference) findPreference(PREF_RS_DEFAULT_SIZE);
        if (defaultPref2 != null) {
            // Names and ids come from the same loop, so entry i and value i always describe the
            // same RingSize.
            defaultPref2.setEntryValues(sizeIds.toArray(new String[0]));
        }
    }

    /**
     * Handles changes to preference values
     *
     * @param preference The preference that changed
     * @param newValue The new value
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Handle region changes
        String key = preference.getKey();
        if (Intrinsics.areEqual(key, PREF_RS_REGION)) {
            // The changed setting comes from newValue and the other one from storage. A non-String
            // newValue becomes "", which selects letterSizes and the "UK" label.
            setSizeEntries(newValue instanceof String ? (String) newValue : "");
            Context context = getContext();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String defaultSize = prefs.getString(PREF_RS_DEFAULT_SIZE, "3");
            if (defaultSize == null) defaultSize = "3";
            updateSummaries(newValue instanceof String ? (String) newValue : "", defaultSize);
        }
        // Handle size changes
        else if (Intrinsics.areEqual(key, PREF_RS_DEFAULT_SIZE)) {
            Context context1 = requireContext();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context1);
            String region = prefs.getString(PREF_RS_REGION, "1");
            if (region == null) region = "1";
            // A non-String newValue becomes "", which cannot be parsed, so the size summary ends
            // up empty unless some size has variationId -1.
            updateSummaries(region, newValue instanceof String ? (String) newValue : "");
        }
        return true;
    }

    /**
     * Updates the summary text for preferences to show current values
     *
     * @param region Current region setting
     * @param sizeId Current default size setting
     */
    public final void updateSummaries(String region, String sizeId) {
        // Update region summary
        String regionName = Intrinsics.areEqual(region, "2") ? "US" : "UK";
        // The result reads as the sizes_are_based_on string, then "US" or "UK", then the sizes
        // string, joined by single spaces.
        String summaryText = getResources().getString(R.string.sizes_are_based_on) + " " + regionName + " " + getResources().getString(R.string.sizes);
        ListPreference regionPref = (ListPreference) findPreference(PREF_RS_REGION);
        if (regionPref != null) {
            regionPref.setSummary(summaryText);
        }

        // Update default size summary
        String defaultSizeText = "";
        ArrayList<RingSize> sizes = Intrinsics.areEqual(region, "2") ? RingSizeTables.ukSizes : RingSizeTables.letterSizes;

        // Find matching size by ID; an ID that is not a number is compared as -1
        for (RingSize size : sizes) {
            // The id is parsed again on every pass. A null or non-numeric id compares as -1.
            Integer parsedId = StringsKt.toIntOrNull(sizeId);
            if (size.variationID == (parsedId != null ? parsedId.intValue() : -1)) {
                // The first match wins, so a duplicate variationId shows the earlier entry's text.
                defaultSizeText = getResources().getString(R.string.sizes) + " " + size.textToDisplay;
                break;
            }
        }

        ListPreference defaultPref = (ListPreference) findPreference(PREF_RS_DEFAULT_SIZE);
        if (defaultPref != null) {
            // When nothing matches, the summary is set to "", which clears any earlier size text.
            defaultPref.setSummary(defaultSizeText);
        }
    }
}

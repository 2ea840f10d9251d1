/*
 * Callback handed a chosen subscription frequency along with an int index.
 */
package app.checkout;

import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency;

public interface FrequencySelectionListener {
    void onFrequencySelected(SettingSubscriptionFrequency frequency, int index);
}

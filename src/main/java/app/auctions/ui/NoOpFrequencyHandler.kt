package app.auctions.ui

import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency

/**
 *  * Frequency callback that ignores the selected value.
 */
object NoOpFrequencyHandler : (SettingSubscriptionFrequency) -> Unit {
    /**
     * Stateless object, so one shared instance serves every caller.
     */
    override fun invoke(p1: SettingSubscriptionFrequency) {
        // intentional no-op
    }
}

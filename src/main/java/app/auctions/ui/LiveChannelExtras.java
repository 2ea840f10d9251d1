/*
 * Reads the live channel stored as a parcelable extra in the intent, or null when absent; this
 * typed overload needs API 33.
 */
package app.auctions.ui;

import android.content.Intent;

import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;

public abstract class LiveChannelExtras {

    public static Object getLiveChannel(final Intent intent) {
        return intent.getParcelableExtra("cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL", AmberLiveChannel.class);
    }
}

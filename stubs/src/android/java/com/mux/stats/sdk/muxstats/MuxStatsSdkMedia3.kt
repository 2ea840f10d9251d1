/*
 * Stand-in for Mux Data's media3 monitor (the Mux Data SDK is not served here): it follows the
 * player's state and keeps the views it sees (video, environment key, playback events) on the
 * device; nothing is sent.
 */
package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerVideoData

class MuxStatsSdkMedia3<P : Player>(
    val envKey: String,
    val customerData: CustomerData,
    player: P,
) : Player.Listener {

    /** One monitored view: the video it plays and its playback events in order. */
    class MonitoredView(val video: CustomerVideoData?, val events: MutableList<String> = mutableListOf())

    val views = mutableListOf(MonitoredView(customerData.customerVideoData))

    init {
        player.addListener(this)
    }

    /** A new video in the same player starts a new view. */
    fun videoChange(videoData: CustomerVideoData) {
        customerData.customerVideoData = videoData
        views += MonitoredView(videoData)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        views.last().events += when (playbackState) {
            Player.STATE_BUFFERING -> "rebufferstart"
            Player.STATE_READY -> "playing"
            Player.STATE_ENDED -> "ended"
            else -> "idle"
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        views.last().events += "error ${error.errorCodeName}"
    }
}

fun <P : Player> P.monitorWithMuxData(
    context: Context,
    envKey: String,
    customerData: CustomerData,
    playerView: View? = null,
): MuxStatsSdkMedia3<P> = MuxStatsSdkMedia3(envKey, customerData, this)

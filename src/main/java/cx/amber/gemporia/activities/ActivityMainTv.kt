/*
 * Plays the selected live channel's video stream in ExoPlayer with Mux monitoring, and keeps
 * channel and auction data current through SignalR hub groups, with a 5-second poll as a fallback.
 * The channel arrives as an intent extra and is pushed into AuctionsViewModel; the selectedChannel
 * observer then starts the video, reports channel switches to Mux and moves the hub group
 * membership from the old channel to the new one. onStart starts polling and the hub connection,
 * and onStop leaves the overview group, stops the hub and stops polling. Hub callbacks stop
 * polling and forward socket signals to the view model. Each poll tick refreshes data and either
 * restarts the hub or, once it is connected, ends the polling.
 */
package cx.amber.gemporia.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.model.CustomerViewerData
import com.mux.stats.sdk.core.util.UUID
import com.mux.stats.sdk.muxstats.MuxStatsSdkMedia3
import com.mux.stats.sdk.muxstats.monitorWithMuxData
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.R
import cx.amber.gemporia.core.data.GemAnalytics
import cx.amber.gemporia.core.data.Util
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import cx.amber.gemporia.core.data.network.sockets.SocketSignal
import cx.amber.gemporia.data.viewmodels.TvAuctionsViewModel
import cx.amber.gemporia.databinding.ActivityMain2Binding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * MAIN ACTIVITY - plays the selected channel
 */
class ActivityMainTv : AppCompatActivity(), SignalRAuctionHub.SignalRHubDelegate {

    /**
     * Null until onCreate inflates it; viewBinding throws if it is read before then.
     */
    private var _binding: ActivityMain2Binding? = null
    private val viewBinding get() = _binding!!
    internal val viewModel: TvAuctionsViewModel by viewModels()
    private val auctionsDataViewModel: AuctionsViewModel by viewModels()
    /**
     * A cancelled java.util.Timer cannot schedule new tasks, so startPollTimer replaces this
     * instance each time instead of reusing it.
     */
    private var pollTimer = Timer()

    /**
     * Set by the first BACK on the controls screen with the channel list closed; a second BACK
     * within the next 2000 ms finishes the activity.
     */
    private var isBackExitAllowed = false
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Any destination other than the auction controls just pops the back stack; only the
            // controls screen uses the close-list and double-press logic.
            val navController = (findNavController(R.id.main_navgraph))
            if (navController.currentDestination?.id != R.id.fragmentAuctionControls) {
                navController.popBackStack()
            } else {
                // If isChannelsOpen has no value yet, the press is consumed and nothing happens.
                val isChannelsOpen = viewModel.isChannelsOpen().value ?: return
                when (isChannelsOpen) {
                    true -> viewModel.setIsChannelsOpen(false)
                    false -> {
                        if (!isBackExitAllowed) {
                            isBackExitAllowed = true
                            Toast.makeText(this@ActivityMainTv, "Press BACK again to exit", Toast.LENGTH_SHORT).show()
                            // Clears the flag after 2000 ms, so two presses further apart each
                            // only show the toast.
                            Handler(Looper.getMainLooper()).postDelayed({ isBackExitAllowed = false }, 2000)
                        } else finish()
                    }
                }
            }
        }
    }

    /**
     * Keeps the channel-list flag false whenever navigation shows a destination other than the
     * controls screen.
     */
    private val onDestChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id != R.id.fragmentAuctionControls) viewModel.setIsChannelsOpen(false)
    }

    /**
     * OnCreate
     *
     * We set the content view with the main_activity layout and show the buffering indicator while the video stream is buffering.
     *
     * We will listen for selectedChannel changes, we will check if there was a change on themeCode, if there is, we will relaunch this activity with the new channel.
     * If theme hasn't changed, we will try to playVideoURL to start playing the video URL, this will call startVideo(which will check if exoplayer is null and create one if necessary)
     * We will leave any previous channel group that we have joined, and join with new one.
     *
     * We will listen for currencyId and deliveryCountry data changes and poll the channels again.
     *
     * We will listen for isAppGraphicsShowing data changes, we will replay the video with the URL that has been selected(withCaptions or withoutCaptions)
     * If intent has bkChannel, then we will directly set the selectedChannel in the viewModel, otherwise we go back to load a channel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Registered with this activity as lifecycle owner, so the dispatcher only uses the
        // callback while the activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        (findNavController(R.id.main_navgraph)).addOnDestinationChangedListener(onDestChangedListener)

        viewModel.isVideoStreamBuffering().observe(this) {
            viewBinding.mainPbBuffering.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        // The field selectedChannel holds the previously handled channel. On the first emission it
        // is null, so there is no relaunch and no Mux videoChange; the video just starts and the
        // channel group is joined.
        auctionsDataViewModel.selectedChannel.observe(this) { selectedChannel ->

            // Relaunch when the new channel has a different theme:
            selectedChannel?.run {
                // A real switch, meaning a previous channel exists and the id differs. If the
                // theme code also differs, a new instance of this activity starts with the channel
                // in the same extra key that onCreate reads.
                if (this@ActivityMainTv.selectedChannel != null && this@ActivityMainTv.selectedChannel?.channelId != channelId) {
                    if (this@ActivityMainTv.selectedChannel?.themeCode != themeCode) {
                        Intent(this@ActivityMainTv, ActivityMainTv::class.java).run {
                            putExtra("cx.amber.gemporia.activities.ActivityLoadChannelTv.bkChannel", selectedChannel)
                            startActivity(this)
                            finish()
                            // Skips playback and group changes here; the new instance does them
                            // from its own onCreate.
                            return@observe
                        }
                    }
                }
                // May be ignored if another video start was accepted less than one second ago (see
                // lockVideoUrlChange).
                playVideoUrl(this@ActivityMainTv, this.getVideoUrl(viewModel.getIsAppGraphicsShowingValue()))
                // Only a switch is reported to Mux; metadata for the first channel is set in
                // createExoPlayer when the monitor is built.
                if (this@ActivityMainTv.selectedChannel != null && this@ActivityMainTv.selectedChannel?.channelId != channelId) {
                    muxStats?.videoChange(CustomerVideoData().apply {
                        // A missing channel name is sent as the literal text "null", and a missing
                        // URL as an empty string.
                        videoTitle = channelName ?: "null"
                        videoSourceUrl = this@run.getVideoUrl(viewModel.getIsAppGraphicsShowingValue()) ?: ""
                        videoCdn = this@run.getVideoUrl(viewModel.getIsAppGraphicsShowingValue()) ?: ""
                        videoId = channelId.toString()
                        videoSeries = channelName ?: "null"
                    })
                }
                // Must run before the field is overwritten at the end of this block, because the
                // field still holds the old channel whose group is being left.
                this@ActivityMainTv.selectedChannel?.run { SignalRAuctionHub.INSTANCE.leaveGroupForChannelID(this.channelId) }
                SignalRAuctionHub.INSTANCE.joinGroupForChannelID(this.channelId)
                this@ActivityMainTv.selectedChannel = this
            }
        }

        auctionsDataViewModel.currentAuctionData.observe(this) { data ->

        }

        // A change in either currency or delivery country triggers an immediate poll instead of
        // waiting for the next timer tick.
        val pollingChangedObserver = Observer<Int> { pollTimerFire() }
        viewModel.currencyIdLiveData.observe(this, pollingChangedObserver)
        viewModel.deliveryCountryIdLiveData.observe(this, pollingChangedObserver)

        // Calls startVideo directly, bypassing the one-second lock, so toggling graphics rebuilds
        // the player with the URL for the new graphics state.
        viewModel.isAppGraphicsShowing.observe(this) { isAppGraphicsShowing ->
            selectedChannel?.run { startVideo(this@ActivityMainTv, this.getVideoUrl(viewModel.getIsAppGraphicsShowingValue())) }
        }

        // Android 13 (API 33) added the typed getParcelableExtra; older versions need the
        // deprecated untyped overload.
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("cx.amber.gemporia.activities.ActivityLoadChannelTv.bkChannel", AmberLiveChannel::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra<AmberLiveChannel>("cx.amber.gemporia.activities.ActivityLoadChannelTv.bkChannel")
        }
        // Without a channel in the intent, there is nothing to play, so control returns to the
        // channel loading screen.
        if (channel != null) {
            auctionsDataViewModel.setSelectedChannel(channel)
        } else {
            goBackToLoadChannel()
        }
    }

    override fun onStart() {
        super.onStart()
        // The timer's first tick runs at delay 0, so data is polled as soon as the activity
        // becomes visible.
        startPollTimer()
        SignalRAuctionHub.INSTANCE.start(NetworkConfig.getUrl(UrlType.SocketAuctions), this)
        SignalRAuctionHub.INSTANCE.joinGroupChannelsOverview()
        // onStop stopped the hub, so the selected channel's group has to be joined again on every
        // start.
        auctionsDataViewModel.selectedChannel.value?.run { SignalRAuctionHub.INSTANCE.joinGroupForChannelID(channelId) }
        // A null player counts as not playing, so after a restart the current channel is started
        // again and reported to Mux.
        if (!(exoPlayer?.isPlaying ?: false)) {
            auctionsDataViewModel.selectedChannel.value?.run {
                playVideoUrl(this@ActivityMainTv, this.getVideoUrl(viewModel.getIsAppGraphicsShowingValue()))
                muxStats?.videoChange(CustomerVideoData().apply {
                    videoTitle = channelName
                    videoSourceUrl = this@run.getVideoUrl(viewModel.getIsAppGraphicsShowingValue())
                    videoCdn = this@run.getVideoUrl(viewModel.getIsAppGraphicsShowingValue())
                    videoId = channelId.toString()
                    videoSeries = channelName
                })
            }
        }
    }

    /**
     * Leaves the overview group before stopping the connection; with polling also stopped, nothing
     * refreshes while the activity is not visible.
     */
    override fun onStop() {
        super.onStop()
        SignalRAuctionHub.INSTANCE.leaveGroupChannelsOverview()
        SignalRAuctionHub.INSTANCE.stopHubConnection()
        stopPollTimer()
    }

    /**
     * The player is released before super.onDestroy so its resources are freed together with the
     * activity.
     */
    override fun onDestroy() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }

    // Video Player Exoplayer
    private var isVideoUrlChangeLocked = false
    /**
     * Created by createExoPlayer and released and set to null by releaseMediaPlayer and onDestroy.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * The last channel handled by the observer, which is separate from the view model's value; it
     * is used to detect switches and to know which group to leave or rejoin.
     */
    private var selectedChannel: AmberLiveChannel? = null
    /**
     * A new monitor is attached each time createExoPlayer builds a player.
     */
    private var muxStats: MuxStatsSdkMedia3<ExoPlayer>? = null

    /**
     * Each call tears down the current player and builds a new one together with its Mux monitor,
     * then loads the URL as HLS and starts playing once it is prepared.
     */
    private fun startVideo(context: Context, videoUrl: String) {
        releaseMediaPlayer()
        Timber.d("starting video $videoUrl")
        if (exoPlayer == null) {
            createExoPlayer(context)
        }

        if (exoPlayer?.isPlaying != true) {
            try {
                MediaItem.Builder()
                    .setUri(videoUrl)
                    .setMimeType("application/x-mpegURL")
                    .build()
                    .also {
                        exoPlayer?.run {
                            setMediaItem(it)
                            playWhenReady = true
                            prepare()
                        }
                    }
            } catch (e: Exception) {
                Timber.e("Error starting video: %s", e.toString())
            }
        }
    }

    private fun releaseMediaPlayer() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Drops any request that arrives within one second of the last accepted one. For example, a
     * request 300 ms after a channel start is ignored and the first URL keeps playing.
     */
    private fun playVideoUrl(context: Context, videoUrl: String) {
        if (!isVideoUrlChangeLocked) {
            lockVideoUrlChange()
            startVideo(context, videoUrl)
        }
    }

    // Ignores further video URL changes for one second
    private fun lockVideoUrlChange() {
        isVideoUrlChangeLocked = true
        // Runs in the lifecycle scope, so the unlock is cancelled if the activity is destroyed
        // before the second has passed.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            delay(1000)
            isVideoUrlChangeLocked = false
        }
    }

    private fun createExoPlayer(context: Context) {

        exoPlayer = ExoPlayer.Builder(context).build().also { player ->
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Drives the buffering spinner that the observer in onCreate shows or hides.
                    viewModel.setIsVideoStreamBuffering(playbackState == Player.STATE_BUFFERING)
                }
            })

            val customerData = CustomerData().apply {
                customerPlayerData = CustomerPlayerData().apply {
                    playerName = "Auction Player AndroidTV(${if (Util.isAmazonDevice()) "Amazon" else "GooglePlay"})"
                }
                customerViewData = CustomerViewData().apply {
                    // A new view session id is made for each player, so each rebuild starts a
                    // separate Mux view.
                    viewSessionId = UUID.generateUUID()
                }
                customerViewerData = CustomerViewerData().apply {
                    muxViewerOsFamily = "Android"
                    muxViewerOsVersion = Build.VERSION.SDK_INT.toString()
                    muxViewerDeviceManufacturer = Build.MANUFACTURER
                    muxViewerDeviceModel = Build.MODEL
                    muxViewerDeviceName = Build.DEVICE
                    muxViewerDeviceCategory = "TV"
                }
                // Video metadata is attached only if a channel is already selected when the player
                // is built.
                auctionsDataViewModel.selectedChannel.value?.run {
                    customerVideoData = CustomerVideoData().apply {
                        videoTitle = channelName
                        videoSourceUrl = this@run.getVideoUrl(viewModel.getIsAppGraphicsShowingValue())
                        videoCdn = this@run.getVideoUrl(viewModel.getIsAppGraphicsShowingValue())
                        videoId = channelId.toString()
                        videoSeries = channelName
                    }
                }
            }
            // The Mux environment key comes from GemAnalytics, and the player view is passed so
            // Mux can read its size.
            muxStats = player.monitorWithMuxData(context, GemAnalytics.getMuxEnvKey(context), customerData, viewBinding.mainExoplayer)
        }
        viewBinding.mainExoplayer.player = exoPlayer
    }

    /**
     * When we receive flag data changes, we stop polling and hand the SocketSignal to the auctions view model.
     */
    override fun onChannelDynamicFlagDataChanged(flags: SocketSignal) {
        // Hub callbacks are moved onto the UI thread before touching the view model. Live socket
        // data shows the connection works, so polling stops.
        runOnUiThread {
            stopPollTimer()
            auctionsDataViewModel.setSocketSignalAuctionData(flags)
        }
    }

    override fun onChannelAuctionFlagsChanged(signal: SocketSignal) {
        runOnUiThread {
            stopPollTimer()
            auctionsDataViewModel.setSocketSignalChannels(signal)
        }
    }

    override fun onChannelPrevAuctionFlagsChanged(signal: SocketSignal) {
    }

    override fun onAuctionChatMessageReceived(signal: SocketSignal) {

    }

    override fun onDisasterRecoveryStatusChanged(isLive: Boolean) {
    }

    /**
     * When disconnected, we don't reconnect if the activity is finishing.
     * Otherwise we start the poll timer, which polls the data and tries to reconnect to the signalR hub.
     */
    override fun onConnectionClosed() {
        // The poll timer doubles as the reconnect loop: each tick calls start on the hub until it
        // reports connected.
        if (!this.isFinishing) {
            startPollTimer()
        }
    }

    // Rejoin the overview group and the selected channel's group.
    override fun onConnectionOpened() {
        // A new connection has no group memberships, so the overview group and the current
        // channel's group are joined again.
        runOnUiThread {
            stopPollTimer()
            SignalRAuctionHub.INSTANCE.joinGroupChannelsOverview()
            selectedChannel?.run { SignalRAuctionHub.INSTANCE.joinGroupForChannelID(channelId) }
        }
    }

    fun goBackToLoadChannel() {
        val intent = Intent(this, ActivityLoadChannelTv::class.java)
        // CLEAR_TOP brings back an existing loading activity from the back stack instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun startPollTimer() {
        // Cancels any running timer first, so two calls never leave two timers polling at once.
        stopPollTimer()
        pollTimer = Timer()
        pollTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Runs on the timer's own thread and stops itself once the activity is finishing.
                if (!this@ActivityMainTv.isFinishing) {
                    pollTimerFire()
                } else {
                    pollTimer.cancel()
                }
            }
        }, 0, 5000) //execute in every 5000 ms
    }

    private fun stopPollTimer() {
        pollTimer.cancel()
    }

    /**
     * We refresh the channels and the current auction data.
     *
     * We will check if signalR is connected we will stop poll timer.
     * If we are not connected, we will start the SignalRHub connection again.
     */
    internal fun pollTimerFire() {
        // Called from the timer thread and from LiveData observers, so the work is posted to the
        // UI thread. Both fetches run even on the tick that finds the hub connected, and only then
        // is polling stopped.
        runOnUiThread {
            auctionsDataViewModel.getChannels("")
            auctionsDataViewModel.getCurrentAuctionData("")

            if (!SignalRAuctionHub.INSTANCE.getIsConnected()) {
                // While disconnected, the hub is restarted on every tick, which is every 5
                // seconds.
                SignalRAuctionHub.INSTANCE.start(NetworkConfig.getUrl(UrlType.SocketAuctions), this@ActivityMainTv)
            } else {
                stopPollTimer()
            }
        }
    }
}

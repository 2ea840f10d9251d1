/*
 * Routes values from many observed sources into the live-auctions screen, choosing what to do by
 * the case number fixed at construction. invoke casts its argument to the type that case expects
 * and either handles it inline or passes it to onBooleanChanged, onSocketSignal or
 * onAuctionSelected, which switch on the same case number again. All work goes through the shared
 * activity (its view models, view binding, action bar and current channel) and the SignalR hub
 * singleton. invoke returns Unit in every case, so its result carries nothing.
 */
package app.auctions.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.toHtml
import androidx.core.view.marginStart
import cx.amber.gemporia.core.data.structs.PotentialDemoRequest
import playerlayout.PlayerLayout
import app.livedata.SingleShotObserver
import timber.log.Timber
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.auctionslibdata.network.models.ApiResponseProductDemo
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import cx.amber.gemporia.core.data.network.sockets.SocketSignal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.gemtv.R

/**
 * caseId must match the type of value this instance will receive, because invoke casts without
 * checking; a mismatched value throws ClassCastException.
 */
class LiveAuctionCallback(
    private val auctions: ActivityLiveAuctions2,
    private val caseId: Int
) : (Any?) -> Any {

    /**
     * Cases 7 to 9 ask the view model to refetch data, passing the signal's cache key, or an empty
     * string when the signal has none.
     */
    fun onSocketSignal(signal: SocketSignal) {
        when (caseId) {
            7 -> auctions.mainViewModel.getCurrentAuctionData(signal.signalRCacheKey ?: "")
            8 -> auctions.mainViewModel.getChannels(signal.signalRCacheKey ?: "")
            9 -> auctions.mainViewModel.getMoreAuctionsSections(signal.signalRCacheKey ?: "")
            else -> {
                // Case 10 reloads the studio messages of the selected channel. If no channel is
                // selected, nothing happens.
                val channel = auctions.mainViewModel.selectedChannel.value
                if (channel != null) {
                    val viewModel = auctions.mainViewModel
                    val channelId = channel.channelId
                    viewModel.studioMessageGet(channelId)
                }
            }
        }
    }

    /**
     * Handles boolean cases 0, 1, 2 and 6, and through the else branch any other case, such as 14.
     * binding is force-unwrapped, so a call after the binding is cleared throws.
     */
    fun onBooleanChanged(value: Boolean) {
        when (caseId) {
            0 -> auctions.binding!!.bottomNav.visibility = if (value) View.VISIBLE else View.GONE
            1 -> if (value) {
                auctions.supportActionBar?.show()
            } else {
                auctions.supportActionBar?.hide()
            }
            2 -> auctions.binding!!.bottomNav.visibility = if (value) View.VISIBLE else View.GONE
            // Case 6 only joins the channel group and the disaster-recovery group on true. False
            // does nothing, and the groups are not left.
            6 -> if (value) {
                SignalRAuctionHub.INSTANCE.joinGroupIsDRActive()
                auctions.mainViewModel.selectedChannel.value?.let {
                    SignalRAuctionHub.INSTANCE.joinGroupForChannelID(it.channelId)
                }
            }
            else -> if (value) {
                // Both motion layouts are always driven to the same end, so they never rest in
                // opposite states after a call.
                auctions.binding!!.everybodyPaysLayout.transitionToEnd()
                auctions.binding!!.fabsLayout.transitionToEnd()
            } else {
                auctions.binding!!.everybodyPaysLayout.transitionToStart()
                auctions.binding!!.fabsLayout.transitionToStart()
            }
        }
    }

    /**
     * A null item is ignored. A logged-in user gets the demo requested at once. Otherwise the item
     * is handed to LoginStateObserver inside a SingleShotObserver, and the observer is registered
     * before the login dialog is shown.
     */
    fun onAuctionSelected(item: PotentialDemoRequest?) {
        if (item != null) {
            if (auctions.sessionViewModel.isLoggedIn) {
                auctions.checkoutViewModel.requestProductDemo(item.productDetailId)
            } else {
                // wait for the login result once, then continue with the selected item
                val loginResult = auctions.authViewModel.result
                loginResult.observe(auctions, SingleShotObserver(loginResult, LoginStateObserver(auctions, item)))
                auctions.showLoginDialog(null)
            }
        }
    }

    /**
     * Cases 3, 6 to 11, 14 and 15, and those sent on to onBooleanChanged, cast to non-null types,
     * so a null value throws there; cases 4, 5, 12, 13 and the default case accept null.
     */
    override fun invoke(value: Any?): Any {
        when (caseId) {
            0 -> onBooleanChanged(value as Boolean)
            1 -> onBooleanChanged(value as Boolean)
            2 -> onBooleanChanged(value as Boolean)
            // applyLayout runs first. Full-screen is flagged only for Portrait, while the video
            // bar is allowed for Portrait and both full-video landscape layouts, so a full-video
            // landscape layout gives full-screen false and bar true, and any other layout sets
            // both false.
            3 -> (value as PlayerLayout).let {
                auctions.applyLayout(it, true)
                auctions.mainViewModel.setFullScreenFlag(it == PlayerLayout.Portrait)
                // The video's bar (volume, graphics) shows on the full video; a tap on a smaller one goes back to the live screen.
                auctions.mainViewModel.setIsVideoBarAllowedToShow(it in listOf(PlayerLayout.Portrait, PlayerLayout.LandscapeFullVideoSideOpen, PlayerLayout.LandscapeFullVideoSideClosed))
            }
            4 -> onAuctionSelected(value as PotentialDemoRequest?)
            // A null result, or no pending demo request in the checkout view model, shows nothing.
            // Otherwise the pending request is cleared before the dialog is built.
            5 -> (value as ApiResult<*>?)?.let { res ->
                    val auctionId = auctions.checkoutViewModel.getPotentialDemoRequest().value
                    auctionId?.let { id ->

                        auctions.checkoutViewModel.setPotentialDemoRequest(null)
                        val textFont = ResourcesCompat.getFont(auctions, R.font.fontfamily_montserrat)

                        // Only codes 0 and -14003 add the product to the requested items; -14001,
                        // -14002 and any other code leave the list unchanged.
                        if (res.errorCode == 0 || res.errorCode == -14003) {
                            auctions.checkoutViewModel.addToRequestedDemoItems(id.productDetailId)
                        }

                        // Title: keep_watching for 0 and -14003, sold_out for -14001 and -14002,
                        // and an empty title for any other code.
                        val error = when (res.errorCode) {
                            -14003 -> auctions.resources.getString(uk.co.gemtv.appauctions.R.string.keep_watching)
                            -14002, -14001 -> auctions.resources.getString(R.string.sold_out)
                            0 -> auctions.resources.getString(uk.co.gemtv.appauctions.R.string.keep_watching)
                            else -> ""
                        }

                        // Any code other than 0, -14001, -14002 and -14003 gives an empty message
                        // as well as an empty title.
                        val message = when (res.errorCode) {
                            -14003 -> {
                                val data = (res.data as ApiResponseProductDemo?)
                                val utcDate = data?.scheduledForUtc ?: ""

                                // The server time is read as UTC. A missing date becomes an empty
                                // string, which fails to parse and, like any unparseable value,
                                // leaves {dateTime} empty.
                                val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
                                formatter.timeZone = TimeZone.getTimeZone("UTC")
                                val parsedDate = try {
                                    formatter.parse(utcDate)
                                } catch (e: ParseException) {
                                    null
                                }
                                val localDate = parsedDate?.let {
                                    // Reformats in the device's zone with the hour only and no
                                    // minutes; e.g. 18:30:00 UTC on a device one hour ahead prints
                                    // its hour as 7PM.
                                    val localFormatter = SimpleDateFormat("d MMM '@' ha", Locale.ENGLISH).apply {
                                        timeZone = TimeZone.getDefault()
                                    }
                                    try {
                                        localFormatter.format(it)
                                    } catch (e: Exception) {
                                        ""
                                    }
                                } ?: ""

                                // Both placeholders are replaced literally, and a missing
                                // presenter becomes an empty string.
                                auctions.resources.getString(uk.co.gemtv.appauctions.R.string.request_demo_already_scheduled)
                                    .replace("{dateTime}", localDate)
                                    .replace("{presenter}", (res.data as ApiResponseProductDemo?)?.presenter ?: "")
                            }
                            -14002, -14001 -> {
                                auctions.resources.getString(uk.co.gemtv.appauctions.R.string.sorry_sold_out)
                            }
                            0 -> {
                                auctions.resources.getString(uk.co.gemtv.appauctions.R.string.thank_you_for_demo_request)
                            }

                            else -> ""
                        }


                        val dialog = (AlertDialog.Builder(auctions)
                            .setTitle(error)
                            .setMessage(message)
                            .setPositiveButton("Ok", DismissDialogListener())
                            .create())
                        dialog.show()

                        // Typefaces are set after show() because AlertDialog creates its content
                        // views when shown. Each lookup uses safe calls, so an absent view is
                        // skipped, and a null font from getFont sets the default typeface.
                        dialog.window?.findViewById<TextView>(android.R.id.message)?.typeface = textFont
                        dialog.window?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.typeface = textFont
                        dialog.window?.findViewById<Button>(android.R.id.button1)?.typeface = textFont
                        dialog.window?.findViewById<Button>(android.R.id.button2)?.typeface = textFont
                    }
                }
            6 -> onBooleanChanged(value as Boolean)
            7 -> onSocketSignal(value as SocketSignal)
            8 -> onSocketSignal(value as SocketSignal)
            9 -> onSocketSignal(value as SocketSignal)
            10 -> onSocketSignal(value as SocketSignal)
            // Makes the given channel current: sets the title, switches the SignalR group only
            // when the channel id differs, and saves the id under SelectedChannelId.
            // currentChannel is replaced last because the leave call still reads the previous
            // channel.
            11 -> {
                val channel = value as AmberLiveChannel
                channel.also {
                    auctions.supportActionBar?.title = it.channelName
                    Timber.d("no castSession.remoteMediaClient")

                    // With no current channel, nothing is left and only the new channel's group is
                    // joined.
                    if (auctions.currentChannel?.channelId != it.channelId) {
                        // leave the previous channel's group before joining the new one
                        auctions.currentChannel?.channelId?.also {
                            SignalRAuctionHub.INSTANCE.leaveGroupForChannelID(it)
                        }
                        val auctionChannelID = channel.channelId
                        SignalRAuctionHub.INSTANCE.joinGroupForChannelID(auctionChannelID)
                    }

                    auctions.checkoutViewModel.savedState.set("SelectedChannelId", it.channelId)

                    auctions.currentChannel = it
                }
            }
            // A null value updates nothing. Price and banner text change only when price is
            // present; the buttons, visibilities and title change regardless.
            12 -> (value as AmberAuctionData?)?.also { data ->
                data.price?.also {
                    auctions.binding!!.bannerPrice.animatePrice(it.toFloat(), data.priceString
                            ?: "", true) {}
                    auctions.binding!!.bannerText.text = data.description ?: ""
                }

                auctions.binding!!.oneTimePurchaseButton.text = data.getOneTimePurchaseSpannable(auctions.resources, false)
                // The subscribe spannable is turned into HTML and parsed back into styled text;
                // with no frequency selected the name falls back to "Subscribe".
                auctions.binding!!.subscriptionButton.text = HtmlCompat.fromHtml(
                                data.getSubscribeAndSaveSpannable(resources = auctions.resources,
                                                                  isContinue = false,
                                                                  frequencyString = auctions.mainViewModel.selectedCurrentAuctionCheckoutFrequency.value?.frequencyTypeName ?: "Subscribe").toHtml(),
                                                                  HtmlCompat.FROM_HTML_MODE_COMPACT
                )

                val hasSubscription = data.subscription == true
                // A null description counts as empty, so the title is hidden whether the
                // description is missing or blank.
                val hasNoDescription = (data.description?.isEmpty() ?: true)

                // With a subscription the purchase-type group shows and the banner price hides;
                // without one it is the other way round.
                auctions.binding!!.purchaseTypeGroup.visibility = if (hasSubscription) View.VISIBLE else
                    View.GONE

                auctions.binding!!.bannerPrice.visibility = if (hasSubscription) View.GONE else
                    View.VISIBLE

                auctions.binding!!.productTitle.text = data.description ?: ""
                auctions.binding!!.productTitle.visibility = if (hasNoDescription) View.GONE else
                    View.VISIBLE
            }
            13 -> auctions.binding!!.everybodyPaysPrice.text = value as String?
            14 -> onBooleanChanged(value as Boolean)
            15 -> (value as Int).let {
                auctions.binding!!.checkoutFab.setCount(it)
            }
            else -> if ((value as ApiResult<*>?)?.errorCode == 0) {

                val binding = auctions.binding!!
                // Timeline: 400 ms slide toward the checkout FAB, shrinking to zero during its
                // last 200 ms; 250 ms fade out; 400 ms slide back while invisible; then 100 ms
                // growing from 0.6 to full size while fading in, about 1150 ms in all.
                val set = AnimatorSet()

                // The end offset is the checkout FAB's x minus this FAB's start margin, read once
                // when the case runs; e.g. x 900 with a 16 px margin gives 884 px.
                val translation = ObjectAnimator.ofFloat(binding.addToBasketFab, View.TRANSLATION_X, 0f,
                                                        binding.checkoutFab.x - binding.addToBasketFab.marginStart
                ).setDuration(400).apply {
                    interpolator = DecelerateInterpolator()
                }

                val scaleXIn = ObjectAnimator.ofFloat(binding.addToBasketFab, View.SCALE_X, 1f, 0f).setDuration(400L / 2).apply {
                    startDelay = 400L / 2
                }
                val scaleYIn = ObjectAnimator.ofFloat(binding.addToBasketFab, View.SCALE_Y, 1f, 0f).setDuration(400L / 2).apply {
                    startDelay = 400L / 2
                }

                val set2 = AnimatorSet().apply {
                    playTogether(scaleXIn, scaleYIn)
                }
                set.playTogether(translation, set2)

                val alphaOut = ObjectAnimator.ofFloat(binding.addToBasketFab, View.ALPHA, 1f, 0f).setDuration(250).apply {
                    interpolator = AccelerateInterpolator()
                }

                val translationOut = ObjectAnimator.ofFloat(binding.addToBasketFab, View.TRANSLATION_X, binding.checkoutFab.x,
                                                            0f
                ).setDuration(400)

                val scaleXOut = ObjectAnimator.ofFloat(binding.addToBasketFab, View.SCALE_X, .6f, 1f).setDuration(400L / 4)
                val scaleYOut = ObjectAnimator.ofFloat(binding.addToBasketFab, View.SCALE_Y, .6f, 1f).setDuration(400L / 4)

                val scaleOutSet = AnimatorSet().apply {
                    playTogether(scaleXOut, scaleYOut)
                }

                val alphaIn = ObjectAnimator.ofFloat(binding.addToBasketFab, View.ALPHA, 0f, 1f).setDuration(400L / 4)

                val set3 = AnimatorSet().apply {
                    playTogether(scaleOutSet, alphaIn)
                }

                AnimatorSet().apply {
                    playSequentially(set, alphaOut, translationOut, set3)
                }.start()
            }
        }
        return Unit
    }

}

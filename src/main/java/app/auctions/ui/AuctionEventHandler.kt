/*
 * Reacts to two kinds of callback results: app update info from AppUpdateManager, and a
 * send-message result from the message studio. The mode decides how target and activity are cast,
 * and invoke routes to handleEvent or handleResult. For update info, mode 0 registers the
 * activity's listener, may start an update and records the check time, while mode 1 only starts
 * the flow for a different availability state. A mode paired with the wrong argument or object
 * types fails with ClassCastException at the casts.
 */
package app.auctions.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio
import cx.amber.gemporia.core.data.network.models.ApiResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import uk.co.gemtv.appauctions.R

/**
 * One-argument callback shared by several screens.
 *
 * Behaviour is selected by [mode]:
 *  - mode 0 → app update info: register the activity's listener and start the update flow
 *  - mode 1 → app update info: start the update flow
 *  - other  → result of sending a message from the message studio
 */
class AuctionEventHandler(
    private val target: Any?,
    private val mode: Int,
    private val activity: Any?
) : (Any?) -> Unit {

    /**
     * Builds a mode 1 handler with the manager as target; mode 0 can only be created through the
     * primary constructor.
     */
    constructor(activity: ActivityLiveAuctions2, manager: AppUpdateManager) : this(manager, 1, activity)

    override fun invoke(p1: Any?) {
        when (mode) {
            // The non-null cast means a null argument throws in modes 0 and 1, whereas the result
            // path accepts null.
            0, 1 -> handleEvent(p1 as AppUpdateInfo)
            else -> handleResult(p1 as ApiResult<*>?)
        }
    }

    fun handleEvent(param: AppUpdateInfo) {
        when (mode) {
            0 -> {
                // Nothing happens, not even listener registration, unless availability equals 2.
                if (param.updateAvailability() == 2) {
                    val manager = target as AppUpdateManager
                    val activity = activity as ActivityLiveAuctions2
                    val listener = activity.updateListener
                    manager.registerListener(listener)
                    // Missing staleness counts as 0 days; for example, 21 days stale with priority
                    // 3 gives type 1, while 20 days with priority 4 gives type 0.
                    val priorityUpdate = (param.clientVersionStalenessDays() ?: 0) >= 21 || param.updatePriority() == 5
                    val updateType = if (priorityUpdate) 1 else 0
                    // Type 1 is always attempted; type 0 only when the view model allows it.
                    val tryUpdate = priorityUpdate || activity.mainViewModel.shouldShowFlexiUpdate()
                    // The options are built twice: once to check that the type is allowed, and
                    // again for the call.
                    if (tryUpdate && param.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(updateType).build())) {
                        val updateOptions = AppUpdateOptions.newBuilder(updateType).build()
                        manager.startUpdateFlowForResult(
                            param,
                            activity,
                            updateOptions,
                            activity.REQUEST_CODE
                        )
                        // The check time is stored only after a flow was started, so skipped or
                        // disallowed updates leave it unchanged.
                        activity.mainViewModel.setLastUpdateCheck(
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss",
                                Locale.ENGLISH
                            )
                                .apply {
                                    // The formatter's zone decides the printed fields, and the
                                    // fixed English locale keeps the output independent of the
                                    // device locale.
                                    timeZone = TimeZone.getTimeZone("UTC")
                                }
                                .format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).time)
                        )
                    }
                }
            }

            else -> {
                // Unlike mode 0, this branch acts only on availability 3, registers no listener,
                // skips the view model gate and records no check time.
                if (param.updateAvailability() == 3) {
                    val activity = activity as ActivityLiveAuctions2
                    val priorityUpdate = (param.clientVersionStalenessDays() ?: 0) >= 21 || param.updatePriority() == 5
                    val updateType = if (priorityUpdate) 1 else 0
                    if (param.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(updateType).build())) {
                        val updateOptions = AppUpdateOptions.newBuilder(updateType).build()
                        (target as AppUpdateManager).startUpdateFlowForResult(
                            param,
                            activity,
                            updateOptions,
                            activity.REQUEST_CODE
                        )
                    }
                }
            }
        }
    }

    private fun handleResult(param: ApiResult<*>?) {
        if (param != null) {
            (activity as FragmentAuctionsMessageStudio).auctionsViewModel.clearSendStudioMessageResponse()
        }
        // A null result yields null here rather than 0, so it is skipped; non-zero codes were
        // cleared above but show no message.
        if (param?.errorCode == 0) {
            Snackbar.make(target as View, R.string.message_sent, Snackbar.LENGTH_SHORT).show()
            val activity = activity as FragmentAuctionsMessageStudio
            activity.viewBinding.messageInput.setText("")
            activity.hideKeyboard()
        }
    }
}

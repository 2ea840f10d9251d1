/*
 * Routes callback values from the collection activity to UI actions, chosen by the integer kind
 * fixed at construction. Kinds 0 and 2 open the claim sheet for a string, 1 handles a login
 * result, and 3 toggles the loading view. Every other kind goes to onWorkInfosChanged, which
 * branches on kind again. Kinds 1 and 3 re-register the activity's claimToken observer with a new
 * instance of this class (kind 0 or 2) wrapped in LiveDataObserverAdapter. showClaimSheet sets
 * claimToken back to an empty string, and its own empty check ignores that value.
 */
package app.mycollection.ui2

import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser
import app.mycollection.background.BackgroundCleaner
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.network.sockets.SignalRJewelleryHub
import cx.amber.mycollection2.ActivityMyCollection

class ActivityCallbacks(val activity: ActivityMyCollection, val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // p1 must be a non-null String here; any other value makes the cast throw.
                val token = p1 as String
                showClaimSheet(token)
            }
            1 -> {
                val apiResult = p1 as ApiResult<*>?
                if (apiResult != null) {
                    activity.collectionViewModel.userLoggedIn.value = activity.sessionViewModel.isLoggedIn
                    if (activity.sessionViewModel.isLoggedIn) {
                        activity.runOnUiThread { BackgroundCleaner.clean(activity) }
                        // removeObservers drops every observer this activity registered on
                        // claimToken, so repeated results do not stack observers.
                        activity.collectionViewModel.claimToken.removeObservers(activity)
                        activity.collectionViewModel.claimToken.observe(
                            activity,
                            LiveDataObserverAdapter(5, ActivityCallbacks(activity, 0))
                        )
                    }
                }
            }
            2 -> {
                val itemGuid = p1 as String
                showClaimSheet(itemGuid)
            }
            3 -> {
                showLoading(p1 as Boolean)
            }
            4 -> {
                onWorkInfosChanged(p1 as List<*>)
            }
            5 -> {
                onWorkInfosChanged(p1 as List<*>)
            }
            else -> {
                // Kinds 6 and above, and negative kinds, land here and take the WorkInfo progress
                // branch.
                onWorkInfosChanged(p1 as List<*>)
            }
        }
    }

    fun showClaimSheet(itemGuid: String) {
        if (itemGuid.isNotEmpty()) {
            val bottomSheetDialog = ClaimCardBottomSheet()
            val bundle = Bundle()
            bundle.putString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid", itemGuid)
            bottomSheetDialog.arguments = bundle
            val fm = activity.supportFragmentManager
            bottomSheetDialog.show(fm, null)

            // Clearing the token stops the same guid from opening the sheet again, because an
            // empty value is skipped by the check above.
            activity.collectionViewModel.claimToken.value = ""
        }
    }

    fun showLoading(loading: Boolean) {
        // Shows flipper child 1 while loading and child 0 otherwise; binding must be set or the !!
        // throws.
        activity.binding!!.flipper.displayedChild = if (loading) 1 else 0
        if (loading) {
            activity.runOnUiThread { BackgroundCleaner.clean(activity) }
            activity.collectionViewModel.claimToken.removeObservers(activity)
            activity.collectionViewModel.claimToken.observe(
                activity,
                LiveDataObserverAdapter(6, ActivityCallbacks(activity, 2))
            )
        } else {
            activity.checkPlayServices()
        }
    }

    fun onWorkInfosChanged(workInfos: List<*>) {
        when (kind) {
            5 -> {
                // Kind 5 expects each element to be a share token string and joins the card group
                // for it with the current session's credentials.
                for (workInfo in workInfos as List<String>) {
                    SignalRJewelleryHub.joinCardGroup(
                            SignalRJewelleryHub.AuthCardShareGroup(
                                    workInfo,
                                    activity.sessionViewModel.userId,
                                    activity.sessionViewModel.securityKey,
                                    NetworkConfig.platformId
                            )
                    )
                }
            }
            4 -> {
                // Only an empty list triggers the reset; a non-empty list for kind 4 does nothing.
                if (workInfos.isEmpty()) {
                    // reset local & stored latest modified date
                    MyJewelleryUser.lastModifiedDate = ""
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString("cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate", "").apply()
                    BackgroundCleaner.clean(activity)
                }
            }
            else -> {
                val workInfoItem = workInfos.firstOrNull() as WorkInfo?
                if (workInfoItem != null) {
                    val progressValue = workInfoItem.progress.keyValueMap["Progress"]
                    // Only a Double is used: a value of 42.5 gives 42.5, while a missing key or an
                    // Int value gives 100.0.
                    val progress = if (progressValue is Double) progressValue.toDouble() else 100.0
                    activity.collectionViewModel.loadingProgress.value = progress
                    if (workInfoItem.state == WorkInfo.State.SUCCEEDED) {
                        // A SUCCEEDED state forces 100.0 even if the stored progress was lower.
                        activity.collectionViewModel.loadingProgress.value = 100.0
                    }
                }
            }
        }
    }
}

package app.mycollection.ui2

import android.content.Context
import android.os.Bundle
import app.auth.ui.BaseLoginActivity
import app.data.FileNameFactory
import app.mycollection.background.BackgroundCleaner
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.mycollection2.ActivityMyCollection
import socket.signalr.AuthCardShareGroup
import socket.signalr.HubConnectionManager

/**
 * One callback type serves several observers. kind picks the branch, and p1 is cast to what that
 * branch expects, so pairing the wrong kind with a value throws ClassCastException.
 */
class ActivityCallbacks(val activity: ActivityMyCollection, val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                val token = p1 as String
                showClaimSheet(token)
            }
            1 -> {
                // A null result is ignored; loggedInState changes only for a non-null result.
                val apiResult = p1 as ApiResult<*>?
                if (apiResult != null) {
                    activity.collectionViewModel.loggedInState.k(activity.getLoginState().isLoggedIn)
                    if (activity.getLoginState().isLoggedIn) {
                        activity.runOnUiThread(com.mapbox.maps.j_2(4 , activity))
                        // The claim-token observer is registered only when logged in. Each token
                        // goes to a kind 0 callback, which opens the claim sheet.
                        activity.collectionViewModel.claimToken.e(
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
                onWorkInfosChanged(p1 as List<*>)
            }
        }
    }

    /**
     * An empty guid does nothing, so the "" written to claimToken below does not open a second
     * sheet.
     */
    fun showClaimSheet(itemGuid: String) {
        if (itemGuid.isNotEmpty()) {
            val bottomSheetDialog = ClaimCardBottomSheet()
            val bundle = Bundle()
            bundle.putString("cx.amber.mycollection2.BottomSheetFragmentClaimCard.bkItemGuid", itemGuid)
            bottomSheetDialog.f0(bundle)
            val fm = activity.N()
            bottomSheetDialog.q0(fm, null)

            // Resetting the token after showing the sheet means the next value the observers see
            // is empty and gets skipped.
            activity.collectionViewModel.claimToken.k("")
        }
    }

    fun showLoading(loading: Boolean) {
        // Child 1 is the loading view and child 0 the content. activity.binding must already be
        // set.
        activity.binding!!.flipper.displayedChild = if (loading) 1 else 0
        if (loading) {
            activity.runOnUiThread(com.mapbox.maps.j_2(4 , activity))
            activity.collectionViewModel.claimToken.e(
                activity,
                LiveDataObserverAdapter(6, ActivityCallbacks(activity, 2))
            )
        } else {
            BaseLoginActivity.checkPlayServices(activity)
        }
    }

    /**
     * Dispatches on this instance's kind, not on the list. Kind 5 joins one card group per token,
     * kind 4 resets the stored date on an empty list, and other kinds report upload progress.
     */
    fun onWorkInfosChanged(workInfos: List<*>) {
        when (kind) {
            5 -> {
                for (workInfo in workInfos as List<String>) {
                    HubConnectionManager.joinCardGroup(
                            AuthCardShareGroup(
                                    activity.getLoginState().getUserId(),
                                    kotlin.jvm.internal.j_2.a,
                                    workInfo,
                                    activity.getLoginState().getSecurityKey()
                            )
                    )
                }
            }
            4 -> {
                if (workInfos.isEmpty()) {
                    // reset local & stored latest modified date
                    FileNameFactory.lastModifiedDate = ""
                    activity.getSharedPreferences(w1.c0_2.b(activity), Context.MODE_PRIVATE).edit()
                            .putString("cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate", "").apply()
                    BackgroundCleaner.clean(activity)
                }
            }
            else -> {
                // Only this single item is read; null means no progress update.
                val workInfoItem = eh.m_2.z0(workInfos) as o2.f0_2?
                if (workInfoItem != null) {
                    val progressValue = workInfoItem.e.a["Progress"]
                    // A missing or non-Double "Progress" value is reported as 100.0.
                    val progress = if (progressValue is Double) progressValue.toDouble() else 100.0
                    activity.collectionViewModel.uploadProgress.k(progress)
                    // SUCCEEDED forces 100 even when the reported progress was lower.
                    if (workInfoItem.b === o2.e0_2.SUCCEEDED) {
                        activity.collectionViewModel.uploadProgress.k(100.0)
                    }
                }
            }
        }
    }
}

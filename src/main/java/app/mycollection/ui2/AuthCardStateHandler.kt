/*
 * Applies one kind of value, fixed per instance by kind, to the auth card activity. Kind 0 takes a
 * Boolean for the progress spinner, and kind 1 takes a nullable auth card to show in the pager.
 * Any other kind takes a nullable error message that ends the activity once its dialog is
 * dismissed.
 */
package app.mycollection.ui2

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AlertDialog
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import app.mycollection.ui.CollectionPagerAdapter
import cx.amber.mycollection2.ActivityMyCollectionAuthCard

class AuthCardStateHandler(private val kind : Int, private val card: ActivityMyCollectionAuthCard) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> //show or hide progress spinner
                if (value as Boolean) card.binding!!.progress.visibility = View.VISIBLE
                else card.binding!!.progress.visibility = View.INVISIBLE
            1 -> {
                // A null card is ignored and the pager stays as it is.
                val authCard = value as MyCollectionAuthCard?
                if (authCard != null) {
                    val token = authCard.basicInfo
                    if (authCard.extendedInfo != null) {
                        val adapter : RecyclerView.Adapter<*>? = (card.binding!!.pager as ViewPager2).adapter
                        // the pager is only rebuilt when another item, or an item with a pending share, is shown
                        val isSameItem = (adapter as? CollectionPagerAdapter)?.let {
                            token.myJewelleryId == it.authCard?.basicInfo?.myJewelleryId
                                    && token.shareByMePendingToken == it.authCard?.basicInfo?.shareByMePendingToken
                                    && token.shareByMePendingToken == null
                        } ?: false
                        // Example: if the new and shown cards share an id and neither has a
                        // pending share token, the adapter is kept. If either card has a pending
                        // token, or the adapter is not a CollectionPagerAdapter, a new adapter is
                        // built.
                        if (!isSameItem) {
                            // The page index is read before the adapter swap and restored without
                            // animation afterwards, so the same page stays visible. The share
                            // token falls back to an empty string when its live data holds null.
                            val position = (card.binding!!.pager as ViewPager2).currentItem
                            (card.binding!!.pager as ViewPager2).adapter = CollectionPagerAdapter(card.supportFragmentManager, card.lifecycle, authCard, card.viewModel.shareTokenLiveData.value as String? ?: "")
                            (card.binding!!.pager as ViewPager2).setCurrentItem(position, false)
                        }
                    } else {
                        // A card without extended info is not shown; only its lookup token goes to
                        // the view model.
                        card.viewModel.lookupItem(token.lookupToken)
                        return
                    }
                }
            }
            else -> {
                val error = value as String?
                if (error != null) {
                    val builder = AlertDialog.Builder(card).setTitle("Error")
                    builder.setMessage(error)
                    builder.setPositiveButton("OK", DialogDismissListener(0))
                    val dialog = builder.create()
                    dialog.show()
                    // This is set after show, so any later dismissal of the dialog cancels the
                    // activity result and finishes the activity.
                    dialog.setOnDismissListener {
                        card.setResult(Activity.RESULT_CANCELED)
                        card.finish()
                    }
                }
            }
        }
    }
}

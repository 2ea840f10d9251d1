/*
 * Applies observed values to the image zoomer's views, with the branch fixed by kind when the
 * updater is built. Each branch casts the value to the type it expects, so a value of the wrong
 * type throws. Images and the selection go to the image adapter, while the loading state, title
 * and blanker go to the view binding.
 */
package app.auctions.ui

import android.view.View
import cx.amber.gemporia.appauctions.FragmentImageZoomer
import java.util.ArrayList
import player.Orientation
import player.PlayerLayout

// Observer callback for the image zoomer; [kind] selects which observed value it handles.
class ImageZoomerUpdater(
    val zoomer: FragmentImageZoomer,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val b = arg as Boolean
                // INVISIBLE rather than GONE keeps the progress bar's space in the layout while it
                // is hidden.
                zoomer.viewBinding.progressBar.visibility =
                    if (b) View.VISIBLE else View.INVISIBLE
            }

            1 -> {
                val list = arg as List<String>
                // Submits a fresh ArrayList copy rather than the observed list itself.
                zoomer.imageAdapter.submitList(
                    ArrayList(
                        list.map { it }
                    )
                )

            }

            2 -> {
                val newSelected = arg as Int?
                val oldSelected = zoomer.imageAdapter.selectedPosition
                // Both the old and the new row are notified with an empty payload, so only those
                // rows rebind. For example, moving the selection from 2 to 5 notifies rows 2 and
                // 5, and a null on either side skips that row.
                zoomer.imageAdapter.selectedPosition = newSelected
                oldSelected?.let { zoomer.imageAdapter.notifyItemChanged(it, "") }
                newSelected?.let { zoomer.imageAdapter.notifyItemChanged(it, "") }
            }
            3 -> {
                val newTitle = arg as String?
                zoomer.viewBinding.titleText.text = newTitle

            }
            else -> {
                val playerLayout = arg as PlayerLayout?
                val visible =
                    zoomer.channelsViewModel.orientation() != Orientation.Portrait

                // The blanker shows only in portrait. In any other orientation it is GONE.
                zoomer.viewBinding.blanker.visibility =
                    if (visible) View.GONE else View.VISIBLE
            }
        }
    }
}

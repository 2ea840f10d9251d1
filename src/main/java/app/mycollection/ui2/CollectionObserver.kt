/*
 * Pushes observed values onto the collection screen: kind 0 expects a Boolean that shows or
 * removes the message view, and any other kind expects a list for the adapter's differ.
 */
package app.mycollection.ui2

import android.view.View
import cx.amber.mycollection2.FragmentMyCollection

class CollectionObserver(
    private val collection: FragmentMyCollection,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { val visible = value as Boolean
                collection.viewBinding.message.visibility = if (visible) View.VISIBLE else View.GONE }
            else -> { val list = value as List<*>
                collection.viewBinding.message.visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
                // The copy hands the differ a new list instance on every emission.
                collection.adapter.differ.submitList(ArrayList(list), null) }
        }
    }
}

/*
 * Compares nullable strings (kind 0) or section titles (any other kind) with compareValues, which
 * orders null before any value.
 */
package app.mycollection.ui2

import collection.parcel.MyCollectionItemSection

class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        0 -> compareValues(first as String?, second as String?)
        else -> compareValues((first as MyCollectionItemSection).title, (second as MyCollectionItemSection).title)
    }
}

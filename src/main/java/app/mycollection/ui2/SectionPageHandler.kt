/*
 * Shows one section from an observed section list. The page index fixed at construction picks the
 * section; its title goes to the fragment's text view and its items are copied into the adapter's
 * differ. An empty list or an out-of-range index only logs a warning and leaves the views
 * unchanged.
 */
package app.mycollection.ui2

import collection.parcel.MyCollectionItemSection
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Observer lambda for [MyCollectionSectionFragment] that shows the section at [pageIndex].
 */
class SectionPageHandler(
    val pageIndex: Int,
    val owner: MyCollectionSectionFragment
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val sections = p1 as List<MyCollectionItemSection>
        if (!sections.isNullOrEmpty()) {
            if (pageIndex >= 0 && pageIndex < sections.size) {
                val section = sections[pageIndex]
                Timber.d("Section")
                owner.viewBinding.emptyText!!.text = section.title
                owner.adapter.differ.submitList(ArrayList(section.items))
            } else {
                Timber.w("pageIdex is invalid: $pageIndex")
            }
        } else {
            Timber.w("sections is empty")
        }
    }
}

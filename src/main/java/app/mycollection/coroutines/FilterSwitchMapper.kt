package app.mycollection.coroutines

import androidx.lifecycle.LiveData

/**
 * The media viewer's lists for the card whose id the refresh trigger holds: kind 0 its pictures
 * (the attachments not deleted), any other kind its gemstone story.
 */
class FilterSwitchMapper(private val viewModel: CollectionViewModel, private val kind: Int) : (Long) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(myJewelleryId: Long): LiveData<Any?> = when (kind) {
        0 -> viewModel.collectionDao.attachmentsOf(myJewelleryId) as LiveData<Any?>
        else -> viewModel.collectionDao.storyOf(myJewelleryId)
    }
}

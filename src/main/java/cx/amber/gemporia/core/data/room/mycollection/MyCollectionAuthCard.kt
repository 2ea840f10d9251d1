/*
 * Groups one collection item's Room entities and hides soft-deleted attachments and a removed
 * story; the string getters pull map origin values from the gemstones list, falling back to an
 * empty string.
 */
package cx.amber.gemporia.core.data.room.mycollection

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2

data class MyCollectionAuthCard(
    @JvmField val basicInfo: MyCollectionItemSmall,
    @JvmField val extendedInfo: MyCollectionItemLarge?,
    @JvmField val gemstones: List<MyCollectionGemstone>,
    private val allAttachments: List<MyCollectionAttachment>,
    private val privateGemstoneStory: MyCollectionProductReview2?
) {
/**
 * Filtered again on every access, so callers see only entries whose isDeleted is false.
 */
val attachments: List<MyCollectionAttachment> get() {
    return this.allAttachments.filter { !it.isDeleted }
}
/**
 * A removed story reads as null, just like a missing one.
 */
val gemstoneStory: MyCollectionProductReview2? get() {
    val story = privateGemstoneStory
    return if (story == null || story.isRemoved) {
        null
    } else {
        story
    }
}
val firstLngString: String get() {
    return this.gemstones.firstOrNull { it.originLongitude.isNotEmpty() }?.originLongitude ?: ""
}
/**
 * The latitude comes from the gemstone picked for its non-empty longitude, even if that latitude
 * is empty, giving "1.5," for example; with no such gemstone the result is ",".
 */
val firstLngLatString: String get() {
    val gemstone = this.gemstones.firstOrNull { it.originLongitude.isNotEmpty() }
    val longitude = gemstone?.originLongitude ?: ""
    val latitude = gemstone?.originLatitude ?: ""
    return "$longitude,$latitude"
}
val firstGemZoom: String get() {
    return this.gemstones.firstOrNull { it.originZoomLevel.isNotEmpty() }?.originZoomLevel ?: ""
}
/**
 * Takes the first gemstone even if its origin is empty.
 */
val origin: String get() {
    return this.gemstones.firstOrNull()?.origin ?: ""
}
}

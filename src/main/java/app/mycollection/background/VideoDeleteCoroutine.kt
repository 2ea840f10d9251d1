package app.mycollection.background

import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.mycollection2.data.workers.MyCollectionItemVideoDeleteWorker
import app.di.ServiceLocator
import app.network.ApiClientHolder
import work.FailureResult
import work.ResultFactory
import kotlin.jvm.internal.Ref

/**
 * removedRef is set to failure only when no review matches the filename.
 */
internal suspend fun MyCollectionItemVideoDeleteWorker.deleteVideoReview(
    filename: String,
    removedRef: Ref.ObjectRef<FailureResult>,
) {
    val reviewDao = (ServiceLocator.databaseHolder.b(context.applicationContext) as AmberRoomDatabase).collectionDao
    val review = reviewDao.findReviewByFilename(filename)
    if (review == null) {
        removedRef.element = ResultFactory.failure()
        return
    }
    // A null or non-positive assetId means there is no server asset, so the review is marked
    // removed with no remote call.
    if ((review.assetId ?: 0) <= 0) {
        review.setRemoved(true)
        reviewDao.writeReview(review)
        return
    }

    val call = ApiClientHolder.videoReviewService.removeVideoReview(review)
    // If the call fails, the review is written back unchanged and removedRef is left as it was.
    if (call.isSuccess() && call.body?.errorCode == 0) {
        review.setRemoved(true)
    }
    reviewDao.writeReview(review)
}

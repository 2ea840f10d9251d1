/*
 * Marks a stored video review as removed, asking the server to delete it first when it carries an
 * asset id. The review is found by filename, and a missing review is reported as failure through
 * removedRef.
 */
package app.mycollection.background

import androidx.work.ListenableWorker
import cx.amber.mycollection2.data.workers.MyCollectionItemVideoDeleteWorker
import app.di.ServiceLocator
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.findReviewByFilename
import app.mycollection.dao.writeReview
import kotlin.jvm.internal.Ref

internal suspend fun MyCollectionItemVideoDeleteWorker.deleteVideoReview(
    filename: String,
    removedRef: Ref.ObjectRef<ListenableWorker.Result?>,
) {
    val reviewDao = ServiceLocator.getDatabase(applicationContext).collectionDao()
    val review = reviewDao.findReviewByFilename(filename)
    if (review == null) {
        removedRef.element = ListenableWorker.Result.failure()
        return
    }
    // A null or non-positive asset id means there is nothing to remove on the server, so the
    // review is marked removed locally only.
    if ((review.assetId ?: 0) <= 0) {
        review.isRemoved = true
        reviewDao.writeReview(review)
        return
    }

    val call = ApiClientHolder.videoReviewService.removeVideoReview(review)
    // Only a successful response whose body has errorCode 0 marks the review removed. Any other
    // response still writes the review back unchanged.
    if (call.isSuccessful && call.body()?.errorCode == 0) {
        review.isRemoved = true
    }
    reviewDao.writeReview(review)
}

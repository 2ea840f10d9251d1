package app.mycollection.ui;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import images.LoadCallback;

import scopes.ScopeFactory;

import tasks.CastController;

import threading.Workers;

/**
 * Image-load callback for a review's thumbnail; on failure it starts VideoThumbnailCoroutine for
 * the same holder and review.
 */
public final class ReviewStoryCallback implements LoadCallback {

    public final ReviewViewHolder holder;
    public final MyCollectionProductReview2 review;

    public ReviewStoryCallback(ReviewViewHolder holder, MyCollectionProductReview2 review) {
        super();
        this.holder = holder;
        this.review = review;
    }

    /**
     * A successful load needs no follow-up.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        // Each failure creates a new IO scope, so the job is not tied to the holder or adapter
        // lifetime.
        ReviewViewHolder reviewHolder = this.holder;
        MyCollectionProductReview2 story = this.review;
        CastController.launch(
                ScopeFactory.createScope(Workers.IO),
                null,
                new VideoThumbnailCoroutine(reviewHolder.adapter, story, reviewHolder, null),
                3
        );

    }

}

/*
 * Picasso callback for a video review's image load. Success does nothing; on failure it launches
 * VideoThumbnailCoroutine on the IO dispatcher with the holder's adapter, the review and the
 * holder. Each failure creates a new coroutine scope for that launch.
 */
package app.mycollection.ui;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import com.squareup.picasso.Callback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReviewStoryCallback implements Callback {

    /**
     * Captured at construction, so the failure path acts on this holder and review even if the
     * holder is later rebound.
     */
    public final ReviewViewHolder holder;
    public final MyCollectionProductReview2 review;

    public ReviewStoryCallback(ReviewViewHolder holder, MyCollectionProductReview2 review) {
        super();
        this.holder = holder;
        this.review = review;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        ReviewViewHolder reviewHolder = this.holder;
        MyCollectionProductReview2 story = this.review;
        // Runs on the IO dispatcher so the coroutine's work stays off the main thread; DEFAULT
        // start schedules it at once.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, c) -> new VideoThumbnailCoroutine(reviewHolder.adapter, story, reviewHolder).invoke(c)
        );

    }

}

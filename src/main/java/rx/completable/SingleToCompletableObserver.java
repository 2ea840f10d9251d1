/*
 * Adapts a single-value observer to a completable one. Subscription and errors pass straight
 * through, and a successful value is dropped and reported downstream only as completion.
 */
package rx.completable;

public final class SingleToCompletableObserver implements qg.g_2 {
    public final qg.b_2 downstream;

    public SingleToCompletableObserver(qg.b_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void c(rg.a_2 disposable) {
        this.downstream.c(disposable);
    }

    @Override
    public final void d(Throwable error) {
        this.downstream.d(error);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.downstream.e();
    }
}

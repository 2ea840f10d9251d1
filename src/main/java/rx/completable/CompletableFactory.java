/*
 * Builds one of five completable behaviours, chosen by kind, with source as that kind's input.
 * Kind 0 runs an array of sources in sequence through ConcatSubscriber. Kind 1 calls a Callable on
 * each subscription and subscribes the observer to the completable it returns. Kind 2 signals the
 * stored Throwable at once. Kind 3 completes when a single source succeeds. Any other kind
 * subscribes the observer straight to the stored source.
 */
package rx.completable;

import java.util.concurrent.Callable;

import yh.x_2;

public final class CompletableFactory extends qg.a_2 {
    public final Object source;

    public CompletableFactory(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final void h(qg.b_2 observer) {
        qg.c_2 completable;
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                ConcatSubscriber concatSubscriber = new ConcatSubscriber(observer, (qg.c_2[]) obj);
                // The observer gets the shared disposables container before draining starts, so it
                // can cancel between sources.
                observer.c(concatSubscriber.disposables);
                concatSubscriber.drain();
                return;
            case 1:
                ug.b_2 emptyDisposable = ug.b_2.INSTANCE;
                try {
                    Object call = ((Callable) obj).call();
                    // A null result from the supplier becomes an error. The observer still
                    // receives a disposable first, so c always comes before d.
                    if (call == null) {
                        throw new NullPointerException("The completableSupplier returned a null CompletableSource");
                    }
                    completable = (qg.c_2) call;
                } catch (Throwable error) {
                    x_2.N(error);
                    observer.c(emptyDisposable);
                    observer.d(error);
                    return;
                }
                ((qg.a_2) completable).g(observer);
                return;
            case 2:
                observer.c(ug.b_2.INSTANCE);
                observer.d((Throwable) obj);
                return;
            case 3:
                SingleToCompletableObserver singleToCompletableObserver = new SingleToCompletableObserver(observer);
                ((qg.f_2) ((qg.h_2) obj)).b(singleToCompletableObserver);
                return;
            default:
                ((qg.a_2) ((qg.c_2) obj)).g(observer);
                return;
        }
    }

    // selects which operation this instance performs
    public final int kind;
}

/*
 * Sits between a completable source and its observer and runs the hooks of its DoOnCompletable
 * parent around each signal. On subscribe it runs the subscribe consumer and then passes itself
 * downstream. Completion runs the complete and terminate hooks, completes downstream, then runs
 * the after-terminate hook. An error takes the same order, starting with the error consumer.
 * Disposing runs the dispose hook and then disposes upstream. Failures in the after-terminate and
 * dispose hooks go to hb.a_2.M rather than downstream.
 */
package rx.completable;

import yh.x_2;

public final class CompletableCallbackObserver implements qg.b_2, rg.a_2 {
    /**
     * Null until c accepts a disposable. It is set to ug.a_2.DISPOSED if the subscribe hook
     * throws, and d and e check for that value.
     */
    public rg.a_2 upstream;

    public CompletableCallbackObserver(DoOnCompletable doOnCompletable, qg.b_2 observer) {
        parent = doOnCompletable;
        downstream = observer;
    }

    @Override
    public final void b() {
        try {
            parent.onDisposeAction.run();
        } catch (Throwable error) {
            x_2.N(error);
            hb.a_2.M(error);
        }
        // Upstream is disposed even when the dispose hook throws, because that failure is caught
        // above.
        upstream.b();
    }

    @Override
    public final void c(rg.a_2 disposable) {
        qg.b_2 observer = downstream;
        try {
            parent.onSubscribeConsumer.a(disposable);
        } catch (Throwable error) {
            x_2.N(error);
            // When the subscribe hook throws, the incoming disposable is disposed and this
            // observer marks itself disposed before ug.b_2.a reports the error.
            disposable.b();
            upstream = ug.a_2.DISPOSED;
            ug.b_2.a(error, observer);
            return;
        }
        rg.a_2 upstream2 = upstream;
        boolean accepted = false;
        // Only the first non-null disposable is stored and announced downstream. A later one is
        // disposed and not accepted.
        if (disposable == null) {
            hb.a_2.M(new NullPointerException("next is null"));
        } else if (upstream2 != null) {
            disposable.b();
            hb.a_2.M(new i8.b_2());
        } else {
            accepted = true;
        }
        if (accepted) {
            upstream = disposable;
            observer.c(this);
        }
    }

    @Override
    public final void d(Throwable error) {
        DoOnCompletable doOnCompletable = parent;
        if (upstream == ug.a_2.DISPOSED) {
            hb.a_2.M(error);
            return;
        }
        try {
            doOnCompletable.onErrorConsumer.a(error);
            doOnCompletable.onTerminateAction.run();
        } catch (Throwable callbackError) {
            x_2.N(callbackError);
            // A failing hook does not hide the original error: both go downstream together in one
            // sg.b_2.
            error = new sg.b_2(error, callbackError);
        }
        qg.b_2 observer = downstream;
        observer.d(error);
        try {
            doOnCompletable.onAfterTerminateAction.run();
        } catch (Throwable afterError) {
            x_2.N(afterError);
            hb.a_2.M(afterError);
        }
    }

    @Override
    public final void e() {
        qg.b_2 observer = downstream;
        DoOnCompletable doOnCompletable = parent;
        if (upstream == ug.a_2.DISPOSED) {
            return;
        }
        // If either hook throws, downstream gets an error instead of completion, and the
        // after-terminate hook does not run.
        try {
            doOnCompletable.onCompleteAction.run();
            doOnCompletable.onTerminateAction.run();
        } catch (Throwable error) {
            x_2.N(error);
            observer.d(error);
            return;
        }
        observer.e();
        try {
            doOnCompletable.onAfterTerminateAction.run();
        } catch (Throwable afterError) {
            x_2.N(afterError);
            hb.a_2.M(afterError);
        }
    }

    public final DoOnCompletable parent;

    public final qg.b_2 downstream;
}

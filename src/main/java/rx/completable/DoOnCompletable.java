/*
 * Attaches callbacks to a completable: each subscribing observer is wrapped in a
 * CompletableCallbackObserver that reads the hooks below. Only the error consumer and the
 * completion action come from the caller. The subscribe consumer is ea.a_2.f, and the terminate,
 * after-terminate and dispose hooks share ea.a_2.e.
 */
package rx.completable;

import w9.j_2;

public final class DoOnCompletable extends qg.a_2 {
    public DoOnCompletable(qg.c_2 source, tg.b_2 onError, tg.a_2 onComplete) {
        la.c_2 emptyConsumer = ea.a_2.f;
        j_2 emptyAction = ea.a_2.e;
        this.source = source;
        this.onSubscribeConsumer = emptyConsumer;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onTerminateAction = emptyAction;
        // These chained assignments leave all three fields holding the same action object.
        this.onAfterTerminateAction = this.onTerminateAction;
        this.onDisposeAction = this.onAfterTerminateAction;
    }

    @Override
    public final void h(qg.b_2 observer) {
        ((qg.a_2) this.source).g(new CompletableCallbackObserver(this, observer));
    }

    public final tg.a_2 onAfterTerminateAction;
    public final tg.a_2 onCompleteAction;
    public final tg.b_2 onErrorConsumer;

    public final tg.a_2 onDisposeAction;

    public final tg.b_2 onSubscribeConsumer;

    public final tg.a_2 onTerminateAction;

    public final qg.c_2 source;
}

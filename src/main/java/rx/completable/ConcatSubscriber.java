/*
 * Runs an array of completables strictly in sequence. drain subscribes to the source at index, and
 * each completion calls drain again to move on, until index reaches the array length and
 * downstream completes. The inherited AtomicInteger counts pending drain requests, so a completion
 * that arrives while drain is looping only raises the count and does not start a nested loop. An
 * error goes downstream, and no further sources are subscribed.
 */
package rx.completable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the sources one after another and completes after the last one.
 */
public final class ConcatSubscriber extends AtomicInteger implements qg.b_2 {
    public final qg.b_2 downstream;
    public final ug.c_2 disposables;
    public final qg.c_2[] sources;
    public int index;

    public ConcatSubscriber(qg.b_2 downstream, qg.c_2[] sources) {
        this.downstream = downstream;
        this.sources = sources;
        this.disposables = new ug.c_2();
    }

    public final void drain() {
        AtomicReference disposableReference = this.disposables;
        if (disposableReference.get() == ug.a_2.DISPOSED) {
            return;
        }
        if (getAndIncrement() != 0) {
            return;
        }
        do {
            boolean disposed = disposableReference.get() == ug.a_2.DISPOSED;
            if (disposed) {
                return;
            }
            int i = this.index;
            this.index = i + 1;
            qg.c_2[] sources = this.sources;
            // With an empty array, the first drain completes downstream at once, because index 0
            // equals length 0.
            if (i == sources.length) {
                this.downstream.e();
                return;
            } else
                ((qg.a_2) sources[i]).g(this);
        } while (decrementAndGet() != 0);
    }

    @Override
    public final void c(rg.a_2 disposable) {
        ug.c_2 disposables = this.disposables;
        ug.a_2.c(disposables, disposable);
    }

    @Override
    public final void d(Throwable error) {
        this.downstream.d(error);
    }

    @Override
    public final void e() {
        drain();
    }
}

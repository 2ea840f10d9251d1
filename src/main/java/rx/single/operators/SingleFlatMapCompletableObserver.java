package rx.single.operators;

import java.util.concurrent.atomic.AtomicReference;

import qg.g_2;

import yh.x_2;

/**
 * Acts both as the single's observer and as the completable's observer, and holds the current
 * upstream disposable in itself.
 */
public final class SingleFlatMapCompletableObserver
        extends AtomicReference<rg.a_2> implements g_2, qg.b_2, rg.a_2 {

    public final qg.b_2 downstream;
    public final tg.c_2 mapper;

    /**
     * @param downstream the downstream observer
     * @param mapper the function returning a Completable to await for completion
     */
    public SingleFlatMapCompletableObserver(
        final qg.b_2 downstream,
        final tg.c_2 mapper
    ) {
        super();
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSuccess(final Object t) {

        final qg.c_2 cybleSource;
        try {
            final Object apply = mapper.apply(t);
            if (apply == null) {
                throw new NullPointerException("The mapper returned a null CompletableSource");
            }
            cybleSource = (qg.c_2) apply;
        } catch (Throwable e) {
            x_2.N(e);
            d(e);
            return;
        }

        // If disposed while the mapper ran, the completable is never subscribed.
        if (get() == ug.a_2.DISPOSED) {
            return;
        }

        ((qg.a_2) cybleSource).g(this);

    }

    @Override
    public void c(final rg.a_2 d) {
        ug.a_2.c(this, d);
    }

    /**
     * Errors from the single, the mapper and the completable all end up in the same downstream.d.
     */
    @Override public void d(final Throwable e) {
        downstream.d(e);
    }

    @Override public void b() {
        ug.a_2.a(this);
    }

    /**
     * Only completion reaches downstream; the single's success value is never forwarded.
     */
    @Override public void e() {
        downstream.e();
    }
}

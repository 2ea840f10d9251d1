package rx.single.operators;

import qg.g_2;

import yh.x_2;

/**
 * Kind 0 passes success values to the operator's consumer before forwarding them;
 * kind 1 maps them with the function first.
 */
public final class ObserverWrapper implements g_2 {
    public final int kind;
    public final g_2 downstream;
    public final Object owner;
    /**
     * owner is the operator itself, so its value is read on each success rather than captured
     * here.
     */
    public ObserverWrapper(SingleSubscribeOperator operator, final g_2 downstream) {
        super();
        kind = 0;
        owner = operator;
        this.downstream = downstream;
    }

    /**
     * For kind 1, owner is the mapping function itself.
     */
    public ObserverWrapper(final g_2 downstream, final tg.c_2 owner) {
        super();
        kind = 1;
        this.downstream = downstream;
        this.owner = owner;
    }

    @Override public void c(final rg.a_2 d) {
        switch (kind) {
            case 0: {
                downstream.c(d);
                return;
            }
            default: {
                downstream.c(d);
                return;
            }
        }


    }

    @Override
    public void onSuccess(final Object t) {
        switch (kind) {
            case 0: {
                // If the consumer throws, downstream gets d instead of onSuccess. After the
                // consumer returns normally, the original value is forwarded, not anything the
                // consumer produced.
                try {
                    ((tg.b_2) ((SingleSubscribeOperator) owner).value).a(t);
                } catch (Throwable e) {
                    x_2.N(e);
                    downstream.d(e);
                    return;
                }
                downstream.onSuccess(t);
                return;
            }
            default: {
                Object apply;
                try {
                    final Object apply2 = ((tg.c_2) owner).apply(t);
                    // A null mapping result becomes an error, so downstream never receives a null
                    // success.
                    if (apply2 == null) {
                        throw new NullPointerException("The mapper function returned a null value.");
                    }
                    apply = apply2;
                } catch (Throwable e2) {
                    x_2.N(e2);
                    // Goes through this wrapper's own d, which for kind 1 only forwards to
                    // downstream.
                    d(e2);
                    return;
                }
                downstream.onSuccess(apply);
                return;
            }
        }

    }

    @Override public void d(final Throwable e) {
        switch (kind) {
            case 0: {
                downstream.d(e);
                return;
            }
            default: {
                downstream.d(e);
                return;
            }
        }


    }
}

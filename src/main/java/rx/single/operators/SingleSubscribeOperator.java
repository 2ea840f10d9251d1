package rx.single.operators;

import qg.f_2;
import qg.g_2;
import qg.h_2;

/**
 * Kind 0 subscribes the observer through the completable held in value;
 * any other kind runs the source's success value through the consumer held in value first.
 */
public final class SingleSubscribeOperator extends f_2 {

    public final int kind;
    public final Object value;
    public final h_2 source;

    public SingleSubscribeOperator(
        final f_2 source,
        final Object value,
        final int kind
    ) {
        super();
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override public void e(final g_2 observer) {

        switch (kind) {
            case 0: {
                // For kind 0, value must be a qg.c_2. The observer is wrapped together with the
                // source before being attached to it.
                final qg.c_2 value = (qg.c_2) this.value;
                final wg.b_2 wrapper = new wg.b_2(observer, 1, source);
                ((qg.a_2) value).g(wrapper);
            } break;
            default: {
                // Here value must be a tg.b_2. The cast happens in ObserverWrapper, so a wrong
                // type fails only at the first success.
                final ObserverWrapper wrapper = new ObserverWrapper(this, observer);
                ((f_2) source).b(wrapper);
            } break;
        }

    }
}

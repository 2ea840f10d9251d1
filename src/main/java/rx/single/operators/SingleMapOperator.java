package rx.single.operators;

import qg.f_2;
import qg.g_2;
import qg.h_2;

/**
 * Kind 0 wraps the observer in an observer built from the function;
 * any other kind maps the source's success value with it.
 */
public final class SingleMapOperator extends f_2 {

    public final int kind;
    public final tg.c_2 mapper;
    public final h_2 source;

    public SingleMapOperator(
        final f_2 source,
        final tg.c_2 mapper,
        final int kind
    ) {
        super();
        this.kind = kind;
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public void e(final g_2 observer) {
        switch (kind) {
            case 0: {
                // The mapper is handed to wg.c_2 along with the observer and 1.
                final wg.c_2 wrapper = new wg.c_2(observer, 1, mapper);
                ((f_2) source).b(wrapper);
                return;
            }
            default: {
                final tg.c_2 mapper = this.mapper;
                // Success values are mapped in ObserverWrapper kind 1. A throwing mapper or a null
                // result reaches the observer as an error.
                final ObserverWrapper wrapper = new ObserverWrapper(observer, mapper);
                ((f_2) source).b(wrapper);
                return;
            }
        }

    }

}

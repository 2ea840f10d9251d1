package rx.single.operators;

import java.util.concurrent.Callable;

import qg.f_2;
import qg.g_2;
import qg.h_2;

import yh.x_2;

/**
 * Kind 0 subscribes to the single source returned by the callable held in value;
 * any other kind emits value directly.
 */
public final class SingleSupplierSource extends f_2 {
    public final int kind;
    public final Object value;

    public SingleSupplierSource(final int kind, final Object value) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void e(final g_2 observer) {

        switch (kind) {
            case 0: {
                h_2 singleSource;
                try {
                    // If the supplier throws or returns null, the observer gets an error and no
                    // source is subscribed.
                    Object call = ((Callable) value).call();
                    if (call == null) {
                        throw new NullPointerException("The "
                                                               + "singleSupplier returned a null SingleSource");
                    }
                    singleSource = (h_2) call;
                } catch (Throwable e) {
                    x_2.N(e);

                    // In both branches the observer receives c with a disposable before d or
                    // onSuccess, so that order is always kept.
                    ug.b_2 disposable = ug.b_2.INSTANCE;
                    observer.c(disposable);
                    observer.d(e);
                    return;
                }
                ((f_2) singleSource).b(observer);
                return;
            }
            default: {
                // Emits value synchronously on subscribe, with no null check.
                ug.b_2 disposable = ug.b_2.INSTANCE;
                observer.c(disposable);
                observer.onSuccess(value);
                return;
            }
        }

    }
}

/*
 * Completes each observer right after handing it ug.b_2.INSTANCE as its disposable. EMPTY is the
 * shared instance.
 */
package rx.completable;

public final class EmptyCompletable extends qg.a_2 {
    public static final EmptyCompletable EMPTY = new EmptyCompletable();

    @Override
    public final void h(qg.b_2 observer) {
        observer.c(ug.b_2.INSTANCE);
        observer.e();
    }
}

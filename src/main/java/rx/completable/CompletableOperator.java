/*
 * Wraps a source with an extra step chosen by kind. Kinds 0 and 1 subscribe the source through a
 * ResumeOnErrorObserver of the same kind, which reads mapper from this operator. Any other kind
 * builds a zg.e_2 from the observer and mapper.
 */
package rx.completable;

public final class CompletableOperator extends qg.a_2 {
    public CompletableOperator(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.mapper = obj2;
    }

    @Override
    public final void h(qg.b_2 observer) {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                ((qg.a_2) (qg.c_2) obj).g(new ResumeOnErrorObserver(this, observer, 0));
                return;
            case 1:
                ((qg.a_2) (qg.c_2) obj).g(new ResumeOnErrorObserver(this, observer, 1));
                return;
            default:
                zg.e_2 innerObserver = new zg.e_2(observer, (tg.c_2) this.mapper);
                // The observer receives the inner observer as its disposable before the source is
                // subscribed.
                observer.c(innerObserver);
                ((qg.f_2) ((qg.h_2) obj)).b(innerObserver);
                return;
        }
    }

    public final Object mapper;
    public final Object source;

    // selects which operation this instance performs
    public final int kind;
}

/*
 * Observer that CompletableOperator uses for kinds 0 and 1; it reads the operator's mapper on each
 * terminal signal. Kind 0 hands the error, or null on completion, to mapper as a tg.b_2 and then
 * forwards the same signal. Kind 1 forwards completion unchanged and turns an error into
 * completion, unless mapper viewed as a j_2 has w equal to 14. Both kinds pass the subscription
 * straight through.
 */
package rx.completable;

import w9.j_2;

import yh.x_2;

public final class ResumeOnErrorObserver implements qg.b_2 {
    public final qg.b_2 downstream;
    public final qg.a_2 parent;

    public ResumeOnErrorObserver(qg.a_2 parent, qg.b_2 downstream, int i) {
        this.kind = i;
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public final void c(rg.a_2 disposable) {
        switch (this.kind) {
            case 0:
                this.downstream.c(disposable);
                return;
            default:
                this.downstream.c(disposable);
                return;
        }
    }

    @Override
    public final void d(Throwable error) {
        switch (this.kind) {
            case 0:
                qg.b_2 errorDownstream = this.downstream;
                Throwable reported = error;
                try {
                    ((tg.b_2) ((CompletableOperator) this.parent).mapper).a(error);
                } catch (Throwable consumerError) {
                    x_2.N(consumerError);
                    // The consumer's own failure is combined with the incoming error in one
                    // sg.b_2, so downstream still sees the original error.
                    reported = new sg.b_2(error, consumerError);
                }
                errorDownstream.d(reported);
                return;
            default:
                qg.b_2 predicateDownstream = this.downstream;
                int predicateKind;
                // A failure while reading mapper, such as a cast that does not fit, is sent
                // downstream as an sg.b_2 holding both errors.
                try {
                    predicateKind = ((j_2) (tg.d_2) ((CompletableOperator) this.parent).mapper).w;
                } catch (Throwable predicateError) {
                    x_2.N(predicateError);
                    predicateDownstream.d(new sg.b_2(error, predicateError));
                    return;
                }
                // the predicate rejects the error only for kind 14
                if (predicateKind != 14) {
                    predicateDownstream.e();
                    return;
                }
                predicateDownstream.d(error);
                return;
        }
    }

    @Override
    public final void e() {
        qg.b_2 completeDownstream;
        switch (this.kind) {
            case 0:
                completeDownstream = this.downstream;
                qg.a_2 parent = this.parent;
                try {
                    ((tg.b_2) ((CompletableOperator) parent).mapper).a(null);
                } catch (Throwable error) {
                    x_2.N(error);
                    // A throwing consumer turns the completion into an error, and only that
                    // exception goes downstream.
                    completeDownstream.d(error);
                    return;
                }
                completeDownstream.e();
                return;
            default:
                this.downstream.e();
                return;
        }
    }

    // selects which operation this instance performs
    public final int kind;
}

/*
 * Adapts one Kotlin function to both a LiveData Observer and a Play services task success
 * listener. Each callback passes the value it receives straight to the function and returns
 * nothing. The settings logout flow, for example, wraps a lambda in kind 15 and observes the
 * logout response with it.
 */
package app.auth.ui;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer<Object>, OnSuccessListener<Object> {
    /**
     * Tag chosen by the caller, such as 15 for the logout response observer. Every case of both
     * switches, default included, makes the same call, so the value reaches the function whatever
     * kind holds.
     */
    public final int kind;
    /**
     * Called once per delivered value, with that value unchanged, which may be null if the
     * LiveData or task holds null; its return value is ignored.
     */
    public final Function1 function;


    public CallbackObserver(int kind, Function1 fn) {
        super();
        this.kind = kind;
        this.function = fn;
    }

    @Override
    public void onChanged(Object value) {
        // Kind 15 lands in its own case and kind 99 in default; both invoke the function the same
        // way.
        switch (this.kind) {
            case 0:
                this.function.invoke(value);
                return;
            case 1: {
                this.function.invoke(value);
                return;
            }
            case 2: {
                this.function.invoke(value);
                return;
            }
            case 3: {
                this.function.invoke(value);
                return;
            }
            case 4: {
                this.function.invoke(value);
                return;
            }
            case 5: {
                this.function.invoke(value);
                return;
            }
            case 6: {
                this.function.invoke(value);
                return;
            }
            case 7: {
                this.function.invoke(value);
                return;
            }
            case 8: {
                this.function.invoke(value);
                return;
            }
            case 9: {
                this.function.invoke(value);
                return;
            }
            case 10: {
                this.function.invoke(value);
                return;
            }
            case 11: {
                this.function.invoke(value);
                return;
            }
            case 12: {
                this.function.invoke(value);
                return;
            }
            case 13: {
                this.function.invoke(value);
                return;
            }
            case 14: {
                this.function.invoke(value);
                return;
            }
            case 15: {
                this.function.invoke(value);
                return;
            }
            case 16: {
                this.function.invoke(value);
                return;
            }
            case 17: {
                this.function.invoke(value);
                return;
            }
            case 18: {
                this.function.invoke(value);
                return;
            }
            case 19: {
                this.function.invoke(value);
                return;
            }
            case 20: {
                this.function.invoke(value);
                return;
            }
            default: {
                this.function.invoke(value);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        // As in onChanged, kinds 0 to 3 and any other kind all invoke the function with the task
        // result.
        switch (this.kind) {
            case 0:
                this.function.invoke(value);
                return;
            case 1:
                this.function.invoke(value);
                return;
            case 2:
                this.function.invoke(value);
                return;
            case 3:
                this.function.invoke(value);
                return;
            default: {
                this.function.invoke(value);
                return;
            }
        }
    }
}

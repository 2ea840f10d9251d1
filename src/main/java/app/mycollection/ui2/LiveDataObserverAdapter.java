package app.mycollection.ui2;

/**
 * LiveData observer that passes every value, null included, to function unchanged.
 */
public final class LiveDataObserverAdapter implements androidx.lifecycle.Observer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public LiveDataObserverAdapter(int kind, kotlin.jvm.functions.Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        // Every kind forwards the value to the wrapped function in the same way.
        function.invoke(value);
    }
}

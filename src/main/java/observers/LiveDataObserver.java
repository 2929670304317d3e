package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value a LiveData emits to the function. Every kind does the same; the number only
 * tells the callers' uses apart.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final int kind;
    public final Function1<Object, ?> function;

    public LiveDataObserver(int kind, Function1<Object, ?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}

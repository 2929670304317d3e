package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;

public abstract class AbstractCoroutineElement extends AbstractCoroutineContextElement {
    public static final CoroutineKey KEY_ROOT = new CoroutineKey();

    protected AbstractCoroutineElement() {
        // Passes a null key to the base element; KEY_ROOT is kept separately.
        super(null);
    }
}

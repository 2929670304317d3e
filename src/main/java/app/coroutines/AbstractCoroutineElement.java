package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;

public abstract class AbstractCoroutineElement extends AbstractCoroutineContextElement {
    public static final CoroutineKey KEY_ROOT = new CoroutineKey();

    protected AbstractCoroutineElement() {
        // The base element rejects a null key, so KEY_ROOT serves as the key.
        super(KEY_ROOT);
    }
}

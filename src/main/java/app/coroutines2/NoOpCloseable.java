/*
 * A shared singleton ExtrasKey with no state of its own.
 */
package app.coroutines2;

import app.viewmodel.initializers.ExtrasKey;

public final class NoOpCloseable implements ExtrasKey {

    public static final NoOpCloseable INSTANCE = new NoOpCloseable();
}

/*
 * A context key type with two shared instances that match only by identity.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext.Key;

public final class CoroutineKey implements Key {
    public static final CoroutineKey KEY_DEFAULT = new CoroutineKey();
    public static final CoroutineKey KEY_ALT = new CoroutineKey();
}

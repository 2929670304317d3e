package app.messages.chat;

/**
 * Delegates to FragmentLoadCoroutine.predicate. The result is unboxed, so a null result throws.
 */
public final class ReactionPredicate implements java.util.function.Predicate {

    @Override
    public final boolean test(Object object) {
        return (Boolean) FragmentLoadCoroutine.predicate.invoke(object);
    }
}

package app.messages.chat;

/**
 * Delegates to ReactionOwnerFilter.ownReactionFilter (true for the user's own reaction). The
 * result is unboxed, so a null result throws.
 */
public final class ReactionPredicate implements java.util.function.Predicate {

    @Override
    public final boolean test(Object object) {
        return (Boolean) ReactionOwnerFilter.ownReactionFilter.invoke(object);
    }
}

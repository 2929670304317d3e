/*
 * Shares three function objects that act on the current user's identity kept in `GlobalState`.
 * `userUpdater` (`i` 2) copies a user's `referenceId` into `baseUrl` and its `commonRoomId` into
 * `apiVersion`. The two reaction filters (`i` 0 and 1) compare `baseUrl` with a reaction's
 * `userId`, so they only match once the updater has run.
 */
package app.messages.chat

import app.state.GlobalState
import com.velsalor.messages.data.models.roomhistory.Reaction
import com.velsalor.messages.data.models.user.User

class ReactionOwnerFilter(val i: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (i) {
            // Returns a boxed Boolean; a value that is not a Reaction throws at the cast.
            0, 1 -> return isOwnReaction(p0 as Reaction)
            else -> {
                (p0 as User?)?.let { user ->
                    GlobalState.baseUrl = user.referenceId
                    // A null user changes nothing, and a null `commonRoomId` keeps the previous
                    // `apiVersion`.
                    user.commonRoomId?.let { commonRoomId ->
                        GlobalState.apiVersion = commonRoomId.toInt().toString()
                    }
                }
                // The updater has no result and yields Unit.
                return Unit
            }
        }
    }

    /**
     * Uses `==`, so a null `baseUrl` matches a reaction whose `userId` is also null.
     */
    fun isOwnReaction(it: Reaction): Boolean {
        return when (i) {
            // GlobalState.baseUrl holds the user's referenceId (set by userUpdater), so it is
            // compared with the reaction's userId.
            0 -> GlobalState.baseUrl == it.userId
            else -> GlobalState.baseUrl == it.userId
        }
    }

    /**
     * Stateless apart from `i`, so these single instances can be reused anywhere.
     */
    companion object {
        @JvmField
        val ownReactionFilter: ReactionOwnerFilter = ReactionOwnerFilter(0)

        @JvmField
        val otherReactionFilter: ReactionOwnerFilter = ReactionOwnerFilter(1)

        @JvmField
        val userUpdater: ReactionOwnerFilter = ReactionOwnerFilter(2)
    }
}

/*
 * Function of a Context that ignores its argument and returns an empty list on every call.
 */
package app.ui.util

import android.content.Context

object ContextNoOpLambda : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> {
        return emptyList()
    }
}

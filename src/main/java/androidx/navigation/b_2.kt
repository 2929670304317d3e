package androidx.navigation

/**
 * The blocks of the deep-link navigation options: m runs the new destination in without
 * animation, n saves the state of what is popped, o steps from a destination to its parent graph.
 */
object b_2 {
    @JvmField
    val m: AnimBuilder.() -> Unit = {
        enter = 0
        exit = 0
    }

    @JvmField
    val n: PopUpToBuilder.() -> Unit = { saveState = true }

    @JvmField
    val o: (NavDestination) -> NavDestination? = { it.parent }
}

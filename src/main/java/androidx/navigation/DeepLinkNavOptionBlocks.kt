package androidx.navigation

/**
 * The blocks of the deep-link navigation options: noAnimation runs the new destination in without
 * animation, saveStateOnPop saves the state of what is popped, toParent steps from a destination
 * to its parent graph.
 */
object DeepLinkNavOptionBlocks {
    @JvmField
    val noAnimation: AnimBuilder.() -> Unit = {
        enter = 0
        exit = 0
    }

    @JvmField
    val saveStateOnPop: PopUpToBuilder.() -> Unit = { saveState = true }

    @JvmField
    val toParent: (NavDestination) -> NavDestination? = { it.parent }
}

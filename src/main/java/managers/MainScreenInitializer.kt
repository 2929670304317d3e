package managers

import com.velsalor.dispatch.activities.mainactivity.MainActivity

/** Builds the main screen's view model during onCreate, which starts its order, refresh and carrier collectors. */
fun MainScreenInitializer(activity: MainActivity) {
    activity.lazyViewModel.value
}

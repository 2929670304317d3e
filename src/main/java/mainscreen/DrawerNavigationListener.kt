package mainscreen

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity

/**
 * Opens a drawer menu entry once the drawer has closed: an activity gets key as its "from" extra,
 * a fragment is the detail pane's (nav_fragment_3) destination of that class, with a "from" argument.
 */
class DrawerNavigationListener(val activity: MainActivity, val target: Class<*>?, val key: String?) :
    DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerClosed(drawerView: View) {
        activity.binding?.root?.removeDrawerListener(this)
        val target = target ?: return
        if (Activity::class.java.isAssignableFrom(target)) {
            activity.startActivity(Intent(activity, target).putExtra("from", key))
            return
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_3) ?: return
        val controller = NavHostFragment.findNavController(host)
        val destination = controller.graph.firstOrNull { (it as? FragmentNavigator.Destination)?.className == target.name } ?: return
        controller.navigate(destination.id, bundleOf("from" to key))
    }
}

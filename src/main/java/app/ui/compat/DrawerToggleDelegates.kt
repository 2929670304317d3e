package app.ui.compat

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import app.main.callbacks.DrawerToggleListener

/** Where the drawer toggle shows its indicator: the theme context, the up icon and its description. */
interface DelegateCallbacks {
    fun actionBarThemeContext(): Context
    fun getThemeUpIndicator(): Drawable?
    fun setActionBarDescription(resId: Int)
}

/** An activity that hands the drawer toggle its own delegate. */
interface DelegateProvider {
    val drawerToggleDelegate: DelegateCallbacks
}

/** The drawer toggle's indicator on a toolbar's navigation button. */
class ToolbarDelegate(val toolbar: Toolbar) : DelegateCallbacks {
    override fun actionBarThemeContext(): Context = toolbar.context
    override fun getThemeUpIndicator(): Drawable? = toolbar.navigationIcon
    override fun setActionBarDescription(resId: Int) = toolbar.setNavigationContentDescription(resId)
}

/** The drawer toggle's indicator on the activity's own action bar. */
class ActivityDelegate(val activity: Activity) : DelegateCallbacks {
    override fun actionBarThemeContext(): Context = activity.actionBar?.themedContext ?: activity

    override fun getThemeUpIndicator(): Drawable? {
        val attrs = actionBarThemeContext().obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
        val indicator = attrs.getDrawable(0)
        attrs.recycle()
        return indicator
    }

    override fun setActionBarDescription(resId: Int) {
        activity.actionBar?.setHomeActionContentDescription(resId)
    }
}

/** The toolbar's navigation button: opens the drawer, or closes it when it shows. */
class NavigationClickListener(val toggle: DrawerToggleListener, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val drawer = toggle.drawerLayout
        if (drawer.isDrawerVisible(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            drawer.openDrawer(GravityCompat.START)
        }
    }
}

/*
 * Keeps a drawer toggle's arrow and action bar description in step with a DrawerLayout's START
 * drawer. The constructor picks where descriptions go: the toolbar, then an activity acting as
 * DelegateProvider, then the activity's action bar. It also builds the ArrowDrawable from that
 * delegate's themed context. DrawerLayout then drives the listener: slides move the arrow's
 * progress, and open or close events pin it to 1 or 0, swap the description and hide the soft
 * keyboard.
 */
package app.main.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.compat.DelegateCallbacks
import app.ui.compat.DelegateProvider
import app.ui.compat.ActivityDelegate
import app.ui.compat.NavigationClickListener
import app.ui.compat.ToolbarDelegate
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import graphics.ArrowDrawable
import kotlin.math.max
import kotlin.math.min

class DrawerToggleListener(
    @JvmField val activity: MainActivity,
    @JvmField val drawerLayout: DrawerLayout,
    toolbar: Toolbar?
) : DrawerLayout.DrawerListener {

    @JvmField
    val animateIndicator = true
    @JvmField
    val arrowDrawable: ArrowDrawable
    @JvmField
    var indicatorVisible = false
    @JvmField
    val delegate: DelegateCallbacks
    @JvmField
    val openDescriptionRes: Int
    @JvmField
    val closeDescriptionRes: Int
    @JvmField
    val syncDescription = true

    init {
        // Delegate priority is the toolbar first, then the activity as DelegateProvider, then
        // the activity's action bar.
        if (toolbar != null) {
            this.delegate = ToolbarDelegate(toolbar)
            // Only the toolbar path registers a navigation click handler here, as
            // NavigationClickListener(this, 0).
            toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))
        } else {
            val toolbarProvider =
                activity as? DelegateProvider
            if (toolbarProvider != null) {
                this.delegate = toolbarProvider.drawerToggleDelegate
            } else {
                this.delegate = ActivityDelegate(activity)
            }
        }
        this.openDescriptionRes = R.string.navigation_drawer_open
        this.closeDescriptionRes = R.string.navigation_drawer_close
        this.arrowDrawable = ArrowDrawable(this.delegate.actionBarThemeContext())
        this.delegate.getThemeUpIndicator()
    }

    /**
     * Mirroring changes only at the ends: reaching 1 mirrors the arrow, reaching 0 unmirrors it,
     * and values in between keep the last direction. For example, closing from open passes 0.6 and
     * 0.3 still mirrored and flips at 0. invalidateSelf runs only when the flag changes, while
     * setProgress runs on every call.
     */
    fun setPosition(f: Float) {
        when (f) {
            1.0f -> {
                val drawable = this.arrowDrawable
                if (!drawable.mirrored) {
                    drawable.mirrored = true
                    drawable.invalidateSelf()
                }
            }
            0.0f -> {
                val drawable = this.arrowDrawable
                if (drawable.mirrored) {
                    drawable.mirrored = false
                    drawable.invalidateSelf()
                }
            }
        }
        this.arrowDrawable.setProgress(f)
    }

    /** Puts the indicator at the drawer's current state, open or closed. */
    fun syncState() {
        setPosition(if (drawerLayout.isDrawerOpen(GravityCompat.START)) 1.0f else 0.0f)
    }

    override fun onDrawerClosed(view: View) {
        val ac = activity
        setPosition(0.0f)
        if (syncDescription) {
            // A closed drawer's description names the open action, and onDrawerOpened sets the
            // close one, so it describes the next action.
            delegate.setActionBarDescription(openDescriptionRes)
        }
        // Any exception from the keyboard lookup or call is caught here, so the close handling
        // still completes.
        try {
            (ac.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                ac.currentFocus?.windowToken, 0
            )
        } catch (exception: Exception) {
            exception.stackTrace
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        val ac = activity
        setPosition(1.0f)
        if (syncDescription) {
            this.delegate.setActionBarDescription(this.closeDescriptionRes)
        }

        try {
            val inputMethodManager: InputMethodManager =
                ac.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(ac.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        if (this.animateIndicator) {
            // slideOffset is clamped to the range 0 to 1, so full open lands exactly on 1.0 and
            // triggers mirroring, while 0.42 passes through unchanged.
            setPosition(min(1.0f, max(0.0f, slideOffset)))
        } else {
            setPosition(0.0f)
        }
    }

    override fun onDrawerStateChanged(i: Int) {
    }
}

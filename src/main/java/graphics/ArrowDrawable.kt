package graphics

import android.content.Context
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/** The drawer toggle's menu-to-arrow icon; mirrored flips it vertically, as at the drawer's open end. */
class ArrowDrawable(context: Context) : DrawerArrowDrawable(context) {
    var mirrored = false
        set(value) {
            field = value
            setVerticalMirror(value)
        }
}

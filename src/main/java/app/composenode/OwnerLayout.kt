package app.composenode

import android.view.View
import android.view.View.MeasureSpec

object OwnerLayout {
    /** Measures and lays the view out again at its current size and place. */
    @JvmStatic
    fun measureAndLayout(view: View) {
        view.measure(
            MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(view.height, MeasureSpec.EXACTLY),
        )
        view.layout(view.left, view.top, view.right, view.bottom)
    }
}

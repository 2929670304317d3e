/*
 * Drives a constraint-layout percent-width animation: on each frame it writes the animator's Float
 * value into the shared layout params and asks the preview container to re-measure. Both values of
 * `i` take the same steps.
 */
package app.messages.chat

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.velsalor.messages.views.fragment.MessageRoomFragment

class PreviewAnimatorListener(val params: ConstraintLayout.LayoutParams, val fragment: MessageRoomFragment, val i: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Floats, or the cast throws. `binding!!` throws if frames arrive
     * after the view binding is cleared.
     */
    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (i) {
            0 -> {
                params.matchConstraintPercentWidth = anim.animatedValue as Float
                // Changing a LayoutParams field does not re-lay out the view by itself, so this
                // request makes the new width visible.
                fragment.binding!!.previewContainer.requestLayout()
            }

            else -> {
                params.matchConstraintPercentWidth = anim.animatedValue as Float
                fragment.binding!!.previewContainer.requestLayout()
            }
        }
    }
}

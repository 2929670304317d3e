/*
 * One animator update listener type that serves two kinds of target, chosen by mode.
 */
package app.shimmer;

import android.animation.ValueAnimator;

import com.kyleduo.switchbutton.SwitchButton;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;

    public AnimatorUpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Mode 0 invalidates a ShimmerDrawable so that draw reads the new animated value; any
        // other mode passes the animated Float to SwitchButton.a.
        switch (this.mode) {
            case 0:
                ((ShimmerDrawable) this.target).invalidateSelf();
                return;
            default:
                SwitchButton.a((SwitchButton) this.target, (Float) animator.getAnimatedValue());
                return;
        }
    }
}

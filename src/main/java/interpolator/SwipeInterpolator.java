package interpolator;

/**
 * Scales a consumer's swipe distance into the content's translation: with factor 0.5 the content
 * moves half as far as the finger.
 */
public class SwipeInterpolator {
    public final float factor;

    public SwipeInterpolator(float factor) {
        this.factor = factor;
    }
}

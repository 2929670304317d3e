/*
 * Draws a moving gradient band across its bounds. A bounds change rebuilds the shader from the
 * config and tries to start the animator. Each animator update invalidates the drawable through
 * AnimatorUpdateHandler, and draw places the shader by the current fraction, rotated by the
 * config's tilt. Nothing is drawn until both a config and a shader exist.
 */
package app.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.ui.compat.CompatUtils;

public final class ShimmerDrawable extends Drawable {

    public ValueAnimator animator;
    public final AnimatorUpdateHandler updateListener = new AnimatorUpdateHandler(this, 0);
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();
    public ShimmerConfig config;
    /**
     * A value of 0 or more pins the fraction draw uses; the default of -1 means the animator's
     * value is used.
     */
    public float offset = -1.0f;

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator valueAnimator = this.animator;
        // The animator starts only when it exists and is not yet started, the config asks for
        // auto-start, and a callback is attached to receive invalidations.
        if (valueAnimator == null || valueAnimator.isStarted() || this.config == null || !this.config.autoStart || getCallback() == null) {
            return;
        }
        this.animator.start();
    }

    @Override
    public final void draw(Canvas canvas) {
        float width;
        float width2;
        float offset;
        if (this.config == null || this.paint.getShader() == null) {
            return;
        }
        float tan = (float) Math.tan(Math.toRadians(this.config.tilt));
        // The spans are widened by the tilt. Example: bounds 100 wide and 50 high with a tilt of
        // 45 give tan 1, so height is 150 and width3 is 150.
        float height = (this.bounds.height() + (this.bounds.width() * tan));
        float width3 = (this.bounds.width() + (this.bounds.height() * tan));
        float animatedFraction = this.offset >= 0.0f ? this.offset : this.animator != null ? ((Float) this.animator.getAnimatedValue()).floatValue() : 0.0f;
        // Directions 1 and 3 translate on y, passing (height, -height) and (-height, height) as
        // the first two arguments. Direction 2 and the default translate on x, with (-width3,
        // width3) and (width3, -width3).
        switch (this.config.direction) {
            case 1:
                float f = -height;
                width = 0.0f;
                width2 = CompatUtils.mapScaledOffset(height, f, animatedFraction, f);
                break;
            case 2:
                width2 = 0.0f;
                width = CompatUtils.mapScaledOffset(-width3, width3, animatedFraction, width3);
                break;
            case 3:
                width = 0.0f;
                width2 = CompatUtils.mapScaledOffset(-height, height, animatedFraction, height);
                break;
            default:
                offset = -width3;
                width2 = 0.0f;
                width = CompatUtils.mapScaledOffset(width3, offset, animatedFraction, offset);
                break;
        }
        this.matrix.reset();
        this.matrix.setRotate(this.config.tilt, this.bounds.width() / 2.0f, this.bounds.height() / 2.0f);
        // preTranslate applies the shift before the rotation about the centre, so the band moves
        // within the tilted frame.
        this.matrix.preTranslate(width, width2);
        this.paint.getShader().setLocalMatrix(this.matrix);
        canvas.drawRect(this.bounds, this.paint);
    }

    @Override
    public final int getOpacity() {
        // -1 is PixelFormat.OPAQUE and -3 is TRANSLUCENT; translucent is reported only when a
        // config sets clipToChildren or alphaShimmer.
        return (this.config == null || !(this.config.clipToChildren || this.config.alphaShimmer)) ? -1 : -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
        updateShader();
        startAnimation();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (width == 0 || height == 0 || this.config == null) {
            return;
        }
        // Fixed sizes win when they are positive; otherwise the ratio scales the bounds, so a
        // widthRatio of 0.5 on 200 pixels gives 100.
        int i = this.config.fixedWidth <= 0 ? Math.round(this.config.widthRatio * width) : this.config.fixedWidth;
        int i2 = this.config.fixedHeight <= 0 ? Math.round(this.config.heightRatio * height) : this.config.fixedHeight;
        // Shape 1 gives a radial gradient centred in the band with a radius of max(w, h)/√2.
        // Otherwise the linear gradient runs vertically for directions 1 and 3 and horizontally
        // for the rest.
        this.paint.setShader(this.config.shape == 1 ? new RadialGradient(i / 2.0f, i2 / 2.0f, (float) (Math.max(i, i2) / Math.sqrt(2.0d)), this.config.colors, this.config.positions, Shader.TileMode.CLAMP) : new LinearGradient(0.0f, 0.0f, (this.config.direction == 1 || this.config.direction == 3) ? 0 : i, (this.config.direction == 1 || this.config.direction == 3) ? i2 : 0, this.config.colors, this.config.positions, Shader.TileMode.CLAMP));
    }
}

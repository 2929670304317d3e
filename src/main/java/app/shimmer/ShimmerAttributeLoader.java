/*
 * A ShimmerBuilder variant whose mode sets alphaShimmer at construction and decides how styled
 * attributes are read. Mode 1 sets alphaShimmer to false; any other mode sets it to true.
 */
package app.shimmer;

import android.content.res.TypedArray;

import builder.ShimmerBuilder;

public final class ShimmerAttributeLoader extends ShimmerBuilder {

    public final int mode;

    public ShimmerAttributeLoader(int mode) {
        super();
        this.mode = mode;
        switch (mode) {
            case 1:
                ((ShimmerConfig) this.config).alphaShimmer = false;
                return;
            default:
                ((ShimmerConfig) this.config).alphaShimmer = true;
                return;
        }
    }

    @Override
    public final ShimmerBuilder applyAttributes(TypedArray typedArray) {
        switch (this.mode) {
            case 1:
                super.applyAttributes(typedArray);
                // Example: a current base of 0x4CFFFFFF and an attribute color of 0xFF123456 give
                // 0x4C123456.
                if (typedArray.hasValue(2)) {
                    // Take the color's RGB but keep the current alpha.
                    ((ShimmerConfig) this.config).baseColor = typedArray.getColor(2, ((ShimmerConfig) this.config).baseColor) & 0xFFFFFF | (((ShimmerConfig) this.config).baseColor & 0xFF000000);
                }
                // The highlight color, unlike the base color, replaces the whole value, alpha
                // included.
                if (typedArray.hasValue(12)) {
                    ((ShimmerConfig) this.config).highlightColor = typedArray.getColor(12, ((ShimmerConfig) this.config).highlightColor);
                }
                // Returns this so calls can chain; other modes apply only the superclass handling.
                return this;
            default:
                return super.applyAttributes(typedArray);
        }
    }
}

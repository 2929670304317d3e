package fontscale;

/**
 * Turns a font size in sp into dp for one font scale.
 */
public interface ScaleConverter {
    float convert(float sp);
}

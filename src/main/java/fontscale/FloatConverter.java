package fontscale;

/**
 * Maps one float value to another, such as a font size in sp to dp.
 */
public interface FloatConverter {
    float convert(float value);
}

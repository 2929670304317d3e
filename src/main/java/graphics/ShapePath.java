package graphics;

/**
 * An outline that can be drawn or clipped to.
 */
public interface ShapePath {
}

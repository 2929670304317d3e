package app.bridge;

/**
 * Base of the index callbacks.
 */
public interface IndexMapper {
}

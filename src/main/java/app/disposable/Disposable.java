package app.disposable;

/**
 * A resource that can be released once.
 */
public interface Disposable {
    void dispose();
}

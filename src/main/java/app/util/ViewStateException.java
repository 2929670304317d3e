/*
 * IllegalStateException subtype with optional cause, so catching IllegalStateException also
 * catches it.
 */
package app.util;

public final class ViewStateException extends IllegalStateException {
    public ViewStateException(String message) {
        super(message);
    }

    public ViewStateException(String message, Throwable cause) {
        super(message, cause);
    }
}

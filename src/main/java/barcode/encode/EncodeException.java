package barcode.encode;

/**
 * Checked exception, so callers must catch or declare every encoding failure.
 */
public final class EncodeException extends Exception {

	public EncodeException() {
	}

	public EncodeException(String message) {
		super(message);
	}
}

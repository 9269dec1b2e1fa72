/*
 * Checked exception; the no-argument constructor leaves the message null.
 */
package unnamed;

public class AppException extends Exception {
	public AppException(String message) {
		super(message);
	}

	public AppException() {
	}
}

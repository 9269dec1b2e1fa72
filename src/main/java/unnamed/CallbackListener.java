package unnamed;

/** interface that allows to pass information back to where a TextInputScreen was called */
public interface CallbackListener {
	/**
	 * Passes the screen instance back to the code that opened it.
	 */
	public void accept(TextInputScreen screen);
}

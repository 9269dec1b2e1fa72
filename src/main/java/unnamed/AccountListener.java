package unnamed;

/**
 * Receives the account and password that AccountForm saved, and whether they are the stored
 * default for quick login.
 */
public interface AccountListener {
	void onAccount(String username, String password, boolean remember);
}

package unnamed;

/**
 * Receives a status string, its account, and whether that account is flagged mobile.
 */
public interface StatusListener {
	void onStatus(String status, String account, boolean isMobile);
}

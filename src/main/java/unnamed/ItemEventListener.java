package unnamed;

/**
 * Each callback receives the MsnSession that raised it.
 */
public interface ItemEventListener {
	void onText(MsnSession session, String text);

	void onStatus(MsnSession session, byte status);

	void onTextPair(MsnSession session, String first, String second);

	void onNotice(MsnSession session, String text);

	void onValue(MsnSession session, int value);

	void onItem(MsnSession session, ItemDescriptor item);
}

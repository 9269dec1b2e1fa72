/*
 * Callback set in which each method receives the MsnSession concerned. onMessage passes an
 * ItemDescriptor and onSessionState passes a byte status.
 */
package unnamed;

public interface ItemEventListener {
	void onParticipantLeft(MsnSession session, String text);

	void onSessionState(MsnSession session, byte status);

	void onParticipantJoined(MsnSession session, String first, String second);

	void onSessionStarted(MsnSession session, String text);

	void onError(MsnSession session, int value);

	void onMessage(MsnSession session, ItemDescriptor item);
}

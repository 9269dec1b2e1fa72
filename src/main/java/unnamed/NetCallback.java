package unnamed;

/**
 * The switchboard events name the MsnSession that raised them; the notification-server events
 * take only their values.
 */
public interface NetCallback
{
	void onParticipantLeft(MsnSession session, String name);
	void onSessionState(MsnSession session, byte state);
	void onParticipantJoined(MsnSession session, String email, String nickname);
	void onSessionStarted(MsnSession session, String name);
	void onError(MsnSession session, int value);
	void onMessage(MsnSession session, ItemDescriptor message);

	void onConnectionState(byte code);
	void onLoginStep(int step);
	void onLoggedIn(String listVersion);
	void onContactAdded(String email, String nickname);
	void onContactRemoved(String email, String list);
	void logout();
	void onStatusChanged(int status);
	void onPresenceChanged(Presence presence);
}

package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;

import zenvilor.xim.XIM;

/**
 * The notification-server session: logs in, keeps the groups, contacts and their presence, and
 * opens the switchboard sessions whose events it hands on to the NetCallback. Replies are read on
 * this thread once open starts it; commands are written from the caller's thread.
 */
public class MessengerSession extends Thread implements ItemEventListener {
	private String host;
	private int port;
	private NetCallback callback;
	private SocketConnection socket;
	private DataOutputStream output;
	private LineReader reader;
	private long transactionId = 1;
	private Vector arguments = new Vector(4);
	private CommandBuilder command = new CommandBuilder();
	private FieldRecord parser = new FieldRecord();

	private String account;
	private String password;
	private String listVersion;
	private String screenName;
	private ItemList contacts = new ItemList();
	private LookupTable groups;
	private int pendingContacts;
	private boolean loggedIn;
	private boolean closed;
	// contacts waiting for the switchboard that XFR asked for, in request order
	private Vector pendingChats = new Vector(2);
	private Timer timer = new Timer();
	private PhaseTask pingTask;

	public MessengerSession(String host, int port, NetCallback callback) {
		this.host = host;
		this.port = port;
		this.callback = callback;
	}

	/**
	 * Connects and sends VER; the rest of the handshake runs on this thread after open. A
	 * network failure is reported as code 5 and leaves the session unconnected.
	 */
	public void login(String account, String password, String listVersion) {
		this.account = account;
		this.password = password;
		this.listVersion = listVersion;
		try {
			socket = (SocketConnection) Connector.open("socket://" + host + ":" + port,
					Connector.READ_WRITE, true);
			reader = new LineReader(socket.openDataInputStream(), this);
			output = socket.openDataOutputStream();
			send(1, null, null, null);
		} catch (IOException e) {
			socket = null;
			callback.onConnectionState((byte) 5);
		} catch (SecurityException e) {
			socket = null;
			callback.onConnectionState((byte) 7);
		}
	}

	public boolean isConnected() {
		return socket != null;
	}

	public void open() {
		start();
	}

	/**
	 * Signs out and closes the socket. Further calls do nothing, and the reader thread ends
	 * without reporting.
	 */
	public void close() {
		timer.cancel();
		if (closed || socket == null) {
			return;
		}
		closed = true;
		try {
			output.write("OUT\r\n".getBytes());
			output.flush();
		} catch (IOException e) {
		}
		try {
			reader.close();
			socket.close();
		} catch (IOException e) {
		}
	}

	public ItemList getContactList() {
		return contacts;
	}

	public LookupTable getLookup() {
		return groups;
	}

	public String getAccount() {
		return account;
	}

	public String getUserName() {
		return StringCodec.percentDecode(screenName);
	}

	public String getScreenName() {
		return screenName;
	}

	public void changeNickname(String login, String nickname) throws IOException {
		send(19, login, StringCodec.percentEncode(nickname), null);
	}

	public void setStatus(String code) throws IOException {
		send(5, code, null, null);
	}

	/**
	 * Adds the address to a list; the reply ADC brings it into the contact list.
	 */
	public void sendRequest(String list, String email, String nickname) {
		trySend(17, list, "N=" + email + " " + nickname);
	}

	/**
	 * Takes a blocked contact (one shown with the overlay) off the block list and back onto the
	 * allow list.
	 */
	public void unblockContact(String email, String nickname) {
		trySend(18, "BL", email);
		trySend(17, "AL", "N=" + email);
	}

	/**
	 * Removes the contact from the allow list and blocks it.
	 */
	public void blockContact(String email, String nickname) {
		trySend(18, "AL", email);
		trySend(17, "BL", "N=" + email);
	}

	/**
	 * Deletes the contact from the forward list.
	 */
	public void deleteContact(Presence presence) {
		trySend(18, "FL", presence.getId());
	}

	/**
	 * Asks for a switchboard; the XFR reply starts the chat with this contact.
	 */
	public void openSession(String email) {
		pendingChats.addElement(email);
		trySend(10, "SB", null);
	}

	public void sendMessage(MsnSession session, String text) {
		session.sendMessage(text);
	}

	public void onFirstTick() {
		trySend(16, null, null);
	}

	/**
	 * No QNG came between the two ticks of the current round: the connection is lost. A round
	 * that a new interval replaced may still tick here, as the emulator's timer cannot cancel it.
	 */
	public void onFinalTick() {
		if (pingTask.phase != 2) {
			return;
		}
		close();
		callback.onConnectionState((byte) 10);
	}

	public void onParticipantLeft(MsnSession session, String text) {
		callback.onParticipantLeft(session, text);
	}

	public void onSessionState(MsnSession session, byte status) {
		callback.onSessionState(session, status);
	}

	public void onParticipantJoined(MsnSession session, String first, String second) {
		callback.onParticipantJoined(session, first, second);
	}

	public void onSessionStarted(MsnSession session, String text) {
		callback.onSessionStarted(session, text);
	}

	public void onError(MsnSession session, int value) {
		callback.onError(session, value);
	}

	public void onMessage(MsnSession session, ItemDescriptor item) {
		callback.onMessage(session, item);
	}

	public void run() {
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				handle(line);
			}
		} catch (Exception e) {
		}
		// the server closed the connection, or it failed
		if (!closed) {
			close();
			callback.onConnectionState((byte) (loggedIn ? 10 : 5));
		}
	}

	private void handle(String line) throws IOException {
		parser.parse(line);
		String code = parser.getField(0);
		if (code.equals("VER")) {
			callback.onLoginStep(1);
			send(8, account, null, null);
		} else if (code.equals("CVR")) {
			callback.onLoginStep(2);
			send(3, account, null, null);
		} else if (code.equals("USR") && parser.getField(2).equals("TWN")) {
			callback.onLoginStep(3);
			String ticket = fetchTicket(parser.getField(4));
			if (ticket != null) {
				callback.onLoginStep(4);
				send(15, ticket, null, null);
			}
		} else if (code.equals("USR")) {
			screenName = parser.getField(4);
			callback.onLoginStep(5);
			send(7, listVersion, "0", null);
		} else if (code.equals("SYN")) {
			// SYN trid listVersion settingsVersion contacts groups
			listVersion = parser.getField(2);
			pendingContacts = Integer.parseInt(parser.getField(4));
			groups = new LookupTable(Integer.parseInt(parser.getField(5)));
			callback.onLoginStep(6);
			if (pendingContacts == 0) {
				completeLogin();
			}
		} else if (code.equals("LSG")) {
			groups.add(StringCodec.percentDecode(parser.getField(1)), parser.getField(2));
		} else if (code.equals("LST")) {
			addContact();
			if (--pendingContacts == 0) {
				completeLogin();
			}
		} else if (code.equals("CHG")) {
			callback.onStatusChanged(parser.getKindCode());
		} else if (code.equals("ILN")) {
			updatePresence(parser.getPath(), parser.getKindCode(), parser.getPayload());
		} else if (code.equals("NLN")) {
			updatePresence(parser.getCode(), parser.getMode(), parser.getExtra());
		} else if (code.equals("FLN")) {
			updatePresence(parser.getKey(), (byte) 2, null);
		} else if (code.equals("PRP")) {
			screenName = parser.getExtra();
		} else if (code.equals("ADC") || code.equals("REM")) {
			changeList(code.equals("ADC"));
		} else if (code.equals("XFR")) {
			// XFR trid SB host:port CKI ticket
			String address = parser.getField(3);
			MsnSession session = new MsnSession(account, (String) pendingChats.elementAt(0),
					parser.getField(5), this, (byte) 1);
			pendingChats.removeElementAt(0);
			if (session.connect(parser.getDomain(), Integer.parseInt(address.substring(address.indexOf(':') + 1)))) {
				session.joinSession((byte) 1);
			}
		} else if (code.equals("RNG")) {
			// RNG sessionId host:port CKI ticket caller nickname
			MsnSession session = new MsnSession(parser.getSender(), account, parser.getLocale(),
					parser.getCookie(), this, (byte) 2);
			if (session.connect(parser.getHostName(), parser.getPort())) {
				session.joinSession((byte) 2);
			}
		} else if (code.equals("CHL")) {
			send(9, "msmsgs@msnmsgr.com", "32\r\n",
					Md5Digest.hashString(parser.getCode() + "Q1P7W2E4J9R8U3S5"));
		} else if (code.equals("QNG")) {
			schedulePing(Integer.parseInt(parser.getKey()));
		} else if (Character.isDigit(code.charAt(0)) && !loggedIn) {
			fail(errorCode(Integer.parseInt(code)));
		}
	}

	/**
	 * Maps a server error to the status code that the login screen shows.
	 */
	private static byte errorCode(int error) {
		switch (error) {
		case 911:
			return 1;
		case 201:
		case 205:
			return 9;
		case 500:
		case 600:
		case 601:
			return 2;
		case 800:
			return 3;
		case 924:
			return 4;
		default:
			return 6;
		}
	}

	private void fail(byte code) {
		close();
		callback.onConnectionState(code);
	}

	private void completeLogin() throws IOException {
		loggedIn = true;
		callback.onLoggedIn(listVersion);
		send(5, "NLN", null, null);
		onFirstTick();
		schedulePing(50);
	}

	/**
	 * LST N=email F=nickname C=id lists groups: only forward-list entries are shown; a contact on
	 * the block list is marked blocked, which draws the overlay on its row.
	 */
	private void addContact() {
		String[] ids = parser.getRecipients();
		byte[] data = null;
		if (ids != null) {
			data = new byte[ids.length];
			for (int i = 0; i < ids.length; i++) {
				data[i] = (byte) groups.idOf(ids[i]);
			}
		}
		if (parser.isEnabled()) {
			String nickname = StringCodec.percentDecode(parser.getFolder());
			contacts.add(new Presence(parser.getUri(), nickname, data, nickname, parser.isSecure()));
		}
	}

	private void updatePresence(String email, byte status, String nickname) {
		Presence presence = contacts.findByName(email);
		if (presence == null) {
			return;
		}
		presence.setStatus(status);
		if (nickname != null) {
			presence.nickname = presence.displayName = StringCodec.percentDecode(nickname);
		}
		callback.onPresenceChanged(presence);
	}

	/**
	 * ADC trid list N=email [F=nickname C=id], REM trid list email.
	 */
	private void changeList(boolean added) {
		String list = parser.getField(2);
		String email = added ? parser.getSourceName() : parser.getPath();
		Presence presence = contacts.findByName(email);
		if (list.equals("FL")) {
			if (added && presence == null) {
				String nickname = StringCodec.percentDecode(parser.getTargetName());
				contacts.add(new Presence(email, nickname, null, nickname, false));
				callback.onContactAdded(email, nickname);
			} else if (!added && presence != null) {
				contacts.remove(presence);
				callback.onContactRemoved(email, list);
			}
		} else if (added && presence != null) {
			presence.setBlocked(list.equals("BL"));
			callback.onPresenceChanged(presence);
		}
	}

	/**
	 * Gets the sign-in ticket for the server's challenge. A refused password is reported as code
	 * 1, a failed request as code 5.
	 */
	private String fetchTicket(String challenge) {
		String url = XIM.midlet.getAppProperty("Passport-URL");
		if (url == null) {
			url = "https://login.passport.com/login2.srf";
		}
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestProperty("Authorization", "Passport1.4 OrgVerb=GET,"
					+ "OrgURL=http%3A%2F%2Fmessenger%2Emsn%2Ecom,sign-in="
					+ StringCodec.percentEncode(account) + ",pwd="
					+ StringCodec.percentEncode(password) + "," + challenge);
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				fail((byte) 1);
				return null;
			}
			String info = connection.getHeaderField("Authentication-Info");
			int start = info.indexOf("from-PP='") + 9;
			return info.substring(start, info.indexOf('\'', start));
		} catch (IOException e) {
			fail((byte) 5);
			return null;
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * PNG on the first tick; a QNG before the second one puts the round back to its first phase.
	 * A new interval from the server replaces the round.
	 */
	private void schedulePing(int seconds) {
		if (pingTask != null && pingTask.tag == seconds) {
			pingTask.phase = 0;
			return;
		}
		if (pingTask != null) {
			pingTask.cancel();
		}
		if (closed) {
			return;
		}
		pingTask = new PhaseTask(seconds, this);
		timer.schedule(pingTask, seconds * 1000L, seconds * 1000L);
	}

	private void trySend(int type, String first, String second) {
		try {
			send(type, first, second, null);
		} catch (IOException e) {
		}
	}

	private synchronized void send(int type, String first, String second, String third)
			throws IOException {
		arguments.removeAllElements();
		arguments.addElement(new Long(transactionId++));
		arguments.addElement(first);
		arguments.addElement(second);
		arguments.addElement(third);
		command.formatCommand(type, arguments);
		output.write(StringCodec.toUtf8Bytes(command.build()));
		// QRY ends in its raw payload, with no CRLF
		if (type != 9) {
			output.write(CommandBuilder.CRLF);
		}
		output.flush();
	}
}

/*
 * Runs one chat session with a server over a socket. connect opens the stream pair, joinSession
 * sends the join command built by CommandBuilder and starts this thread, and run then reads reply
 * lines through LineReader and reports them to the ItemEventListener. Outgoing commands share the
 * arguments Vector and command builder and take their number from transactionId, which connect
 * resets to 1 and each command advances. connect must succeed before any send, since it creates
 * reader and output.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

import zenvilor.xim.XIM;

public class MsnSession extends Thread {
	private ItemEventListener listener;
	private String account;
	private String ticket;

	private String sessionId;
	private String userName;
	private SocketConnection socket;
	private DataOutputStream output;
	private long transactionId;
	private LineReader reader;
	private ContactListener callback;

	private Vector arguments = new Vector(5);
	private CommandBuilder command = new CommandBuilder();
	private FieldRecord parser = new FieldRecord();
	public DelimitedTokenizer tokenizer = new DelimitedTokenizer("");
	public Vector tokens = new Vector(3);
	/**
	 * Starts true; sendInvite and the run loop each check and clear it before reporting
	 * onSessionStarted, so only the first of them reports it.
	 */
	public boolean notified = true;
	private byte kind;

	public MsnSession(String userName, String account, String sessionId,
			String ticket, ItemEventListener listener, byte kind) {
		this(account, sessionId, ticket, listener, kind);
		this.userName = userName;
	}

	public MsnSession(String account, String sessionId, String ticket,
			ItemEventListener listener, byte kind) {
		this.account = account;
		this.ticket = ticket;
		this.listener = listener;
		this.kind = kind;
		this.sessionId = sessionId;
	}

	private void log(String s) {
	}

	/**
	 * Writes the sign-off line directly with no transaction id, then closes only the reader's
	 * input stream; the output stream stays open.
	 */
	public void disconnect() {
		try {
			output.write("OUT\r\n".getBytes());
			output.flush();
			reader.close();
		} catch (IOException e) {
			log("out err: " + e.getMessage());
		}
	}

	/**
	 * Opens the connection; false when it failed, and the session cannot be joined.
	 */
	public boolean connect(String host, int port) {
		try {
			transactionId = 1;
			log("socket://" + host + ":" + String.valueOf(port));

			socket = (SocketConnection) Connector.open("socket://" + host + ":"
					+ String.valueOf(port), Connector.READ_WRITE, true);

			socket.setSocketOption(SocketConnection.SNDBUF, 8192);
			socket.setSocketOption(SocketConnection.RCVBUF, 8192);

			reader = new LineReader(socket.openDataInputStream(), this);
			output = socket.openDataOutputStream();
			return true;
		} catch (SecurityException e) {
			// A security failure reaches the listener; an IOException just shows an alert. Both
			// leave reader and output null.
			listener.onError(this, 0xf001);
			log("SecurityException " + e.getMessage());
		} catch (IOException e) {
			Alert alert = new Alert("Error2",
					"Please select one MSN account", null, AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(XIM.midlet).setCurrent(alert,
					Display.getDisplay(XIM.midlet).getCurrent());
			log("Exception :" + e.getMessage());
		}
		return false;
	}

	/**
	 * The start line's last token is the payload length; readLine stopped just past its '\r', so
	 * the '\n' is still unread, and length+1 bytes cover it plus the payload.
	 */
	private ItemDescriptor readMessage(String startLine) throws IOException {
		int contentLength = 0;
		String body = null;

		tokenizer.reset(startLine);
		tokens.removeAllElements();
		while (tokenizer.hasMoreTokens())
			tokens.addElement(tokenizer.nextToken());

		contentLength = Integer.parseInt((String) tokens.lastElement());
		// Rejects MAX_VALUE too, because length+1 would overflow to a negative count.
		if (contentLength < 0 || contentLength == Integer.MAX_VALUE)
			throw new IOException("invalid message length: " + contentLength);
		byte[] bytes = readBody(contentLength + 1);
		body = StringCodec.decodeUtf8(bytes, 0, bytes.length);
		bytes = null;

		// Traced on a payload from sendMessage: the first CRLF ends the MIME-Version line, the
		// character after the next '/' is the 'p' of text/plain, two more CRLFs end the
		// Content-Type and format lines, and skipping the blank line's CRLF leaves just the typed
		// text. Other content types return null.
		String line = startLine + body;
		int index0 = line.indexOf("\r\n");
		String rest = line.substring(index0 + 2);
		int index1 = rest.indexOf("/") + 1;

		if (rest.charAt(index1) == 'p') {
			index0 = line.indexOf("\r\n", index0 + 2);
			index0 = line.indexOf("\r\n", index0 + 2);
			String message = line.substring(index0 + 2 + 2);

			return new ItemDescriptor((String) tokens.elementAt(1),
					(String) tokens.elementAt(2), message, (byte) 1);
		} else
			return null;
	}

	/**
	 * Reads in pieces of at most 8192 bytes, making a smaller chunk only for the short final
	 * piece, and returns exactly length bytes.
	 */
	private byte[] readBody(int length) throws IOException {
		int remaining = length;
		byte[] chunk = new byte[Math.min(remaining, 8192)];
		ByteArrayOutputStream received = new ByteArrayOutputStream(chunk.length);
		while (remaining > 0) {
			int count = Math.min(remaining, chunk.length);
			if (count != chunk.length)
				chunk = new byte[count];
			reader.readFully(chunk);
			received.write(chunk, 0, count);
			remaining -= count;
		}
		return received.toByteArray();
	}

	/**
	 * Reads and discards one reply line; an IOException is only logged.
	 */
	private void readLine() {
		try {
			String line = reader.readLine();
			log("Rcv session: " + line);
		} catch (IOException e) {
			log("Rcv session Err: " + e.getMessage());
		}
	}

	private void nextTransactionId() {
		transactionId++;
	}

	/**
	 * Sends a call command for receiver; on the first call while notified is true it also consumes
	 * one reply line on the caller's thread and reports the session as started with receiver.
	 */
	public void sendInvite(String receiver) {
		arguments.removeAllElements();
		arguments.addElement(new Long(transactionId));
		nextTransactionId();
		arguments.addElement(receiver);
		command.formatCommand(12, arguments);
		try {
			send(command);
		} catch (IOException e) {
			log("invite err: " + e.getMessage());
		}

		if (notified) {
			notified = false;
			readLine();
			listener.onSessionStarted(this, receiver);
		}
	}

	public void joinSession(byte kind) {
		try {
			arguments.removeAllElements();
			arguments.addElement(new Long(transactionId));
			nextTransactionId();
			// Kind 1 sends the account and ticket, waits for one reply, then invites sessionId;
			// any other kind answers with account, ticket and userName and leaves the replies to
			// run.
			if (kind == 1) {
				arguments.addElement(account);
				arguments.addElement(ticket);
				command.formatCommand(11, arguments);
				send(command);
				readLine();
				sendInvite(sessionId);
			} else {
				arguments.addElement(account);
				arguments.addElement(ticket);
				arguments.addElement(userName);
				command.formatCommand(14, arguments);
				send(command);
			}
			// The isAlive check keeps a second join on a running session from calling start again.
			if (!isAlive()) {
				start();
			}
		} catch (IOException e) {
			Alert alert = new Alert("Error3",
					"Please select one MSN account", null, AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(XIM.midlet).setCurrent(alert,
					Display.getDisplay(XIM.midlet).getCurrent());
			log("Exception :" + e.getMessage());
			// Reports the failure with a null session.
			listener.onSessionState(null, kind);
		}
	}

	/**
	 * Dispatches on single characters of each line, not the whole command; a line shorter than
	 * three characters throws inside substring and ends the loop through the Throwable handler.
	 * Any exception ends the thread.
	 */
	public void run() {
		String line;

		ItemDescriptor message = null;
		String code = null;

		try {
			while (reader != null) {
				if ((line = reader.readLine()) != null) {
					code = line.substring(0, 3);

					// Tested before the first-character checks, so any line whose third character
					// is 'G' goes to readMessage, which also consumes its payload.
					if (line.charAt(2) == 'G') {
						message = readMessage(line);
						if (message != null && message.getKind() == 1)
							listener.onMessage(this, message);
					} else if (line.charAt(0) == 'B') {
						parser.parse(line);
						listener.onParticipantLeft(this, parser.getSender());
					} else if (line.charAt(0) == 'J') {
						parser.parse(line);
						if (notified) {
							notified = false;
							listener.onSessionStarted(this, parser.getIdentity());
						}

						listener.onParticipantJoined(this, parser.getIdentity(), parser
								.getOwner());
					} else if (line.charAt(0) == 'I') {
						parser.parse(line);
						if (notified) {
							notified = false;
							listener.onSessionStarted(this, parser.getPayload());
						}

						// IRO trid index count email nickname
						listener.onParticipantJoined(this, parser.getPayload(), parser.getField(5));
					} else if (line.charAt(0) == 'A') {
						listener.onSessionState(this, (byte) 2);
						setPriority(Thread.MIN_PRIORITY);
					} else if (code.equals("217")) {
						// ignored
					} else if (code.equals("NAK")) {
						listener.onError(this, 999);
					} else {
						log("unknown respose: " + line);
					}
				} else {
					// the switchboard closed the connection
					break;
				}

				// Pauses briefly between lines; an interrupt during the pause ends the loop.
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			log("Session err1: " + e.getMessage());

		} catch (IOException e) {
			log("Session Exception: " + e.getMessage());
		} catch (Throwable e) {
			log("Session err3: " + e.getMessage());
		}
	}

	private void send(CommandBuilder buffer) throws IOException
	{
		String command = buffer.build();
		log("Snd " + command);
		output.write(command.getBytes());

		// A QRY line carries its payload right after the command, so no CRLF is added.
		if (!command.substring(0, 3).equals("QRY"))
			output.write(CommandBuilder.CRLF);

		output.flush();
	}

	public void setCallback(ContactListener callback) {
		this.callback = callback;
	}

	public void sendMessage(String message) {
		try {
			arguments.removeAllElements();
			arguments.addElement(new Long(transactionId));
			nextTransactionId();
			arguments.addElement("N");

			message = "MIME-Version: 1.0\r\n"
					+ "Content-Type: text/plain; charset=UTF-8\r\n"
					+ "X-MMS-IM-Format: FN=Microsoft%20Sans%20Serif; EF=; CO=0; CS=0; PF=22\r\n\r\n"
					+ message;

			byte bytes[] = StringCodec.toUtf8Bytes(message);

			// Counted in UTF-8 bytes after the header block is prepended, so a body "hi" adds 2 to
			// the header's byte count; these bytes follow the command line with no terminator.
			int length = bytes.length;

			arguments.addElement(String.valueOf(length));
			command.formatCommand(13, arguments);
			send(command);

			output.write(bytes);

			output.flush();
		} catch (IOException e) {
			log("Talk err: " + e.getMessage());
		}
	}
}

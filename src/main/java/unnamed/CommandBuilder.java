/*
 * Builds the text of one outgoing protocol command line in a reusable buffer. A caller passes
 * formatCommand a numeric type and a Vector whose element 0 is a Long transaction id (except for
 * type 16), then reads the line with build. Each formatCommand call clears the buffer first, so
 * one builder serves every command in turn. Fields are joined with single spaces, and the CRLF
 * terminator is written separately by the sender, not by build.
 */
package unnamed;

import java.util.Vector;

public class CommandBuilder {

	private String command;
	private StringBuffer buffer;
	private Long transactionId;
	/**
	 * Public line terminator that the sender writes after a built command; build never appends it.
	 */
	public static final byte[] CRLF = { '\r', '\n' };

	public CommandBuilder() {
		command = null;
		buffer = new StringBuffer(128);
	}

	/**
	 * Prefixes a space, so calling it after setCommand or appendTransactionId yields
	 * space-separated fields.
	 */
	public final void appendArg(String arg) {
		append(" ");
		append(arg);
	}

	/**
	 * Appends without a separating space, so the text joins directly onto the previous field.
	 */
	private void appendRaw(String raw) {
		append(raw);
	}

	private final void append(String string) {
		buffer.append(string);
	}

	/**
	 * Returns everything appended since the last formatCommand reset; for a type the switch does
	 * not handle that is an empty string.
	 */
	public final String build() {
		return buffer.toString();
	}

	public final void setCommand(String command) {
		this.command = command;
		append(this.command);
	}

	/**
	 * Element 0 must be a Long (a null one throws NullPointerException in appendTransactionId) and
	 * the later elements Strings; too few elements throw ArrayIndexOutOfBoundsException. For
	 * example type 12 with [5, "peer"] builds "CAL 5 peer".
	 */
	public void formatCommand(int type, Vector arguments) {
		// Clearing first keeps text from the previous command out of this one.
		buffer.setLength(0);
		command = null;
		transactionId = null;

		switch (type) {
		case 1:
			setCommand("VER");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg("MSNP10 MSNP9 CVRO");
			break;

		case 2:
			setCommand("INF");
			appendTransactionId((Long) arguments.elementAt(0));
			break;

		case 3:
			setCommand("USR");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg("TWN I");
			appendArg((String) arguments.elementAt(1));
			break;

		case 4:
			setCommand("USR");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1));
			appendArg("S");
			appendArg((String) arguments.elementAt(2));
			break;

		case 5:
			setCommand("CHG");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1));
			appendArg("268435493"); // 0x10000025
			break;

		case 6:
			setCommand("LST");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg("FL");
			break;

		case 7:
			setCommand("SYN");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1));
			appendArg((String) arguments.elementAt(2));
			break;

		case 8:
			setCommand("CVR");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg("0x0404 winnt 5.1 i386 MSNMSGR 6.1.0207 MSMSGS "
					+ arguments.elementAt(1));
			break;
		case 9:
			setCommand("QRY");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1));
			appendArg((String) arguments.elementAt(2));
			// The payload follows the last argument with no space; the sender also skips CRLF for
			// this command.
			appendRaw((String) arguments.elementAt(3));
			break;

		case 10:
			setCommand("XFR");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1));
			break;

		case 11:
			setCommand("USR");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1)); // account
			appendArg((String) arguments.elementAt(2)); // ticket
			break;

		case 12:
			setCommand("CAL");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1)); // receiver
			break;

		case 13:
			setCommand("MSG");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1)); // ack
			appendArg((String) arguments.elementAt(2)); // length
			break;

		case 14:
			setCommand("ANS");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1)); // account
			appendArg((String) arguments.elementAt(2)); // ticket
			appendArg((String) arguments.elementAt(3)); // session ID
			break;
		case 15:
			setCommand("USR");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg("TWN S");
			appendArg((String) arguments.elementAt(1));
			break;

		case 16:
			// Carries no transaction id, so arguments is not read and may be empty.
			setCommand("PNG");
			break;

		case 17:
			setCommand("ADC");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1)); // list
			appendArg((String) arguments.elementAt(2)); // account
			break;

		case 18:
			setCommand("REM");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg((String) arguments.elementAt(1)); // list
			appendArg((String) arguments.elementAt(2)); // account
			break;

		case 19:
			setCommand("PRP");
			appendTransactionId((Long) arguments.elementAt(0));
			appendArg("MFN");
			// Reads element 2 and never element 1, so the Vector needs at least three elements.
			appendArg((String) arguments.elementAt(2)); // display name
			break;
		}
	}

	private final void appendTransactionId(Long transactionId) {
		append(" ");
		append(transactionId.toString());
	}
}

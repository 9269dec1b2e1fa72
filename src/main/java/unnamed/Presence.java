/*
 * Holds one contact's display name, raw data bytes, blocked flag and presence status, and converts
 * between three-letter status codes, status numbers 1 to 9 and localized status text. Status
 * starts at 2, the number parseStatus and getStatusCode use for offline and for unknown input.
 */
package unnamed;

import zenvilor.xim.XIM;

public class Presence extends Element {
	private byte[] data;
	public String displayName;
	private byte blocked;
	private byte status;

	public Presence(String email, String name, byte[] bytes, String displayName,
			boolean blocked) {
		super(email, name);
		this.displayName = displayName;
		data = bytes;
		setBlocked(blocked);
		status = 2;
	}

	public boolean isBlocked() {
		return blocked == 0 ? false : true;
	}

	public byte getStatus() {
		return (status);
	}

	/**
	 * Unknown codes fall back to 2, so parseStatus(getStatusCode(s)) returns s for each s from 1
	 * to 9 and 2 otherwise.
	 */
	public static byte parseStatus(String str) {
		byte result;

		if (str.compareTo("NLN") == 0)
			result = 1;
		else if (str.compareTo("FLN") == 0)
			result = 2;
		else if (str.compareTo("HDN") == 0)
			result = 3;
		else if (str.compareTo("BSY") == 0)
			result = 4;
		else if (str.compareTo("IDL") == 0)
			result = 5;
		else if (str.compareTo("BRB") == 0)
			result = 6;
		else if (str.compareTo("AWY") == 0)
			result = 7;
		else if (str.compareTo("PHN") == 0)
			result = 8;
		else if (str.compareTo("LUN") == 0)
			result = 9;
		else
			result = 2;

		return (result);
	}

	/**
	 * Status s from 1 to 9 reads settings string 34 + s, so 4 reads string 38; any other value
	 * reads string 36, the one used for 2.
	 */
	public static String getStatusText(byte status) {
		String result;

		if (status == 1)
			result = XIM.settings.getString(35);
		else if (status == 2)
			result = XIM.settings.getString(36);
		else if (status == 3)
			result = XIM.settings.getString(37);
		else if (status == 4)
			result = XIM.settings.getString(38);
		else if (status == 5)
			result = XIM.settings.getString(39);
		else if (status == 6)
			result = XIM.settings.getString(40);
		else if (status == 7)
			result = XIM.settings.getString(41);
		else if (status == 8)
			result = XIM.settings.getString(42);
		else if (status == 9)
			result = XIM.settings.getString(43);
		else
			result = XIM.settings.getString(36); // offline

		return (result);
	}

	public static String getStatusCode(byte status) {
		String result;

		if (status == 1)
			result = "NLN";
		else if (status == 2)
			result = "FLN";
		else if (status == 3)
			result = "HDN";
		else if (status == 4)
			result = "BSY";
		else if (status == 5)
			result = "IDL";
		else if (status == 6)
			result = "BRB";
		else if (status == 7)
			result = "AWY";
		else if (status == 8)
			result = "PHN";
		else if (status == 9)
			result = "LUN";
		else
			result = "FLN"; // offline

		return (result);
	}

	public String getDisplayName() {
		return (displayName);
	}

	public byte[] getData() {
		return (data);
	}

	/**
	 * Stored as a byte, 1 for true and 0 for false, which isBlocked turns back into a boolean.
	 */
	public void setBlocked(boolean value) {
		if (value)
			blocked = 1;
		else
			blocked = 0;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}

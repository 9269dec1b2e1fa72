package unnamed;

public class ContactEntry {
	/**
	 * Flag bits: 1 collapsed, 2 locked, 8 marked.
	 */
	public byte type;
	private String name;
	private byte flags;

	public ContactEntry(byte type, byte flags, String name) {
		this.type = type;
		this.flags = flags;
		this.name = name;
	}

	/** gets the name of this ContactEntry */
	public final String getName() {
		return name;
	}

	/** gets whether the contact is marked */
	public boolean isMarked() {
		if ((flags & 8) == 0) {
			return false;
		} else {
			return true;
		}
	}

	public final boolean isLocked() {
		if ((flags & 2) != 0) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean isCollapsed() {
		if ((flags & 1) == 1) {
			return true;
		} else {
			return false;
		}
	}

	/** marks/unmarks the contact */
	public void setMarked(boolean selected) {
		if (selected) {
			flags |= 8;
		} else {
			// Clears only bit 8 and keeps the other flags.
			flags &= (~8);
		}
	}

	public final void toggleCollapsed() {
		// Flips bit 1 only and leaves the marked and locked bits unchanged.
		flags ^= 1;
	}
}

package unnamed;

public class ItemNode extends ContactEntry {
	private String label;
	private byte flags2;

	public ItemNode(byte id, byte type, String jid, String name) {
		super(id, type, jid);
		label = name;
		flags2 = 0;
	}

	public String getLabel() {
		return label;
	}

	public boolean isExpanded() {
		if ((flags2 & 16) > 0) {
			return true;
		}

		return false;
	}

	public byte getKind() {
		return (byte) (flags2 & 127);
	}

	public void setLabel(String name) {
		label = name;
	}

	public void setExpanded(boolean isExpanded) {
		if (isExpanded) {
			flags2 |= 16;
		} else {
			flags2 &= ~16;
		}

	}

	/**
	 * Replaces all of flags2. Because bit 16 lies inside the kind mask, the kind also sets the
	 * expanded state; for example, setKind(17) makes isExpanded true.
	 */
	public void setKind(byte kind) {
		flags2 = (byte) (kind & 127);
	}
}

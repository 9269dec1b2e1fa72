package unnamed;

public class ItemNode extends ContactEntry {
	private String label;
	private byte statusBits;

	public ItemNode(byte type, byte flags, String name, String label) {
		super(type, flags, name);
		this.label = label;
		statusBits = 0;
	}

	public String getLabel() {
		return label;
	}

	public boolean isBlocked() {
		if ((statusBits & 16) > 0) {
			return true;
		}

		return false;
	}

	public byte getKind() {
		return (byte) (statusBits & 127);
	}

	public void setLabel(String name) {
		label = name;
	}

	public void setBlocked(boolean blocked) {
		if (blocked) {
			statusBits |= 16;
		} else {
			statusBits &= ~16;
		}

	}

	/**
	 * Replaces all of statusBits. Because bit 16 lies inside the kind mask, the kind also sets the
	 * blocked state; for example, setKind(17) makes isBlocked true.
	 */
	public void setKind(byte kind) {
		statusBits = (byte) (kind & 127);
	}
}

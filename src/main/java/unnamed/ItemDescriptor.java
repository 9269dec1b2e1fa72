/*
 * Holds a name, label, key and kind byte. The label passes through StringCodec.percentDecode once,
 * at construction.
 */
package unnamed;

public class ItemDescriptor {
	private String key;
	private String label;
	private String name;
	private byte kind;

	public ItemDescriptor(String name, String encodedLabel, String key, byte kind) {
		super();
		this.name = name;
		this.label = StringCodec.percentDecode(encodedLabel);
		this.key = key;
		this.kind = kind;
	}

	public String getKey() {
		return this.key;
	}

	public String getLabel() {
		return this.label;
	}

	public byte getKind() {
		return this.kind;
	}
}

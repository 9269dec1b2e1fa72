package unnamed;

/**
 * Each send method names the MsnSession it acts on. The write methods take only the value.
 */
public interface NetCallback
{
	void sendText(MsnSession session, String name);
	void sendByte(MsnSession session, byte b);
	void sendPair(MsnSession session, String first, String second);
	void sendName(MsnSession session, String name);
	void sendInt(MsnSession session, int value);
	void sendPayload(MsnSession session, ItemDescriptor presence);

	void writeByte(byte b);
	void writeInt(int i);
	void writeString(String s);
	void writePair(String first, String second);
	void writeKeyValue(String key, String value);
	void flush();
	void writeCount(int i);
	void writeObject(Presence presence);
}

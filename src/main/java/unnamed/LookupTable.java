/*
 * Fixed-capacity table of string pairs, each given an id equal to its insertion index.
 */
package unnamed;

public class LookupTable extends Table {
	private String[] codes;
	private String[] names;
	private int[] ids;
	private int size = 0;

	public LookupTable(int capacity) {
		names = new String[capacity];
		ids = new int[capacity];
		codes = new String[capacity];
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException once capacity entries exist; idOf searches the second
	 * argument, and nameAt returns the first.
	 */
	public void add(String code, String name) {
		names[size] = new String(code);
		ids[size] = size;
		codes[size] = name;
		size++;
	}

	public int idOf(String name) {
		int cnt = size;
		for (int i = 0; i < cnt; i++) {

			if (codes[i].compareTo(name) == 0)
				return ids[i];
		}
		// A miss also yields 0, the same id as the first entry.
		return 0;
	}

	public String nameAt(int id) {
		return names[id];
	}

	public int count() {
		return size;
	}

	public int positionOf(int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id)
				return i;
		}

		return 0;
	}
}

package unnamed;

import java.util.Vector;

/**
 * getEntry casts to Element, so any entry read through it must be of that type.
 */
public class ItemContainer {

	public Vector entries;

	// Constructs wrapper around Vector of given initial capacity.
	public ItemContainer(int size) {
		entries = new Vector(size);
	}

	// Creates a default capacity of 20 for the wrapped vector.
	public ItemContainer() {
		this(20);
	}

	// Bounds-checks the access to the internal vector, returning null if out of bounds.
	public Element getEntry(int index) {
		return index >= 0 && index < entries.size()
				? (Element) entries.elementAt(index) : null;
	}

	// Returns the size of the vector. (Number of items stored)
	public int size() {
		return entries.size();
	}

}

package unnamed;

import java.util.Vector;

/**
 * Keeps ContactEntry items in a Vector. Every index helper here uses -1 for "no item", and
 * selectedIndex and bottomIndex start at -1.
 */
public abstract class NodeList extends Block {
	public int innerBottom;
	public int innerRight;
	public int innerLeft;
	public int innerTop;
	public int rowHeight;
	public int bottomIndex;
	public int selectedIndex;
	public Vector items;
	public int topIndex = -1;

	public NodeList(int left, int top, int right, int bottom, int rowHeight, BufferedCanvas canvas, boolean visible) {
		super(left, top, right, bottom, canvas, visible);
		bottomIndex = -1;
		selectedIndex = -1;
		this.rowHeight = rowHeight;
		innerLeft = left + 1;
		innerTop = top + 1;
		innerRight = right - 1;
		innerBottom = bottom - 1;
		items = new Vector(20);
	}

	/**
	 * A null anchor appends and returns the new index. Otherwise the node goes right after the
	 * anchor's name match, and the anchor's index is returned, not the new node's. If no name
	 * matches, the index is -1 and the node goes to the front.
	 */
	public int insertNode(ContactEntry anchor, ContactEntry node) {
		int index;
		if (anchor == null) {
			items.addElement(node);
			index = items.size() - 1;
		} else {
			index = indexOfName(anchor.getName());
			items.insertElementAt(node, index + 1);
		}
		return index;
	}

	public void paint() {
	}

	public int indexOfName(String name) {
		int count = items.size();

		for (int i = 0; i < count; ++i) {
			// Exact, case-sensitive name match; the first match wins.
			if (((ContactEntry) items.elementAt(i)).getName().compareTo(name) == 0) {
				return i;
			}
		}

		return -1;
	}

	public ContactEntry getSelected() {
		return selectedIndex == -1 ? null : (ContactEntry) items.elementAt(selectedIndex);
	}

	public int nextIndex(int start) {
		if (start + 1 >= items.size()) {
			return -1;
		} else {
			return start + 1;
		}
	}

	public int nextGroupIndex(int start) {
		int count = items.size();

		for (++start; start < count; ++start) {
			if (((ContactEntry) items.elementAt(start)).type == 1) {
				return start;
			}
		}

		return -1;
	}

	public int nextVisibleIndex(int start) {
		if (start + 1 >= items.size()) {
			return -1;
		} else {
			ContactEntry entry = (ContactEntry) items.elementAt(start);
			// From a collapsed type-1 entry, this jumps to the next type-1 entry and passes over
			// anything between them.
			return entry.type == 1 && entry.isCollapsed()
					? nextGroupIndex(start) : nextIndex(start);
		}
	}

	public ContactEntry getNode(int index) {
		return index != -1 && index < items.size()
				? (ContactEntry) items.elementAt(index) : null;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Gives the position of the skip-th type-1 entry, counting from zero. For example, with types
	 * [0,1,0,1], skip 1 gives 3.
	 */
	public int indexOfGroup(int skip) {
		int count = items.size();
		int matched = 0;

		for (int i = 0; i < count; ++i) {
			if (((ContactEntry) items.elementAt(i)).type == 1) {
				if (matched == skip) {
					return i;
				}
				++matched;
			}
		}

		return -1;
	}

	public int prevIndex(int start) {
		return start == 0 ? -1 : start - 1;
	}

	public int prevGroupIndex(int start) {
		if (start == 0) {
			return -1;
		} else {
			for (start--; start >= 0; --start) {
				if (((ContactEntry) items.elementAt(start)).type == 1) {
					return start;
				}
			}

			return -1;
		}
	}

	public int prevVisibleIndex(int start) {
		if (start == 0) {
			return -1;
		} else if (((ContactEntry) items.elementAt(start)).isLocked()) {
			return prevIndex(start);
		} else {
			// From an unlocked entry, this moves to the previous type-1 entry only if that entry
			// is collapsed. Otherwise it moves to the item directly above, and it gives -1 when
			// there is no earlier type-1 entry.
			int prev = prevGroupIndex(start);
			return prev == -1 ? -1
					: (((ContactEntry) items.elementAt(prev)).isCollapsed()
							? prev : start - 1);
		}
	}

	public abstract void onSelect(int action);

	public void clear() {
		items.removeAllElements();
	}
	
	public void setTopIndex(int index) {
		// Indexes at or past the current size are ignored, so topIndex keeps its old value.
		if (index >= items.size()) return;
		topIndex = index;
	}
}

package unnamed;

import java.util.Vector;

/**
 * Holds Presence objects in the inherited entries vector. Every lookup is a linear scan that
 * returns the first match, or null when nothing matches.
 */
public class ItemList extends ItemContainer {
	
	// Adds a new presence item
	public final void add(Presence item) {
		entries.addElement(item);
	}

	// Removes a presence item.
	public final void remove(Presence item) {
		entries.removeElement(item);
	}

	// Retrieves a presence by name.
	public final Presence findByName(String name) {
		Vector list = entries;
		int size = list.size();

		for (int i = 0; i < size; ++i) {
			Presence match = (Presence) list.elementAt(i);
			if (match.getName().compareTo(name) == 0) {
				return match;
			}
		}

		return null;
	}


	// Retrieves a presence by a different comparison string.
	public final Presence findByLabel(String label) {
		Vector list = entries;
		int size = list.size();

		for (int i = 0; i < size; ++i) {
			Presence match = (Presence) list.elementAt(i);
			if (match.getDisplayName().compareTo(label) == 0) {
				return match;
			}
		}

		return null;
	}

	// Activates every presence with the given name and returns the name.
	public final String activateByName(String name) {
		Vector list = entries;
		int size = list.size();

		for (int i = 0; i < size; ++i) {
			Presence match = (Presence) list.elementAt(i);
			// Unlike the lookups above, this activates every match, not just the first. The name
			// is returned even when nothing matched.
			if (match.getName().equals(name)) {
				match.activate();
			}
		}

		return name;
	}
}

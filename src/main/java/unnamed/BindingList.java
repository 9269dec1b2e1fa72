package unnamed;

import java.util.Vector;

// Keeps the list of TextBox bindings and looks them up by owner or name.
public class BindingList {

	public Vector bindings;

	public BindingList() {
		bindings = new Vector(2, 4);
	}

	// Removes the participant who left, named by text, from the TextBox bound to the given owner.
	public void removeParticipant(MsnSession owner, String text) {
		TextBox dialog = findByOwner(owner);
		if (dialog == null) {
			return;
		}

		dialog.removeFromItems(text);
	}

	// Disconnects the owners of all bindings. If clearList is true, also removes them from the vector.
	public void disposeAll(boolean clearList) {
		int count = bindings.size();
		if (count == 0) {
			return;
		}

		// Walks from the end, so removing an entry at or after i during disconnect does not shift
		// the entries still to be visited. Bindings with no owner are skipped.
		for (int i = count - 1; i >= 0; --i) {
			TextBox binding = (TextBox) bindings.elementAt(i);
			MsnSession owner = binding.getOwner();
			if (owner != null) {
				owner.disconnect();
			}
		}

		if (clearList) {
			bindings.removeAllElements();
		}
	}

	// Adds the participant who joined, with the nickname, to the TextBox bound to the given owner.
	public void addParticipant(MsnSession owner, String key, String value) {
		TextBox binding = findByOwner(owner);
		if (binding == null) {
			return;
		}

		binding.add(key, value);
	}

	// Adds a TextBox to the list of active bindings
	public void add(TextBox dialog) {
		bindings.addElement(dialog);
	}

	// Finds a dialog in the list with a key that matches the parameter and which is not bound to an owner.
	public TextBox findByKey(String key) {
		// Needs an exact, case-sensitive name match and no owner; the first such binding wins.
		int count = bindings.size();
		if (count == 0) {
			return null;
		}

		for (int i = 0; i < count; ++i) {
			TextBox binding = (TextBox) bindings.elementAt(i);
			if (binding.getName().compareTo(key) == 0 && binding.getOwner() == null) {
				return binding;
			}
		}

		return null;
	}

	// Finds a dialog in the bindings list based on its owner.
	public TextBox findByOwner(MsnSession owner) {
		int count = bindings.size();
		if (count == 0) {
			return null;
		}

		for (int i = 0; i < count; ++i) {
			TextBox binding = (TextBox) bindings.elementAt(i);
			// Compares by identity, so a null owner finds the first binding that has no owner.
			if (binding.getOwner() == owner) {
				return binding;
			}
		}

		return null;
	}

	// Returns all bindings whose name equals the given key.
	public Vector findAllByKey(String key) {
		// Always returns a new Vector, which is empty when nothing matches. Unlike findByKey, the
		// owner is not checked here.
		Vector matches = new Vector(2);
		int count = bindings.size();

		for (int i = 0; i < count; ++i) {
			TextBox binding = (TextBox) bindings.elementAt(i);
			if (binding.getName().equals(key)) {
				matches.addElement(binding);
			}
		}

		return matches;
	}

	/**
	 * False for an empty list.
	 */
	public boolean hasActive() {
		int count = bindings.size();

		for (int i = 0; i < count; ++i) {
			if (((TextBox) bindings.elementAt(i)).isModified()) {
				return true;
			}
		}

		return false;
	}

	// Removes a TextBox from the list.
	public void remove(TextBox dialog) {
		bindings.removeElement(dialog);
	}

}

/*
 * Callbacks for a MenuList being selected and for a changed item vector.
 */
package unnamed;

import java.util.Vector;

public interface ListListener {
	void onListSelected(MenuList list);

	void onListChanged(Vector items);
}

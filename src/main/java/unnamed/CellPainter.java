package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * accepts tells whether this painter takes the given item and flags; paint draws at x, y.
 */
public interface CellPainter {

	public void paint(Graphics g, int x, int y);

	public boolean accepts(PaintableItem item, int flags);
}

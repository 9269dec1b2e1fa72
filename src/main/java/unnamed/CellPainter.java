package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * accepts tells whether this painter takes the given item's move in a direction; paint draws the
 * item's width and height.
 */
public interface CellPainter {

	public void paint(Graphics g, int width, int height);

	public boolean accepts(PaintableItem item, int direction);
}

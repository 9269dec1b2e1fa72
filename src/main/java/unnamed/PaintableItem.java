/*
 * Wraps a CellPainter in a CustomItem so a Form can show content the painter draws, using the
 * width and preferred height fixed at construction. paint() delegates to the painter, first
 * filling the item white when requestClearRepaint() has set the one-shot needsClear flag. Up and
 * down traversal is offered to painter.accepts, which decides whether focus stays inside the item.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

/**
 * A paintable item
 */
public class PaintableItem extends CustomItem {
	public CellPainter painter;	// which CellPainter we're using
	private boolean needsClear;	// does the item need to be cleared before painting
	private int prefHeight;
	private int width;

	public PaintableItem(String title, CellPainter painter, int width, int prefHeight) {
		super(title);
		this.painter = painter;
		this.width = width;
		this.prefHeight = prefHeight;
	}
	
	/** requests paint() */
	public final void requestRepaint() {
		repaint();
	}
	
	/** requests paint() that first clears the item */
	public final void requestClearRepaint() {
		needsClear = true;
		repaint();
	}

	public int getMinContentHeight() {
		// Minimum height is 40 less than the preferred height; for example, prefHeight 200 gives
		// 160.
		return prefHeight - 40;
	}

	public int getMinContentWidth() {
		return width;
	}
	
	public int getPrefContentHeight(int width) {
		return prefHeight;
	}

	public int getPrefContentWidth(int height) {
		return width;
	}

	public void paint(Graphics g, int w, int h) {
		// The flag is reset after one clearing paint, so later plain repaints draw over the
		// existing content.
		if (needsClear) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, w, h);
			needsClear = false;
			painter.paint(g, w, h);
		} else {
			painter.paint(g, w, h);
		}
	}

	public void sizeChanged(int w, int h) {
	}

	/**
	 * Returning true keeps focus in the item and false lets the Form move on. Any direction other
	 * than UP or DOWN keeps focus.
	 */
	public boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
		if ((dir == Canvas.UP) || (dir == Canvas.DOWN)) {
			if (painter.accepts(this, dir)) {
				repaint();
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public void traverseOut() {
	}
}

/*
 * Base for a rectangular region of a BufferedCanvas whose right and bottom edges are inclusive.
 * The constructor registers the block with the canvas. Subclasses draw in paint(), and the pointer
 * hooks do nothing unless overridden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Block {
	public int bottom;
	public BufferedCanvas canvas;
	public int left;
	public int right;
	public int top;
	private boolean visible;

	public Block(int left, int top, int right, int bottom, BufferedCanvas canvas, boolean visible) {
		super();
		this.visible = false;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.canvas = canvas;
		this.visible = visible;
		this.canvas.addBlock(this);
	}

	/**
	 * Fills with white (0xFFFFFF). Because edges are inclusive, left 10 and right 19 give a width
	 * of 10.
	 */
	public void clearArea() {
		this.canvas.update();
		Graphics graphics = this.canvas.getBufferGraphics();
		graphics.setColor(16777215);
		graphics.fillRect(this.left, this.top, this.right - this.left + 1, this.bottom -
					this.top + 1);
		this.canvas.requestRepaint();
	}

	public abstract void paint();

	public boolean isVisible() {
		return this.visible;
	}

	public void onPointerDragged(int x, int y) {
	}

	public void onPointerPressed(int x, int y) {
	}

	public void onPointerReleased(int x, int y) {
	}

	/**
	 * Hiding clears the area at once, but showing draws nothing until paint runs.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		if(!visible) {
			this.clearArea();
		}
	}
}

/*
 * Double-buffered canvas. Blocks draw into an offscreen image that is sized to the screen at
 * construction. paint() asks each visible block in the items vector to draw, in insertion order,
 * and then copies the image to the screen. requestRepaint only sets needsRepaint, and a timer runs
 * a RepaintTask every 100 ms from construction on. Pointer events go to the first block in the
 * blocks vector whose bounds contain the point, with coordinates made relative to that block's
 * top-left corner.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BufferedCanvas extends Canvas {
	public Vector items;
	public boolean needsRepaint = false;
	private Graphics bufferGraphics;
	private int canvasHeight;
	private Image offscreenImage;
	public int scrollOffset = 0;
	private Timer repaintTimer;
	private TimerTask repaintTask;
	public Vector blocks = new Vector(2);
	private int canvasWidth = this.getWidth();

	public BufferedCanvas() {
		super();
		this.canvasHeight = this.getHeight();
		this.offscreenImage = Image.createImage(this.canvasWidth, this.canvasHeight);
		this.bufferGraphics = this.offscreenImage.getGraphics();
		this.repaintTimer = new Timer();
		this.repaintTask = new RepaintTask(this, 100L);
		this.repaintTimer.scheduleAtFixedRate(this.repaintTask, 100L, 100L);
		this.items = new Vector(5);
	}

	/**
	 * Scans the blocks vector in order and counts points on an edge as inside. Returns null when
	 * no entry matches.
	 */
	private Block findBlockAt(int x, int y) {
		int index = 0;
		Block block;
		while(true) {
			if(index >= this.blocks.size()) {
				block = null;
				break;
			}

			block = ((Block)this.blocks.elementAt(index));
			if(((block.left <= x) && (block.top <= y)) && ((block.right >= x) && (block.bottom >= y))) {
				break;
			}

			++index;
		}

		return block;
	}

	public void addBlock(Block block) {
		this.items.addElement(block);
	}

	public void update() {
	}

	public void requestRepaint() {
		this.needsRepaint = true;
	}

	/**
	 * MIDP returns a new Graphics on each call, so a color, translation or clip set on one does
	 * not carry over to the next.
	 */
	public final Graphics getBufferGraphics() {
		return this.offscreenImage.getGraphics();
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void keyRepeated(int keyCode) {
	}

	public void paint(Graphics graphics) {
		try {
			int count = this.items.size();
			int index;
			for(index = 0; index < count; ++index) {
				Block block = ((Block)this.items.elementAt(index));
				if(block.isVisible()) {
					block.paint();
				}
			}

			// Anchor 20 is TOP|LEFT. If any block throws, this copy is skipped and the exception
			// is swallowed.
			graphics.drawImage(this.offscreenImage, 0, 0, 20);
			return;
		}
		catch(ArrayIndexOutOfBoundsException e) {
			return;
		}
		catch(Exception e) {
		}
	}

	public void pointerDragged(int x, int y) {
		Block block = this.findBlockAt(x, y);
		if(block != null) {
			block.onPointerDragged(x - block.left, y - block.top);
		}
	}

	public void pointerPressed(int x, int y) {
		Block block = this.findBlockAt(x, y);
		if(block != null) {
			block.onPointerPressed(x - block.left, y - block.top);
		}
	}

	public final void pointerReleased(int x, int y) {
		Block block = this.findBlockAt(x, y);
		if(block != null) {
			block.onPointerReleased(x - block.left, y - block.top);
		}
	}

	/**
	 * Clears the area first so that the block's last drawing does not stay in the buffer.
	 */
	public void removeBlock(Block block) {
		block.clearArea();
		this.items.removeElement(block);
	}
}

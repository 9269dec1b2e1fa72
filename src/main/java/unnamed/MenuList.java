package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A NodeList drawn as fixed-height rows. topIndex is the first visible row, bottomIndex the last
 * row painted and selectedIndex the highlighted entry.
 */
public class MenuList extends NodeList {
	private boolean flashState = false;
	private int targetIndex;

	public boolean multiSelect;
    private static int backgroundColor = 0xffffff;

	public MenuList(int left, int top, int right, int bottom, int rowHeight, BufferedCanvas host, boolean visible,
			Image icon, boolean multiSelect) {
		super(left, top, right, bottom, rowHeight, host, visible);

		this.multiSelect = multiSelect;
	}

	public MenuList(int left, int top, int right, int bottom, int rowHeight, BufferedCanvas host, boolean visible,
			Image icon) {
		this(left, top, right, bottom, rowHeight, host, visible, icon, false);
	}

	/**
	 * Moves to the next visible entry and stops at the end (-1). When the selection passes the
	 * last painted row, the window shifts down one visible entry so the selection stays on screen.
	 */
	private void moveDown() {
		int next = this.nextVisibleIndex(this.selectedIndex);
		if (next == -1) {
			return;
		}
		this.selectedIndex = next;
		if (this.selectedIndex <= this.bottomIndex) {
			this.paint();
			return;
		}
		this.topIndex = this.nextVisibleIndex(this.topIndex);
		this.paint();
	}

	/**
	 * A null entry is ignored. In multiSelect mode only the mark flips and nothing is repainted.
	 * Type 1 entries toggle in place. Other entries go to the renderer.
	 */
	private void activateCurrent() {
		ContactEntry entry = this.getNode(this.selectedIndex);
		if (entry == null) {
			return;
		}
		if (this.multiSelect) {
			if (entry.isMarked()) {
				entry.setMarked(false);
			} else {
				entry.setMarked(true);
			}
		} else if (entry.type == 1) {
			entry.toggleCollapsed();
			this.paint();
		} else {
			((NodeRenderer)this.canvas).activate(((ItemNode)entry));
		}
	}

	/**
	 * When the selection rises above the top row, the window scrolls back one visible entry and
	 * the selection becomes the new top.
	 */
	private void moveUp() {
		if (this.items.size() == 0) {
			return;
		}
		int previous = this.prevVisibleIndex(this.selectedIndex);
		if (previous == -1) {
			return;
		}
		this.selectedIndex = previous;
		if (this.selectedIndex >= this.topIndex) {
			this.paint();
			return;
		}
		this.topIndex = this.prevVisibleIndex(this.topIndex);
		this.selectedIndex = this.topIndex;
		this.paint();
	}

	/**
	 * Draws at most height/rowHeight rows from topIndex, so height 100 with rowHeight 20 gives 5
	 * rows. bottomIndex ends on the last row drawn, which moveDown relies on.
	 */
	public void paint() {
		NodeRenderer renderer = (NodeRenderer)this.canvas;
		this.canvas.update();
		Graphics graphics = this.canvas.getBufferGraphics();
		int color = graphics.getColor();
		int width = this.innerRight - this.innerLeft + 1;
		int height = this.innerBottom - this.innerTop + 1;
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		int rows = height / this.rowHeight;
		int index = this.topIndex;
		graphics.translate(this.innerLeft, this.innerTop);
		graphics.setClip(0, 0, width, height);
		ItemNode selected = ((ItemNode)this.getNode(this.selectedIndex));
		// An empty list draws no rows, so the clear below starts at the top of the area.
		int row = -1;
		if(this.items.size() != 0) {
			for(row = 0; row < rows; ++row) {
				ItemNode node = (ItemNode)this.items.elementAt(index);
				if(node == selected) {
					renderer.paintNode(graphics, node, true, 0, this.rowHeight*row, width, this.rowHeight - 1);
				}
				else {
					renderer.paintNode(graphics, node, false, 0, this.rowHeight*row, width,
						this.rowHeight - 1);
				}

				this.bottomIndex = index;
				index = this.nextVisibleIndex(index);
				if(index == -1) {
					break;
				}
			}
		}

		// Clears below the drawn rows so a shorter list leaves no stale rows.
		graphics.setColor(MenuList.backgroundColor);
		graphics.fillRect(0, this.rowHeight*(row + 1), this.innerRight - this.innerLeft + 1,
			this.innerBottom - this.rowHeight*(row + 1) + 1);
		graphics.setColor(color);
		// Undoes the translate and clip, because other blocks draw in screen coordinates.
		graphics.translate(-this.innerLeft, -this.innerTop);
		graphics.setClip(0, 0, clipWidth, clipHeight);
		this.canvas.requestRepaint();
		this.flashState = !this.flashState;
	}

	/**
	 * Turns y into a row offset from the window top and stores that entry in targetIndex. With y
	 * 45 and rowHeight 20 it takes two visible steps. Returns -1 if fewer entries remain than rows.
	 */
	private int computeTargetRow(int x, int y) {
		if(this.topIndex == -1) {
			this.topIndex = 0;
		}

		int rows = y/this.rowHeight;
		if(rows == 0) {
			this.targetIndex = this.topIndex;
			return 0;
		}

		int index = this.topIndex;
		int step = 0;
		while(step < rows) {
			int next = this.nextVisibleIndex(index);
			if(next == -1) {
				return -1;
			}

			++step;
			index = next;
		}

		this.targetIndex = index;
		return rows;
	}

	/**
	 * The canvas is told about a selection only when moving changed it.
	 */
	public void onSelect(int action) {
		int previous = this.selectedIndex;
		switch(action) {
			case Canvas.UP: {
				this.moveUp();
				if(previous == this.selectedIndex) {
					return;
				}

				((NodeRenderer)this.canvas).select(((ItemNode)this.getNode(this.selectedIndex)));
				break;
			}
			case Canvas.DOWN: {
				this.moveDown();
				if(previous != this.selectedIndex) {
					((NodeRenderer)this.canvas).select(((ItemNode)this.getNode(this.selectedIndex)));
				}

				break;
			}
			case Canvas.FIRE: {
				this.activateCurrent();
				break;
			}
		}
	}

	/**
	 * Repaints only the old and new highlighted rows. It assumes selectedIndex can be reached from
	 * topIndex, i.e. is on screen.
	 */
	public void onPointerDragged(int x, int y) {
		x = this.computeTargetRow(x, y);
		if((this.targetIndex == this.selectedIndex) || (x == -1)) {
			return;
		}

		NodeRenderer renderer = (NodeRenderer)this.canvas;
		Graphics graphics = this.canvas.getBufferGraphics();
		int width = this.innerRight - this.innerLeft + 1;
		graphics.translate(this.innerLeft, this.innerTop);
		ItemNode previous = ((ItemNode)this.getNode(this.selectedIndex));
		int index = this.topIndex;
		int previousRow = 0;
		ItemNode first = ((ItemNode)this.getNode(this.topIndex));
		while(index != this.selectedIndex) {
			index = this.nextVisibleIndex(index);
			++previousRow;
		}

		renderer.paintNode(graphics, previous, false, 0, this.rowHeight*previousRow, width, this.rowHeight - 1);
		// The old row is painted first because its position comes from the old selectedIndex.
		this.selectedIndex = this.targetIndex;
		renderer.paintNode(graphics, ((ItemNode)this.getNode(this.selectedIndex)), true, 0, this.rowHeight*x, width, this.rowHeight - 1);
		graphics.translate(-this.innerLeft, -this.innerTop);
		renderer.select(((ItemNode)this.getNode(this.selectedIndex)));
	}

	public void onPointerPressed(int x, int y) {
		this.onPointerDragged(x, y);
	}

	/**
	 * A tap selects the row under the pointer and then activates it.
	 */
	public void onPointerReleased(int x, int y) {
		this.onPointerDragged(x, y);
		this.activateCurrent();
	}

	// Type 1 entries are appended and move the insert point behind them; kind 2 entries are
	// appended; all others are inserted at the current insert point.
	public void reorderItems() {
		int insertAt = 0;
		if(this.items == null) {
			return;
		}

		int count = this.items.size();
		Vector sorted = new Vector(count);
		for(int index = 0; index < count; ++index) {
			ItemNode node = ((ItemNode)this.items.elementAt(index));
			if(node.type == 1) {
				// sorted holds index entries here, so index + 1 is the slot just behind this
				// entry.
				insertAt = index + 1;
				sorted.addElement(node);
			}
			else if(node.getKind() == 2) {
				sorted.addElement(node);
			}
			else {
				sorted.insertElementAt(node, insertAt);
			}
		}

		this.items = sorted;
	}
}

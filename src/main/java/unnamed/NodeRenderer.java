package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws and acts on ItemNode rows one at a time. paint2 gets the row's selection state, index,
 * position and height.
 */
public interface NodeRenderer {
	public void paint2(Graphics g, ItemNode node, boolean selected, int index, int x, int y, int height);
	public void select(ItemNode node);
	public boolean isEnabled(ItemNode node);
	public void toggle(ItemNode node);

}

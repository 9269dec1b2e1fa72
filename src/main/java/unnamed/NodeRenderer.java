package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws and acts on ItemNode rows one at a time. paintNode gets the row's selection state,
 * position and size.
 */
public interface NodeRenderer {
	public void paintNode(Graphics g, ItemNode node, boolean selected, int x, int y, int width, int height);
	public void select(ItemNode node);
	public boolean isModified(ItemNode node);
	public void activate(ItemNode node);

}

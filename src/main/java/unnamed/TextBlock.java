/*
 * Block that shows one string in blue (0x0000FF) on a freshly cleared white area. The string is
 * centred on the top line when it fits the width, so text 60 wide in width 100 starts at 20.
 * Otherwise TextRenderer wraps it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextBlock extends Block {
	public String text;

	public TextBlock(int left, int top, int right, int bottom, BufferedCanvas canvas, boolean visible, String text) {
		super(left, top, right, bottom, canvas, visible);
		this.text = text;
	}

	public void paint() {
		this.canvas.update();
		this.clearArea();
		Graphics graphics = this.canvas.getBufferGraphics();
		int color = graphics.getColor();
		Font font = graphics.getFont();
		int lineHeight = font.getHeight() + 3;
		int width = this.right - this.left + 1;
		int height = this.bottom - this.top + 1;
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		graphics.translate(this.left, this.top);
		graphics.setClip(0, 0, width, height);
		int textWidth = font.stringWidth(this.text);
		graphics.setColor(255);
		if(textWidth <= width) {
			int textX = (width - textWidth)/2;
			graphics.drawString(this.text, textX, 0, 20);
		}
		else {
			// Flag 4 lets the last line that fits the height end in an ellipsis. The call uses
			// start offset 0, skips no lines and sets no line limit.
			TextRenderer.drawWrappedText(this.text, font, graphics, width, height, 0, 4, 0, -1);
		}

		graphics.setColor(color);
		graphics.translate(-this.left, -this.top);
		graphics.setClip(0, 0, clipWidth, clipHeight);
		this.canvas.requestRepaint();
	}

	/**
	 * Only stores the text; nothing is redrawn until paint is called.
	 */
	public void setText(String text) {
		this.text = text;
	}
}

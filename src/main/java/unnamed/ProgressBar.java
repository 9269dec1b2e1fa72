/*
 * Draws a labeled horizontal progress bar inside its block on the canvas's back buffer, tracking a
 * value kept between min and max. setRange must set max greater than min before paint, because
 * paint divides by max minus min.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ProgressBar extends Block {
	private String label;

	private int value;
	private int min;
	private int max;
	private int step;

	public ProgressBar(int left, int top, int right, int bottom, BufferedCanvas canvas,
			boolean visible, String label) {
		super(left, top, right, bottom, canvas, visible);
		this.label = label;
		value = 0;
	}

	public void paint() {

		canvas.update();

		Graphics bufferGraphics = canvas.getBufferGraphics();
		int registeredColor = bufferGraphics.getColor();
		Font registerdFont = bufferGraphics.getFont();
		int baseHeight = registerdFont.getHeight();

		// The frame starts three pixels below one font height, leaving the top row to the label.
		int startY = 3 + baseHeight;

		int widgetWidth = (right - left) + 1;

		int widgetHeight = (bottom - top) + 1;

		int registerdClipWidth = bufferGraphics.getClipWidth();
		int registerdClipHeight = bufferGraphics.getClipHeight();
		bufferGraphics.translate(this.left, this.top);
		bufferGraphics.setClip(0, 0, widgetWidth, widgetHeight);

		int labelWidth = registerdFont.stringWidth(label);

		bufferGraphics.setColor(0xff);
		bufferGraphics.drawString(label, (widgetWidth - labelWidth) / 2, 0,
				Graphics.LEFT | Graphics.TOP);

		bufferGraphics.drawRect(0, startY, widgetWidth - 1, widgetHeight
				- startY - 1);

		// Example: a widget 101 pixels wide with range 0 to 10 and value 5 fills (100 * 5) / 10 =
		// 50 pixels.
		int progressWidth = ((widgetWidth - 1) * (value - min)) / (max - min);

		bufferGraphics.fillRect(0, startY, progressWidth, widgetHeight - startY
				- 1);

		bufferGraphics.setColor(0xffffff);

		// Paints the part right of the fill white, inside the frame border.
		bufferGraphics.fillRect(progressWidth + 1, startY + 1, widgetWidth
				- progressWidth - 2, widgetHeight - startY - 2);

		bufferGraphics.setColor(registeredColor);

		bufferGraphics.translate(-this.left, -this.top);
		// Restores the saved clip size at origin (0,0) once the translation is undone.
		bufferGraphics.setClip(0, 0, registerdClipWidth, registerdClipHeight);

		canvas.requestRepaint();
	}

	public void setValue(int value) {
		this.value = value;
		if (this.value < min)
			this.value = min;
		if (this.value > max)
			this.value = max;
	}

	public void maximize() {
		value = max;
	}

	public void setRange(int min, int max, int step) {
		this.min = min;
		this.max = max;
		this.step = step;
		value = this.min;
	}

	/**
	 * Steps by the step given to setRange, which stays 0 until then; only the upper bound is
	 * enforced here.
	 */
	public void increment() {
		value += step;
		if (value > max)
			value = max;
	}
}

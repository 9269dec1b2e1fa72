/*
 * Pairs a title and a value with the number of lines they take on screen, measured at the width
 * stored in the static lineWidth that all instances share.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import zenvilor.xim.XIM;

public class LabelText{

	public String title;
	public String value;
	public static Font defaultFont = Font.getDefaultFont();
	public short lineCount;
	public static int lineWidth;

	public LabelText(String title, String value){
		this.title = title + XIM.settings.getString(33);
		this.value = value;
		// The value's lines plus 1 for the title, narrowed to a short.
		lineCount = (short) (countLines(value) + 1);
	}

	public LabelText(String title, String value, boolean leftSide){
		this.title = title;
		this.value = value;
		lineCount = (short) (countLines(value) + 1);
	}

	/**
	 * Counts are fixed when an instance is built, so a later setLineWidth does not change the
	 * lineCount of existing objects.
	 */
	public static final short countLines(String value){
		return (short) TextRenderer.countLines(value, 0, lineWidth, defaultFont);
	}

	public final short getLineCount(){
		return lineCount;
	}

	public static final void setLineWidth(int width){
		lineWidth = width;
	}

}

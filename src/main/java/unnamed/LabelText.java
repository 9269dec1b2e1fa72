package unnamed;

import javax.microedition.lcdui.Font;

import zenvilor.xim.XIM;

public class LabelText{

	public String title;
	public String value;
	public static Font defaultFont = Font.getDefaultFont();
	public short width;
	/**
	 * Shared by every instance and read by the constructors, so it must be set before any
	 * LabelText is built.
	 */
	public static int fontSize;

	public LabelText(String string, String string2){
		title = string + XIM.settings.getString(33);
		value = string2;
		// Stores the measured value plus 1, narrowed to a short.
		width = (short) (measureWidth(string2) + 1);
	}

	public LabelText(String string, String string2, boolean bl){
		title = string;
		value = string2;
		width = (short) (measureWidth(string2) + 1);
	}

	public static final short measureWidth(String value){
		return (short) TextRenderer.countPages(value, 0, fontSize, defaultFont);
	}

	public final short getWidth(){
		return width;
	}

	public static final void setFontSize(int sz){
		fontSize = sz;
	}

}

/*
 * Shows a message with confirm and close commands and, on confirm, hands a stored payload back to
 * the screen that opened it. show() builds the form and makes it current. Either command first
 * makes returnScreen current again, and only confirm then calls onConfirm(payload). returnScreen
 * must therefore implement ConfirmTarget whenever confirm can be chosen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import zenvilor.xim.XIM;

/**
 * Form that displays a message with a confirm and a close command.
 * On confirm it passes the payload back to the return screen, which
 * implements the ConfirmTarget interface
 */
public class ConfirmForm extends Form implements CommandListener {
	private Command confirmCommand;
	private Command closeCommand;
	private Displayable returnScreen;
	/**
	 * Passed through unchanged to onConfirm; the form never inspects it.
	 */
	private Object payload;
	
	public StringItem messageItem;
	public Font font;
	
	public ConfirmForm(String title, String txt, Image im, AlertType type, Displayable returnScreen, Object payload) { 
        super(title);
        messageItem = new StringItem(null, txt);
        font = Font.getFont(Font.FONT_STATIC_TEXT);
        messageItem.setFont(font);
        append(messageItem);
        this.returnScreen = returnScreen;
        this.payload = payload;
        // add commands
		confirmCommand = new Command(XIM.settings.getString(52), Command.SCREEN, 1);
		addCommand(confirmCommand);
		// The close command takes its type from XIM.screenMode, read at construction, while
		// confirm is always SCREEN.
		closeCommand = new Command(XIM.settings.getString(53), XIM.screenMode, 1);
		addCommand(closeCommand);
		setCommandListener(this);
    }

	public void commandAction(Command c, Displayable d) {
		// The display switches back before the callback, so onConfirm runs with returnScreen
		// already current. Any command other than confirm, close included, only returns.
		Display.getDisplay(XIM.midlet).setCurrent(returnScreen);
		if (c == confirmCommand) {
			((ConfirmTarget) returnScreen).onConfirm(payload);
		} else if (c == closeCommand) {
		}
	}
	
	public static final void show(String title, String txt, Image im, AlertType type, Displayable returnScreen, Object payload) {
		ConfirmForm af = new ConfirmForm(title, txt, im, type, returnScreen, payload);
		Display.getDisplay(XIM.midlet).setCurrent(af);
	}
}

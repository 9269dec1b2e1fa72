/*
 * Form with an optional StringItem and one TextField, which makes itself the current screen as
 * soon as it is constructed. Either command stores a result code and switches the display back to
 * returnTo. It then passes this form to returnTo's accept method, which can read getResult and
 * getText.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import zenvilor.xim.XIM;

public class TextInputScreen extends Form implements CommandListener {
	public Command cancelCommand;
	public StringItem label;
	public Command okCommand = new Command(XIM.settings.getString(52), XIM.screenMode, 1);
	public Displayable returnTo;
	public int result;
	public TextField input;

	public TextInputScreen(String title, String labelTitle, String labelText, String inputLabel, String initialText, int maxSize, int constraints, Displayable returnTo) {
		super(title);
		this.cancelCommand = new Command(XIM.settings.getString(53), Command.SCREEN, 1);
		this.addCommand(this.okCommand);
		this.addCommand(this.cancelCommand);
		// The label is added only when a title or text is given.
		if((labelTitle != null) || (labelText != null)) {
			this.label = new StringItem(labelTitle, labelText);
			this.append(this.label);
		}
		this.input = new TextField(inputLabel, initialText, maxSize, constraints);
		this.append(this.input);
		this.returnTo = returnTo;
		this.setCommandListener(this);
		Display.getDisplay(XIM.midlet).setCurrentItem(this.input);
		Display.getDisplay(XIM.midlet).setCurrent(this);
	}
	
	public void commandAction(Command command, Displayable displayable) {
		// Empty input gives 2 whichever command was chosen, so the OK command yields 1 only when
		// there is text.
		if(this.input.getString().length() == 0) {
			this.result = 2;
		}
		else if(command == this.okCommand) {
			this.result = 1;
		}
		else if(command == this.cancelCommand) {
			this.result = 2;
		}

		// The display switches back before accept is called. returnTo must implement
		// CallbackListener, or the cast fails after the switch.
		Display.getDisplay(XIM.midlet).setCurrent(this.returnTo);
		((CallbackListener)this.returnTo).accept(this);
	}
	
	public int getResult() {
		return this.result;
	}
	
	public String getText() {
		return this.input.getString();
	}
}

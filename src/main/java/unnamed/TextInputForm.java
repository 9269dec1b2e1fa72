/*
 * Asks for one address-style line of up to 255 characters and, on OK with non-empty text, passes
 * it to the PhraseSink. Both commands first return to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import zenvilor.xim.XIM;

public class TextInputForm extends Form implements CommandListener {

	private Command okCommand;
	private Command cancelCommand;
	private TextField input;
	public Displayable previous;
	public PhraseSink listener;

	public TextInputForm(Displayable parent, PhraseSink target) {
		super(XIM.settings.getText(79));
		// set the previous screen
		previous = parent;
		listener = target;
		input = new TextField(XIM.settings.getText(80),
				"", 255, TextField.EMAILADDR);

		// Asks the device to start text entry in lowercase Latin letters.
		input.setInitialInputMode("MIDP_LOWERCASE_LATIN");

		append(input);
		// select and back commands
		okCommand = new Command(XIM.settings.getText(52),
				XIM.screenMode, 1);
		addCommand(okCommand);

		cancelCommand = new Command(XIM.settings.getText(53),
				Command.SCREEN, 1);
		addCommand(cancelCommand);

		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable screen) {

		// Switching back first closes the form whichever command was chosen, even when OK is
		// pressed with empty text.
		Display.getDisplay(XIM.midlet).setCurrent(previous);

		if (command == okCommand) {

			// An empty field gives no callback at all.
			if (this.input.size() == 0) {
				return;
			}
			this.listener.onPhraseEntered(input.getString());

		} else if (command == cancelCommand) {

		}
	}

}

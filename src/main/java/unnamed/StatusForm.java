/*
 * Builds a form with a nickname field and a single-choice list of seven status entries, and
 * preselects the entry matching the given code through fromCode. On confirm, or when the user
 * changes the choice, the selected index is turned back into a code by toCode. That code and the
 * field text go to the ScreenListener, and the display then returns to returnTo. All labels come
 * from XIM.settings.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import zenvilor.xim.XIM;

/**
 * A nickname field plus the status choice. The listener gets the status code and the nickname
 * only on confirm.
 */
public class StatusForm extends Form implements CommandListener, ItemStateListener {
	/**
	 * Its entry order is the append order in the constructor, which both toCode and fromCode
	 * depend on.
	 */
	private ChoiceGroup statusChoice;
	private Command cancelCommand;
	private Command confirmCommand;
	private ScreenListener listener;
	private String initialValue;
	private Displayable returnTo;
	private TextField nameField;

	public StatusForm(Displayable returnTo, ScreenListener listener, int code, String initialValue) {
		super(XIM.settings.getString(87));
		this.returnTo = returnTo;
		this.listener = listener;
		// Under MIDP, programmatic changes such as the setSelectedIndex call below do not fire
		// itemStateChanged, so only user edits confirm the form.
		this.setItemStateListener(this);
		this.initialValue = initialValue;
		// Input is capped at 125 chars.
		this.nameField = new TextField(XIM.settings.getString(97), initialValue, 125, TextField.EMAILADDR);
		this.nameField.setInitialInputMode("MIDP_LOWERCASE_LATIN");
		this.append(this.nameField);
		this.statusChoice = new ChoiceGroup(XIM.settings.getString(87), Choice.EXCLUSIVE);
		this.statusChoice.append(XIM.settings.getString(35), null);
		this.statusChoice.append(XIM.settings.getString(38), null);
		this.statusChoice.append(XIM.settings.getString(40), null);
		this.statusChoice.append(XIM.settings.getString(41), null);
		this.statusChoice.append(XIM.settings.getString(42), null);
		this.statusChoice.append(XIM.settings.getString(43), null);
		this.statusChoice.append(XIM.settings.getString(77), null);
		// An unknown code selects the first entry.
		this.statusChoice.setSelectedIndex(this.fromCode(code), true);
		this.append(this.statusChoice);
		// Its command type comes from XIM.screenMode rather than a fixed constant.
		this.confirmCommand = new Command(XIM.settings.getString(52), XIM.screenMode, 1);
		this.cancelCommand = new Command(XIM.settings.getString(53), Command.SCREEN, 1);
		this.addCommand(this.confirmCommand);
		this.addCommand(this.cancelCommand);
		this.setCommandListener(this);
	}

	/**
	 * Cancel only returns to the previous screen.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if(command == this.confirmCommand) {
			// The field text is passed as typed, even when empty. For example, selecting index 1
			// sends code 4.
			this.listener.onChoice(this.toCode(this.statusChoice.getSelectedIndex()), this.nameField.getString());
		}
		else if(command == this.cancelCommand) {
		}

		// This runs after either command and after a choice change, so every path leaves the form.
		Display.getDisplay(XIM.midlet).setCurrent(this.returnTo);
	}

	/**
	 * Changing the choice confirms at once and leaves the form.
	 */
	public void itemStateChanged(Item item) {
		if(item == this.statusChoice) {
			this.commandAction(this.confirmCommand, this);
		}
	}

	/**
	 * Must stay the inverse of fromCode and follow the append order; index 6 maps to code 3 and
	 * back.
	 */
	private int toCode(int index) {
		switch(index) {
			case 0: {
				return 1;
			}
			case 1: {
				return 4;
			}
			case 2: {
				return 6;
			}
			case 3: {
				return 7;
			}
			case 4: {
				return 8;
			}
			case 5: {
				return 9;
			}
			case 6: {
				return 3;
			}
			default: {
				return index;
			}
		}
	}

	private int fromCode(int code) {
		switch(code) {
			case 1: {
				return 0;
			}
			case 3: {
				return 6;
			}
			case 4: {
				return 1;
			}
			case 6: {
				return 2;
			}
			case 7: {
				return 3;
			}
			case 8: {
				return 4;
			}
			case 9: {
				return 5;
			}
			// Code 1 and any unknown code both give index 0. A round trip therefore turns codes
			// such as 2 or 5 into 1.
			default: {
				return 0;
			}
		}
	}
}

/*
 * Lists result strings from a Vector on a form whose single back command makes the previous screen
 * current again. The items are appended once in the constructor, after a count line and a spacer.
 * A null or empty Vector yields only one settings message instead. The form appears only after
 * showResults() is called.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;

import zenvilor.xim.XIM;

public class ResultsForm extends Form implements CommandListener {
	private Command backCommand;
	private Displayable returnTo;
	private StringItem countItem;
	private Image icon;
	private Vector items;

	/** Creates a new instance of ResultsForm */
	public ResultsForm(Displayable previous, Vector items) {
		super(XIM.settings.getString(65));
		returnTo = previous;
		this.items = items;
		backCommand = new Command(XIM.settings.getString(61), XIM.screenMode, 1);
		addCommand(backCommand);
		buildItems();
		setCommandListener(this);
	}

	public void goBack() {
		Display.getDisplay(XIM.midlet).setCurrent(returnTo);
	}

	private void buildItems() {
		if ((items != null) &&
			(items.size() != 0)) {
			try {
				// Cuts a 13x13 region at x=286 from XIM.statusIcon; any failure is ignored and
				// leaves icon null.
				icon = Image.createImage(XIM.statusIcon, 286, 0, 13, 13, 0);
			} catch (Exception e) {
			}
			// The label is the item count followed by settings string 82; for example, 3 items
			// give "3" plus that text.
			countItem = new StringItem(items.size() + XIM.settings.getString(82), null);
			append(countItem);
			Spacer spacer = new Spacer(200, 5);
			append(spacer);
			int size = items.size();
			for (int i = 0; i < size; i++) {
				// Each element is cast to String, so a non-String entry would throw
				// ClassCastException here.
				StringItem si = new StringItem(null, (String) items.elementAt(i));
				append(si);
			}
		} else {
			countItem = new StringItem(XIM.settings.getString(81), null);
			append(countItem);
		}
	}

	public void showResults() {
		Display.getDisplay(XIM.midlet).setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			goBack();
		}
	}
}

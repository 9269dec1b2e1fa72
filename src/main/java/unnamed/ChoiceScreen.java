/*
 * Shows an exclusive list with one entry per TextBox in options, each labelled with its items
 * joined by commas. A final new-meeting entry is added only when no TextBox holds exactly one
 * item. Select and Cancel both return to the previous screen. Select then passes the key given to
 * the constructor to the ResponseListener, together with the chosen TextBox, or null for the
 * new-meeting entry.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import zenvilor.xim.XIM;

public class ChoiceScreen extends Form implements CommandListener
{
	public ChoiceScreen(String key, Vector chatBoxes, Displayable previous, ResponseListener confirmListener)
	{
		super(XIM.settings.getValue(68));
		selectCommand = new Command(XIM.settings.getValue(52), XIM.screenMode, 1);
		cancelCommand = new Command(XIM.settings.getValue(53), Command.SCREEN, 1);
		try
		{
			// Cuts a 13 by 13 region at x 260, y 0 from XIM.statusIcon; if that throws, icon stays
			// null and entries are appended without an image.
			icon = Image.createImage(XIM.statusIcon, 260, 0, 13, 13, 0);
		}
		catch(Exception exception) { }
		this.key = key;
		options = chatBoxes;
		returnScreen = previous;
		listener = confirmListener;
		choices = new ChoiceGroup(XIM.settings.getValue(69), Choice.EXCLUSIVE);
		int newChat = 0;
		StringBuffer stringbuffer = new StringBuffer(50);
		int nChatBox = options.size();
		// Each TextBox appends exactly one entry, in order, so list index i matches
		// options.elementAt(i) in commandAction; for items a and b the label is "a, b".
		for(int i = 0; i < nChatBox; i++)
		{
			Vector items = ((TextBox)options.elementAt(i)).getItems();
			int nItem = items.size();
			stringbuffer.setLength(0);
			if(nItem == 1)
				newChat = 1;
			if(nItem != 1)
			{
				for(int j = 0; j < nItem; j++)
				{
					stringbuffer.append((String)items.elementAt(j));
					if(j != nItem - 1)
						stringbuffer.append(", ");
				}

				choices.append(stringbuffer.toString(), icon);
			} else
			{
				stringbuffer.append((String)items.elementAt(0));
				choices.append(stringbuffer.toString(), icon);
			}
		}

		// Offer a new meeting only when no one-to-one chat exists yet
		if(newChat == 0)
		{
			choices.append(XIM.settings.getValue(70), icon);
			// Stays -1 when the entry is not added, so no selected index can match it.
			nNewMeetingItem = choices.size() - 1;
		}
		addCommand(selectCommand);
		addCommand(cancelCommand);
		append(choices);
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		// Every command first returns to the previous screen; cancelCommand does nothing else.
		Display.getDisplay(XIM.midlet).setCurrent(returnScreen);
		// Because the return screen is set first, a listener that shows another screen replaces
		// it.
		if(command == selectCommand)
		{
			int selItem = choices.getSelectedIndex();
			if(selItem == nNewMeetingItem)
				listener.onResponse(key, null);
			else
				listener.onResponse(key, (TextBox)options.elementAt(selItem));
		} else
		if(command == cancelCommand)
			;
	}

	public void show()
	{
		Display.getDisplay(XIM.midlet).setCurrent(this);
	}

	private ChoiceGroup choices;
	private ResponseListener listener;
	private Command cancelCommand;
	private Command selectCommand;
	private String key;
	private int nNewMeetingItem = -1;
	private Image icon;
	private Displayable returnScreen;
	public Vector options;
}

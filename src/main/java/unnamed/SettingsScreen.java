/*
 * Lets the user turn sound on or off and, when XIM.language offers several languages, pick a
 * display language, then writes both to the "syscfg" record store and reloads them into XIM. The
 * static loaders read the store back, defaulting to sound on and language index 0. createLanguage
 * turns a language index into a text object by loading a "lan." class by name. saveSettings uses
 * all three to rebuild XIM.settings at once, so text fetched after Save comes from the new
 * language. The lists built in buildForm and the index mapping in createLanguage must keep the
 * same order for each XIM.language.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Spacer;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import zenvilor.xim.XIM;

/**
 * Settings form for the sound flag (record 1 of "syscfg") and, unless XIM.language is "None",
 * the language (record 2). Both are stored as the decimal text of the selected index.
 */
public class SettingsScreen extends Form
	implements CommandListener
{
	/**
	 * buildForm reads XIM.soundEnabled, XIM.language, XIM.languageIndex and XIM.settings, so these
	 * must be loaded before this screen is created.
	 */
	public SettingsScreen(Displayable previous)
	{
		super(XIM.settings.getValue(83));
		this.previous = previous;
		buildForm();
	}

	public void returnToPrevious()
	{
		Display.getDisplay(XIM.midlet).setCurrent(previous);
	}

	public void showForm()
	{
		Display.getDisplay(XIM.midlet).setCurrent(this);
	}

	/**
	 * Save writes the store, returns to previous and then calls refresh on it, so previous must
	 * implement RefreshListener or the cast throws. Cancel returns without touching the store.
	 */
	public void commandAction(Command command, Displayable displayable)
	{
		if(command == saveCommand)
		{
			saveSettings();
			returnToPrevious();
			((RefreshListener)previous).refresh();
		} else
		if(command == cancelCommand)
			returnToPrevious();
		else
		if(command == helpCommand)
			Display.getDisplay(XIM.midlet).setCurrent(new InfoScreen(this, 7));
	}

	/**
	 * Always false; saveSettings copies the result into XIM.featureEnabled.
	 */
	public static final boolean isLocked() {
		return false;
	}

	// Record 2 of "syscfg" holds the selected language index
	public static final int loadLanguageIndex()
	{
		int recordId = 0;
		int index = 0;
		byte data[] = null;
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore("syscfg", true);
			if(recordstore.getNumRecords() == 0)
				return 0;
			recordId = 2;
			data = recordstore.getRecord(recordId);
			index = Integer.parseInt(new String(data));
		}
		catch(NumberFormatException numberformatexception)
		{
			index = 0;
		}
		catch(RecordStoreException recordstoreexception)
		{
			index = 0;
		}
		return index;
	}

	// Record 1 of "syscfg" holds the selected index of the first choice; 0 means enabled
	public static final boolean loadSoundFlag()
	{
		int recordId = 0;
		boolean flag = false;
		byte data[] = null;
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore("syscfg", true);
			if(recordstore.getNumRecords() == 0)
				return true;
			recordId = 1;
			data = recordstore.getRecord(recordId);
			if(Integer.parseInt(new String(data)) == 0)
				flag = true;
		}
		catch(NumberFormatException numberformatexception)
		{
			flag = true;
		}
		catch(RecordStoreException recordstoreexception)
		{
			flag = true;
		}
		return flag;
	}

	/**
	 * Index 0 always loads lan.english, and an unlisted XIM.language also loads lan.english.
	 * Otherwise the index is read per language. Under "All", 3 loads lan.Germain and 9 loads
	 * lan.Thai, and anything above 9 falls back to lan.english. Under "Chinese", 1 loads
	 * lan.trichinese and any other nonzero index loads lan.simpchinese. Single-language builds
	 * such as "French" ignore the index. If the class cannot be found or instantiated, the result
	 * is null.
	 */
	public static final Object createLanguage(int nSelItem)
	{
		Class langClass = null;
		String prefix = "lan.";
		Object langObj = null;
		try
		{
			if(nSelItem == 0)
				langClass = Class.forName((new StringBuffer()) 
						.append(prefix).append("english").toString());
			else if(XIM.language.equals("Chinese"))
			{
				if(nSelItem == 1)
					langClass = Class.forName((new StringBuffer())
							.append(prefix).append("trichinese").toString());
				else
					langClass = Class.forName((new StringBuffer())
							.append(prefix).append("simpchinese").toString());
			}
			else if(XIM.language.equals("Thai"))
				langClass = Class.forName((new StringBuffer())
						.append(prefix).append("Thai").toString());
			else if(XIM.language.equals("All"))
			{
				if(nSelItem == 1)
					langClass = Class.forName((new StringBuffer()) 
							.append(prefix).append("trichinese").toString());
				else if(nSelItem == 2)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("simpchinese").toString());
				else if(nSelItem == 3)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Germain").toString());
				else if(nSelItem == 4)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("French").toString());
				else if(nSelItem == 5)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Italian").toString());
				else if(nSelItem == 6)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Spanish").toString());
				else if(nSelItem == 7)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Danish").toString());
				else if(nSelItem == 8)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Russian").toString());
				else if(nSelItem == 9)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Thai").toString());
				else
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("english").toString());
			}
			else if(XIM.language.equals("Europe"))
			{
				if(nSelItem == 1)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Germain").toString());
				else if(nSelItem == 2)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("French").toString());
				else if(nSelItem == 3)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Italian").toString());
				else if(nSelItem == 4)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Spanish").toString());
				else if(nSelItem == 5)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Danish").toString());
				else if(nSelItem == 6)
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("Russian").toString());
				else
					langClass = Class.forName((new StringBuffer()) .append(
							prefix).append("english").toString());
			}
			else if(XIM.language.equals("French"))
			{
				langClass = Class.forName((new StringBuffer()) .append(
						prefix).append("French").toString());
			}
			else if(XIM.language.equals("Italian"))
			{
				langClass = Class.forName((new StringBuffer()) .append(
						prefix).append("Italian").toString());
			}
			else if(XIM.language.equals("German"))
			{
				langClass = Class.forName((new StringBuffer()) .append(
						prefix).append("Germain").toString());
			}
			else if(XIM.language.equals("Spanish"))
			{
				langClass = Class.forName((new StringBuffer()) .append(
						prefix).append("Spanish").toString());
			}
			else
			{
				langClass = Class.forName((new StringBuffer()) .append(
						prefix).append("english").toString());
			}

			// newInstance needs an accessible no-argument constructor on the loaded class;
			// otherwise the exceptions below leave the result null.
			langObj = langClass.newInstance();
		}
		catch(IllegalAccessException illegalaccessexception) { }
		catch(InstantiationException instantiationexception) { }
		catch(ClassNotFoundException classnotfoundexception) { }
		return langObj;
	}

	/**
	 * Writes records 1 and 2, then reloads every XIM setting from the store rather than from the
	 * form, so XIM holds exactly what was stored.
	 */
	private void saveSettings()
	{
		int recordId = 0;
		byte data[] = null;
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore("syscfg", true);
			int i = recordstore.getNumRecords();
			// With fewer than two records, three empty records are added first; in a new store
			// they get ids 1 to 3, so the setRecord calls on ids 1 and 2 below find their targets.
			if(i == 0 || i == 1)
			{
				data = "0".getBytes();
				recordstore.addRecord(data, 0, 0);
				data = "0".getBytes();
				recordstore.addRecord(data, 0, 0);
				data = "0".getBytes();
				recordstore.addRecord(data, 0, 0);
			}

			recordId = 1;
			// The index is stored as decimal text, for example "1" for the second entry, which
			// loadSoundFlag reads back as false.
			data = (new Integer(soundChoice.getSelectedIndex())).toString().getBytes();

			recordstore.setRecord(recordId, data, 0, data.length);
			// Without a language list, the index saved is always 0.
			if(XIM.language.compareTo("None") == 0)
				data = (new Integer(0)).toString().getBytes();
			else
				data = (new Integer(languageChoice.getSelectedIndex())).toString().getBytes();
			recordId = 2;		   
			recordstore.setRecord(recordId, data, 0, data.length);
			recordstore.closeRecordStore();
			XIM.soundEnabled = loadSoundFlag();
			XIM.languageIndex = loadLanguageIndex();
			XIM.featureEnabled = isLocked();
			// createLanguage combines XIM.language with the index just reloaded; the cast requires
			// the loaded class to be a TextSource.
			XIM.settings = (TextSource)createLanguage(XIM.languageIndex);
		}
		catch(RecordStoreException recordstoreexception) { }
	}

	/**
	 * Builds the sound popup, the language popup for the known XIM.language values, the spacers
	 * and the commands, in that order of display.
	 */
	private void buildForm()
	{
		soundChoice = new ChoiceGroup(XIM.settings.getValue(84), Choice.POPUP);
		soundChoice.append(XIM.settings.getValue(85), null);
		soundChoice.append(XIM.settings.getValue(86), null);
		// Index 0 means enabled, matching loadSoundFlag, which treats a stored "0" as true.
		if(XIM.soundEnabled)
			soundChoice.setSelectedIndex(0, true);
		else
			soundChoice.setSelectedIndex(1, true);

		// Every branch puts English at index 0, and the other entries follow the order that
		// createLanguage maps for the same XIM.language; for example, under "Europe" index 2 is
		// the entry loaded as lan.French.
		if(XIM.language.compareTo("None") != 0)
		{
			if(XIM.language.compareTo("Chinese") == 0)
			{
				languageChoice = new ChoiceGroup("Language/\u8A9E\u8A00/\u8BED\u8A00", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("\u7E41\u9AD4\u4E2D\u6587", null);
				languageChoice.append("\u7C21\u4F53\u4E2D\u6587", null);
			} else
			if(XIM.language.compareTo("Thai") == 0)
			{
				languageChoice = new ChoiceGroup("Language", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22", null);
			} else
			if(XIM.language.compareTo("Italian") == 0)
			{
				languageChoice = new ChoiceGroup("Language", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("Italian", null);
			} else
			if(XIM.language.compareTo("German") == 0)
			{
				languageChoice = new ChoiceGroup("Language", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("German", null);
			} else
			if(XIM.language.compareTo("French") == 0)
			{
				languageChoice = new ChoiceGroup("Language", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("French", null);
			} else
			if(XIM.language.compareTo("Spanish") == 0)
			{
				languageChoice = new ChoiceGroup("Language", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("Spanish", null);
			} else if(XIM.language.compareTo("All") == 0)
			{
				languageChoice = new ChoiceGroup("Language", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("\u7E41\u9AD4\u4E2D\u6587", null);
				languageChoice.append("\u7C21\u4F53\u4E2D\u6587", null);
				languageChoice.append("Deutsch", null);
				languageChoice.append("Francais", null);
				languageChoice.append("Italiano", null);
				languageChoice.append("Espanol", null);
				languageChoice.append("Dansk", null);
				languageChoice.append("Russian", null);
				languageChoice.append("\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22", null);
			} else if(XIM.language.compareTo("Europe") == 0)
			{
				languageChoice = new ChoiceGroup("Language", Choice.POPUP);
				languageChoice.append("English", null);
				languageChoice.append("Deutsch", null);
				languageChoice.append("Francais", null);
				languageChoice.append("Italiano", null);
				languageChoice.append("Espanol", null);
				languageChoice.append("Dansk", null);
				languageChoice.append("Russian", null);
			}
		}
		if(XIM.language.compareTo("None") != 0)
			try
			{
				// A stored index beyond this list (for example 5 when only two entries exist)
				// throws. The catch then falls back to English and resets XIM.languageIndex.
				languageChoice.setSelectedIndex(XIM.languageIndex, true);
			}
			catch(Exception exception)
			{
				XIM.languageIndex = 0;
				languageChoice.setSelectedIndex(0, true);
			}
		// Spacers are at least 200 pixels wide and 15 or 5 pixels high, separating the popups
		// vertically.
		append(new Spacer(200, 15));
		append(soundChoice);
		append(new Spacer(200, 5));
		if(XIM.language.compareTo("None") != 0)
		{
			append(languageChoice);
			append(new Spacer(200, 5));
		}
		// Command labels come from the XIM.settings texts current at construction; a later
		// language change does not relabel this instance.
		saveCommand = new Command(XIM.settings.getValue(52), XIM.screenMode, 1);
		cancelCommand = new Command(XIM.settings.getValue(53), Command.SCREEN, 1);
		helpCommand = new Command(XIM.settings.getValue(54), Command.SCREEN, 1);
		addCommand(saveCommand);
		addCommand(cancelCommand);
		addCommand(helpCommand);
		setCommandListener(this);
	}

	private Command cancelCommand;
	private Command helpCommand;
	private Command saveCommand;
	private ChoiceGroup soundChoice;
	private Displayable previous;
	private ChoiceGroup languageChoice;
}

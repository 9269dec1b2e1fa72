/*
 * Lets the user pick, add and delete short phrases kept in the "phrase" record store and shown in
 * an exclusive ChoiceGroup. The static phrases vector must stay index-aligned with phraseChoice,
 * because selection, the ticker text and deletion all reach the vector through the choice index.
 * Select hands the chosen phrase to the PhraseListener and returns to the previous screen, while
 * Add opens a TextInputScreen whose result comes back through accept. Each add or delete rewrites
 * the whole store from the vector.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.Ticker;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import zenvilor.xim.XIM;

public class PhraseForm extends Form implements CommandListener,
		CallbackListener, ItemStateListener {
	private Command addPhraseCommand;
	private Command cancelCommand;
	private Command selectCommand;
	private Command helpCommand;
	private Command deleteCommand;
	private ChoiceGroup phraseChoice;
	private PhraseListener listener;
	private Image marker;
	private Ticker ticker;
	private Displayable previous;
	/**
	 * Static, so phrases loaded by one form are reused by later forms without reading the store
	 * again.
	 */
	private static Vector phrases = new Vector(10, 10);

	public PhraseForm(Displayable parent, PhraseListener target) {
		super(XIM.settings.getText(71));

		// Must run before the loop below, which fills the choice group from phrases.
		ensureLoaded();
		previous = parent;
		listener = target;

		phraseChoice = new ChoiceGroup(XIM.settings.getText(72),
				Choice.EXCLUSIVE);

		try {
			// Crops a 13x13 icon at x=260 from the shared status image; if this throws, marker
			// stays null and phrases are appended without an icon.
			marker = Image.createImage(XIM.statusIcon,
					260, 0, 13, 13, Sprite.TRANS_NONE);
		} catch (Exception exception) {
		}
		ticker = new Ticker("");
		setTicker(ticker);

		int count = phrases.size();

		for (int i = 0; i < count; ++i) {
			phraseChoice.append((String) phrases.elementAt(i), marker);
		}

		// Preselecting the first phrase lets Select work without the user moving the cursor, and
		// the ticker shows that phrase at once.
		if (count > 0) {
			phraseChoice.setSelectedIndex(0, true);
			ticker.setString((String) phrases.elementAt(0));
		}

		append(phraseChoice);

		selectCommand = new Command(XIM.settings.getText(52),
				XIM.screenMode, 1);
		cancelCommand = new Command(XIM.settings.getText(53),
				Command.SCREEN, 1);

		addPhraseCommand = new Command(XIM.settings.getText(73),
				Command.SCREEN, 1);

		deleteCommand = new Command(XIM.settings.getText(74),
				Command.SCREEN, 1);

		helpCommand = new Command(XIM.settings.getText(54),
				Command.SCREEN, 1);
		addCommand(selectCommand);
		addCommand(cancelCommand);
		addCommand(addPhraseCommand);
		addCommand(deleteCommand);

		addCommand(helpCommand);
		setCommandListener(this);
		setItemStateListener(this);
	}

	private void openEditor() {
		new TextInputScreen(
				XIM.settings.getText(75), XIM.settings.getText(76), "",
				"", "", 255, 0, this);
	}

	private void deleteSelected() {
		int index = phraseChoice.getSelectedIndex();
		// -1 means nothing is selected, as on an empty list.
		if (index == -1) {
			return;
		}
		// Deleting at the same index from both the choice group and the vector keeps them aligned
		// before the store is rewritten.
		phraseChoice.delete(index);
		phrases.removeElementAt(index);
		saveRecords();
	}

	private void ensureLoaded() {
		// Loads only when the shared vector is empty, so if the user deletes every phrase, the
		// saved store is empty too and the next form reseeds the defaults through loadPhrases.
		if (phrases.size() != 0)
			return;
		loadPhrases();
	}

	public void accept(TextInputScreen dialog) {

		// A result of 2 leaves the list unchanged, and an empty string is ignored as well.
		if (dialog.getResult() == 2) {
			return;
		}

		String value = new String(dialog.getText());
		if (value.length() == 0)
			return;

		phrases.addElement(value);
		phraseChoice.append(value, marker);
		// The new phrase sits at the end of both the vector and the choice group, so selecting the
		// last index selects it.
		phraseChoice.setSelectedIndex(phraseChoice.size() - 1, true);
		saveRecords();
	}

	private void loadPhrases() {
		try {
			RecordStore store = RecordStore.openRecordStore("phrase", true);
			// An empty or newly created store is filled from the settings labels instead of being
			// read.
			if (store.getNumRecords() == 0) {
				store.closeRecordStore();
				seedDefaults();
				return;
			}

			RecordEnumeration enumer = store
					.enumerateRecords(null, null, false);

			// Reused for every record; a record larger than the buffer replaces it with one 40
			// bytes bigger than that record, so a 150-byte record gets a 190-byte buffer.
			byte[] buffer = new byte[100];

			int count = 0;

			while (enumer.hasNextElement()) {

				int index = enumer.nextRecordId();
				int size = store.getRecordSize(index);
				if (size > buffer.length) {
					buffer = new byte[size + 40];
				}
				store.getRecord(index, buffer, 0);
				// Decodes only this record's own size, so bytes left over from a longer earlier
				// record are ignored.
				String phrase = new String(buffer, 0, size, "UTF-8");
				phrases.addElement(phrase);

			}
			store.closeRecordStore();
		} catch (Exception e) {
			// Any failure is only printed, and phrases keeps whatever was read before it.
			System.out.println(new StringBuffer()
					.append("[record store] read faiure: ").append(
							e.getMessage()).toString());
		}

	}

	public void commandAction(Command command, Displayable screen) {
		if (command == selectCommand) {

			// Without a listener or a selection, Select just returns to the previous screen.
			if (listener != null && phraseChoice.getSelectedIndex() != -1) {
				listener.onPhraseSelected((String) phrases
						.elementAt(phraseChoice.getSelectedIndex()));
			}

			Display.getDisplay(XIM.midlet).setCurrent(previous);

		} else if (command == cancelCommand) {
			Display.getDisplay(XIM.midlet).setCurrent(previous);
		} else if (command == addPhraseCommand) {
			openEditor();
		} else if (command == deleteCommand) {
			deleteSelected();
		} else if (command == helpCommand) {
			Display.getDisplay(XIM.midlet).setCurrent(
					new InfoScreen(this, 4));

		}
	}

	public void itemStateChanged(Item item) {
		if (item == this.phraseChoice) {
			int index = this.phraseChoice.getSelectedIndex();
			this.ticker.setString((String) phrases.elementAt(index));
		}

	}

	private void seedDefaults() {
		try {
			RecordStore store = RecordStore.openRecordStore("phrase", true);

			// Each settings label goes both into the store and into the vector, so the two start
			// out in the same order.
			for (int i = 0; i < XIM.settings.size(); i++) {
				byte[] val = XIM.settings.getLabel(i).getBytes("UTF-8");
				store.addRecord(val, 0, val.length);
				phrases.addElement(XIM.settings.getLabel(i));
			}
			store.closeRecordStore();
		} catch (UnsupportedEncodingException encodingEx) {
		} catch (RecordStoreException e) {

			System.out.println(new StringBuffer()
					.append("[record store] init faiure: ").append(
							e.getMessage()).toString());
		}

	}

	private void saveRecords() {
		String name = "phrase";

		// we will always save the choices to the database

		// delete the record store
		try {
			// Dropping the store first makes the loop below write the current vector from scratch
			// instead of adding to the old records.
			RecordStore.deleteRecordStore(name);

		} catch (RecordStoreNotFoundException rex) {

			// A failed delete only shows an alert that returns to this form; the write below still
			// runs.
			Alert alert = new Alert("Info1", rex.getMessage(), null,
					AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(XIM.midlet).setCurrent(alert, this);

		} catch (RecordStoreException rex) {
			Alert alert = new Alert("Info2", rex.getMessage(), null,
					AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(XIM.midlet).setCurrent(alert, this);

		} catch (Exception ex) {
			Alert alert = new Alert("Info3", ex.getMessage(), null,
					AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(XIM.midlet).setCurrent(alert, this);

		}

		try {

			RecordStore store = RecordStore.openRecordStore("phrase", true);

			int count = phrases.size();
			for (int i = 0; i < count; ++i) {
				// Each phrase becomes one UTF-8 record, matching the decoding in loadPhrases.
				byte[] bytes = ((String) phrases.elementAt(i)).getBytes("UTF-8");
				store.addRecord(bytes, 0, bytes.length);
			}

			store.closeRecordStore();

		} catch (UnsupportedEncodingException encodingEx) {
		} catch (RecordStoreException storeEx) {
			System.out.println(new StringBuffer()
					.append("[record store] save faiure: ").append(
							storeEx.getMessage()).toString());
		}
	}

}

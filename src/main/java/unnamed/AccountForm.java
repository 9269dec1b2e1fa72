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
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import zenvilor.xim.XIM;

/** 
 * Form for storing MSN accounts. Stores <i>one</i> default account for 'Autologin'.
 */
public class AccountForm extends Form implements CommandListener, ItemStateListener, ItemCommandListener {
	private int recordIndex;
	private String[] accountFields = new String[3];
	private ChoiceGroup accountChoice;		// choice for selecting stored accounts
	private ChoiceGroup modeChoice;			// choice between saving default or once-off
	private Command cancelCommand;			// return to previous screen
	private Command helpCommand;
	private Command clearCommand;
	private Command saveCommand;
	public Vector accountList;				// two entries per account, the name first
	private Displayable previousScreen;		// where to return to

	private TextField nameField;        // login TextField
	private TextField passwordField;    // Password TextField

	/** Creates a new instance of AccountForm */
	public AccountForm(int recordIndex, Displayable previous) {
		super(XIM.settings.getString(45));
		this.recordIndex = recordIndex;
		this.previousScreen = previous;
		accountList = new Vector(2);
		// load current/stored account
		AccountForm.readAccount(recordIndex, accountFields);
		loadAccount(recordIndex);
		initComponents();
	}

	private void loadAccount(int recordIndex) {
		try {
			RecordStore rs = RecordStore.openRecordStore("AccountSetting", true);

			if (rs.getNumRecords() == 0) {
				rs.closeRecordStore();
				initStore();
				saveAccounts(0);
				return;
			}

			byte[] data = rs.getRecord(recordIndex + 1);

			if (data == null) {
				rs.closeRecordStore();
				return;
			}

			String stringValue = null;
			try {
				stringValue = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				stringValue = new String(data);
			}

			// entries are separated by the BEL character
			String accountName = null;
			int rover = 0;
			int delimIndex = stringValue.indexOf('\u0007', rover);
			while (delimIndex != -1) {
				accountName = stringValue.substring(rover, delimIndex);
				rover = delimIndex + 1;
				accountList.addElement(accountName);
				delimIndex = stringValue.indexOf('\u0007', rover);
			}

			accountName = (rover < stringValue.length() ?
					stringValue.substring(rover, stringValue.length()) : "");
			accountList.addElement(accountName);
			rs.closeRecordStore();

		} catch (RecordStoreException e) {
		}
	}

	private void initComponents() {
		nameField = new TextField(XIM.settings.getString(46), "", 255, TextField.EMAILADDR);
		nameField.setInitialInputMode("MIDP_LOWERCASE_LATIN");
		append(nameField);

		passwordField = new TextField(XIM.settings.getString(47), "", 255, TextField.PASSWORD);
		passwordField.setInitialInputMode("MIDP_LOWERCASE_LATIN");
		append(passwordField);

		modeChoice = new ChoiceGroup(XIM.settings.getString(48), Choice.POPUP);
		modeChoice.append(XIM.settings.getString(49), null);
		modeChoice.append(XIM.settings.getString(50), null);
		modeChoice.setSelectedIndex(1, true);
		append(modeChoice);


		buildAccountChoice();
		saveCommand = new Command(XIM.settings.getString(52), XIM.screenMode, 1);
		cancelCommand = new Command(XIM.settings.getString(53), Command.SCREEN, 1);
		helpCommand = new Command(XIM.settings.getString(54), Command.SCREEN, 1);
		addCommand(saveCommand);
		addCommand(cancelCommand);
		addCommand(helpCommand);
		setCommandListener(this);
		setItemStateListener(this);

		// command that clears the TextFields
		clearCommand = new Command(XIM.settings.getString(55), Command.SCREEN, 1);
		nameField.addCommand(clearCommand);
		passwordField.addCommand(clearCommand);
		nameField.setItemCommandListener(this);
		passwordField.setItemCommandListener(this);
	}

	private void saveAccount() {
		int index = 0;
		String nameString = nameField.getString();
		String passwordString = passwordField.getString();

		if ((nameString == null) || (nameString.length() == 0)) {
			Alert a = new Alert(XIM.settings.getString(56), XIM.settings.getString(57), null, AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			Display.getDisplay(XIM.midlet).setCurrent(a, this);
			return;
		}

		if ((passwordString == null) || (passwordString.length() == 0)) {
			Alert a = new Alert(XIM.settings.getString(56), XIM.settings.getString(58), null, AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			Display.getDisplay(XIM.midlet).setCurrent(a, this);
			return;
		}

		if (modeChoice.getSelectedIndex() == 0) {
			accountFields[0] = nameString;
			accountFields[1] = passwordString;
			AccountForm.writeAccount(0, accountFields);
		}

		// first check whether that account already exists
		boolean createNew = true;
		int size = accountList.size();
		String elem;
		for (int i = 0; i < size; i += 2) {
			elem = (String) accountList.elementAt(i);
			if (elem.equals(nameString))
				createNew = false;
		}

		if (createNew) {
			accountList.addElement(nameString);
			accountList.addElement("");
			saveAccounts(0);
		}

		removeCommand(saveCommand);
		removeCommand(cancelCommand);
		removeCommand(helpCommand);
		if (modeChoice.getSelectedIndex() == 0) {
			((AccountListener) previousScreen).onAccount(nameString, passwordString, true);
		} else {
			((AccountListener) previousScreen).onAccount(nameString, passwordString, false);
		}
		Display.getDisplay(XIM.midlet).setCurrent(previousScreen);
	}

	public void commandAction(Command c, Item item) {
		if (c == clearCommand && (item instanceof TextField)) {
			((TextField) item).setString("");
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c == saveCommand) {
			saveAccount();
		} else if (c == cancelCommand) {
			Display.getDisplay(XIM.midlet).setCurrent(previousScreen);
		} else if (c == helpCommand) {
			Display.getDisplay(XIM.midlet).setCurrent(new InfoScreen(this, 3));
		}
	}

	/** stores account details 
	 * @param index record index (should be zero)
	 * @param account string array of length 3 - stores name, password and a status flag
	 * @return always false
	 */
	public static final boolean writeAccount(int index, String[] account) {
		boolean success = false;
		switch (index) {
			case 0:
				String AccountStoreName = "AutoMSNAccount";
				if (account.length != 3) {
					return false;
				}
				RecordStore rs = null;
				try {
					rs = RecordStore.openRecordStore(AccountStoreName, true);
					int num = rs.getNumRecords();
					if ((num == 0) ||
						(num == 1)) {
						rs.addRecord(null, 0, 0);
						rs.addRecord(null, 0, 0);
						rs.addRecord(null, 0, 0);
					}
					byte[] data = account[0].getBytes();
					rs.setRecord(1, data, 0, data.length);
					data = account[1].getBytes();
					rs.setRecord(2, data, 0, data.length);
					if ((account[2] == null) || (account[2].length() == 0))
						data = "0".getBytes();
					else
						data = account[2].getBytes();
					rs.setRecord(3, data, 0, data.length);
					rs.closeRecordStore();
				} catch (RecordStoreException e) {
				}
				break;
			default:
				return false;
		}
		return success;
	}

	/** 
	 * Reads stored account details from an rms
	 * 
	 * @param index record index (should be zero)
	 * @param account string array of length 3 - stores name, password and a status flag
	 * @return success or not
	 */
	public static final boolean readAccount(int index, String[] account) {
		boolean success = false;
		switch (index) {
			case 0:
				String AccountStoreName = "AutoMSNAccount";
				if (account.length != 3) {
					return false;
				}
				RecordStore rs = null;

				try {
					rs = RecordStore.openRecordStore(AccountStoreName, true);
					int num = rs.getNumRecords();
					if ((num == 0) ||
						(num == 1)) {
						// no records
						account[0] = null;
						account[1] = null;
						account[2] = "0";
						success = false;
					} else {
						byte[] data = rs.getRecord(1);
						account[0] = (new String(data, "UTF-8")).toLowerCase();
						data = rs.getRecord(2);
						account[1] = new String(data, "UTF-8");
						data = rs.getRecord(3);
						account[2] = new String(data, "UTF-8");
						success = true;
					}
				} catch (RecordStoreException e) {
				} catch (UnsupportedEncodingException e) {
					account[0] = null;
					account[1] = null;
					success = false;
				}

				try {
					rs.closeRecordStore();
				} catch (RecordStoreException e) {
				} catch (Exception e) {
				}

				break;
			default:
				return false;
		}
		return success;
	}

	public void itemStateChanged(Item item) {
		if (item != accountChoice)
			return;
		int index = accountChoice.getSelectedIndex();
		if (index == -1) {
			nameField.setString("");
		} else {
			String name = (String) accountList.elementAt(index << 1);
			nameField.setString(name);
		}
	}

	private void initStore() {
		try {
			RecordStore rs = RecordStore.openRecordStore("AccountSetting", true);
			rs.addRecord(null, 0, 0);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	private void saveAccounts(int index) {
		try {
			RecordStore rs = RecordStore.openRecordStore("AccountSetting", true);
			StringBuffer sb = new StringBuffer(128);
			int size = accountList.size() / 2;
			for (int i = 0; i < size; i++) {
				sb.append((String) accountList.elementAt(i << 1));
				sb.append('\u0007');
				sb.append((String) accountList.elementAt((i << 1) + 1));
				if (i < size - 1)
					sb.append('\u0007');
			}

			byte[] data = sb.toString().getBytes();
			rs.setRecord(index + 1, data, 0, data.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	private void buildAccountChoice() {
		int size = accountList.size() / 2;
		if (size <= 0)
			return;
		accountChoice = new ChoiceGroup(XIM.settings.getString(51), Choice.EXCLUSIVE);
		accountChoice.deleteAll();
		int selected = -1;
		String elem;

		for (int i = 0; i < size; i++) {
			elem = (String) accountList.elementAt(i << 1);
			if (elem.equals(accountFields[0])) {
				nameField.setString(elem);
				selected = i;
			}
			accountChoice.append(elem, null);
		}
		if (selected != -1)
			accountChoice.setSelectedIndex(selected, true);
		append(accountChoice);
	}
}

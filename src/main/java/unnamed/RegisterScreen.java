/*
 * Collects a name, a company, an email, a numeric contact and two yes/no choices, and sends them
 * as request headers of a GET to the registration server. On HTTP 200 it stores the name in the
 * "register" record store, sets XIM.featureFlag, tells the previous MessengerScreen to hide its
 * search command and returns to it. Any IOException instead shows an error alert and leaves this
 * form up. The static helpers read the same store: isRegistered counts its records and
 * loadRegistration decodes record 1.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import zenvilor.xim.XIM;

public class RegisterScreen extends Form
	implements CommandListener
{
	public RegisterScreen(Displayable previous)
	{
		super(XIM.settings.getValue(100));
		registerCommand = new Command(XIM.settings.getValue(99), XIM.screenMode, 1);
		backCommand = new Command(XIM.settings.getValue(53), 1, 1);
		helpCommand = new Command(XIM.settings.getValue(54), 1, 1);
		this.previous = previous;
		nameField = new TextField(XIM.settings.getValue(101), "", 255, TextField.ANY);
		nameField.setInitialInputMode("MIDP_LOWERCASE_LATIN");
		append(nameField);

		companyField = new TextField(XIM.settings.getValue(102), "", 255, TextField.ANY);
		companyField.setInitialInputMode("MIDP_LOWERCASE_LATIN");
		append(companyField);

		emailField = new TextField(XIM.settings.getValue(103), "", 255, TextField.EMAILADDR);
		emailField.setInitialInputMode("MIDP_LOWERCASE_LATIN");
		append(emailField);
		
		contactField = new TextField(XIM.settings.getValue(104), "", 255, TextField.DECIMAL);
		contactField.setInitialInputMode("MIDP_LOWERCASE_LATIN");
		append(contactField);
		// Both popups start on index 0, the first of settings texts 49 and 50, which
		// submitRegistration sends as "Yes"; index 1 is sent as "No".
		param3Choice = new ChoiceGroup(XIM.settings.getValue(105), Choice.POPUP);
		param3Choice.append(XIM.settings.getValue(49), null);
		param3Choice.append(XIM.settings.getValue(50), null);
		param3Choice.setSelectedIndex(0, true);
		append(param3Choice);
		param4Choice = new ChoiceGroup(XIM.settings.getValue(106), Choice.POPUP);
		param4Choice.append(XIM.settings.getValue(49), null);
		param4Choice.append(XIM.settings.getValue(50), null);
		param4Choice.setSelectedIndex(0, true);
		append(param4Choice);
		addCommand(registerCommand);
		addCommand(backCommand);
		addCommand(helpCommand);
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		if(command == registerCommand)
			submitRegistration();
		else
		if(command == backCommand)
			Display.getDisplay(XIM.midlet).setCurrent(previous);
		else
		if(command == helpCommand)
			Display.getDisplay(XIM.midlet).setCurrent(new InfoScreen(this, 9));
	}

	/**
	 * Opening with create set to true turns a missing store into an empty one, which returns null
	 * just like a store with no records; a store error also gives null.
	 */
	public static String loadRegistration()
	{
		byte data[] = null;
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore("register", true);
			if(recordstore.getNumRecords() == 0)
			{
				recordstore.closeRecordStore();
				return null;
			}
			data = recordstore.getRecord(1);
			String s = StringCodec.readUtf16Chars(data);
			recordstore.closeRecordStore();
			return s;
		}
		catch(RecordStoreException recordstoreexception)
		{
			return null;
		}
	}

	/**
	 * Any record in the store counts as registered; a store error reports false.
	 */
	public static boolean isRegistered()
	{
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore("register", true);
			int i = recordstore.getNumRecords();
			recordstore.closeRecordStore();
			if(i != 0)
				return true;
			else
				return false;
		}
		catch(RecordStoreException recordstoreexception)
		{
			return false;
		}
	}

	/**
	 * Each call appends a new record rather than replacing one; store errors are swallowed without
	 * notice.
	 */
	public static void saveRegistration(String s)
	{
		byte data[] = null;
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore("register", true);
			data = StringCodec.toUtf16Bytes(s);
			recordstore.addRecord(data, 0, data.length);
			recordstore.closeRecordStore();
		}
		catch(RecordStoreException recordstoreexception) { }
	}

	/**
	 * Called directly from commandAction, so the command callback does not return until the
	 * request has finished or failed.
	 */
	private void submitRegistration()
	{
		HttpConnection httpconnection = null;
		try
		{
			httpconnection = (HttpConnection)Connector.open("http://www.registration.example/Application/servlet/register");
			httpconnection.setRequestMethod("GET");
			httpconnection.setRequestProperty("UserName", nameField.getString());
			httpconnection.setRequestProperty("Param1", companyField.getString());
			httpconnection.setRequestProperty("UserEmail", emailField.getString());
			httpconnection.setRequestProperty("Param2", contactField.getString());
			httpconnection.setRequestProperty("SoftwareName", XIM.appName);
			httpconnection.setRequestProperty("SoftwareVersion", XIM.appVersion);
			httpconnection.setRequestProperty("SoftwareLanguage", XIM.language);
			httpconnection.setRequestProperty("IsTest", "N");
			if(param3Choice.getSelectedIndex() == 0)
				httpconnection.setRequestProperty("Param3", "Yes");
			else
				httpconnection.setRequestProperty("Param3", "No");
			if(param4Choice.getSelectedIndex() == 0)
				httpconnection.setRequestProperty("Param4", "Yes");
			else
				httpconnection.setRequestProperty("Param4", "No");
			// getResponseCode is the call that sends the request, so every header must be set
			// before it. Any code other than 200 becomes an IOException and takes the same alert
			// path as a network failure.
			int i = httpconnection.getResponseCode();
			httpconnection.getHeaderField("RegisterID");
			httpconnection.getHeaderField("ErrorID");
			if(i != 200)
				throw new IOException((new StringBuffer()).append("HTTP response code: ").append(i).toString());
			// The name is saved only after a 200 reply; previous must be a MessengerScreen for the
			// cast below to succeed.
			saveRegistration(nameField.getString());
			XIM.featureFlag = true;
			((MessengerScreen)previous).hideSearchCommand();
			Display.getDisplay(XIM.midlet).setCurrent(previous);
		}
		catch(IOException ioexception)
		{
			// The alert stays for five seconds and then returns to the current screen, which is
			// this form, so the user can try again.
			Alert alert = new Alert(XIM.settings.getValue(100), (new StringBuffer()).append("Network error: ").append(ioexception.getMessage()).toString(), null, AlertType.ERROR);
			alert.setTimeout(5000);
			Display.getDisplay(XIM.midlet).setCurrent(alert, Display.getDisplay(XIM.midlet).getCurrent());
		}
	}

	private Command backCommand;
	private Command helpCommand;
	private Command registerCommand;
	public Displayable previous;
	private TextField contactField;
	private TextField companyField;
	private TextField emailField;
	private TextField nameField;
	private ChoiceGroup param3Choice;
	private ChoiceGroup param4Choice;
}

/*
 * Acts as the application entry point: the constructor reads descriptor properties to choose a
 * device model, screen mode and app name and version, loads the chosen language's text source and
 * prefetches the typing sound. On first start it loads images and shows the messenger screen.
 * State sits in public static fields that other screens read, so startApp relies on the
 * constructor having set deviceModel and settings, and destroyApp disconnects the messenger screen
 * if one was made.
 */
package zenvilor.xim;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.PhraseForm;
import unnamed.ChatScreen;
import unnamed.TextSource;
import unnamed.RegisterScreen;
import unnamed.SettingsScreen;
import unnamed.MessengerScreen;

public class XIM extends MIDlet {
	public static MIDlet midlet;
	public static PhraseForm phraseForm;
	public static int screenMode;

	public static String appName;
	public static String appVersion;

	public static String phoneModel;
	public static String language;
	// 1: none or P900, 2: other, 3: SG7610, 4: V303
	public static int deviceModel = 3;
	public static int languageIndex;
	public static boolean active = true;
	public static TextSource settings;
	public static Image emoticonImage;
	public static Image bannerImage;
	public static Image statusIcon;
	/**
	 * These three static initializers run once when the class loads, before the constructor, so
	 * the flags come from SettingsScreen and RegisterScreen rather than from descriptor
	 * properties.
	 */
	public static boolean soundEnabled = SettingsScreen.loadSoundFlag();
	public static Player typingSound;
	public static boolean featureEnabled = SettingsScreen.isLocked();
	public static boolean featureFlag = RegisterScreen.isRegistered();
	public static ChatScreen chatScreen = null;
	public static MessengerScreen mainScreen;
	public boolean initialized = false;
	public static final String[] emoticonCodes = { ":)", ":D", ";)", ":-O",
			":P", "(H)", ":@", ":S", ":$", ":(", ":'(", ":|", "(A)", "8o|",
			"8-|", "+o(", "<:o)", "|-)", "*-)", ":-#", ":-*", "^o)", "8-)",
			"(L)", "(U)", "(M)", "(@)", "(&)", "(sn)", "(bah)", "(S)", "(*)",
			"(#)", "(R)", "({)", "(})", "(K)", "(F)", "(W)", "(O)", "(G)",
			"(^)", "(P)", "(I)", "(C)", "(T)", "(mp)", "(au)", "(ap)", "(co)",
			"(mo)", "(~)", "(8)", "(pi)", "(so)", "(E)", "(Z)", "(X)", "(ip)",
			"(um)", "(Y)", "(N)", "(B)", "(D)", "(pl)", "(st)", "(li)",
			":-[",
			"(6)"
	};

	/**
	 * XIM. (MIDlet implementation part)
	 */
	public XIM() {
		// A missing PMODEL maps to 1, and so does any exception while reading it. PHONE_SG7610
		// maps to 3, PHONE_P900 to 1 and PHONE_V303 to 4, while any other value, such as PHONE_X,
		// maps to 2.
		try {
			phoneModel = getAppProperty("PMODEL");
			if (phoneModel == null) {
				deviceModel = 1;
			} else if (phoneModel.compareTo("PHONE_SG7610") == 0) {
				deviceModel = 3;
			} else if (phoneModel.compareTo("PHONE_P900") == 0) {
				deviceModel = 1;
			} else if (phoneModel.compareTo("PHONE_V303") == 0) {
				deviceModel = 4;
			} else {
				deviceModel = 2;
			}
		} catch (Exception e) {
			deviceModel = 1;
		}
		// language
		try {
			language = getAppProperty("Language");
			if (language == null) {
				language = "Chinese";
			}
		} catch (Exception e) {
			language = "Chinese";
		}
		// screen mode
		if (deviceModel == 1) {
			screenMode = 2;
		} else {
			screenMode = 3;
		}
		// launch default language
		languageIndex = SettingsScreen.loadLanguageIndex();
		settings = (TextSource) SettingsScreen.createLanguage(languageIndex);

		// load typing sound
		typingSound = createPlayer("/res/type.wav", "audio/x-wav");

		appVersion = getAppProperty("MIDlet-Version");
		appName = getAppProperty("MIDlet-Name");

		// defaults for version and name
		if (appVersion == null) {
			appVersion = "0.0";
		}

		if (appName == null) {
			appName = "X-Messenger";
		}
	}

	/**
	 * Restarts the typing sound.
	 */
	public static void restartSound() {
		// Stopping and rewinding to media time 0 before starting replays the sound from the
		// beginning even if it is still playing. Nothing happens if the player failed to load or
		// sound is turned off, and media errors are ignored.
		if (typingSound != null && soundEnabled) { // sound enabled
			try {
				typingSound.stop();
				typingSound.setMediaTime(0);
				typingSound.start();
			} catch (MediaException p) {
			}
		}
	}

	public static void clearState() {

	}

	/**
	 * Creates a Player.
	 * 
	 * @param name
	 *            resource name
	 * @param type
	 *            mime type
	 * @return the new created player
	 */
	private Player createPlayer(final String name, final String type) {
		Player p = null;

		// On an IOException or MediaException this returns null, so callers must check the player
		// before use. prefetch acquires the media resources up front so the first start has less
		// delay.
		try {
			p = Manager.createPlayer(this.getClass().getResourceAsStream(name),
					type);
			p.prefetch();
		} catch (IOException ioe) {
		} catch (MediaException me) {
		}

		return p;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
	 */
	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		// disconnect
		if (mainScreen != null) {
			// mainScreen is only set in startApp, so this check covers a destroy that comes before
			// any start.
			mainScreen.disconnect();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.midlet.MIDlet#pauseApp()
	 */
	public void pauseApp() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	public void startApp() throws MIDletStateChangeException {
		// startApp is called again when the MIDlet resumes from pause, and a non-null midlet means
		// the screens already exist, so they are not rebuilt.
		if (midlet != null)
			return;
		Alert alert = null;
		try {
			statusIcon = Image.createImage("/res/imstatus.png");
			// Model 3 loads the 120 variants of the banner and emoticon images.
			if (deviceModel == 3) {
				bannerImage = Image.createImage("/res/banner120.png");
				emoticonImage = Image.createImage("/res/msnemotion120.png");
			} else {
				bannerImage = Image.createImage("/res/banner.png");
				emoticonImage = Image.createImage("/res/msnemotion.png");
			}
		} catch (IOException ex) {
			// If any image load fails, the images after it stay unset. The alert has no timeout,
			// so it stays up until the user dismisses it.
			alert = new Alert("Error", "resource not found", null,
					AlertType.ERROR);
			alert.setTimeout(Alert.FOREVER);
		}

		midlet = this;
		mainScreen = new MessengerScreen();
		if (chatScreen == null) {
			// The chat screen is created only once; settings was filled in by the constructor, so
			// it is non-null here.
			chatScreen = new ChatScreen(settings.getValue(32), mainScreen);
		}
		if (alert == null) {
			Display.getDisplay(this).setCurrent(mainScreen);
		} else {
			// a missing image is reported over the main screen
			Display.getDisplay(this).setCurrent(alert, mainScreen);
		}
	}
}

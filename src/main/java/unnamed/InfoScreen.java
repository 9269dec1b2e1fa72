/*
 * Help form titled by settings string 54 that shows one message chosen by type. It shows itself as
 * soon as it is built, and Back returns to the screen passed in.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import zenvilor.xim.XIM;

public class InfoScreen extends Form implements CommandListener {

    /**
     * Back's type comes from XIM.screenMode, with priority 0.
     */
    private final Command backCommand = new Command(XIM.settings.getString(61), XIM.screenMode, 0);
    public Font font;
    public String message;
    public StringItem messageItem;
    public Displayable previousScreen;

    public InfoScreen(Displayable screen, int type) {
        super(XIM.settings.getString(54));
        previousScreen = screen;
        addCommand(backCommand);
        setCommandListener(this);
        // Types 1 to 7 map to settings strings 89 to 95, and type 9 to string 98; any other value,
        // including 8, falls back to 89. Type 5, for example, shows string 93.
        switch (type) {
            case 1: {
                message = XIM.settings.getString(89);
                break;
            }
            case 2: {
                message = XIM.settings.getString(90);
                break;
            }
            case 3: {
                message = XIM.settings.getString(91);
                break;
            }
            case 4: {
                message = XIM.settings.getString(92);
                break;
            }
            case 5: {
                message = XIM.settings.getString(93);
                break;
            }
            case 6: {
                message = XIM.settings.getString(94);
                break;
            }
            case 7: {
                message = XIM.settings.getString(95);
                break;
            }
            case 9: {
                message = XIM.settings.getString(98);
                break;
            }
            default: {
                message = XIM.settings.getString(89);
                break;
            }
        }
        messageItem = new StringItem(null, message);
        font = Font.getFont(Font.FACE_SYSTEM);
        messageItem.setFont(font);
        append(messageItem);
        // The form becomes current here, so callers do not need to display it themselves.
        Display.getDisplay(XIM.midlet).setCurrent(this);
    }

    public void commandAction(Command command, Displayable screen) {
        if (command == backCommand) {
            Display.getDisplay(XIM.midlet).setCurrent(previousScreen);
        }
    }
}

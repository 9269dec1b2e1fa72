/*
 * Shows an about screen drawn once into the off-screen buffer of a BufferedCanvas, with a Back
 * command that returns to the screen that opened it. The constructor adds the command, calls
 * update(), paints the image and text into the buffer, requests a repaint and makes itself
 * current. commandAction mirrors this for the parent: it calls the parent's update(), makes it
 * current and then requests its repaint.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import zenvilor.xim.XIM;

public class AboutForm extends BufferedCanvas implements CommandListener {

	/**
	 * Created once at class load, so XIM.settings must be ready before AboutForm is first used.
	 */
	private static final Command backCommand = new Command(XIM.settings.getString(44), Command.BACK, 0);
	public BufferedCanvas parentScreen;
	/** Creates a new instance of AboutForm */
	public AboutForm(BufferedCanvas parentScreen) {
		this.parentScreen = parentScreen;
		addCommand(backCommand);
		setCommandListener(this);
		// update() runs before paintAbout, and the repaint is requested only after drawing, so the
		// finished buffer content is what reaches the screen.
		update();
		paintAbout();
		requestRepaint();
		Display.getDisplay(XIM.midlet).setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		// on Back Command, return to the parent screen
		if (c == backCommand) {
			parentScreen.update();
			Display.getDisplay(XIM.midlet).setCurrent(parentScreen);
			parentScreen.requestRepaint();
		}
	}

	private void paintAbout() {
		Graphics g = getBufferGraphics();
		try {
			// There are two fixed layouts. When XIM.deviceModel is 3, the image shifts to x=39, no
			// licence line is drawn and the title lines are centred. Otherwise the titles sit at
			// x=68 beside the image.
			if (XIM.deviceModel != 3) {
				g.drawImage(Image.createImage("/res/about.png"), 13, 15, Graphics.TOP | Graphics.LEFT);

				int x = 3;
				int y = 60;
				String linceseTo =
					RegisterScreen.loadRegistration();
				// A null registration means no licence line is drawn at y=60.
				if (linceseTo != null) {
					g.drawString("licensed to " + linceseTo, x, y, Graphics.TOP | Graphics.LEFT);
				}

				g.drawString("Copyright © 2003-2005", 3, 80, Graphics.TOP | Graphics.LEFT);
				g.drawString("Sample Soft Inc.", 3, 100, Graphics.TOP | Graphics.LEFT);
				g.drawString("", 3, 120, Graphics.TOP | Graphics.LEFT);
				g.drawString("X-Messenger  " + XIM.appVersion, 68, 10, Graphics.TOP | Graphics.LEFT);
				g.drawString("Instant messenger", 68, 30, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(Image.createImage("/res/about.png"), 39, 15, Graphics.TOP | Graphics.LEFT);

				g.drawString("Copyright © 2003-2005", 3, 80, Graphics.TOP | Graphics.LEFT);
				g.drawString("Sample Soft Inc.", 3, 100, Graphics.TOP | Graphics.LEFT);
				g.drawString("", 3, 120, Graphics.TOP | Graphics.LEFT);
				String app = "X-Messenger  " + XIM.appVersion;
				// The shift binds looser than the subtraction, so this is (width - textWidth) / 2;
				// for example, width 176 and text width 100 give x=38.
				g.drawString(app, getWidth() - g.getFont().stringWidth(app) >> 1, 40, Graphics.TOP | Graphics.LEFT);
				app = "Instant messenger";
				g.drawString(app, getWidth() - g.getFont().stringWidth(app) >> 1, 55, Graphics.TOP | Graphics.LEFT);
			}
		} catch (NullPointerException e) {
		} catch (IOException e) {
			System.out.println("about form drawOutline " + e.getMessage());
		}
	}
}

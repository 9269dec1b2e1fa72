/*
 * Canvas for choosing several entries from a checkable list. The constructor hands the empty
 * MenuList to the ListListener's onListSelected to fill, then sorts and draws it. Confirm collects
 * the names of marked entries for onListChanged and returns to the given screen, while Cancel only
 * returns. Key presses move through the list, and repeats are throttled.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import zenvilor.xim.XIM;

public class SelectionScreen extends BufferedCanvas implements CommandListener, NodeRenderer {

    private ListListener resultHandler;
    private Command cancelCommand,
            infoCommand,
            confirmCommand;
    private ItemList contacts;
    private Graphics graphics;
    /**
     * Time of the last handled key repeat; keyPressed does not update it.
     */
    private long lastKeyTime;
    private MenuList itemList;
    private static int backgroundColor = 0xffffff;
    private Displayable returnScreen;
    private static int highlightColor = 0x0000ff;

    public SelectionScreen(Displayable screen, ListListener resultHandler, ItemList items) {
        returnScreen = screen;
        this.resultHandler = resultHandler;
        contacts = items;
        graphics = getBufferGraphics();
        // Each row is two pixels taller than the buffer font.
        int lineHeight = graphics.getFont().getHeight() + 2;
        confirmCommand = new Command(XIM.settings.getString(52), XIM.screenMode, 1);
        cancelCommand = new Command(XIM.settings.getString(53), Command.SCREEN, 1);
        infoCommand = new Command(XIM.settings.getString(54), Command.SCREEN, 1);
        // The banner is drawn before the list, which starts at y 18 below it.
        drawBackground();
        itemList = new MenuList(0, 18, getWidth() - 1, getHeight() - 1, lineHeight, this, true, XIM.statusIcon, true);
        // The listener fills the list before it joins blocks and before refreshList sorts and
        // paints it.
        resultHandler.onListSelected(itemList);
        setCommandListener(this);
        blocks.addElement(itemList);
        refreshList();
        addCommand(confirmCommand);
        addCommand(cancelCommand);
        addCommand(infoCommand);
    }

    /**
     * Digit, star and pound keys are ignored. Other keys become UP, DOWN or FIRE when their game
     * action matches and otherwise keep their raw code, and the result goes to the list's onSelect
     * before a repaint.
     */
    private void handleKey(int code) {
        switch (code) {
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM5:
            case KEY_NUM6:
            case KEY_NUM7:
            case KEY_NUM8:
            case KEY_NUM9:
            case KEY_STAR:
            case KEY_POUND: {
                break;
            }
            default: {
                // Map navigation keys to their game action codes
                switch (getGameAction(code)) {
                    case UP: {
                        code = UP;
                        break;
                    }
                    case DOWN: {
                        code = DOWN;
                        break;
                    }
                    case FIRE: {
                        code = FIRE;
                        break;
                    }
                }
                itemList.onSelect(code);
                serviceRepaints();
                break;
            }
        }
    }

    public void paintNode(Graphics g, ItemNode node, boolean selected, int x, int y, int width, int height) {
        if (selected) {
            g.setColor(highlightColor);
            g.fillRect(x, y, width, height);
            g.setColor(backgroundColor);
        } else {
            g.setColor(backgroundColor);
            g.fillRect(x, y, width, height);
            g.setColor(0);
        }
        // Marked rows use the 13x13 status-icon cell at x 247 and unmarked rows the one at x 234;
        // the label starts 2 pixels right of the icon.
        int iconX = node.isMarked() ? 247 : 234;
        g.drawRegion(XIM.statusIcon, iconX, 0, 13, 13, 0, x, y + 2, Graphics.TOP | Graphics.LEFT);
        g.drawString(node.getLabel(), x + 13 + 2, y + 1, Graphics.TOP | Graphics.LEFT);
    }

    public void select(ItemNode node) {
    }

    public final boolean isModified(ItemNode node) {
        return false;
    }

    public final void activate(ItemNode node) {
    }

    public final void commandAction(Command command, Displayable screen) {
        // The handler is called only when the list has at least one entry, even if none is marked,
        // in which case it gets an empty Vector; both paths return to returnScreen.
        if (command == confirmCommand) {
            int itemCount = itemList.getCount();
            Vector selectedItems = new Vector(2, 4);
            if (itemCount > 0) {
                for (int i = 0; i < itemCount; i++) {
                    ContactEntry item = itemList.getNode(i);
                    if (item.isMarked()) {
                        selectedItems.addElement(item.getName());
                    }
                }
                resultHandler.onListChanged(selectedItems);
            }
            Display.getDisplay(XIM.midlet).setCurrent(returnScreen);
        } else if (command == cancelCommand) {
            Display.getDisplay(XIM.midlet).setCurrent(returnScreen);
        } else if (command == infoCommand) {
            // The info screen returns to this canvas, not to the screen that opened it.
            InfoScreen infoForm = new InfoScreen(this, 5);
            Display.getDisplay(XIM.midlet).setCurrent(infoForm);
        }
    }

    public void keyPressed(int keyCode) {
        handleKey(keyCode);
    }

    /**
     * Repeats less than 100 ms after the last handled one are dropped: repeats at 0, 60 and 120 ms
     * handle the first and last.
     */
    public void keyRepeated(int keyCode) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastKeyTime < 100) {
            return;
        }
        lastKeyTime = currentTime;
        handleKey(keyCode);
    }

    /**
     * Sorts the entries, resets the selection and scroll to the top row, shows the list and paints
     * it at once.
     */
    private final void refreshList() {
        itemList.reorderItems();
        itemList.selectedIndex = 0;
        itemList.topIndex = 0;
        itemList.setVisible(true);
        itemList.paint();
        serviceRepaints();
    }

    private void drawBackground() {
        int startY = 0;
        graphics.drawImage(XIM.bannerImage, 0, startY, Graphics.TOP | Graphics.LEFT);
    }
}

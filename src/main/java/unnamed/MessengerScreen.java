/*
 * Hosts the contact list and login screen of a messenger client and receives the callbacks of its
 * MessengerSession and of the chat sessions. login builds a MessengerSession with this object as
 * listener. onLoginStep advances the progress bar, onLoggedIn removes the progress bar and log box
 * and fills the list through rebuildList, and logout or onConnectionState bring them back. Chat
 * events find their TextBox in chats by the owning session and hand it to the shared ChatScreen,
 * marking it modified when it is not on screen. setScreenState picks the command set: 0 logged
 * out, 1 to 3 logged in, 4 while connecting.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import zenvilor.xim.XIM;

public class MessengerScreen extends BufferedCanvas implements CommandListener,
        NodeRenderer, NetCallback, ContactListener,
        AccountListener, CallbackListener, PhraseSink,
        ConfirmTarget, ScreenListener, ResponseListener,
        RefreshListener {

    /**
     * Null while logged out; login replaces it, while disconnect and logout close it and set it to
     * null, and onSessionStarted and onLoginStep return early when it is null.
     */
    public MessengerSession connection;
    private Command[] commands;
    /**
     * Command-set selector: 0 logged out, 4 while login runs, 1 to 3 once logged in (rebuildList
     * picks 1 for a group or an empty list, 3 for a blocked contact, 2 otherwise); setScreenState
     * ignores moves among 1 to 3.
     */
    private int screenState;
    private NodeList activeList;

    /**
     * Chat text boxes, looked up by the owning MsnSession for incoming events and by contact name
     * for the list.
     */
    public BindingList chats = new BindingList();

    private Graphics graphics;
    private MenuList contactList;
    public boolean connected = false;
    private ProgressBar progressBar;
    private ChatScreen chatScreen;
    /**
     * Set by showChat on device model 4 when a new chat session is requested; the next
     * onParticipantJoined clears it and puts the chat screen on display.
     */
    private boolean pendingChatSwitch;
    /**
     * Shared by every row paintNode draws, so all contacts with modified chats blink in step.
     */
    private long lastBlinkTime;
    private boolean blinkOn;

    private String loginName;
    /**
     * Stored account: slot 0 user name, slot 1 password, slot 2 the list version passed to
     * connection.login; the constructor fills it through AccountForm.readAccount, and onAccount
     * overwrites slots 0 and 1 only when remember is set.
     */
    private String[] credentials = new String[3];

    /**
     * Status handed to StatusForm; onLoggedIn sets it to 1 and onStatusChanged replaces it.
     */
    private int statusCode;

    private boolean connecting = false;

    /**
     * Null while logged in: onLoggedIn removes it, and the constructor, logout and
     * onConnectionState recreate it when it is absent.
     */
    private TextBlock logBox;
    private String currentUser;
    private String currentPassword;

    /**
     * Guards handleKey against re-entry: a call that arrives while one is still running returns at
     * once.
     */
    private boolean handlingKey = false;

    private static int whiteColor = 0x00FFFFFF;
    private static int blueColor = 0x000000FF;

    /**
     * With a null target a new session is opened for inviteText as login; otherwise the given chat
     * is shown.
     */
    public void onResponse(String inviteText, TextBox target) {
        showChat(true, inviteText, target);
    }

    /**
     * The entered password reaches login even when remember is off, because currentUser and
     * currentPassword carry it.
     */
    public void onAccount(String username, String password, boolean remember) {
        connecting = false;
        currentUser = username;
        currentPassword = password;
        if (remember) {
            credentials[0] = username;
            credentials[1] = password;
        }
        logBox.setText(XIM.settings.getString(14) + username);
        login(currentUser, currentPassword);
    }

    /**
     * The object is the contact name that command 6 passed to ConfirmForm; the contact is found by
     * that name and deleted.
     */
    public final void onConfirm(Object contact) {
        connection.deleteContact(connection.getContactList().findByName((String) contact));
    }

    /**
     * Answer to the password prompt of command 0: result 2 leaves without logging in, any other
     * result logs currentUser in with the entered text.
     */
    public void accept(TextInputScreen textInputScreen) {
        int action = textInputScreen.getResult();
        if (action == 2) {
            return;
        }
        login(currentUser, textInputScreen.getText());
    }

    /**
     * Passes a key to the active list as UP, DOWN or FIRE when it maps to that game action, else
     * as the raw key code; repaint with serviceRepaints draws the result before the guard is
     * cleared.
     */
    private void handleKey(int key) {
        if (handlingKey) {
            return;
        }
        handlingKey = true;
        switch (key) {
            // number keys, '#' and '*' are not passed on to the list
            case Canvas.KEY_POUND:
            case Canvas.KEY_STAR:
            case Canvas.KEY_NUM0:
            case Canvas.KEY_NUM1:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM3:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM7:
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM9:
                break;

            default:
                switch (getGameAction(key)) {
                    case Canvas.UP:
                        key = Canvas.UP;
                        break;
                    case Canvas.DOWN:
                        key = Canvas.DOWN;
                        break;
                    case Canvas.FIRE:
                        key = Canvas.FIRE;
                        break;
                    default:
                        break;
                }
                activeList.onSelect(key);
                break;
        }
        repaint();
        serviceRepaints();
        handlingKey = false;
    }

    public void refresh() {
        // The old commands are removed before createCommands replaces the array, since afterwards
        // they could no longer be reached for removal.
        removeAllCommands();
        createCommands();
        // Setting screenState to 0 first defeats the early return in setScreenState for states 1
        // to 3, so the saved state's commands are added again as the new Command objects.
        int savedState = screenState;
        screenState = 0;
        setScreenState(savedState);
        // The chat screen is fetched again and, when present, rebuilds its own commands and title
        // as well.
        chatScreen = XIM.chatScreen;
        if (chatScreen != null) {
            chatScreen.rebuildCommands();
            chatScreen.setTitle(XIM.settings.getString(32));
        }
    }

    public void onParticipantLeft(MsnSession msnSession, String text) {
        TextBox target = chats.findByOwner(msnSession);
        // The participant is taken out before the chat box is checked.
        chats.removeParticipant(msnSession, text);
        if (target == null) {
            return;
        }
        // When the chat still holds items, a notice with string 0 naming the participant is added,
        // and the open chat view is refreshed only if it shows this chat.
        if (target.getItems().size() > 0) {
            // entablamos la conversacion
            target.addLine(new ItemDescriptor(text, connection.getContactList().activateByName(text),
                    XIM.settings.getString(0),
                    (byte) 0), true);
            Display display = Display.getDisplay(XIM.midlet);
            if (display.getCurrent() instanceof ChatScreen) {
                if (chatScreen.getChat() == target) {
                    chatScreen.onChatChanged(null);
                }
            }

        } else if (connection.getContactList().findByName(target.getName()).getStatus() == 2) {
            // entablamos la conversacion
            ItemDescriptor obj = new ItemDescriptor(target.getName(),
                    connection.getContactList().activateByName(target.getName()),
                    XIM.settings.getString(1),
                    (byte) 0);
            target.addLine(obj, true);
            // A line added while this chat is not on screen leaves the chat marked modified.
            // paintNode blinks its contact icon for that.
            chatScreen.onRefresh();
            Display display = Display.getDisplay(XIM.midlet);
            if (display.getCurrent() instanceof ChatScreen) {
                if (chatScreen.getChat() == target) {
                    // onChatChanged receives the notice so the visible chat shows it at once.
                    chatScreen.onChatChanged(obj);
                    target.setModified(false);
                } else {
                    target.setModified(true);
                }
            } else {
                target.setModified(true);
            }
        }
    }

    public void onSessionState(MsnSession msnSession, byte state) {
    }

    /**
     * Records the new participant; a switch deferred by showChat is done here, before the chat
     * lookup.
     */
    public void onParticipantJoined(MsnSession msnSession, String key, String value) {
        chats.addParticipant(msnSession, key, value);
        Display display = Display.getDisplay(XIM.midlet);
        if (pendingChatSwitch) {
            pendingChatSwitch = false;
            Display.getDisplay(XIM.midlet).setCurrent(chatScreen);
        }
        TextBox target = chats.findByOwner(msnSession);
        // No chat is owned by this session: an error alert with no timeout is shown, returning to
        // this screen when dismissed.
        if (target == null) {
            Alert alert = new Alert("Info", "Err1", null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(XIM.midlet).setCurrent(alert, this);
            return;
        }
        if (display.getCurrent() instanceof ChatScreen) {
            if (chatScreen.getChat() == target) {
                chatScreen.onChatChanged(null);
                chatScreen.onRefresh();
            }
        }
    }

    /**
     * With no chat for key the chat screen opens one; otherwise the existing chat is rebound to
     * the new session so later events, found by owner, reach it. Ignored once disconnect or logout
     * has cleared the connection.
     */
    public void onSessionStarted(MsnSession msnSession, String key) {
        if (connection == null) {
            return;
        }
        TextBox chat = chats.findByKey(key);
        if (chat == null) {
            chatScreen.openChat(msnSession, key);
        } else {
            chat.setOwner(msnSession);
            chatScreen.updateStatus(msnSession);
        }
    }

    /**
     * Code 61441 shows an error alert over the current screen; every other code, with or without a
     * session, changes nothing.
     */
    public void onError(MsnSession msnSession, int code) {
        if (code == 61441) {
            Alert alert = new Alert(XIM.settings.getString(27),
                    XIM.settings.getString(28),
                    null,
                    AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(XIM.midlet).setCurrent(alert, Display.getDisplay(XIM.midlet).getCurrent());
            return;
        }
        if (msnSession == null) {
            switch (code) {
                default:
                    break;
            }
        }
    }

    public void onMessage(MsnSession msnSession, ItemDescriptor item) {
        XIM.restartSound();
        XIM.clearState();
        Display display = Display.getDisplay(XIM.midlet);
        TextBox target = chats.findByOwner(msnSession);
        // Same lookup failure alert as in onParticipantJoined; the message is then dropped.
        if (target == null) {
            Alert alert = new Alert("Info", "Err1", null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(XIM.midlet).setCurrent(alert, this);
            return;
        }
        // The chat is marked modified first and stays so unless the chat screen is current and
        // shows it, which makes its contact blink in the list.
        target.setModified(true);
        target.appendLine(item);
        if (display.getCurrent() instanceof ChatScreen) {
            if (chatScreen.getChat() == target) {
                chatScreen.onChatChanged(item);
                target.setModified(false);
            } else {
                target.setModified(true);
            }
        } else {
            target.setModified(true);
        }
    }

    // Renames the user when the nickname changed, then sends the new status.
    public void onChoice(int status, String nickname) {
        try {
            if (!connection.getUserName().equals(nickname)) {
                connection.changeNickname(connection.getAccount(), nickname);
            }
            connection.setStatus(Presence.getStatusCode((byte) status));
        } catch (IOException e) {
        }
    }

    /**
     * Draws one list row: background by selection, then a 13 by 13 cell of XIM.statusIcon picked
     * by node type and kind, then the label 15 pixels to the right (icon 13 plus a gap of 2).
     */
    public void paintNode(Graphics g, ItemNode item, boolean selected, int x, int y, int width, int height) {
        long time = System.currentTimeMillis();
        // When more than 500 ms have passed, the blink phase flips.
        if ((time - lastBlinkTime) > 500L) {
            blinkOn = !blinkOn;
            lastBlinkTime = time;
        }
        if (selected) {
            g.setColor(blueColor);
            g.fillRect(x, y, width, height);
            g.setColor(whiteColor); // texto blanco
        } else {
            g.setColor(whiteColor); // unselected chat background
            g.fillRect(x, y, width, height);
            g.setColor(0); // unselected nick color
        }
        // Type 1 rows, which rebuildList builds from the lookup table's names, use the cell at 130
        // when collapsed and at 143 when expanded.
        if (item.type == 1) {
            if (item.isCollapsed()) {
                g.drawRegion(XIM.statusIcon, 130, 0, 13, 13, 0, x, y, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawRegion(XIM.statusIcon, 143, 0, 13, 13, 0, x, y, Graphics.TOP | Graphics.LEFT);
            }
            g.drawString(item.getLabel(), x + 13 + 2, y + 1, Graphics.TOP | Graphics.LEFT);
        } else {
            // In the on phase of the blink a contact with a modified chat gets no icon, so it
            // flashes; kind picks the cell column, e.g. kind 4 draws from x 13 and kinds outside 1
            // to 9 from x 39.
            if (!blinkOn || !isModified(item)) {
                int kind = item.getKind();
                int iconX;
                switch (kind) {
                    case 1:
                        iconX = 0;
                        break;
                    case 2:
                        iconX = 39;
                        break;
                    case 3:
                        iconX = 39;
                        break;
                    case 4:
                        iconX = 13;
                        break;
                    case 5:
                        iconX = 26;
                        break;
                    case 6:
                        iconX = 26;
                        break;
                    case 7:
                        iconX = 26;
                        break;
                    case 8:
                        iconX = 52;
                        break;
                    case 9:
                        iconX = 65;
                        break;
                    default:
                        iconX = 39;
                        break;
                }
                g.drawRegion(XIM.statusIcon, iconX, 0, 13, 13, 0, x, y + 2, Graphics.TOP | Graphics.LEFT);
                // Blocked contacts get the cell at 78 drawn on top of the status icon.
                if (item.isBlocked()) {
                    g.drawRegion(XIM.statusIcon, 78, 0, 13, 13, 0, x, y + 2, Graphics.TOP | Graphics.LEFT);
                }
            }
            g.drawString(item.getLabel(), x + 13 + 2, y + 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void select(ItemNode item) {
    }

    /**
     * True when any chat bound to this contact's name is modified; no matching chat gives false.
     */
    public boolean isModified(ItemNode target) {
        Vector matches = chats.findAllByKey(target.getName());
        for (int i = matches.size() - 1; i >= 0; i--) {
            if (((TextBox) matches.elementAt(i)).isModified()) {
                return true;
            }
        }
        return false;
    }

    public void activate(ItemNode selectedNode) {

        // With no chat, a kind 2 contact is ignored. Any other contact opens a new chat only while
        // connected is set.
        Vector matches = chats.findAllByKey(selectedNode.getName());
        if (matches.size() == 0) {
            if (selectedNode.getKind() == 2) {
                return;
            }
            if (connected) {
                showChat(true, selectedNode.getName(), null);
            }
            return;
        }
        // A single chat holding at most one item is reopened directly; several chats, or one with
        // more items, are offered in a ChoiceScreen.
        if (matches.size() == 1 && ((TextBox) matches.elementAt(0)).getItems().size() <= 1) {
            showChat(true, selectedNode.getName(), (TextBox) matches.elementAt(0));
            return;
        }
        ChoiceScreen picker = new ChoiceScreen(selectedNode.getName(), matches, this, this);
        picker.show();
    }

    /**
     * Switches to the logged-out commands at once, then treats code 10 apart from the other status
     * codes.
     */
    public void onConnectionState(byte code) {
        setScreenState(0);
        // Code 10: with XIM.featureEnabled and no open chats, logout runs and command 0 is
        // replayed to log in again. While connected, open chats are disposed with false and the
        // connection is closed without logout, leaving the list in place; otherwise logout runs,
        // and an alert follows either way. Before login completes only the log box text changes.
        if (code == 10) {
            if (isEnabledFeature() && !hasActiveChats()) {
                logout();
                commandAction(getCommand(0), this);
            } else if (connected) {
                if (hasActiveChats()) {
                    chats.disposeAll(false);
                    connection.close();
                    // onLoggedIn removed the log box; the next login writes to it
                    if (logBox == null) {
                        logBox = new TextBlock(10, 110, getWidth() - 10, getHeight() - 5, this, true, "");
                    }
                } else {
                    logout();
                }
                final Alert alert = new Alert(XIM.settings.getString(30),
                        XIM.settings.getString(31),
                        null,
                        AlertType.ERROR);
                alert.setTimeout(Alert.FOREVER);
                // shown after logout's screen change, which the emulator queues while it shows an
                // alert at once
                Display.getDisplay(XIM.midlet).callSerially(new Runnable() {
                    public void run() {
                        Display.getDisplay(XIM.midlet).setCurrent(alert, Display.getDisplay(XIM.midlet).getCurrent());
                    }
                });
            } else if (logBox != null) {
                logBox.setText(XIM.settings.getString(22));
            }
            connected = false;
            return;
        }
        // Status codes only update the log box, so they are dropped once onLoggedIn has removed
        // it.
        if (logBox == null) {
            return;
        }
        connected = false;
        // Codes 1 to 6 and 9 each show their string in the log box, code 7 shows an alert, and
        // other codes only clear connected.
        switch (code) {
            case 1:
                logBox.setText(XIM.settings.getString(20));
                return;
            case 2:
                logBox.setText(XIM.settings.getString(24));
                return;
            case 3:
                logBox.setText(XIM.settings.getString(25));
                return;
            case 4:
                logBox.setText(XIM.settings.getString(26));
                return;
            case 5:
                logBox.setText(XIM.settings.getString(22));
                return;
            case 6:
                logBox.setText(XIM.settings.getString(23));
                return;
            case 7:
                Alert alert = new Alert(XIM.settings.getString(27),
                        XIM.settings.getString(28),
                        null,
                        AlertType.ERROR);
                alert.setTimeout(Alert.FOREVER);
                Display.getDisplay(XIM.midlet).setCurrent(alert, Display.getDisplay(XIM.midlet).getCurrent());
                return;
            case 9:
                logBox.setText(XIM.settings.getString(21));
                return;
        }
    }

    /**
     * Each login step advances the progress bar one unit of its 0 to 10 range; steps arriving
     * after logout are ignored.
     */
    public void onLoginStep(int step) {
        if (connection == null) {
            return;
        }
        progressBar.increment();
    }

    /**
     * The progress bar and log box are removed and set to null, which other methods check before
     * using them, and the contact list is built.
     */
    public void onLoggedIn(String listVersion) {
        connected = true;
        connecting = true;
        progressBar.maximize();
        progressBar.setVisible(false);
        removeBlock(progressBar);
        progressBar = null;
        logBox.setText("");
        removeBlock(logBox);
        logBox = null;
        repaint();
        serviceRepaints();
        rebuildList();
        statusCode = 1;

        // When the stored account logged in (its name is compared after lower-casing the login
        // name) and the server reports a different list version, the stored version becomes "0";
        // e.g. stored "5" with reported "6" gives "0".
        if (loginName.toLowerCase().equals(credentials[0]) && !listVersion.equals(credentials[2])) {
            credentials[2] = "0";
        }
    }

    /**
     * Additions and removals both rebuild the whole list from the connection.
     */
    public void onContactAdded(String email, String nickname) {
        contactList.clear();
        rebuildList();
    }

    public void onContactRemoved(String email, String list) {
        contactList.clear();
        rebuildList();
    }

    /**
     * Closes and drops the connection if any, leaving the list and chats as they are.
     */
    public void disconnect() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    /**
     * Returns to the logged-out screen: hides and clears the list, disposes every chat, swaps in a
     * fresh progress bar, closes and drops the connection, which must not be null here, and shows
     * the stored user name in the log box.
     */
    public void logout() {
        contactList.clear();
        contactList.setVisible(false);
        chats.disposeAll(true);
        if (progressBar != null) {
            removeBlock(progressBar);
        }
        progressBar = new ProgressBar(10, 50, getWidth() - 10, 100, this, true, XIM.settings.getString(2));
        progressBar.setRange(0, 10, 1);
        connection.close();
        connection = null;
        setScreenState(0);
        if (logBox == null) {
            logBox = new TextBlock(10, 110, getWidth() - 10, getHeight() - 5, this, true, "");
        }
        if (this.credentials[0] == null || this.credentials[0].length() == 0) {
            logBox.setText("");
        } else {
            logBox.setText(XIM.settings.getString(29) + this.credentials[0]);
        }
        Display.getDisplay(XIM.midlet).setCurrent(this);
    }

    public void onStatusChanged(int status) {
        statusCode = status;
    }

    /**
     * Updates the label, status kind and blocked mark of the listed node for this contact, then
     * reorders; contacts not in the list are ignored.
     */
    public void onPresenceChanged(Presence presence) {
        ItemNode parent = null;
        int nodeIndex = contactList.indexOfName(presence.getId());
        if (nodeIndex == -1) {
            return;
        }
        ItemNode target = (ItemNode) contactList.getNode(nodeIndex);
        target.setLabel(presence.getNickname());
        target.setKind(presence.getStatus());
        target.setBlocked(presence.isBlocked());
        contactList.reorderItems();
        contactList.paint();
        serviceRepaints();
        Display display = Display.getDisplay(XIM.midlet);
        // Commands follow the selected node only while this screen is current, and because
        // setScreenState ignores moves among 1 to 3 this has effect only from state 0 or 4.
        if (display.getCurrent() instanceof MessengerScreen) {
            ItemNode current = (ItemNode) contactList.getSelected();
            if (current.type == 1) {
                setScreenState(1);
            } else if (current.isBlocked()) {
                setScreenState(3);
            } else {
                setScreenState(2);
            }
        }
    }

    /**
     * Sends an "FL" request for the entered address, with "F=" followed by the address as the last
     * argument.
     */
    public final void onPhraseEntered(String email) {
        connection.sendRequest("FL", email, new StringBuffer().append("F=").append(email).toString());
    }

    /**
     * Removes the command in slot 12.
     */
    public void hideSearchCommand() {
        removeCommand(getCommand(12));
    }

    private boolean isEnabledFeature() {
        return XIM.featureEnabled;
    }

    /**
     * Commands are told apart by identity with the slots of commands, so they must be the objects
     * createCommands made last.
     */
    public void commandAction(Command cmd, Displayable d) {
        ItemNode item;
        // Command 0 logs in with the stored account: no user name opens the account form, no
        // password prompts for one (answered through accept), and otherwise login runs at once.
        if (cmd == getCommand(0)) {
            if (credentials[0] == null || credentials[0].length() == 0) {
                Display.getDisplay(XIM.midlet).setCurrent(new AccountForm(0, this));
                return;
            }
            currentUser = credentials[0];
            String pass = credentials[1];
            logBox.setText(XIM.settings.getString(14) + credentials[0]);
            if (pass == null || pass.compareTo("") == 0) {
                new TextInputScreen(XIM.settings.getString(15),
                        XIM.settings.getString(16),
                        currentUser,
                        XIM.settings.getString(17),
                        "",
                        255,
                        65536,
                        this);
                return;
            }
            login(credentials[0], pass);
        } else if (cmd == getCommand(3)) {
            item = (ItemNode) contactList.getSelected();
            if (item.type == 1) {
                return;
            }
            // This command unblocks a blocked contact and blocks any other.
            if (item.isBlocked()) {
                connection.unblockContact(item.getName(), item.getLabel());
            } else {
                connection.blockContact(item.getName(), item.getLabel());
            }
        } else if (cmd == getCommand(5)) {
            TextInputForm addForm = new TextInputForm(this, this);
            Display.getDisplay(XIM.midlet).setCurrent(addForm);
        } else if (cmd == getCommand(6)) {
            item = (ItemNode) contactList.getSelected();
            if (item.type == 1) {
                return;
            }

            ConfirmForm.show(XIM.settings.getString(18), new StringBuffer().append(XIM.settings.getString(19)).append("\n").append(item.getName()).toString(), null, AlertType.ERROR, this, item.getName());
        } else if (cmd == getCommand(7)) {
            connecting = false;
            if (!connected) {
                logout();
            }
        } else if (cmd == getCommand(1)) {
            connecting = false;
            logout();
        } else if (cmd == getCommand(9)) {
            Display.getDisplay(XIM.midlet).setCurrent(new AboutForm(this));
        } else if (cmd == getCommand(8)) {
            Display.getDisplay(XIM.midlet).setCurrent(new StatusForm(this, this, statusCode, connection.getUserName()));
        } else if (cmd == getCommand(10)) {
            SettingsScreen settings = new SettingsScreen(this);
            settings.showForm();
        } else if (cmd == getCommand(2)) {
            Display.getDisplay(XIM.midlet).setCurrent(new AccountForm(0, this));
        } else if (cmd == getCommand(12)) {
            Display.getDisplay(XIM.midlet).setCurrent(new RegisterScreen(this));
        } else if (cmd == getCommand(11)) {
            if (connection != null) {
                Display.getDisplay(XIM.midlet).setCurrent(new InfoScreen(this, 1));
            } else {
                Display.getDisplay(XIM.midlet).setCurrent(new InfoScreen(this, 8));
            }
        }
    }

    /**
     * Slot 4 is left null and skipped by removeAllCommands; commands 7 and 8 take their type from
     * XIM.screenMode, the rest have fixed types, all with priority 1.
     */
    private void createCommands() {
        commands = new Command[13];
        commands[0] = new Command(XIM.settings.getString(3), Command.BACK, 1);
        commands[1] = new Command(XIM.settings.getString(4), Command.SCREEN, 1);
        commands[2] = new Command(XIM.settings.getString(5), Command.SCREEN, 1);
        commands[3] = new Command(new StringBuffer().append(XIM.settings.getString(6)).append("/").append(XIM.settings.getString(7)).toString(), Command.SCREEN, 1);
        commands[5] = new Command(XIM.settings.getString(8), Command.SCREEN, 1);
        commands[6] = new Command(XIM.settings.getString(9), Command.SCREEN, 1);
        commands[7] = new Command(XIM.settings.getString(10), XIM.screenMode, 1);
        commands[8] = new Command(XIM.settings.getString(11), XIM.screenMode, 1);
        commands[9] = new Command(XIM.settings.getString(12), Command.SCREEN, 1);
        commands[10] = new Command(XIM.settings.getString(13), Command.SCREEN, 1);
        commands[11] = new Command(XIM.settings.getString(54), Command.SCREEN, 1);
        commands[12] = new Command(XIM.settings.getString(100), Command.SCREEN, 1);
    }

    /**
     * Indexes past the array give null; slot 4 is null as well.
     */
    private Command getCommand(int i) {
        if (i >= commands.length) {
            return null;
        }
        return commands[i];
    }

    private void showChat(boolean ring, String login, TextBox target) {
        // With no chat yet, the chat screen opens empty and a message is requested for this login.
        // On device model 4 the switch is deferred to onParticipantJoined.
        if (target == null) {
            chatScreen.setChat((TextBox) null);
            // Limpiar el campo de mensaje antes de mostrar la pantalla
            chatScreen.clearInput();
            chatScreen.show();
            connection.openSession(login);
            if (XIM.deviceModel == 4) {
                pendingChatSwitch = true;
            }
        } else {
            // An existing chat is shown directly; on device model 4 it is also made current on the
            // display explicitly.
            chatScreen.setChat(target);
            chatScreen.show();
            if (XIM.deviceModel == 4) {
                Display.getDisplay(XIM.midlet).setCurrent(chatScreen);
            }
        }
    }

    /**
     * Any Throwable from the lookup counts as no active chats, so the code 10 handling in
     * onConnectionState then takes the logout path.
     */
    public boolean hasActiveChats() {
        try {
            if (!chats.hasActive()) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Draws the banner background, builds the progress bar and contact list, sets the logged-out
     * commands, then reads the stored account and shows its user name in the log box if there is
     * one.
     */
    public MessengerScreen() {
        int rowHeight;
        Graphics g;
        g = getBufferGraphics();
        rowHeight = g.getFont().getHeight() + 2;
        graphics = g;
        drawBackground();
        progressBar = new ProgressBar(10, 50, getWidth() - 10, 100, this, true, XIM.settings.getString(2));
        progressBar.setRange(0, 10, 1);
        contactList = new MenuList(0, 18, getWidth() - 1, getHeight() - 1, rowHeight, this, false, XIM.statusIcon);
        setCommandListener(this);
        createCommands();
        setScreenState(0);
        blocks.addElement(contactList);
        AccountForm.readAccount(0, credentials);
        if (logBox == null) {
            logBox = new TextBlock(10, 110, getWidth() - 10, getHeight() - 5, this, true, "");
        }
        if (credentials[0] == null || credentials[0].length() == 0) {
            return;
        }
        logBox.setText(XIM.settings.getString(29) + " " + credentials[0]);
    }

    public void keyPressed(int key) {
        handleKey(key);
    }

    public void keyRepeated(int key) {
        handleKey(key);
    }

    /**
     * Starts a new login: resets the progress bar, clears the list and replaces the connection.
     */
    private void login(String username, String password) {
        connected = false;
        chatScreen = XIM.chatScreen;
        if (progressBar == null) {
            progressBar = new ProgressBar(10, 50, getWidth() - 10, 100, this, true, XIM.settings.getString(2));
        }
        progressBar.setRange(0, 10, 1);
        progressBar.setValue(0);
        contactList.clear();
        if (connection != null) {
            connection = null;
        }
        // The stored list version is offered only when logging in as the stored user; other users,
        // or a missing version, send "0".
        String listVersion = "0";
        if (username.equals(credentials[0])) {
            listVersion = credentials[2];
            if (listVersion == null) {
                listVersion = "0";
            }
        }
        loginName = username;
        // The Notification-Server property holds host and port split at the first colon, e.g.
        // "host:1863" gives host "host" and port 1863; without it a built-in host on port 1863 is
        // used.
        String server = XIM.midlet.getAppProperty("Notification-Server");
        if (server == null) {
            connection = new MessengerSession("messenger.hotmail.com", 1863, this);
        } else {
            int colon = server.indexOf(':');
            connection = new MessengerSession(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)), this);
        }

        connection.login(username, password, listVersion);
        // The connection is opened and the connecting commands shown only if login left it
        // connected; exceptions are only printed to standard output.
        try {
            if (!connection.isConnected()) {
            } else {
                connection.open();
                setScreenState(4);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    private void removeAllCommands() {
        int i;
        for (i = commands.length - 1; i >= 0; i--) {
            // MIDP ignores a null command (slot 4); the emulator throws
            if (commands[i] != null) {
                removeCommand(commands[i]);
            }
        }
    }

    /**
     * Fills the list with one type 1 node per name in the lookup table first, then each contact at
     * top level when it has no group data, or once under every group node its data names, skipping
     * groups not found.
     */
    private final void rebuildList() {
        contactList.clear();
        LookupTable lists = connection.getLookup();
        if (lists != null) {
            int count = lists.count();
            for (int i = 0; i < count; i++) {
                ItemNode node = new ItemNode((byte) 1, (byte) 0, lists.nameAt(i), lists.nameAt(i));
                contactList.insertNode(null, node);
            }
        }
        ItemList contacts = connection.getContactList();
        int contactCount = contacts.size();
        for (int j = 0; j < contactCount; j++) {
            Presence presence = (Presence) contacts.getEntry(j);
            byte[] groups = presence.getData();
            if (groups == null) {
                ItemNode node = new ItemNode((byte) 2, (byte) 2, presence.getId(), presence.getNickname());
                node.setKind(presence.getStatus());
                node.setBlocked(presence.isBlocked());
                contactList.insertNode(null, node);
            } else {
                for (int k = 0; k < groups.length; k++) {
                    int groupIndex = contactList.indexOfGroup(lists.positionOf(groups[k]));
                    if (groupIndex != -1) {
                        ItemNode node = new ItemNode((byte) 2, (byte) 2, presence.getId(), presence.getNickname());
                        node.setKind(presence.getStatus());
                        node.setBlocked(presence.isBlocked());
                        contactList.insertNode(contactList.getNode(groupIndex), node);
                    }
                }
            }
        }

        contactList.reorderItems();
        contactList.selectedIndex = 0;
        contactList.topIndex = 0;
        contactList.paint();
        contactList.setVisible(true);
        repaint();
        serviceRepaints();

        // The first node, or an empty list, picks the initial logged-in state; the selection was
        // reset to 0 above.
        if (contactList.getCount() == 0) {
            setScreenState(1);
            return;
        }
        ItemNode current = (ItemNode) contactList.getNode(0);
        if (current.type == 1) {
            setScreenState(1);
        } else if (current.isBlocked()) {
            setScreenState(3);
        } else {
            setScreenState(2);
        }
    }

    private void drawBackground() {
        graphics.drawImage(XIM.bannerImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void setScreenState(int state) {
        // switching between the connected states 1..3 keeps the current commands
        if (screenState == 1 || screenState == 2 || screenState == 3) {
            if (state == 1 || state == 2 || state == 3) {
                return;
            }
        }
        // Every other change records the state and replaces the whole visible command set.
        screenState = state;
        removeAllCommands();
        switch (state) {
            case 0:
                addCommand(getCommand(0));
                addCommand(getCommand(2));
                addCommand(getCommand(10));
                // Command 12 is offered only when XIM.featureFlag is off and the device model is
                // not 3.
                if (!XIM.featureFlag) {
                    if (XIM.deviceModel != 3) {
                        addCommand(getCommand(12));
                    }
                }
                addCommand(getCommand(11));
                addCommand(getCommand(9));
                break;
            case 1:
            case 2:
            case 3:
                addCommand(getCommand(1));
                addCommand(getCommand(3));
                addCommand(getCommand(5));
                addCommand(getCommand(6));
                addCommand(getCommand(8));
                addCommand(getCommand(10));
                if (!XIM.featureFlag) {
                    if (XIM.deviceModel != 3) {
                        addCommand(getCommand(12));
                    }
                }
                addCommand(getCommand(11));
                addCommand(getCommand(9));
                break;
            case 4:
                addCommand(getCommand(7));
                break;
        }
        // Keys go to the contact list whatever the state.
        activeList = contactList;
    }

    /**
     * Passes a chat message for the given session straight to the connection.
     */
    public void sendMessage(MsnSession owner, String message) {
        connection.sendMessage(owner, message);
    }
}

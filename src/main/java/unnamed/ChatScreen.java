/*
 * Shows one chat transcript in a custom-painted item above a text input, and sends what the user
 * types through the messenger connection. The chat field holds the transcript on screen, and every
 * chat opened here is also added to app.chats. Send appears only while a chat is open. When the
 * chat has no session yet, sendMessage keeps the text in pendingText and asks the connection to
 * open one; updateStatus sends that text once the chat has an owner session. Calling show rebuilds
 * the form and sets needsFocus, so the next paint scrolls to the newest line and moves focus to
 * the input.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import zenvilor.xim.XIM;

public class ChatScreen extends Form implements CommandListener, CellPainter, SelectionListener, ListListener, PhraseListener {

    /**
     * Transcript on screen; null means no chat is open, which drops Send from the commands and
     * makes paint and accepts do nothing.
     */
    private TextBox chat;
    public Command cancelCommand,
            leaveCommand,
            emoticonCommand,
            helpCommand,
            inviteCommand,
            participantsCommand,
            phraseCommand,
            backCommand,
            sendCommand;
    public PaintableItem chatView;
    public TextField inputField;
    /**
     * Form index of inputField, returned by append in initItems; -1 only until the constructor's
     * first initItems call.
     */
    public int inputIndex = -1;
    /**
     * Set by show and cleared by the next paint, so the scroll and focus move happen once per
     * show.
     */
    public boolean needsFocus;
    public MessengerScreen app;
    /**
     * Text sent before the chat had a session; updateStatus sends it and resets it to "", so the
     * empty string means nothing is waiting.
     */
    private String pendingText = "";

    public ChatScreen(String title, MessengerScreen app) {
        super(title);
        // Height kept free for the input field: a 200-pixel form gives a 170-pixel chat view.
        int reservedHeight = 30;
        // Sets the static width that every LabelText measures its lines against; paint draws the
        // chat at this same 174-pixel width.
        LabelText.setLineWidth(174);
        this.app = app;
        try {
            // XIM.deviceModel 3 gets a fixed 107x94 view, while other models fill the form width
            // and the remaining height.
            if (XIM.deviceModel == 3) {
                chatView = new PaintableItem(null, this, 107, 94);
            } else {
                chatView = new PaintableItem(null, this, getWidth(), getHeight() - reservedHeight);
            }
        } catch (Exception ex) {
            // The alert shows the exception text until the user dismisses it, then returns to
            // whatever screen was current.
            Alert alert = new Alert("hello", ex.getMessage(), null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(XIM.midlet).setCurrent(alert, Display.getDisplay(XIM.midlet).getCurrent());
        }
        if (XIM.deviceModel == 3) {
            chatView.setPreferredSize(107, 94);
        } else {
            chatView.setPreferredSize(getWidth(), getHeight() - reservedHeight);
        }
        // Free-text input limited to 782 characters.
        inputField = new TextField(null, null, 782, TextField.ANY);
        // LAYOUT_2 applies MIDP 2 layout rules, and VEXPAND lets the field take any spare vertical
        // space below the view.
        inputField.setLayout(Item.LAYOUT_2 | Item.LAYOUT_VEXPAND);
        initItems();
        rebuildCommands();
        setCommandListener(this);
    }

    /**
     * Called by chatView to draw; the width it is given is not used, and the chat is always drawn
     * 174 pixels wide.
     */
    public void paint(Graphics g, int width, int height) {
        if (needsFocus) {
            needsFocus = false;
            if (chat != null) {
                chat.scrollToEnd();
            }
            Display.getDisplay(XIM.midlet).setCurrentItem(inputField);
        }
        if (chat != null) {
            chat.paint(g, 174, height);
        }
    }

    /**
     * Reports false when no chat is open; otherwise it returns whatever chat.scroll reports for
     * the key direction.
     */
    public boolean accepts(PaintableItem source, int direction) {
        if (chat == null) {
            return false;
        }
        return chat.scroll(source, direction);
    }

    /**
     * Empty phrases are ignored; others are inserted at the caret, not appended.
     */
    public void onPhraseSelected(String string) {
        if (string.length() == 0) {
            return;
        }
        int pos = inputField.getCaretPosition();
        inputField.insert(string, pos);
    }

    /**
     * Recreates every command with its current text from XIM.settings, removing the old instances
     * first so none is left on the form twice. Send is not added here; setCommands adds it once a
     * chat is open.
     */
    public final void rebuildCommands() {
        // MIDP ignores the null commands of the first call; the emulator throws
        if (sendCommand != null) {
            removeCommand(sendCommand);
            removeCommand(leaveCommand);
            removeCommand(backCommand);
            removeCommand(inviteCommand);
            removeCommand(cancelCommand);
            removeCommand(emoticonCommand);
            removeCommand(phraseCommand);
            removeCommand(participantsCommand);
            removeCommand(helpCommand);
        }
        // On XIM.deviceModel 3 Send is a SCREEN command; on other models its type comes from
        // XIM.screenMode.
        if (XIM.deviceModel == 3) {
            sendCommand = new Command(XIM.settings.getString(59), Command.SCREEN, 1);
        } else {
            sendCommand = new Command(XIM.settings.getString(59), XIM.screenMode, 1);
        }
        leaveCommand = new Command(XIM.settings.getString(112), Command.SCREEN, 1);
        backCommand = new Command(XIM.settings.getString(61), Command.SCREEN, 1);
        inviteCommand = new Command(XIM.settings.getString(62), Command.SCREEN, 1);
        cancelCommand = new Command(XIM.settings.getString(53), Command.SCREEN, 1);
        emoticonCommand = new Command(XIM.settings.getString(63), Command.SCREEN, 1);
        phraseCommand = new Command(XIM.settings.getString(64), Command.SCREEN, 1);
        participantsCommand = new Command(XIM.settings.getString(65), Command.SCREEN, 1);
        helpCommand = new Command(XIM.settings.getString(54), Command.SCREEN, 1);
        addCommand(backCommand);
        addCommand(emoticonCommand);
        addCommand(leaveCommand);
        addCommand(inviteCommand);
        addCommand(phraseCommand);
        addCommand(participantsCommand);
        addCommand(helpCommand);
    }

    public void clearInput() {
        inputField.setString("");
    }

    /**
     * Every new chat is registered in app.chats, but it becomes this screen's chat only when
     * none is open. Send is enabled in both cases.
     */
    public void openChat(MsnSession session, String string) {
        // The new chat joins app.chats before the code decides whether this screen will display
        // it.
        TextBox textBox = new TextBox(session, string);
        app.chats.add(textBox);
        if (chat == null) {
            chat = textBox;
            setCommands(true);
        } else {
            setCommands(true);
        }
    }

    /**
     * Empty hook called by show and onChatChanged.
     */
    public void onRefresh() {
    }

    /**
     * Refreshes the commands first, then sends any pendingText. For example, after "hi" was typed
     * with no session, the first call that finds chat.getOwner() non-null sends "hi" and clears
     * pendingText.
     */
    public void updateStatus(MsnSession session) {
        if (chat == null) {
            setCommands(false);
        } else {
            setCommands(true);
        }
        if (chat != null && chat.getOwner() != null) {
            if (pendingText.length() != 0) {
                app.connection.sendMessage(chat.getOwner(), pendingText);
                pendingText = "";
            }
        }
    }

    /**
     * The order matters: the form is rebuilt, the chat's modified flag is cleared, the focus
     * request is set for the next paint, and the commands are matched to whether a chat is open
     * before the screen is shown.
     */
    public void show() {
        initItems();
        if (chat != null) {
            chat.setModified(false);
        }
        needsFocus = true;
        onRefresh();
        if (chat == null) {
            setCommands(false);
        } else {
            setCommands(true);
        }
        // On XIM.deviceModel 4, show leaves the current displayable unchanged.
        if (XIM.deviceModel != 4) {
            Display.getDisplay(XIM.midlet).setCurrent(this);
        }
    }

    /**
     * Fills the invite list with each contact whose status is not 2 and, when a chat is open, who
     * is not already in it; each node's kind is set to the contact's status.
     */
    public void onListSelected(MenuList list) {
        ItemList items = app.connection.getContactList();
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            Presence person = (Presence) items.getEntry(i);
            if (person.getStatus() != 2
                    && (chat == null || !chat.contains(person.getId()))) {
                ItemNode node = new ItemNode((byte) 2, (byte) 2, person.getId(), person.getNickname());
                node.setKind(person.getStatus());
                list.insertNode(null, node);
            }
        }
    }

    /**
     * Invites the chosen ids into the chat's session. An empty choice, no chat or a chat without a
     * session sends nothing.
     */
    public void onListChanged(Vector vector) {
        int size = vector.size();
        if (size == 0 || chat == null) {
            return;
        }
        // A chat with no participant items whose named contact has status 2 gets a local notice
        // line from the user's account, and no invites go out.
        if (chat.getItems().size() == 0) {
            String name = chat.getName();
            Presence found = app.connection.getContactList().findByName(name);
            if (found.getStatus() == 2) {
                ItemDescriptor descriptor = new ItemDescriptor(app.connection.getAccount(), app.connection.getScreenName(), XIM.settings.getString(67),
                        (byte) 0);
                chat.addLine(descriptor, false);
                chat.scrollToEnd();
                chatView.requestRepaint();
                return;
            }
        }
        MsnSession session = chat.getOwner();
        if (session == null) {
            return;
        }
        // One invite is sent for each selected id, in the order they were chosen.
        for (int i = 0; i < size; ++i) {
            String string = (String) vector.elementAt(i);
            session.sendInvite(string);
        }
    }

    /**
     * Phrases go in at the caret; unlike onPhraseSelected, empty strings are not filtered.
     */
    public void onSelected(String string) {
        int pos = inputField.getCaretPosition();
        inputField.insert(string, pos);
    }

    /**
     * Removes all nine commands and adds them back in one fixed order, so the menu order stays the
     * same; MIDP ignores removeCommand for a command that is not present. Send is added first, and
     * only when status is true.
     */
    private final void setCommands(boolean status) {
        removeCommand(sendCommand);
        removeCommand(leaveCommand);
        removeCommand(backCommand);
        removeCommand(inviteCommand);
        removeCommand(cancelCommand);
        removeCommand(emoticonCommand);
        removeCommand(phraseCommand);
        removeCommand(participantsCommand);
        removeCommand(helpCommand);
        if (status) {
            addCommand(sendCommand);
        }
        addCommand(backCommand);
        addCommand(emoticonCommand);
        addCommand(leaveCommand);
        addCommand(inviteCommand);
        addCommand(phraseCommand);
        addCommand(participantsCommand);
        addCommand(helpCommand);
    }

    /**
     * Commands are matched by object identity, so this only works with the instances from the
     * latest rebuildCommands call.
     */
    public void commandAction(Command command, Displayable screen) {
        // Cancel is matched but takes no action.
        if (command == cancelCommand) {
        } else if (command == sendCommand) {
            sendMessage();
        } else if (command == inviteCommand) {
            // This screen is both the return screen and the ListListener, so SelectionScreen calls
            // onListSelected to fill its list and onListChanged when the user confirms.
            SelectionScreen window = new SelectionScreen(this, this, app.connection.getContactList());
            Display.getDisplay(XIM.midlet).setCurrent(window);
        } else if (command == backCommand) {
            // The view's painting is cleared before the main screen takes over.
            chatView.requestClearRepaint();
            Display.getDisplay(XIM.midlet).setCurrent(app);
        } else if (command == emoticonCommand) {
            SymbolPickerCanvas sc = new SymbolPickerCanvas(this);
            Display.getDisplay(XIM.midlet).setCurrent(sc);
        } else if (command == phraseCommand) {
            // The phrase form is created once and shared through XIM.phraseForm, so later opens
            // reuse the instance built with this screen as its listener.
            if (XIM.phraseForm == null) {
                XIM.phraseForm = new PhraseForm(this, this);
            }
            Display.getDisplay(XIM.midlet).setCurrent(XIM.phraseForm);
        } else if (command == leaveCommand) {
            // Leaving disconnects the session, unregisters the chat from app.chats and leaves
            // this screen with no chat.
            chatView.requestClearRepaint();
            if (chat != null) {
                if (chat.getOwner() != null) {
                    chat.getOwner().disconnect();
                }
                app.chats.remove(chat);
                chat = null;
            }
            Display.getDisplay(XIM.midlet).setCurrent(app);
        } else if (command == participantsCommand) {
            // With no chat open, the participants command does nothing.
            if (chat == null) {
                return;
            }
            Vector items = chat.getItems();
            // A chat with no participant items shows its own name, added to the Vector from
            // getItems, unless that contact's status is 2.
            if (items.size() == 0) {
                String name = chat.getName();
                Presence found = app.connection.getContactList().findByName(name);
                if (found.getStatus() != 2) {
                    items.addElement(name);
                }
            }
            ResultsForm window = new ResultsForm(this, items);
            window.showResults();
        } else if (command == helpCommand) {
            // InfoScreen type 2 already makes itself current in its constructor; the setCurrent
            // call here repeats that.
            InfoScreen window = new InfoScreen(this, 2);
            Display.getDisplay(XIM.midlet).setCurrent(window);
        }
    }

    public TextBox getChat() {
        return chat;
    }

    /**
     * The message argument is not read. The chat must be non-null here, because it is dereferenced
     * without a check.
     */
    public void onChatChanged(ItemDescriptor message) {
        onRefresh();
        chat.scrollToEnd();
        chatView.requestRepaint();
    }

    /**
     * Steps in order: empty input is ignored. A lost connection or a one-to-one chat whose contact
     * has status 2 only adds a local notice, and the typed text stays in the field. Otherwise the
     * text is echoed and then sent, or queued while a session is opened.
     */
    private final void sendMessage() {
        if (inputField.getString().length() == 0) {
            return;
        }
        if (app.connected == false) {
            ItemDescriptor descriptor = new ItemDescriptor(app.connection.getAccount(), app.connection.getScreenName(), "connection is lost",
                    (byte) 0);
            chat.addLine(descriptor, false);
            chat.scrollToEnd();
            chatView.requestRepaint();
            return;
        }
        if (chat.getItems().size() == 0) {
            String name = chat.getName();
            Presence found = app.connection.getContactList().findByName(name);
            if (found.getStatus() == 2) {
                ItemDescriptor descriptor = new ItemDescriptor(app.connection.getAccount(), app.connection.getScreenName(),
                        XIM.settings.getString(66), (byte) 0);
                chat.addLine(descriptor, false);
                chat.scrollToEnd();
                chatView.requestRepaint();
                return;
            }
        }
        // The echo is added before sending, so it appears whether the text goes out now or waits
        // in pendingText.
        ItemDescriptor userMessage = new ItemDescriptor(app.connection.getAccount(), app.connection.getScreenName(), inputField.getString(),
                (byte) 0);
        chat.addLine(userMessage, false);
        MsnSession session = chat.getOwner();
        if (session == null) {
            // No session yet: keep the text until the session is opened
            pendingText = inputField.getString();
            inputField.setString("");
            // The session is requested by the chat's name; the queued text goes out in
            // updateStatus.
            app.connection.openSession(chat.getName());
        } else {
            app.sendMessage(chat.getOwner(), inputField.getString());
            inputField.setString("");
        }
        chat.scrollToEnd();
        chatView.requestRepaint();
    }

    /**
     * Replaces the chat on screen without adding it to app.chats or changing the commands.
     */
    public void setChat(TextBox chat) {
        this.chat = chat;
    }

    /**
     * deleteAll comes first so repeated calls from the constructor and show never add the two
     * items twice; the field always ends up at index 1.
     */
    private void initItems() {
        deleteAll();
        append(chatView);
        inputIndex = append(inputField);
    }

    /**
     * The new size goes only to the chat; chatView keeps the preferred size set in the
     * constructor.
     */
    public void sizeChanged(int w, int h) {
        if (chat != null) {
            chat.onResize(w, h);
        }
    }
}

/*
 * Exercises the program end to end, one test per user job, by driving its screens through the
 * Phone helpers while local servers and scripted Buddy accounts answer. Protocol traffic is
 * checked from both sides: received() matches what the servers logged, and Buddy lines expect what
 * other users see. Labels are looked up with text(index), so the checks follow the active
 * language.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import stubs.StandIns;
import zenvilor.xim.XIM;

/**
 * One test a job of the program (J1 to J20), each through its own screens and the stand-ins.
 */
public class JobsTest extends Phone {
    /**
     * Command labels of the logged-out main screen, compared as a set so their order on screen
     * does not matter.
     */
    static final HashSet LOGGED_OUT = new HashSet(Arrays.asList(new String[] { "Quick Login", "Accounts", "Configuration",
            "Registration", "Help", "About" }));

    static String info() {
        return ((StringItem) ((Form) current()).get(0)).getText();
    }

    static TextBox chat() {
        return XIM.chatScreen.getChat();
    }

    static void select(String label) throws InterruptedException {
        // Presses DOWN at most nine times and only downward from the current selection; the
        // assertion fails if the row was not reached.
        for (int i = 0; i < 9 && !label.equals(((ItemNode) contactList().getSelected()).getLabel()); i++) {
            key(Canvas.DOWN);
        }
        assertEquals(label, ((ItemNode) contactList().getSelected()).getLabel());
    }

    @Test
    public void startShowsTheLoggedOutScreenAndTheQuickLoginHint() throws Exception {
        assertNotNull(XIM.bannerImage);
        assertNotNull(XIM.typingSound);
        assertTrue(((ProgressBar) field(XIM.mainScreen, "progressBar")).isVisible());
        assertEquals(LOGGED_OUT, new HashSet(labels()));
        assertEquals("", logText());

        AccountForm.writeAccount(0, new String[] { "alice@example.com", "alice1", "0" });
        restart();
        assertEquals(text(29) + " alice@example.com", logText());
    }

    @Test
    public void accountsStoresTheAccountAndLogsIn() throws Exception {
        command(text(5));
        command(text(54));
        assertEquals(text(91), info());
        command(text(61));
        type(0, "alice@example.com");
        type(1, "alice1");
        ((ChoiceGroup) ((Form) current()).get(2)).setSelectedIndex(0, true);
        command(text(52));
        // After connecting, the account is read back from record 0, and a fresh AccountForm lists
        // the stored name followed by an empty entry.
        waitFor("the contact list", () -> XIM.mainScreen.connected);
        String[] stored = new String[3];
        AccountForm.readAccount(0, stored);
        assertEquals("alice@example.com alice1", stored[0] + " " + stored[1]);
        assertEquals(Arrays.asList(new String[] { "alice@example.com", "" }), new AccountForm(0, current()).accountList);
    }

    @Test
    public void accountsRefusesAnEmptyNameOrPassword() throws Exception {
        // Each empty field has its own alert: a missing name gives text(57) even with a password,
        // and an empty password gives text(58) once a name is there.
        command(text(5));
        type(1, "alice1");
        command(text(52));
        assertEquals(text(57), alertText());
        dismiss();
        type(0, "alice@example.com");
        type(1, "");
        command(text(52));
        assertEquals(text(58), alertText());
    }

    @Test
    public void quickLoginLogsInWithTheStoredAccount() throws Exception {
        command(text(3));
        assertTrue(current() instanceof AccountForm);

        AccountForm.writeAccount(0, new String[] { "alice@example.com", "alice1", "0" });
        restart();
        command(text(3));
        waitFor("the contact list", () -> XIM.mainScreen.connected);
    }

    @Test
    public void quickLoginAsksForAPasswordThatIsNotStored() throws Exception {
        ((String[]) field(XIM.mainScreen, "credentials"))[0] = "alice@example.com";
        // Only the name is put into credentials by reflection, so quick login has no password and
        // asks for it on a TextInputScreen, in field 1.
        command(text(3));
        assertTrue(current() instanceof TextInputScreen);
        type(1, "alice1");
        command(text(52));
        waitFor("the contact list", () -> XIM.mainScreen.connected);
    }

    @Test
    public void logInShowsGroupsContactsAndPresence() throws Exception {
        // Bob logs in first, so alice's list shows him with kind 1 from the start; rows() stars
        // the first row, the Friends group.
        Buddy bob = new Buddy("bob@example.com", "bob1");
        loginAs("alice@example.com");
        waitFor("bob online", () -> rows().indexOf("Bob/1") != -1);
        assertEquals("Friends* Bob/1 Carol/2 Work Dave/2", rows());
        assertTrue(received("CHG # NLN 268435493"));
        waitFor("the accepted answer to the challenge", () -> received("QRY #"));
        bob.close();

        // eve has no groups and no contacts: the empty tree keeps her logged in.
        command(text(4));
        loginAs("eve@example.com");
        assertEquals("", rows());
        assertNotNull(XIM.mainScreen.connection);
        assertEquals(XIM.mainScreen, current());
    }

    @Test
    public void logInReportsAWrongPasswordAndAnUnreachableServer() throws Exception {
        // A refused password leaves text(20) in the log and the logged-out commands; with the
        // servers stopped, the same login ends in text(22) instead.
        login("alice@example.com", "wrong");
        waitFor("the refusal", () -> text(20).equals(logText()));
        assertEquals(LOGGED_OUT, new HashSet(labels()));

        servers.stop();
        login("alice@example.com", "alice1");
        waitFor("the network error", () -> text(22).equals(logText()));
    }

    @Test
    public void cancelLoginReturnsToTheLoggedOutScreen() throws Exception {
        // With no server to answer, the login stays pending and its screen offers only text(10);
        // picking it brings back the logged-out commands.
        servers.stop();
        try (Script silent = new Script()) {
            login("alice@example.com", "alice1");
            assertEquals(Arrays.asList(new String[] { text(10) }), labels());
            command(text(10));
            assertEquals(LOGGED_OUT, new HashSet(labels()));
        }
    }

    @Test
    public void contactListMovesCollapsesAndFollowsPresence() throws Exception {
        loginAs("alice@example.com");
        // With everyone offline, Friends holds Carol then Bob. After FIRE on the Friends row, one
        // DOWN from Friends lands on Work, passing over its contacts.
        assertEquals("Friends* Carol/2 Bob/2 Work Dave/2", rows());
        key(Canvas.DOWN);
        assertEquals("Friends Carol/2* Bob/2 Work Dave/2", rows());
        key(Canvas.UP);
        key(Canvas.FIRE);
        key(Canvas.DOWN);
        assertEquals("Friends Carol/2 Bob/2 Work* Dave/2", rows());

        // Carol's presence is followed live: her login turns the row to kind 1, CHG AWY to kind 7,
        // and closing her connection back to kind 2.
        Buddy carol = new Buddy("carol@example.com", "carol1");
        waitFor("carol online", () -> rows().equals("Friends Carol/1 Bob/2 Work* Dave/2"));
        carol.ns.send("CHG # AWY 0");
        waitFor("carol away", () -> rows().indexOf("Carol/7") != -1);
        carol.close();
        waitFor("carol offline", () -> rows().indexOf("Carol/2") != -1);

        // the row painted when the blink phase flips is drawn too
        java.lang.reflect.Field blink = MessengerScreen.class.getDeclaredField("lastBlinkTime");
        blink.setAccessible(true);
        blink.setLong(XIM.mainScreen, 0);
        Image row = Image.createImage(20, 10);
        XIM.mainScreen.paintNode(row.getGraphics(), (ItemNode) contactList().getSelected(), true, 0, 0, 20, 10);
        int[] pixel = new int[1];
        row.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0xff0000ff, pixel[0]);
    }

    @Test
    public void chatWithAContactSendsAndShowsReplies() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        loginAs("alice@example.com");
        waitFor("bob online", () -> rows().indexOf("Bob/1") != -1);
        select("Bob");
        key(Canvas.FIRE);
        assertTrue(current() instanceof ChatScreen);
        // no chat yet: the online contacts are offered, and inviting returns to the chat screen
        command(text(62));
        assertEquals("bob@example.com", ((MenuList) field(current(), "itemList")).getNode(0).getName());
        key(Canvas.FIRE);
        command(text(52));
        assertTrue(current() instanceof ChatScreen);
        Buddy.Line chat = bob.answer();
        waitFor("bob in the chat", () -> chat() != null && chat().getItems().size() == 1);
        type(1, "hello bob");
        command(text(59));
        // Bob's queued MSG holds header and body together, so the check on its ending sees the
        // blank line that closes the headers before alice's text.
        assertTrue(chat.expect("MSG alice@example.com Alice").endsWith("\r\n\r\nhello bob"));
        // A typing notification comes before the reply; the expected lines show it adds no chat
        // line, and the accented reply shows UTF-8 text survives both ways.
        chat.send("MSG # U", "MIME-Version: 1.0\r\nContent-Type: text/x-msmsgscontrol\r\nTypingUser: bob@example.com\r\n\r\n\r\n");
        chat.say("h\u00e9llo alice");
        waitFor("the reply", () -> chatLines().indexOf("h\u00e9llo") != -1);
        assertEquals("Alice says:|hello bob\nBob says:|h\u00e9llo alice\n", chatLines());

        // Bob leaves the server, then the chat; the chat gets the text(1) notice, and a message
        // sent afterwards shows as alice's line with text(66).
        bob.close();
        waitFor("bob offline", () -> rows().indexOf("Bob/2") != -1);
        chat.close();
        waitFor("the notice", () -> chatLines().endsWith(text(1) + "\n"));
        type(1, "still there?");
        command(text(59));
        assertTrue(chatLines().endsWith("Alice says:|" + text(66) + "\n"));
    }

    @Test
    public void noChatWithAnOfflineContact() throws Exception {
        // Carol has no Buddy here, so she stays offline: FIRE keeps the main screen and no XFR
        // reaches the servers.
        loginAs("alice@example.com");
        select("Carol");
        key(Canvas.FIRE);
        assertTrue(current() instanceof MessengerScreen);
        assertFalse(servers.log.toString().contains("XFR"));
    }

    @Test
    public void incomingChatOpensWithItsMessageAndBlinks() throws Exception {
        loginAs("alice@example.com");
        Buddy bob = new Buddy("bob@example.com", "bob1");
        Buddy.Line chat = bob.call("alice@example.com");
        chat.say("are you there?");
        waitFor("the message", () -> XIM.mainScreen.chats.hasActive());
        waitFor("the sound", () -> XIM.typingSound.getMediaTime() > 0);
        ItemNode row = (ItemNode) contactList().getNode(contactList().indexOfName("bob@example.com"));
        // Bob's row stays marked as modified until alice opens the chat, which shows his message
        // and clears the mark.
        assertTrue(XIM.mainScreen.isModified(row));
        select("Bob");
        key(Canvas.FIRE);
        assertEquals("Bob says:|are you there?\n", chatLines());
        assertFalse(XIM.mainScreen.isModified(row));
        bob.close();
    }

    @Test
    public void severalChatsWithAContactArePickedFromAList() throws Exception {
        loginAs("alice@example.com");
        Buddy bob = new Buddy("bob@example.com", "bob1");
        Buddy carol = new Buddy("carol@example.com", "carol1");
        Buddy.Line chat = bob.call("alice@example.com");
        // Bob pulls carol into his chat, so alice holds one chat keyed by bob with two members;
        // opening Bob then lists that chat by its members, with text(70) at index 1.
        chat.send("CAL # carol@example.com");
        carol.answer();
        waitFor("carol in the chat", () -> XIM.mainScreen.chats.findAllByKey("bob@example.com").size() == 1
                && ((TextBox) XIM.mainScreen.chats.findAllByKey("bob@example.com").elementAt(0)).getItems().size() == 2);
        select("Bob");
        key(Canvas.FIRE);
        ChoiceGroup rooms = (ChoiceGroup) ((Form) current()).get(0);
        assertEquals("bob@example.com, carol@example.com", rooms.getString(0));
        assertEquals(text(70), rooms.getString(1));
        // Choosing text(70) starts a second chat with bob, which he answers; afterwards two chats
        // are keyed by him, the new one holding only him.
        rooms.setSelectedIndex(1, true);
        command(text(52));
        bob.answer();
        waitFor("the new chat", () -> XIM.mainScreen.chats.findAllByKey("bob@example.com").size() == 2
                && chat().getItems().size() == 1);
        bob.close();
        carol.close();
    }

    /** Opens a chat with bob through the list and waits until bob has joined. */
    static Buddy.Line chatWithBob(Buddy bob) throws Exception {
        // Needs bob already logged in: bob.answer waits for the next invitation on his
        // notification line, so opening his row has to produce one.
        loginAs("alice@example.com");
        waitFor("bob online", () -> rows().indexOf("Bob/1") != -1);
        select("Bob");
        key(Canvas.FIRE);
        Buddy.Line chat = bob.answer();
        waitFor("bob in the chat", () -> chat() != null && chat().getItems().size() == 1);
        return chat;
    }

    @Test
    public void chatReturnKeepsTheChatAndCloseLeavesIt() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        Buddy.Line chat = chatWithBob(bob);
        // text(61) leaves the chat but keeps it, so reopening Bob returns the very same TextBox;
        // text(112) closes it, bob's line sees BYE and no chat bindings remain.
        TextBox box = XIM.chatScreen.getChat();
        command(text(61));
        assertTrue(current() instanceof MessengerScreen);
        key(Canvas.FIRE);
        assertTrue(XIM.chatScreen.getChat() == box);
        command(text(112));
        assertTrue(current() instanceof MessengerScreen);
        chat.expect("BYE alice@example.com");
        assertEquals(0, XIM.mainScreen.chats.bindings.size());
        bob.close();
    }

    @Test
    public void chatInvitesTheCheckedOnlineContacts() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        Buddy carol = new Buddy("carol@example.com", "carol1");
        chatWithBob(bob);
        command(text(62));
        // With bob already in the chat only carol is offered; after she answers the chat has two
        // members, and text(65) shows the count 2 before text(82).
        MenuList offered = (MenuList) field(current(), "itemList");
        assertEquals(1, offered.getCount());
        assertEquals("carol@example.com", offered.getNode(0).getName());
        key(Canvas.FIRE);
        command(text(52));
        carol.answer();
        waitFor("carol in the chat", () -> XIM.chatScreen.getChat().getItems().size() == 2);
        command(text(65));
        assertEquals("2" + text(82), ((StringItem) ((Form) current()).get(0)).getLabel());
        bob.close();
        carol.close();
    }

    @Test
    public void chatInsertsEmoticonsAndPhrases() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        chatWithBob(bob);
        // The symbol picker is a Canvas, so key() works on it; FIRE, RIGHT, FIRE puts ":D" into
        // the input.
        command(text(63));
        key(Canvas.FIRE);
        key(Canvas.RIGHT);
        key(Canvas.FIRE);
        assertEquals(":D", XIM.chatScreen.inputField.getString());

        command(text(64));
        assertEquals(lan.english.cardMessages[0], current().getTicker().getString());
        // The phrase list is a Form, which key() cannot cast to Canvas, so key codes come from the
        // main screen and are pressed on the display; two DOWNs move the ticker to phrase 2.
        for (int action : new int[] { Canvas.DOWN, Canvas.DOWN, Canvas.FIRE }) {
            display().keyPressed(XIM.mainScreen.getKeyCode(action));
            sync();
        }
        assertEquals(lan.english.cardMessages[2], current().getTicker().getString());
        // A typed phrase is added as the sixteenth entry, index 15. Deleting index 0 shifts it to
        // 14 and leaves 15 records in the phrase store, counted by record(store, 0).
        command(text(73));
        type(1, "See you!");
        command(text(52));
        ChoiceGroup phrases = (ChoiceGroup) ((Form) current()).get(0);
        assertEquals("See you!", phrases.getString(15));
        phrases.setSelectedIndex(0, true);
        command(text(74));
        assertEquals("See you!", phrases.getString(14));
        assertEquals(15, record("phrase", 0).length);
        // After that deletion index 1 holds what was phrase 2, so the input gets that phrase next
        // to ":D".
        phrases.setSelectedIndex(1, true);
        command(text(52));
        String input = XIM.chatScreen.inputField.getString();
        assertTrue(input, input.contains(":D") && input.contains(lan.english.cardMessages[2]));
        command(text(64));
        // Deletes until the list is empty, then once more on the empty list; confirming with
        // nothing left must leave the input as it was.
        while (phrases.size() > 0) {
            command(text(74));
        }
        command(text(74));
        command(text(52));
        assertEquals(input, XIM.chatScreen.inputField.getString());
        command(text(54));
        assertEquals(text(90), info());
        bob.close();
    }

    @Test
    public void newContactIsAddedOnTheServerAndToTheTree() throws Exception {
        loginAs("alice@example.com");
        // Confirming the new-contact form while empty must send no ADC; the second try, with eve,
        // adds her as the last row with kind 2.
        command(text(8));
        command(text(52));
        command(text(8));
        type(0, "eve@example.com");
        command(text(52));
        waitFor("eve in the tree", () -> rows().endsWith(" Dave/2 Eve/2"));
        assertFalse(received("ADC # FL N= F="));
    }

    @Test
    public void deleteContactRemovesItOnlyWhenConfirmed() throws Exception {
        loginAs("alice@example.com");
        select("Dave");
        // text(53) on the confirmation keeps Dave; only text(52) removes him from the tree and
        // sends REM with FL and his address.
        command(text(9));
        command(text(53));
        assertTrue(rows().indexOf("Dave") != -1);
        command(text(9));
        command(text(52));
        waitFor("dave gone", () -> rows().indexOf("Dave") == -1);
        assertTrue(received("REM # FL dave@example.com"));
    }

    @Test
    public void blockAndUnblockFollowTheServer() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        loginAs("alice@example.com");
        waitFor("bob online", () -> rows().indexOf("Bob/1") != -1);
        select("Bob");
        // Block and unblock share one command whose label joins text(6) and text(7); bob sees
        // alice go offline when blocked and online again when unblocked.
        String block = text(6) + "/" + text(7);
        command(block);
        waitFor("the overlay", () -> ((ItemNode) contactList().getSelected()).isBlocked());
        bob.ns.expect("FLN alice@example.com");
        command(block);
        waitFor("no overlay", () -> !((ItemNode) contactList().getSelected()).isBlocked());
        bob.ns.expect("NLN NLN alice@example.com");
        bob.close();
    }

    @Test
    public void setStatusChangesStatusAndNickname() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        loginAs("alice@example.com");
        command(text(11));
        Form form = (Form) current();
        type(0, "Ally");
        // Selecting a ChoiceGroup entry from code does not notify the form's listener, so
        // itemStateChanged is called by hand; bob sees NLN with the new nickname, then BSY.
        ChoiceGroup status = (ChoiceGroup) form.get(1);
        status.setSelectedIndex(1, true);
        ((StatusForm) form).itemStateChanged(status);
        bob.ns.expect("NLN NLN alice@example.com Ally");
        bob.ns.expect("NLN BSY alice@example.com Ally");
        waitFor("the new nickname", () -> "Ally".equals(XIM.mainScreen.connection.getUserName()));
        waitFor("own status", () -> Integer.valueOf(4).equals(field(XIM.mainScreen, "statusCode")));
        bob.close();
    }

    @Test
    public void configurationStoresSoundAndLanguageAndRelabels() throws Exception {
        command(text(13));
        command(text(54));
        assertEquals(text(95), info());
        command(text(61));
        // Item 1 index 1 turns sound off and item 3 index 3 picks the German table; labels change
        // at once, and syscfg records 1 and 2 hold those indexes as text.
        Form form = (Form) current();
        ((ChoiceGroup) form.get(1)).setSelectedIndex(1, true);
        ((ChoiceGroup) form.get(3)).setSelectedIndex(3, true);
        command(text(52));
        assertFalse(XIM.soundEnabled);
        assertTrue(XIM.settings instanceof lan.Germain);
        assertTrue(labels().contains(lan.Germain.strings[3]));
        assertEquals("1", new String(record("syscfg", 1)));
        assertEquals("3", new String(record("syscfg", 2)));
    }

    @Test
    public void registrationIsSentAndRefused() throws Exception {
        command(text(100));
        // Phone routes HTTP through a proxy on the registration port, so the form reaches the
        // local registration server, which answers 403; the captured request shows what was sent,
        // and nothing is registered.
        command(text(54));
        assertEquals(text(98), info());
        command(text(61));
        type(0, "Alice");
        type(2, "alice@example.com");
        command(text(99));
        assertTrue(alertText().startsWith("Network error: HTTP response code: 403"));
        Map request = (Map) servers.registration.requests.get(0);
        assertEquals("http://www.registration.example/Application/servlet/register", request.get("URL"));
        assertEquals("Alice", request.get("Username"));
        assertEquals("alice@example.com", request.get("Useremail"));
        assertFalse(XIM.featureFlag);
        assertFalse(RegisterScreen.isRegistered());
    }

    @Test
    public void aboutShowsAndReturns() throws Exception {
        command(text(12));
        assertTrue(current() instanceof AboutForm);
        command(text(44));
        assertTrue(current() instanceof MessengerScreen);
    }

    @Test
    public void helpShowsTheMainScreenHelp() throws Exception {
        command(text(54));
        assertEquals(text(89), info());
        command(text(61));
        assertTrue(current() instanceof MessengerScreen);
    }

    @Test
    public void logoutClosesTheSessionAndItsChats() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        // With a stored account and a restart, logging out shows text(29) with the name, closes
        // the chat with BYE and signs alice off for bob.
        AccountForm.writeAccount(0, new String[] { "alice@example.com", "alice1", "0" });
        restart();
        Buddy.Line chat = chatWithBob(bob);
        command(text(61));
        command(text(4));
        assertEquals(LOGGED_OUT, new HashSet(labels()));
        assertEquals(text(29) + "alice@example.com", logText());
        assertNull(XIM.mainScreen.connection);
        chat.expect("BYE alice@example.com");
        bob.ns.expect("FLN alice@example.com");
        bob.close();
    }

    @Test
    public void lostConnectionIsReported() throws Exception {
        loginAs("alice@example.com");
        // Two PNG entries in the server log show that the keep-alive repeats; stopping the servers
        // then raises text(31) and drops the connection.
        waitFor("the keep-alive", () -> servers.log.lastIndexOf("PNG") > servers.log.indexOf("PNG"));
        servers.stop();
        assertEquals(text(31), alertText());
        waitFor("the logged-out screen", () -> XIM.mainScreen.connection == null);
    }

    @Test
    public void afterALostConnectionWithAnUnreadChatTheUserLogsInAgain() throws Exception {
        loginAs("alice@example.com");
        Buddy bob = new Buddy("bob@example.com", "bob1");
        // An unread chat is pending when the connection drops; after the alert is dismissed, new
        // servers must accept a second login.
        bob.call("alice@example.com").say("Good Luck.");
        waitFor("the unread chat", () -> XIM.mainScreen.chats.hasActive());
        servers.stop();
        assertEquals(text(31), alertText());
        dismiss();
        servers = new StandIns("stubs/accounts.txt", 1);
        loginAs("alice@example.com");
    }

    @Test
    public void exitDisconnects() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        loginAs("alice@example.com");
        org.microemu.MIDletBridge.getMIDletAccess(XIM.midlet).destroyApp(true);
        bob.ns.expect("FLN alice@example.com");
        bob.close();
    }
}

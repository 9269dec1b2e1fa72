package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import zenvilor.xim.XIM;

/**
 * The rules that the jobs rest on, in the running program: the session's handling of server
 * errors and of the contact list, list moves, chat scrolling and the record stores.
 */
public class SessionTest extends Phone {
    static final String VER = "VER=>VER # MSNP10", CVR = "CVR=>CVR # 6.1 6.1 6.1 x x",
            USR = "USR=>USR # OK alice@example.com Alice 1 0";

    @Test
    public void serverErrorsShowTheirMessages() throws Exception {
        servers.stop();
        int[][] errors = { { 911, 20 }, { 201, 21 }, { 205, 21 }, { 500, 24 }, { 601, 24 }, { 800, 25 }, { 924, 26 }, { 710, 23 } };
        for (int i = 0; i < errors.length; i++) {
            int[] error = errors[i];
            try (Script server = new Script(VER, CVR, USR, "SYN=>" + error[0] + " #")) {
                login("alice@example.com", "alice1");
                waitFor("error " + error[0], () -> text(error[1]).equals(logText()));
                assertEquals(JobsTest.LOGGED_OUT, new java.util.HashSet(labels()));
            }
        }
    }

    @Test
    public void contactListShowsForwardListEntriesInEachOfTheirGroups() throws Exception {
        servers.stop();
        try (Script server = new Script(VER, CVR, USR,
                "SYN=>SYN # 12 0 4 2\nLSG Friends g1\nLSG Work%20mates g2\n"
                        + "LST N=bob@x F=Bob C=1 11 g1,g2\nLST N=carol@x F=Carol%20C C=2 5\nLST N=dave@x F=Dave 10\n"
                        + "LST N=eve@x F=Eve C=3 3 g2",
                "CHG=>CHG # NLN 0\nILN # BSY eve@x Evie 0")) {
            loginAs("alice@example.com");
            waitFor("eve busy", () -> rows().indexOf("Evie/4") != -1);
            assertEquals("Friends* Bob/2 Work mates Evie/4 Carol C/18 Bob/2", rows());
            assertTrue(((ItemNode) contactList().getNode(4)).isBlocked());

            key(Canvas.FIRE);
            key(Canvas.DOWN);
            assertEquals("Work mates", ((ItemNode) contactList().getSelected()).getLabel());
            key(Canvas.UP);
            assertEquals("Friends", ((ItemNode) contactList().getSelected()).getLabel());
            key(Canvas.UP);
            assertEquals("Friends", ((ItemNode) contactList().getSelected()).getLabel());
        }
    }

    @Test
    public void aSwitchboardThatCannotBeReachedLeavesTheUserLoggedIn() throws Exception {
        servers.stop();
        try (Script server = new Script(VER, CVR, USR, "SYN=>SYN # 12 0 1 1\nLSG Friends g1\nLST N=bob@x F=Bob C=1 11 g1",
                "CHG=>CHG # NLN 0\nILN # NLN bob@x Bob 0", "XFR=>XFR # SB localhost:1 CKI 1.2")) {
            loginAs("alice@example.com");
            waitFor("bob online", () -> rows().indexOf("Bob/1") != -1);
            JobsTest.select("Bob");
            key(Canvas.FIRE);
            assertEquals("Please select one MSN account", alertText());
            Thread.sleep(500);
            assertNotNull(XIM.mainScreen.connection);
        }
    }

    @Test
    public void aChatWhoseContactLeftTakesTheNextSessionWithHim() throws Exception {
        Buddy bob = new Buddy("bob@example.com", "bob1");
        Buddy carol = new Buddy("carol@example.com", "carol1");
        Buddy.Line first = JobsTest.chatWithBob(bob);
        TextBox chat = XIM.chatScreen.getChat();
        first.close();
        waitFor("bob gone", () -> chat.getOwner() == null);
        // text for a chat without a session goes out with the next one, once
        type(1, "again?");
        command(text(59));
        Buddy.Line second = bob.answer();
        assertTrue(second.expect("MSG alice@example.com").endsWith("again?"));
        second.close();
        waitFor("bob gone again", () -> chat.getOwner() == null);
        Buddy.Line third = bob.call("alice@example.com");
        third.say("ping");
        waitFor("ping", () -> chatLines().endsWith("ping\n"));
        Thread.sleep(500);
        assertFalse(third.lines.toString().contains("again?"));

        // he calls while the chat screen waits for a chat with carol
        command(text(61));
        key(Canvas.UP);
        key(Canvas.UP);
        JobsTest.select("Carol");
        key(Canvas.FIRE);
        assertNull(XIM.chatScreen.getChat());
        third.close();
        waitFor("bob gone once more", () -> chat.getOwner() == null);
        bob.call("alice@example.com").say("pong");
        waitFor("pong", () -> ((LabelText) ((java.util.Vector) field(chat, "lines")).lastElement()).value.equals("pong"));
        bob.close();
        carol.close();
    }

    @Test
    public void invitationIntoARunningChatNamesEveryoneThere() throws Exception {
        loginAs("alice@example.com");
        Buddy bob = new Buddy("bob@example.com", "bob1");
        Buddy carol = new Buddy("carol@example.com", "carol1");
        new Thread(() -> {
            try {
                carol.answer();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).start();
        Buddy.Line chat = bob.call("carol@example.com");
        chat.send("CAL # alice@example.com");
        waitFor("the chat", () -> XIM.chatScreen.getChat() != null && XIM.chatScreen.getChat().getItems().size() == 2);
        assertEquals("Carol|" + text(34) + "\n", chatLines());
        bob.close();
        carol.close();
    }

    @Test
    public void onlyTheCurrentKeepAliveRoundEndsTheSession() throws Exception {
        loginAs("alice@example.com");
        waitFor("the keep-alive", () -> servers.log.lastIndexOf("PNG") > servers.log.indexOf("PNG"));
        // the final tick of a replaced round that MicroEmulator's timer could not cancel
        XIM.mainScreen.connection.onFinalTick();
        Thread.sleep(1500);
        assertFalse(servers.log.contains("OUT"));
        assertNotNull(XIM.mainScreen.connection);
    }

    @Test
    public void chatScrollsByPagesAndStopsAtTheEnds() throws Exception {
        TextBox chat = new TextBox(null, "bob@x");
        for (int i = 0; i < 5; i++) {
            chat.addLine(new ItemDescriptor("bob@x", "Bob", "line " + i, (byte) 1), true);
        }
        int lineHeight = Font.getDefaultFont().getHeight();
        Graphics g = Image.createImage(176, 3 * lineHeight).getGraphics();
        assertTrue(chat.scroll(null, 6));
        assertEquals(0, field(chat, "nScrollPos"));
        chat.paint(g, 176, 3 * lineHeight);
        // the input field is drawn after the chat view, with the same graphics
        assertEquals(0, g.getTranslateX());
        assertEquals(0, g.getTranslateY());
        int[] down = { 3, 6, 7, 7 };
        for (int i = 0; i < down.length; i++) {
            assertEquals(i < 3, chat.scroll(null, 6));
            assertEquals(down[i], field(chat, "nScrollPos"));
        }
        int[] up = { 4, 1, 0 };
        for (int i = 0; i < up.length; i++) {
            assertTrue(chat.scroll(null, 1));
            assertEquals(up[i], field(chat, "nScrollPos"));
        }
        chat.scrollToEnd();
        assertEquals(7, field(chat, "nScrollPos"));

        // lines scrolled off the top leave the ellipsis to the last line that fits
        int width = Font.getDefaultFont().stringWidth("bbb");
        assertArrayEquals(drawn("bbb\nbbb", 0, width, 2 * lineHeight), drawn("bbb\nbbb\nbbb", 1, width, 2 * lineHeight));
    }

    static int[] drawn(String text, int skipLines, int width, int height) {
        Image image = Image.createImage(width, height);
        TextRenderer.drawWrappedText(text, Font.getDefaultFont(), image.getGraphics(), width, height, 0, 4, skipLines, -1);
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        return rgb;
    }

    @Test
    public void emoticonTapOnTheSmallScreenPicksTheCellShownThere() throws Exception {
        XIM.deviceModel = 3;
        XIM.emoticonImage = Image.createImage("/res/msnemotion120.png");
        try {
            SymbolPickerCanvas picker = new SymbolPickerCanvas(XIM.chatScreen);
            // the first key selects the top left cell, up wraps to the last row: the lower half shows
            picker.keyPressed(picker.getKeyCode(Canvas.UP));
            picker.keyPressed(picker.getKeyCode(Canvas.UP));
            // the second row and third column shown, row 6 of 7 columns
            picker.pointerReleased(picker.originX + 2 * 16 + 8, 2 * Font.getDefaultFont().getHeight() + 5 + 16 + 8);
            assertEquals(XIM.emoticonCodes[6 * 7 + 2], XIM.chatScreen.inputField.getString());
        } finally {
            for (String[] grid : new String[][] { { "columnCount", "10" }, { "rowCount", "7" } }) {
                java.lang.reflect.Field count = SymbolPickerCanvas.class.getDeclaredField(grid[0]);
                count.setAccessible(true);
                count.setInt(null, Integer.parseInt(grid[1]));
            }
        }
    }

    @Test
    public void recordStoresStartEmptyAndKeepWhatWasSaved() throws Exception {
        String[] account = new String[3];
        assertFalse(AccountForm.readAccount(0, account));
        assertNull(account[0]);
        assertEquals("0", account[2]);
        assertTrue(SettingsScreen.loadSoundFlag());
        assertEquals(0, SettingsScreen.loadLanguageIndex());
        assertNull(RegisterScreen.loadRegistration());

        RecordStore accounts = RecordStore.openRecordStore("AccountSetting", true);
        byte[] list = "alice@example.com\u0007\u0007bob@example.com\u0007".getBytes();
        accounts.addRecord(list, 0, list.length);
        accounts.closeRecordStore();
        command(text(5));
        Form form = (Form) current();
        ChoiceGroup saved = (ChoiceGroup) form.get(3);
        assertEquals(2, saved.size());
        saved.setSelectedIndex(1, true);
        ((AccountForm) form).itemStateChanged(saved);
        assertEquals("bob@example.com", ((TextField) form.get(0)).getString());

        RecordStore phrases = RecordStore.openRecordStore("phrase", true);
        for (String phrase : new String[] { "Hi!", "Bye!" }) {
            phrases.addRecord(phrase.getBytes("UTF-8"), 0, phrase.length());
        }
        phrases.closeRecordStore();
        ChoiceGroup choice = (ChoiceGroup) new PhraseForm(form, null).get(0);
        assertEquals(2, choice.size());
        assertEquals("Bye!", choice.getString(0).equals("Hi!") ? choice.getString(1) : choice.getString(0));
    }
}

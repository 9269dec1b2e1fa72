package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import stubs.StandIns;
import zenvilor.xim.XIM;

/**
 * Runs X-Messenger in MicroEmulator, headless and in-process with RMS in memory, against fresh
 * stand-in servers, and works its screens as a user does: the commands on screen, text fields and
 * keys.
 */
public abstract class Phone {
    protected StandIns servers;
    private static boolean started;

    @Before
    public void startPhone() throws Exception {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(StandIns.REGISTRATION_PORT));
        servers = new StandIns("stubs/accounts.txt", 1);
        start();
    }

    @After
    public void stopPhone() {
        if (started) {
            XIM.mainScreen.disconnect();
        }
        if (servers != null) {
            servers.stop();
        }
    }

    /** Starts the MIDlet anew: XIM keeps its state in statics, which a real start finds empty. */
    static void start() throws IOException {
        if (started) {
            XIM.midlet = null;
            XIM.chatScreen = null;
            XIM.phraseForm = null;
            XIM.soundEnabled = true;
            ((Vector) field(PhraseForm.class, "phrases")).removeAllElements();
        }
        started = true;
        File jad = File.createTempFile("xim", ".jad");
        jad.deleteOnExit();
        FileWriter writer = new FileWriter(jad);
        writer.write("MIDlet-1: X-Messenger, , zenvilor.xim.XIM\nMIDlet-Name: X-Messenger\nMIDlet-Vendor: test\n"
                + "MIDlet-Version: 1.0\nLanguage: All\nNotification-Server: localhost:" + StandIns.NS_PORT + "\n"
                + "Passport-URL: http://localhost:1880/login2.srf\n");
        writer.close();
        Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", jad.getPath(), XIM.class.getName() });
        waitFor("the main screen", () -> current() != null && current() == XIM.mainScreen);
    }

    /** Starts the MIDlet again on the same record stores, as after the phone was switched off. */
    static void restart() throws Exception {
        MIDletAccess access = MIDletBridge.getMIDletAccess(XIM.midlet);
        XIM.midlet = null;
        XIM.chatScreen = null;
        access.startApp();
        waitFor("the main screen", () -> current() == XIM.mainScreen);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(XIM.midlet).getDisplayAccess();
    }

    static Displayable current() {
        return Display.getDisplay(XIM.midlet).getCurrent();
    }

    /**
     * Waits until the events posted so far have been handled, and those that they posted in turn:
     * the emulator queues each change of screen.
     */
    static void sync() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(XIM.midlet).callSerially(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what + "; current screen: " + current());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The labels of the commands on the current screen. */
    static Vector labels() {
        Vector labels = new Vector();
        for (Object ui : display().getCurrentUI().getCommandsUI().toArray()) {
            labels.addElement(((CommandUI) ui).getCommand().getLabel());
        }
        return labels;
    }

    /** Picks the command with this label from the current screen's menu. */
    static void command(String label) throws InterruptedException {
        Displayable screen = current();
        for (Object ui : display().getCurrentUI().getCommandsUI().toArray()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, screen);
                sync();
                return;
            }
        }
        fail("no command " + label + " on " + screen + ", only " + labels());
    }

    /** Dismisses the alert on screen. */
    static void dismiss() throws InterruptedException {
        display().commandAction(((CommandUI) display().getCurrentUI().getCommandsUI().elementAt(0)).getCommand(), current());
        sync();
    }

    static void key(int gameAction) throws InterruptedException {
        display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
        sync();
    }

    static void type(int item, String text) {
        ((TextField) ((Form) current()).get(item)).setString(text);
    }

    static String alertText() {
        waitFor("an alert", () -> current() instanceof Alert);
        return ((Alert) current()).getString();
    }

    static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field field = (target instanceof Class ? (Class) target : target.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static MenuList contactList() {
        return (MenuList) field(XIM.mainScreen, "contactList");
    }

    /** The rows of the contact list: groups by name, contacts as name/status, the selected one with a star. */
    static String rows() {
        MenuList list = contactList();
        StringBuffer rows = new StringBuffer();
        for (int i = 0; i < list.getCount(); i++) {
            ItemNode node = (ItemNode) list.getNode(i);
            rows.append(i == 0 ? "" : " ").append(node.getLabel()).append(node.type == 1 ? "" : "/" + node.getKind())
                    .append(i == list.selectedIndex ? "*" : "");
        }
        return rows.toString();
    }

    /** The text under the progress bar on the logged-out screen. */
    static String logText() {
        return ((TextBlock) field(XIM.mainScreen, "logBox")).text;
    }

    /** The lines of the chat on the chat screen, as "title|value". */
    static String chatLines() {
        StringBuffer text = new StringBuffer();
        for (Object line : (Vector) field(XIM.chatScreen.getChat(), "lines")) {
            text.append(((LabelText) line).title).append('|').append(((LabelText) line).value).append('\n');
        }
        return text.toString();
    }

    static byte[] record(String store, int id) throws Exception {
        RecordStore records = RecordStore.openRecordStore(store, false);
        try {
            return id == 0 ? new byte[records.getNumRecords()] : records.getRecord(id);
        } finally {
            records.closeRecordStore();
        }
    }

    /** Whether the stand-ins received a line like this one, where # stands for a transaction id. */
    boolean received(String line) {
        String pattern = Pattern.quote(line).replace("#", "\\E\\d+\\Q");
        synchronized (servers.log) {
            for (Object each : servers.log) {
                if (((String) each).matches(pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(int index) {
        return XIM.settings.getValue(index);
    }

    /** Logs in through Accounts with the given name and password. */
    static void login(String name, String password) throws InterruptedException {
        command(text(5));
        type(0, name);
        type(1, password);
        command(text(52));
    }

    /** Logs in and waits for the contact list. */
    static void loginAs(String name) throws InterruptedException {
        login(name, name.substring(0, name.indexOf('@')) + "1");
        waitFor("the contact list", () -> labels().contains(text(4)));
        sync();
    }
}

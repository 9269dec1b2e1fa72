/*
 * Checks each language the configuration form offers: choosing it loads the matching table class,
 * relabels the logged-out commands and brings a full text table. Chat screens also open in the
 * chosen language.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import zenvilor.xim.XIM;

/**
 * Configuration's language list: every language it offers loads, relabels the main screen and
 * carries the whole text table.
 */
public class LanguagesTest extends Phone {
    /**
     * Class names under lan in the order of the language choice, so index i of the choice loads
     * the class named by CLASSES[i].
     */
    static final String[] CLASSES = { "english", "trichinese", "simpchinese", "Germain", "French", "Italian", "Spanish",
            "Danish", "Russian", "Thai" };

    static void choose(int language) throws InterruptedException {
        command(text(13));
        ((ChoiceGroup) ((Form) current()).get(3)).setSelectedIndex(language, true);
        command(text(52));
    }

    @Test
    public void everyOfferedLanguageLoadsAndRelabelsTheMainScreen() throws Exception {
        // Runs indexes 1 to 9 and then 0, so each choice differs from the one before it and
        // English is chosen last.
        for (int language = 1; language <= CLASSES.length; language++) {
            choose(language % CLASSES.length);
            TextSource texts = XIM.settings;
            assertEquals("lan." + CLASSES[language % CLASSES.length], texts.getClass().getName());
            assertEquals(new HashSet(Arrays.asList(new String[] { text(3), text(5), text(13), text(100), text(54), text(12) })),
                    new HashSet(labels()));
            assertEquals(70, texts.getLabels().length);
            assertEquals(15, texts.size());
            // Pins where the table ends: entry 115 is not "EEEE", while 116 already is.
            assertTrue(!texts.getValue(115).equals("EEEE") && texts.getValue(116).equals("EEEE"));
        }
        // a build for one language offers English and that one
        XIM.language = "French";
        choose(1);
        assertTrue(XIM.settings instanceof lan.French);
    }

    @Test
    public void chatScreensOpenInTheChosenLanguage() throws Exception {
        // Index 8 picks Russian; the chat title, the first phrase and the symbol picker are then
        // checked in it.
        choose(8);
        Buddy bob = new Buddy("bob@example.com", "bob1");
        loginAs("alice@example.com");
        waitFor("bob online", () -> rows().indexOf("Bob/1") != -1);
        JobsTest.select("Bob");
        key(javax.microedition.lcdui.Canvas.FIRE);
        assertEquals(text(32), current().getTitle());
        command(text(64));
        assertEquals(lan.Russian.cardMessages[0], ((ChoiceGroup) ((Form) current()).get(0)).getString(0));
        command(text(53));
        command(text(63));
        assertTrue(current() instanceof SymbolPickerCanvas);
        bob.close();
    }
}

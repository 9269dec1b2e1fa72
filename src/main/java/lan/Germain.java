package lan;

import unnamed.TextSource;

/**
 * German text set. Every text sits in one of three public static final arrays and is read by
 * position. The English note after each entry names the meaning of that slot, and the Italian
 * class holds the same meaning at the same index.
 */
public class Germain extends TextSource {
    
    
    /**
     * Emoticon names in fixed index order: 70 entries, indices 0 to 69, ending with the Cancel
     * slot. Inserting or removing a name shifts every later emoticon to a different index. The
     * final keyword fixes only the array reference, so the elements can still be reassigned.
     */
    public static final String[] emoticonNames ={ 
        "Smiley", //Smile ""
        "Smiley mit geöffnetem Mund", //Yummy ""
        "Zwinkerndes Smiley", //Wink ""
        "Erstauntes Smiley", //Suprise ""
        "Smiley mit herausgestreckter Zunge", //Silly ""
        "Heiß", //Hot ""
        "Verärgertes Smiley", //Angry ""
        "Verwirrtes Smiley", //Confused ""
        "Verlegenes Smiley", //Nervous ""
        "Trauriges Smiley", //Sorry ""
        "Weinendes Smiley", //Crying ""
        "Enttäuschtes Smiley", //Disappointed ""
        "Engel", //Angell ""
        "Zähnezeigendes Smiley", //Big Smile ""
        "Strebersmiley", //Nerd ""
        "Krankes Smiley", //Sick ""
        "Party-Smiley", //Party ""
        "Müdes Smiley", //Tired ""
        "Nachdenkliches Smiley", //Meditation ""
        "Verschwiegenes Smiley", //Shhh ""
        "Geheimnis erzählendes Smiley", //Secret Smile ""
        "Sarkastisches Smiley", //Sarcastic ""
        "Augenrollendes Smiley", //Eyes Roll ""
        "Rotes Herz", //Red Heart ""
        "Gebrochenes Herz", //Brokenheart ""
        "Messenger", //Messenger ""
        "Katze", //Cat ""
        "Hund", //Dog ""
        "Schnecke", //Snail ""
        "Schwarzes Schaf", //Black Sheep ""
        "Schlafender Halbmond", //Sleeping Moon ""
        "Stern", //Star ""
        "Sonne", //Sun ""
        "Regenbogen", //Rainbow ""
        "Umarmung links", //Left Hug ""
        "Umarmung rechts", //Right Hug ""
        "Rote Lippen", //Red Lips ""
        "Rote Rose", //Red Rose ""
        "Verwelkte Rose", //Wilted Rose ""
        "Uhr", //Watch ""
        "Geschenk", //Gift ""
        "Geburtstagstorte", //Birthday Cake ""
        "Kamera", //Photo Cam ""
        "Glühbirne", //Electric Light ""
        "Kaffeetasse", // Coffee ""
        "Telefonhörer", // Phone ""
        "Mobiltelefon", // Mobile ""
        "Auto", //Car ""
        "Flugzeug", //Airplane ""
        "Computer", //Computer ""
        "Geld", //Money ""
        "Filmrolle", //Film ""
        "Note", //Musical Note ""
        "Pizza", //Pizza ""
        "Fußball", //Football ""
        "E-mail", //Email ""
        "Junge", //"Boy Icon"
        "Mädchen", //"Girl Icon"
        "Insel mit Palmen", //Palm Island ""
        "Regenschirm", //Umbrella ""
        "Daumen hoch", //Thumbs Up ""
        "Daumen runter", //"Thumbs Down"
        "Bierkrug", //"Beer Mug"
        "Martiniglas", //Martini ""
        "Plate", // Plate ""
        "Regenwolke", //Rainy ""
        "Gewitterwolke", //Storm ""
        "Vampirfledermaus", //Vampire Bat ""
        "Teufel", // Devil ""
        "Abbruch" //Cancel ""
    }; 
    

    /**
     * Predefined phrases, 15 entries, so size() returns 15 and getLabel accepts 0 to 14. An entry
     * with several sentences is still one string and one phrase.
     */
    public static final String[] phrases = { 
        "Viel Glück.", //; Good luck. ""
        "Herzlichen Glückwunsch zum Geburtstag! Mögen alle Deine Wünsche in Erfüllung gehen!", //Happy Birthday! ""
        "Ich denke ständig an Dich.", //Thinking of you. ""
        "Hallo, wie geht's? Ich habe Dich eine Weile nicht gesehen. Wann hast Du Zeit für eine Tasse Kaffee mit mir?", //Hello, how are you? I haven't seen you in a while. When can you have a cup of coffee with me? ""
        "Ich hatte das damals nicht so gemeint. Es tut mir wirklich leid. Bitte sei nicht böse.", //I did not mean what I said at that time. I'm really sorry. Please don't be angry. ""
        "Pass gut auf Dich auf. Wir bleiben in Verbindung.", //Take care of yourself. We'll keep in touch. ""
        "Vielen Dank. Ich schätze Deine Hilfe sehr. Wenn Du Hilfe brauchst, werde ich auch fuer Dich das sein.", //Thank you. I really appreciate your help. ""
        "Entspann Dich! Mach Dir keine Sorgen.", //Take it easy! Don't worry about it. ""
        "Es wird kälter. Pass auf Dich auf und bleib gesund.", //It's getting colder. Take care. ""
        "Ist Dir irgendwas zugestoßen? Ich habe Ewigkeiten auf Dich gewartet. Wo bist Du? Wann wirst Du hier sein?", //Did you meet with anything? I have waited you forever. Where are you? When will be here? ""
        "Ich bin so glücklich wenn ich mit Dir zusammen bin.", //I'm so happy when I'm with you. ""
        "Danke für Deine Freundlichkeit. Ich schätze Deine Unterstützung.", //Thanks for your kindness. I appreciate your support. ""
        "Ich bin gut nach Hause gekommen. Gute Nacht!", //I arrived home safely. Good night! ""
        "Sei nicht so launisch. Laß uns darüber reden. Wir müssen uns deswegen nicht streiten.", //Don't be so moody. Let's talk about it. We don't need to quarrel over it. ""
        "Glückwunsch!" //Congratulations! ""
    };
    
    
    /**
     * UI strings read through getValue by position. A help text written over several source lines
     * and joined with + is a single element and uses one index. Short entries that share one
     * source line, such as the registration labels, are separate elements. Identical texts at
     * different positions, such as the two "Kontakt löschen" and the two "Benutzername:", are
     * separate slots. Dropping either one shifts every later index. In the help texts, "\n\n" sets
     * the heading apart from the body, and "\n" breaks the lines inside it.
     */
    public static final String[] strings = {
            "hat sich gerade abgemeldet.", //"has just logged out."
            "ist nicht angemeldet und antwortet deshalb möglicherweise nicht", //"is offline and may not get your message."
            "Anmelden bei Messenger", //MSN Login Title
            "Schnellanmeldung", //"Auto Login"
            "Abmelden", //"Logout"
            "Benutzerkonten", //"Accounts"
            "Blockieren", //"Block"
            "Zulassen", //"Unblock"
            "Neuer Kontakt", //"New Contact"
            "Kontakt löschen", 
            "Anmeldung abbrechen", //"Cancel Auto Login"
            "Status setzen", //"Set Status"
            "Über", //"About"
            "Einstellungen", //"Settings"

            "Anmelden als ", //"Login as    "
            "MSN Benutzername", //"MSN Username"

            "Benutzername:",
            "Passwort:",

            "Kontakt löschen", //"Delete Contact"
            "Möchten Sie löschen: ", //"Do you wanna delete   "

            "Passwort falsch!", //"Password is wrong!"
            "Benutzername falsch!", //"Username is not correct!"
            "Netzwerkfehler!", //"Network error!"
            "Unbekannter Fehler!", //"Unknown error!"
            "Dienst ist nicht verfügbar!", //"Service not available!"
            "Server ist überlastet!", //"Server busy!"
            "Benutzerkonto noch nicht bestätigt!", //"Your account has not been accepted!"
            "Sicherheitsfehler", //"Security warning!"
            "Bitte erteilen Sie Zugangsrechte zum Internet.", //"Please grant access to connect to network!"
            "Schnellanmeldung als ", //"Auto login   "
            "Fehler", //"Error Title"
            "Verbindung getrennt!", //"Connection is closed!"
            "Unterhaltung", //"Talk Title"
            " sagt:", //"   says:"
            " nimmt an der Konversation teil.", //"   join in."

            "Online", //"Online"
            "Offline", //"Offline"
            "Unsichtbar", //"Invisible"
            "Beschäftigt", //"Busy"
            "Idle", //"Idle"
            "Bin gleich zurück", //"BR"
            "Abwesend", //"Away"
            "Am Telefon", //"OPhone"
            "Mittagspause", //"Lunch"
            "zurück", //"Back"

            "Login setting", //"Login Title"
            "Benutzername:", //"Login Username"
            "Passwort:", //"Login Password"
            "Automatisch anmelden", //"Save Password"
            "JA", //"YES"
            "NEIN", //"NO"

            "Gespeicherte Konten", //"Saved accounts"
            "OK", //"OK"
            "Abbruch", //"Cancel"

            "Hilfe", //"Help"
            "Eingabe löschen", //"Delete input"
            "Konto falsch", //"Wrong account"
            "Bitte geben Sie den Benutzernamen ein", //"Please input the username"
            "Bitte geben Sie das Passwort ein", //"Please input the password"
     
            "Send", //"Send"
            "Schließen", //"Close"
            "Zurück", //"Back"
            "Einladen", //"Invite"
            "Emotion", //"Emotions"
            "Oft benutzte Redewendung",//"Predefined Words"
            
            "Teilnehmerinfo.",//"Sub Members Info"
            "Niemand anwesend, Nachricht kann nicht gesendet werden", //"There's none here. Can't send talk request."
            "Der Hauptkontakt ist offline, kann niemanden zur Unterhaltung einladen", //"Main contact is offline, you can't invite anybody into the talk!"
            "Unterhaltung auswählen", //"Select Talk"
            "Bitte wählen Sie eine Unterhaltung", //"Please select a talk to continue" 
            "Neue Konversation", //"New talk"
            "Oft benutzte Redewendung",//"Predefined Words"
            "Bitte wählen Sie eine Redewendung.", //"Please select a phrase to use."
            "Redewendung hinzufügen", // "Add Predef Words"
            "Redewendung löschen",//"Delete Predef Words"
            
            "Neue Redewendung hinzufügen",//"Add Predef Words"
            "Bitte Text eingeben",//"Please input the words."
            

            "Offline erscheinen", //"Offline it!"
            "Emotionstabelle", //"Emotion table"

            "Kontakt hinzufügen", //"Add Contact"
            "Bitte komplette Adresse des Kontakts eingeben", //"Please input address carefully." 
            
            "Niemand nimmt an dieser Unterhaltung teil.", //There's no participant in this talk!
            " Teilnehmer in dieser Unterhaltung.", // participants join this talk.
            
            "Systemeinstellungen", //"Setting"
            "Klang bei eingehender Nachricht", //"Is Sound Enable?"
            "An", //"Is on"
            "Aus", //"Off"
            
            "Mein Status", //"What's Your Status"
            "Bitte Status setzen.", //"What's up"
            
            "Hauptschirm\n\nDer Hauptschirm zeigt die Kontaktliste und Gruppen.\n"+
            "Das Icon neben dem Kontakt zeigt dessen momentanen Status.\n"+
            "Sie können sich mit Kontakten unterhalten, die als Online angezeigt werden.\n"+
            "Wählen Sie einen Kontakt und klicken Sie OK um zum \"Unterhaltungsschirm\" zu gelangen.\n"+
            "Unter Optionen können Sie Kontakte blockieren oder zulassen.\n"+
            "Benutzen Sie die Auf/Ab-Tasten und klicken Sie OK um eine Gruppe auf- oder zuzuklappen.\n"+
            "Wählen Sie ihren momentanen Status aus \"Status setzen\".\n"+
            "Wählen Sie \"Hinzufügen\" oder \"Löschen\" aus dem Optionsmenü um Kontakte hinzuzufügen oder zu löschen.\n"+
            "Wählen Sie \"Abmelden\" um den X-messenger abzumelden.", //main screen help
            "Unterhaltungsschirm\n\nDer Unterhaltungsschirm ist in zwei Bereiche geteilt: oben ist der Unterhaltungsverlauf, unten werden Nachrichten eingegeben.\n"+
            "Benutzen sie die Auf/Ab-Tasten um durch den Unterhaltungsverlauf zu blättern.\n"+
            "Geben Sie eine neue Nachricht ein und klicken Sie im Optionsmenü auf \"Senden\" um diese Nachricht zur Unterhaltung zu schicken.\n"+
            "Kehren Sie mit \"Zurück\" aus dem Optionsmenü zeitweilig zum Hauptschirm zurück ohne die momentane Unterhaltung zu beenden.\n"+
            "ählen Sie \"Beenden\" um die Konversation zu beenden. Der Unterhaltungsverlauf wird gelöscht um Speicher freizumachen." //talk screen help
            ,

            "Benutzerkonto einstellen\n\n"+
            "Auf diesem Schirm können Sie ihren Benutzernamen und Passwort ändern und speichern.\n"+
            "Wenn Sie ein Konto als Standardkonto einstellen, können Sie bei der nächsten Anmeldung die  \"Schnellanmeldung\" verwenden.\n"+
            "Sie können auch ein beliebiges Konto aus der Liste wählen und OK klicken um sich in dieses Konto anzumelden.\n" //login settings help
            ,

            "Oft benutzte Redewendungen\n\n"+
            "Benutzen Sie die Auf/Ab-Tasten um eine vordefinierte Redewendung auszuwählen. Durch Klicken auf OK wird die Redewendung zum Bearbeiten in den Unterhaltungsschirm kopiert.\n"+
            "Wählen Sie \"Hinzufügen\" aus dem Optionsmenü um eine neue Redewendung hinzuzufügen.\n"+
            "Wählen Sie \"Löschen\" aus dem Optionsmenü um eine unbenutzte Redewendung zu löschen und Speicherplatz zu sparen." //predefined phrases help
            ,
            
            "Benutzer einladen\n\n"+ 
            "Wenn Sie \"Benutzer einladen\" wählen, wird der X-messenger alle Kontakte auflisten, die derzeit online sind. Sie können eine beliebige Anzahl Personen zu einer Unterhaltung hinzufügen." //Invite users
            ,

            "Emotionen\n\n"+
            "Wählen Sie ein Emoticon aus diesem Emotionenschirm. Die Emoticons werden im Unterhaltungsschirm gesendet." // emoicons help screen
            ,
         
            "Einstellungen\n\n"+
            "Wählen Sie die Sprache für Standardeinträge und Navigationsmenüs.\n"+
            "Sie können auch den Klang beim Erhalt einer Nachricht ein- oder ausschalten." //setting help

            ,
            "Startschirm\n\n"+ 
            "Wählen Sie \"Schnellanmeldung\" um sich mit dem Standardkonto anzumelden.\n"+ 
            "Wählen Sie \"Anmelden\" aus dem Optionsmenü um ein Konto zum Anmelden auszuwählen.\n\n"+
            "Um sicherzugehen daß der X-Messenger Zugriff zum Netzwerk hat, gehen Sie zum \"Anwendungsmanager \" im Telefonhauptmenü, wählen dort X-Messenger and wählen unter \"Einstellungen\" bei \"Connectivity\" \"ständig online\" aus." //main help screen
            ,
                "Nickname",


            "Wenn Sie Ihren X-Messenger registrieren, werden Ihre Daten vertraulich behandelt und nicht an Dritte weitergereicht.  Die Registrierung gibt Ihnen die Möglichkeit zu Preisnachlässen auf neue und aufregende Anwendungen von Vantora, die wir Ihnen per Email zuschicken.\n"+
            "Geben Sie einfach Ihre Daten ein und drücken Sie 'Abschicken'", //"When you register your copy of X-Messenger, your details will be kept confidential and not passed on to any third parties.  Registering gives you the opportunity to receive great discounts on new and exciting applications via email."
            "Abschicken", //"Activate"
            "Registrierung", "Name:", "Land:", "Email:", "Alter:","Möchten Sie Informationen von Vantora zu neuen Produkten erhalten?",
            "Dürfen wir Ihnen Sonderangebote zuschicken?", "Bitte Namen eingeben.",
            "Bitte Land eingeben.", "Bitte Email-Adresse eingeben.", "Bitte Alter eingeben.",

            "Automatische Anmeldung bei Unterbrechung", // "Auto Logon"
            "Chat schließen", //"Exit Chat"
            "Sprache", //"Lang:"
            "English", //"English"
            "licensed to "
        };



    /**
     * Counts the phrases only, not the emoticon names or the UI strings. Here that count is 15.
     */
    public final int size() {
        return phrases.length;
    }

    // Indices past the end yield a placeholder text.
    public final String getLabel(int index) {
        // The limit is phrases.length, the same value size() returns, so every index below size()
        // reaches the array.
        if (index >= phrases.length)
            return "EEEE";
        // There is no lower-bound check. A negative index gets past the test above and throws
        // ArrayIndexOutOfBoundsException here, so callers pass 0 or more.
        return phrases[index];
    }

    /**
     * Returns emoticonNames, even though getLabel reads from phrases; the two are different
     * arrays. The caller receives the static array itself, so a change made through it is seen by
     * every later reader.
     */
    public String[] getLabels(){
        return emoticonNames;
    }

    /**
     * Looks up a UI string by position, with the same bound handling as getLabel. The limit here
     * is the length of strings, not the phrase count.
     */
    public final String getValue(int index) {
        // An index equal to strings.length already fails this test and returns "EEEE", so the last
        // index that reads a real entry is strings.length - 1.
        if (index >= strings.length)
            return "EEEE";
        // A negative index is not caught above and throws ArrayIndexOutOfBoundsException at this
        // access.
        return strings[index];
    }
}

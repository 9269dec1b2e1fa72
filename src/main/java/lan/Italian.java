package lan;

import unnamed.TextSource;

public class Italian extends TextSource {
    
    
    public static final String[] emoticonNames = { 
        "Sorriso",           	//Smile ""
        "A bocca aperta",            	//Yummy ""
        "Occhiolino",           	//Wink ""
        "Sorpresa",           	//Suprise ""
        "Con la lingua fuori",            	//Silly ""
        "Caldo",            	//Hot ""
        "Arrabbiato",            	//Angry ""
        "Perplesso",            	//Confused ""
        "Imbarazzato",           	//Nervous ""
        "Triste",            	//Sorry ""
        "In lacrime",            	//Crying ""
        "Deluso",            	//Disappointed ""
        "Angelo",            	//Angell ""
        "A denti stretti",             	//Big Smile ""
        "Secchione", 				//Nerd ""
        "Nauseato",            	//Sick ""
        "Party",            	//Party ""
        "Assonnato",            	//Tired ""
        "Pensieroso",           	//Meditation ""
        "Shhh\u2026.",           	//Shhh ""
        "Segreto",           	//Secret Smile ""
        "Sarcastico",           	//Sarcastic ""
        "Stralunato",           	//Eyes Roll ""
        "Cuore rosso",           	//Red Heart ""
        "Cuore infranto",           	//Brokenheart ""
        "Messenger",            	//Messenger ""
        "Gatto",            	//Cat ""
        "Cane",             	//Dog ""
        "Lumaca",           	//Snail ""
        "Pecora nera",           	//Black Sheep ""
        "Mezzaluna addormentata",          	//Sleeping Moon ""
        "Stella",            	//Star ""
        "Sole",            	//Sun ""
        "Arcobaleno",           	//Rainbow ""
        "Abbraccio sinistro",           	//Left Hug ""
        "Abbraccio destro",              	//Right Hug ""
        "Labbra rosse",           	//Red Lips ""
        "Rosa rossa",           	//Red Rose ""
        "Rosa appassita",           	//Wilted Rose ""
        "Orologio",              	//Watch ""
        "Regalo",            	//Gift ""
        "Torta di compleanno",           	//Birthday Cake ""
        "Fotocamera",           	//Photo Cam ""
        "Lampadina",           	//Electric Light ""
        "Tazzina da caffe\u2019",           	// Coffee ""
        "Ricevitore telefonico",           	// Phone ""
        "Cellulare",            	// Mobile ""
        "Auto",            	//Car ""
        "Aeroplano",           	//Airplane ""
        "Computer",           	//Computer ""
        "Soldi",           	//Money ""
        "Pellicola di film",           	//Film ""
        "Nota",           	//Musical Note ""
        "Pizza",           	//Pizza ""
        "Calcio",           	//Football ""
        "Posta elettronica",           	//Email ""
        "Ragazzo",       	// "Boy Icon"
        "Ragazza",          	//"Girl Icon"
        "Isola con palma",            	//Palm Island ""
        "Ombrello",           	//Umbrella ""
        "Pollice su",            	//Thumbs Up ""
        "Pollice giu\u2019",         //"Thumbs Down"
        "Boccale di birra",     	//"Beer Mug"
        "Drink",            	//Martini ""
        "Piatto",            	// Plate ""
        "Nube temporalesca",       //Rainy ""
        "Fulmine",           	//Storm ""
        "Vampiro",     	//Vampire Bat ""
        "Diavolo",              	// Devil ""
        "Scodella",           	//Cancel ""
    }; 
    

    public static final String[] phrases = { 
        "Buona fortuna.",           	//; Good luck. ""
        "Buon compleanno! Spero che i tuoi sogni possano diventare realta\u2019!",           	//Happy Birthday! ""
        "Pensando sempre a te.",           	//Thinking of you. ""
        "Ciao, come stai? Non ti ho piu\u2019 visto, ultimamente. Quando avrai un po\u2019 di tempo libero per un caffe\u2019 con me?",           	//Hello, how are you? I haven't seen you in a while. When can you have a cup of coffee with me? ""
        "Non volevo dirti cio',\u2019 quel giorno. Sono veramente dispiaciuto. Per favore, dimentica.",           	//I did not mean what I said at that time. I'm really sorry. Please don't be angry. ""
        "Abbi cura. Ci sentiamo.",           	//Take care of yourself. We'll keep in touch. ""
        "Grazie tante!. Apprezzo veramente il tuo aiuto. Ti daro\u2019una mano quando ne avrai bisogno.",           	//Thank you. I really appreciate your help. ""
        "Rilassati! Non preoccuparti di niente.",           	//Take it easy! Don't worry about it. ""
        "Sta diventando freddo. Abbi cura della tua salute.",           	//It's getting colder. Take care. ""
        "Ti e\u2019 successo qualcosa? Ti ho aspettato a lungo. Dove sei ora? Quando verrai qui?",           	//Did you meet with anything? I have waited you forever. Where are you? When will be here? ""
        "Sono cosi\u2019 felice quando sono con te.",           	//I'm so happy when I'm with you. ""
        "Ti ringrazio per la tua gentilezza. Apprezzo veramente quello che fai per me.",           	//Thanks for your kindness. I appreciate your support. ""
        "Sono arrivato a casa sano e salvo; buona notte!",           	//I arrived home safely. Good night! ""
        "Non essere giu\u2019. Parliamone. Non c\u2019e\u2019 bisogno di litigare",           	//Don't be so moody. Let's talk about it. We don't need to quarrel over it. ""
        "Congratulazioni!"           	//Congratulations! ""
    };
    
    
    public static final String[] strings = {
            "abbandona la conversazione.", //"has just logged out."
            "mostra come \u201cnon in linea\u201d (potrebbe non rispondere ai messaggi)", //"is offline and may not get your message."
            "Accesso a MSN", //MSN Login Title
            "Accedi",			 //"Auto Login"
            "Disconnetti",			  //"Logout"
            "Profili",		 //"Accounts"
            "Blocca",			 //"Block"
            "Sblocca",			//"Unblock"
            "Nuovo contatto", //"New Contact"
            "Elimina contatto", 
            "Cancella accesso",//"Cancel Auto Login"
            "Imposta stato",//"Set Status"
            "Proprieta\u2019",			 //"About"

            "Configurazioni",		 //"Settings"

            "Login using ",		 // "Login as    "
            "Profilo MSN", //"MSN Username"

            "Account:",
            "Password:",

            "Elimina un contatto",	 	//"Delete Contact"
            "Vuoi eliminare ", //"Do you wanna delete   "

            "Errore di password/ username errato/Password errata!", //"Password is wrong!"
            "Username errato!", //"Username is not correct!"
            "Errore di rete!", //"Network error!"
            "Errore sconosciuto!", //"Unknown error!"
            "Il server non e\u2019 disponibile!", //"Service not available!"
            "Il server e\u2019 occupato!", //"Server busy!"
            "Profilo non ancora verificato!",  						//"Your account has not been accepted!"
            "Errore di Security",			//"Security warning!"
            "Accedi direttamente all\u2019avvio di internet.",			//"Please grant access to connect to network!"
            "Accesso immediato  ", //"Auto login   "
            "Errore", //"Error Title"
            "Disconnesso!!", //"Connection is closed!"
            "Conversazione", //"Talk Title"
            " dice:", //"   says:"
            " si e\u2019 aggiunto alla conversazione.", //"   join in."

            "In linea", //"Online"
            "Non in linea", //"Offline"
            "Invisibile", //"Invisible"
            "Occupato", //"Busy"
            "Nascosto", //"Idle"
            "Torno subito", //"BR"
            "Non al computer", //"Away"
            "Al telefono", //"OPhone"
            "A pranzo ",  //"Lunch"
            "Indietro",  //"Back"

            "Impostazioni di accesso", //"Login Title"
            "Username:",	//"Login Username"
            "Password:",		 //"Login Password"
            "Accedi automaticamente",   		//"Save Password"
            "SI",		 //"YES"
            "NO",		 //"NO"

            "Account salvati",		 //"Saved accounts"
            "OK",		 //"OK"
            "Cancella",			//"Cancel"

            "Aiuto",		//"Help"
            "Cancella dati",  // "Delete input"
            "Account errato", //"Wrong account"
            "Inserisci il nome utente", //"Please input the username"
            "Inserisci la password utente", //"Please input the password"
     
            "Invia",  		 //"Send"
            "Chiudi",	   	 //"Close"
            "Indietro",   		 //"Back"
            "Invita", 		 //"Invite"
            "Emoticon", 			 //"Emotions"
            "Frasi frequenti",//"Predefined Words"
            
            "Vedi i partecipanti.",//"Sub Members Info"
            "Non c\u2019e\u2019 nessuno in questa conversazione. Impossibile recapitare a tutti i destinatari il seguente messaggio", //"There's none here. Can't send talk request."
            "Il contatto principale non e\u2019 in linea, non puoi invitare nessuno in questa conversazione", //"Main contact is offline, you can't invite anybody into the talk!"
            "seleziona chatroom", //"Select Talk"
            "Seleziona una chatroom", //"Please select a talk to continue" 
            "Chatta con il nuovo arrivato",//"New talk"
            "Frasi frequenti", //"Predefined Words"
            "Seleziona una delle frasi.", //"Please select a phrase to use."
            "Aggiungi frase", // "Add Predef Words"
            "Elimina frase",   	//"Delete Predef Words"
            
            "Aggiungi una nuova frase ",//"Add Predef Words"
            "Inserisci testo", //"Please input the words."
            

            "Appari non in linea",  		 //"Offline it!"
            "Tabella Emoticon", 						 //"Emotion table"

            "Aggiungi un contatto", 						 //"Add Contact"
            "Immetti l\u2019indirizzo di posta elettronica completo del contatto",       //"Please input address carefully." 
            "Non ci sono partecipanti in questa conversazione.",       //"There's no participant in this talk!"
            " partecipanti in questa conversazione.",   //" join this talk."
            
            "Configurazioni",   		 //"Setting"
            "Riproduci un suono al ricevimento di un messaggio da parte di un utente",             //"Is Sound Enable?"
            "On",   		    //"Is on"
            "Off",  // "Off"
            "Stato personale.",  //"What's Your Status"
            "Imposta stato personale.",   		 //"What's up?"
            
            "Finestra principale\t\n\n"+
            "La finestra principale mostra  la lista dei contatti e dei gruppi. \t\n"+
            "L\u2019icona accanto al contatto mostra lo stato personale dell\u2019utente.\t\n"+
            "Puoi conversare con i contatti che appaiono come \u201cin linea\u201d."+
            "Seleziona un contatto e premi OK per entrare nella finestra di conversazione "+          		
            "Puoi bloccare/sbloccare un contatto  dal menu\u2019 Opzioni.\t\n"+
            "Usa i tasti\u201dfreccia\"  per  aggiungere/rimuovere contatti da un gruppo e quindi premi OK.\n"+
            "Seleziona il tuo stato personale da  \u201cImposta Stato Personale\u201d.\n"+
            "Seleziona \"Aggiungi\" o \"Elimina\" dal menu\u2019 Opzioni per aggiungere/eliminare contatti.\n"+
            "Seleziona \"Disconnetti\" per uscire da X-messenger.", //main screen help
            "La finestra di conversazione e\u2019 divisa in due sezioni: quella superiore e\u2019 la cronologia dei messaggi, quella inferiore per digitare un nuovo messaggio.\n"+
            "Usa I tasti \u201cfreccia\u201d per scorrere la cronologia messaggi.\n"+
            "Digita un nuovo messaggio e premi \"Invia\" dal menu\u2019 opzioni per inviare a una conversazione.\n"+
            "Ritorna momentaneamente alla Finestra Principale senza chiudere la conversazione corrente, selezionando \u201cIndietro\u201d"+
            "dal menu\u2019 Opzioni.\n"+
            "Premi \"Chiudi\u201d\" per terminare la conversazione. La cronologia dei messaggi verra\u2019 cancellata per liberare memoria da disco." //talk screen help
            ,

            "Impostazioni account\t\n\n"+
            "Modifica e salva  il tuo account di login e password in questa finestra.\n"+
            "Per impostare un account come account di accesso di default, usa \"Accesso immediato\" per accedere "+ 
            "successivamente al sistema.\t\n"+
            "Puoi scegliere uno degli account elencati e premere OK per "+
            "accedere come account selezionato.\t\n" //login settings help
            ,

            "Frasi frequenti\t\n\n"+
            "Usa le frecce verticali per scorrere le frasi predefinite che vuoi usare. "+
            "Premendo OK, puoi portare la frase nella finestra di dialogo e modificarla. "+
            "Per aggiungere una nuova frase, seleziona \"Aggiungi\" dal menu\u2019 Opzioni.\n"+
            "Per eliminare frasi inutilizzate, seleziona \"Elimina\" dal menu\u2019" +
            " Opzioni per liberare memoria dal disco." //predefined phrases help
            ,
            
            "Invita User\t\n\n"+ 
            "Quando selezioni \"Invita\", X-messenger mostrera\u2019"+
            "tutti i contatti correntemente in linea. Puoi aggiungere chiunque " +
            "alla conversazione generale." //Invite users
            ,

            "Emoticons\t\n\n"+
            "Seleziona l\u2019 emoticon dalla tabella Emoticon. Le icone verranno "+
            "visualizzate sulla finestra di dialogo." // emoicons help screen
            ,
         
            "Configurazioni\t\n\n"+
            "Seleziona una lingua di default per la navigazione.\t\n" +
            "Puoi impostare un suono on/off per i messaggi in arrivo." //setting help

            ,
            "Apri la finestra\t\n\n"+
            "Seleziona \"Accesso immediato\" per accedere al sistema con l\u2019account di default."+
            "\t\n"+
            "Seleziona \"Accedi\" dal menu\u2019 Opzioni per impostare l\u2019account di accesso."+
            "\t\n\n "+
            "Per assicurarsi che X-messenger possa accedere al servizio,"+
            " vai a \"Gestione Applicazioni \"" +
            " nel menu\u2019principale di Telefono, seleziona X-messenger e "+
            "seleziona \"sempre in linea\" per "+
            "\"Connessione\" da \"Impostazioni\"." //main help screen
            ,
            "Nickname",


            "Quando registri la tua versione di X-Messenger, i tuoi dati verranno mantenute segrete e non rivelate a terzi. "+
            "Registrandoti, avrai la possibilita' di ricevere grandi sconti su nuovi e eccitanti applicazioni Vantora dalla tua email.\n"+
            "Digita le tue informazioni e premi 'invia'", //"When you register your copy of X-Messenger, your details will be kept confidential and not passed on to any third parties.  Registering gives you the opportunity to receive great discounts on new and exciting applications via email."
            "Registrati", //"Activate"
            "Registrazione", "Nome e cognome:", "Paese:", "email:", 
            "Eta':","Vuoi ricevere informazioni sui nuovi prodotti Vantora?",
            "Possiamo inviarti alla tua email offerte speciali?", "Per favore, scrivi il tuo nome:",
            "Per favore, scrivi il tuo Paese:", "Per favore, scrivi il tuo indirizzo email",

            "Per favore, scrivi la tua eta'", "Connetti automaticamente se disconnesso", // "Auto Logon"
            "Chiudi", //"Exit Chat"
            "Lingua", //"Lang:"
            "Italiano", //"English"
            "Licenziata a "
        };

        
 
    /**
     * Counts the phrases only, not the emoticon names or the UI strings. Here that count is 15.
     */
    public final int size() {
        return phrases.length;
    }

    // Indices past the end yield a placeholder text.
    public final String getLabel(int index) {
        // The limit is phrases.length, the same value size() returns, so index 15 gives "EEEE" and
        // 0 to 14 read a phrase.
        if (index >= phrases.length)
            return "EEEE";
        // There is no lower-bound check. A negative index gets past the test above and throws
        // ArrayIndexOutOfBoundsException here, so callers pass 0 or more.
        return phrases[index];
    }

    /**
     * Returns emoticonNames, although getLabel reads from phrases; the two are different arrays.
     * The caller receives the static array itself, not a copy, so a change made through it is seen
     * by every later reader.
     */
    public String[] getLabels(){
        return emoticonNames;
    }

    /**
     * Looks up a UI string by position, with the same bound handling as getLabel. The limit is
     * taken from strings rather than from the phrase count.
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

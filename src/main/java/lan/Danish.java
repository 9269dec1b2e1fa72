/*
 * Supplies the Danish text for a chat client's user interface by extending TextSource and
 * answering its lookups from three fixed string arrays. size and getLabel read the list of
 * ready-made phrases, getLabels hands out the whole emoticon caption list, and getValue reads the
 * list of interface strings. Callers choose a string only by its position, so the order of each
 * array is what they rely on. The arrays are static and final, so every instance shares the same
 * data and no setup or call order is needed before a lookup.
 */
package lan;

import unnamed.TextSource;

/**
 * Both index lookups answer an index at or past the end of their array with the placeholder "EEEE"
 * instead of throwing, so an index that runs past the end shows up on screen as a visible marker.
 */
public class Danish extends TextSource{

    /**
     * Counts only the phrase list, not the emoticon or interface arrays. With the fifteen phrases
     * below it returns 15, so valid getLabel indices run from 0 to 14.
     */
    public final int size() {
        return greetings.length;
    }

    /**
     * Reads the ready-made phrase list, not the interface strings that getValue serves. For
     * example, getLabel(14) returns "Tillykke!" and getLabel(15) returns "EEEE".
     */
    public final String getLabel(int index) {
        // Only the upper bound is tested, so a negative index passes this check and the array
        // access below throws ArrayIndexOutOfBoundsException.
        if(index >= greetings.length) {
            return "EEEE";
        }
        return greetings[index];
    }

    /**
     * Returns the emoticon caption array itself, not a copy. The final modifier stops the field
     * being reassigned but does not protect its elements, so a caller that writes into the
     * returned array changes the captions for every user of this class. The captions follow the
     * order of the icons they name, and the last entry is a cancel caption rather than an icon
     * name.
     */
    public String[] getLabels(){
        return emoticons;
    }

    /**
     * Looks up an interface string by position, so a given index must mean the same message in
     * every language class. Adding, removing or reordering an entry in labels shifts every later
     * index. For example, getValue(0) gives "har forladt samtalen." and getValue(labels.length)
     * gives "EEEE".
     */
    public final String getValue(int index) {
        // This bound check works the same way as the one in getLabel: an index at or past the end
        // yields "EEEE", but a negative index still throws.
        if(index >= labels.length) {
            return "EEEE";
        }
        return labels[index];
    }
    // Emoticons
    public static final String[] emoticons =	{
        "Smil",
        "Med åben mund",
        "Blink",
        "Overrasket",
        "Med tungen ud af munden",
        "Har det varmt",
        "Vred",
        "Forvirret",
        "Forlegen",
        "Trist",
        "Græder",
        "Skuffet",
        "Engel",
        "Viser tænder",
        "Nørd",
        "Syg",
        "Fest",
        "Søvnig",
        "Tænkende",
        "Fortæl det ikke til nogen",
        "Hemmelighedsfuld",
        "Sarkastisk",
        "Ruller med øjnene",
        "Rødt hjerte",
        "Knust hjerte",
        "MSN Messenger-ikon",
        "Kat",
        "Hund",
        "Snegl",
        "Sort får",
        "Sovende halvmåne",
        "Stjerne",
        "Sol",
        "Regnbue",
        "Knus til venstre",
        "Knus til højre",
        "Røde læber",
        "Rød rose",
        "Visnet rose",
        "Ur",
        "Gave med bånd",
        "Fødselsdagskage",
        "Kamera",
        "Elektrisk pære",
        "Kaffekop",
        "Telefonrør",
        "Mobiltelefon",
        "Bil",
        "Flyvemaskine",
        "Computer",
        "Penge",
        "Filmklip",
        "Node",
        "Pizza",
        "Fodbold",
        "E-mail",
        "Dreng",
        "Pige",
        "Ø med palme",
        "Paraply",
        "Tommelfinger op",
        "Tommelfinger ned",
        "Ølkrus",
        "Martiniglas",
        "Tallerken",
        "Stormsky",
        "Lyn",
        "Vampyrflagermus",
        "Djævel",
        "Fortryd"
		};
    // Greetings
    public static final String[] greetings =	{
        "Held og Lykke.",
        "Tillykke med fødselsdagen. Må alle dine ønsker gå i opfyldelse!",
        "Tænker altid på dig.",
        "Hejsa, hvordan går det? Jeg har ikke set dig fornylig. Hvornår skal vi mødes over en kop kaffe?",
        "Jeg mente det ikke sådan, det skal du ikke tage dig af!",
        "Pas på dig selv. Vi ses!.",
        "Mange tak for din hjælp. Jeg skal nok være der for dig når du behøver det!",
        "Slap af, det skal du ikke bekymre dig om.",
        "Det er blevet koldt. Pas godt på!.",
        "Er der sket dig noget? Jeg har ventet på dig længe. Hvor er du henne? Hvornår kommer du?",
        "Jeg er så glad når jeg er sammen med dig!",
        "Takker for din venlighed. Det betyder meget for mig.",
        "Jeg er ankommet sikkert hjem, Godnat.",
        "Vær ikke ked af det, lad os snake om det",
        "Tillykke!"
    };

    /**
     * Entries are positional, so repeated texts such as "Password:", "Tilbage" and "Vis som
     * offline" sit at separate indices and must not be merged. Fragments that are meant to be
     * joined with other text keep their spacing: " siger:" and " blev føjet til denne samtale."
     * start with a space, and "Login med " and "licensed to " end with one. The long entries are
     * help screens whose paragraphs are split by \n and whose quoted menu names use escaped
     * quotes.
     */
    public static final String[] labels =	{
        "har forladt samtalen.",
        "er ikke tilstede og vil muligvis ikke svarer tilbage",
        "MSN Login",
        "Hurtig Login",
        "Logout",
        "Konto",
        "Bloker",
        "Fjern Blokering",
        "Ny kontakt",
        "Slet kontakt",
        "Fortryd login",
        "Sæt status",
        "Om XMessenger",
        "Indstilinger",
        "Login med ",
        "MSN Konto",
        "Konto:",
        "Password:",
        "Slet en kontakt",
        "Vil du slette ",
        "Forkert password!",
        "Forkert brugernavn!",
        "Netværk-fejl!",
        "Ukendt fejl!",
        "Server ikke tilgængelig!",
        "Server belastet!",
        "Konto endnu ikke verificeret!",
        "Sikkerheds-fejl",
        "Godkend adgang til internet.",
        "hurtig login med ",
        "Fejl",
        "Forbindelse afbrudt!",
        "Chat",
        " siger:",
        " blev føjet til denne samtale.",
        "Online",
        "Offline",
        "Vis som offline",
        "Optaget",
        "Ledig",
        "Er straks tilbage",
        "Ikke til stede",
        "Taler i telefon",
        "Middagspause",
        "Tilbage",
        "Login indstilling",
        "Brugernavn:",
        "Password:",
        "Automatisk login",
        "JA",
        "NEJ",
        "Gemte kontoer",
        "OK",
        "Fortryd",
        "Hjælp",
        "Slet input",
        "Forkert konto",
        "Angiv brugernavn",
        "Angiv password",
        "Send",
        "Luk",
        "Tilbage",
        "Inviter",
        "Humørikon",
        "Ofte anvendte fraser",
        "Deltagerinfo.",
        "Ingen tilstede i chatrum, besked kan ikke sendes",
        "Hovedkontakten er ikke tilstede, der kan ikke inviteres yderligere",
        "Valgt chatrum",
        "Vælg et chatrum",
        "Ny privat chat",
        "Ofte anvendte fraser",
        "Vælg en frase.",
        "Tilføj frase",
        "Slet frase",
        "Tilføj ny frase",
        "Input tekst",
        "Vis som offline",
        "Humørikoner",
        "Tilføj kontaktperson",
        "Angiv kontaktpersons email adresse",
        "Der er ingen deltagere i denne chat.",
        " deltagere i denne chat.",
        "Systemindstillinger",
        "Afspil lyd når besked modtages",
        "Tænd",
        "Sluk",
        "Min Status",
        "Sæt Status.",
        "Hovedskærm\n\nHovedskærmen viser kontaktpersonlisten og grupper.\nIkonet ved siden af kontaktpersonen viser nuværende status.\nDu kan chatte med kontaktpersoner som er online.\nVælg en kontaktperson og tryk OK for at åbne \"Samtale\".\nDu kan også blokere/fjerne blokereing fra enhver kontaktperson.\nTryk OK med joystick for at åbne/lukke en gruppe.\nVælg din nuværende status fra \"Sæt Status\".\nVælg \"Tilføj\" eller \"Slet\" fra Indstillinger for at tilføje/slette kontaktpersoner.\nVælg \"Log af\" for at logge af X-messenger.",
        "Samtalevindue\n\nSamtalevinduet er inddelt i 2 afsnit: det øverste viser samtaleoversigt, det nederste at til at indtaste nye beskeder i.\nBrug op/ned knapperne til at rulle op og ned i samtaleoversigten.\nIndtast en ny besked og tryk \"Send\" fra menuen for at sende besked.\nVend tilbage til hovedvinduet uden at lukke nuværende samtale med \"Tilbage\" fra menuen.\nTryk \"Luk\" for at afslutte samtalen og samtaleoversigten slettes fra hukommelsen.",
        "Kontoindstillinger\n\nDu kan ændre og gemme dine konto brugernavne og passwords i dette vindue.\nVed at sætte en konto til forvalgt kan du bruge \"Hurtig log på\" for at logge på næste gang.\nDu kan også vælge en given konto fra listen og trykke OK for at logge ind med den.\n",
        "Ofte anvendte fraser\n\nBrug op/ned knapperne til at vælge frase. Ved tryk på OK bringes denne op i samtalevinduet for redigering.\nFor at tilføje ny frase vælg \"Tilføj\" fra menuen.\nFor at slette frase, vælg \"Slet\" fra menuen.",
        "Inviter kontakt\n\nVælger du \"Inviter kontakt\", vil X-Messenger liste alle kontakter on-line. Du kan tilføje sa mange deltagere som du har lyst.",
        "Humørikoner\n\nVælg humørikon fra dette vindue. Ikonet vil blive sendt til samtalevinduet.",
        "Indstillinger\n\nVælg hvilket sprog du vil anvende for menuer.\nYDu kan også her vælge om du vil have afspillet lyd når du modtager en ny besked.",
        "Åbningsvindue\n\nVælg \"Hurtig Log på\" for at logge på med forvalgt konto.\nVælg \"Log på\" fra menuen for at sætte konto.\n\nFor at sikre at X-Messenger har adgang til internettet, åbn \"Program styring \" på telefonens hovedmenu, vælg X-messenger og sæt \"altid online\" for \"Forbindelse\" under \"Indstillinger\".",
        "Vist navn",
        "Ved registrering af din version of X-Messenger vil din information blive holdt fortroligt og ikke videregivet til udenforstående. Ved registrering vil du være istand til at modtage rabatter på nye spændende produkter fra Sampleco\nIndtast dine informationer og tryk 'Send'",
        "Send",
        "Registrering",
        "Navn:",
        "Land:",
        "Email:",
        "Alder:",
        "Vil du modtage information om nye Sampleco produkter?",
        "Må vi sende dig tilbud fra Sampleco?",
        "Angiv navn.",
        "Angiv land.",
        "Angiv Email-Adresse.",
        "Angiv Alder.",
        "Automatisk login hvis forbindelse afbrydes",
        "Luk chat",
        "Sprog",
        "English",
        "licensed to "
        };
}

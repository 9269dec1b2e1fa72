/*
 * Splits one protocol line into tokens: token 0 becomes the command and the others become its
 * arguments, through the CommandBuilder base class. The accessors read fixed token positions, and
 * several of them share a position (1, 2, 3, 4 or 5) under different names, so only those that fit
 * the parsed command's layout make sense. parse must run before any accessor, because fields is
 * null until then. Prefixed tokens are checked and stripped of their two-character tag.
 */
package unnamed;

import java.util.Vector;

public class FieldRecord extends CommandBuilder {

    /**
     * Scratch buffer reused by getRecipients; it is cleared on each call.
     */
    private Vector recipients;
    /**
     * Null until parse; each parse replaces it with a new Vector.
     */
    private Vector fields = null;

    public FieldRecord() {
        recipients = new Vector();
    }

    /**
     * Drops the first two characters of token 3, so "N=bob" yields "bob".
     */
    public String getSourceName() {
        return ((String) fields.elementAt(3)).substring(2);
    }

    public String getTargetName() {
        return ((String) fields.elementAt(4)).substring(2);
    }

    /**
     * Returns null unless token 5 starts with "C="; "C=work" yields "work". A token shorter than
     * two characters makes substring throw.
     */
    public String getCategory() {
        if (((String) fields.elementAt(5)).substring(0, 2).compareTo("C=") != 0) {
            return null;
        }
        return ((String) fields.elementAt(5)).substring(2);
    }

    public String getSender() {
        return (String) fields.elementAt(1);
    }

    public String getHost() {
        return (String) fields.elementAt(2);
    }

    public String getAddress() {
        return (String) fields.elementAt(2);
    }

    public String getLabel() {
        return (String) fields.elementAt(1);
    }

    public String getPath() {
        return (String) fields.elementAt(3);
    }

    public String getDetail() {
        return (String) fields.elementAt(4);
    }

    /**
     * Token 2 is converted to a status byte by Presence.parseStatus.
     */
    public byte getKindCode() {
        return Presence.parseStatus((String) fields.elementAt(2));
    }

    public String getPayload() {
        return (String) fields.elementAt(4);
    }

    public String getIdentity() {
        return (String) fields.elementAt(1);
    }

    public String getOwner() {
        return (String) fields.elementAt(2);
    }

    public String getServer() {
        return (String) fields.elementAt(2);
    }

    public String getTitle() {
        return (String) fields.elementAt(1);
    }

    /**
     * Tries tokens 2, 3 and 4 in turn and returns the first that parses as a byte. For tokens
     * [CMD, abc, xyz, 5], token 2 "xyz" fails and token 3 gives 5. A failure on token 4 propagates
     * to the caller.
     */
    public byte getState() {
        byte result;
        try {
            result = Byte.parseByte((String) fields.elementAt(2));
        } catch (Exception ex) {
            try {
                result = Byte.parseByte((String) fields.elementAt(3));
            } catch (Exception ex2) {
                result = Byte.parseByte((String) fields.elementAt(4));
            }
        }
        return result;
    }

    /**
     * Returns null when there are five or fewer tokens; otherwise token 5 is split on commas, so
     * "a,b,c" gives {"a","b","c"}, copied into a new array on each call.
     */
    public String[] getRecipients() {
        if (fields.size() <= 5) {
            return null;
        }
        DelimitedTokenizer delimitedTokenizer = new DelimitedTokenizer((String) fields.elementAt(5), ",");
        recipients.removeAllElements();
        while (delimitedTokenizer.hasMoreTokens()) {
            recipients.addElement(delimitedTokenizer.nextToken());
        }
        int numRecipients = recipients.size();
        String[] result = new String[numRecipients];
        for (int i = 0; i < numRecipients; ++i) {
            result[i] = (String) recipients.elementAt(i);
        }
        return result;
    }

    public String getUri() {
        return ((String) fields.elementAt(1)).substring(2);
    }

    /**
     * Same tag check as getCategory, but for "F=" on token 2.
     */
    public String getFolder() {
        if (((String) fields.elementAt(2)).substring(0, 2).compareTo("F=") != 0) {
            return null;
        }
        return ((String) fields.elementAt(2)).substring(2);
    }

    public String getChannel() {
        if (((String) fields.elementAt(3)).substring(0, 2).compareTo("C=") != 0) {
            return null;
        }
        return ((String) fields.elementAt(3)).substring(2);
    }

    /**
     * Bit value 4 of getState; a state of 5 makes both isSecure and isEnabled true.
     */
    public boolean isSecure() {
        if ((getState() & 4) != 0) {
            return true;
        }
        return false;
    }

    public boolean isEnabled() {
        if ((getState() & 1) != 0) {
            return true;
        }
        return false;
    }

    public String getCode() {
        return (String) fields.elementAt(2);
    }

    public String getRegion() {
        return (String) fields.elementAt(3);
    }

    public byte getMode() {
        return Presence.parseStatus((String) fields.elementAt(1));
    }

    public String getKey() {
        return (String) fields.elementAt(1);
    }

    public String getValue() {
        return (String) fields.elementAt(2);
    }

    public String getExtra() {
        return (String) fields.elementAt(3);
    }

    public String getLimit() {
        return (String) fields.elementAt(4);
    }

    /**
     * Token 2 is read as "host:port", so "srv:80" gives "srv"; a token with no colon makes
     * substring throw.
     */
    public String getHostName() {
        String configured = (String) fields.elementAt(2);
        return configured.substring(0, configured.indexOf(":"));
    }

    public int getPort() {
        String portValue = (String) fields.elementAt(2);
        // For "srv:80" this returns 80; with no colon indexOf gives -1, so the whole token is
        // parsed as the port.
        return Integer.parseInt(portValue.substring(portValue.indexOf(":") + 1));
    }

    public String getTimeout() {
        return (String) fields.elementAt(5);
    }

    public String getName() {
        return (String) fields.elementAt(1);
    }

    public int getRetryCount() {
        return Integer.parseInt((String) fields.elementAt(5));
    }

    public int getDelay() {
        return Integer.parseInt((String) fields.elementAt(4));
    }

    public String getToken() {
        return (String) fields.elementAt(2);
    }

    public String getCookie() {
        return (String) fields.elementAt(4);
    }

    public String getSignature() {
        return (String) fields.elementAt(4);
    }

    public String getLocale() {
        return (String) fields.elementAt(5);
    }

    /**
     * The part of token 3 before the first ':' character.
     */
    public String getDomain() {
        String location = (String) fields.elementAt(3);
        return location.substring(0, location.indexOf(':'));
    }

    public String getLanguage() {
        return (String) fields.elementAt(2);
    }

    /**
     * Returns null for an index past the last token instead of throwing; a negative index still
     * throws from elementAt.
     */
    public final String getField(int index) {
        if (index >= fields.size()) {
            return null;
        }
        return (String) fields.elementAt(index);
    }

    public void parse(String string) {
        DelimitedTokenizer delimitedTokenizer;
        delimitedTokenizer = new DelimitedTokenizer(string);
        fields = new Vector();
        while (delimitedTokenizer.hasMoreTokens()) {
            fields.addElement(delimitedTokenizer.nextToken());
        }
        // A line that yields no tokens makes elementAt(0) throw.
        setCommand((String) fields.elementAt(0));
        for (int index = 1; index < fields.size(); ++index) {
            appendArg((String) fields.elementAt(index));
        }
    }
}

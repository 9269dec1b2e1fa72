/*
 * Splits a string into tokens separated by any character of a delimiter set, and can also return
 * each delimiter as a one-character token of its own. hasMoreTokens works out where the next token
 * begins and keeps it in nextStart, so the following nextToken can start there; nextToken then
 * clears that value. reset reuses the instance for a new string with whitespace delimiters.
 */
package unnamed;

import java.util.Enumeration;

public class DelimitedTokenizer implements Enumeration {

   
    private int position;

    private boolean returnDelims;

    private String text;


    private String delimiters;

    /**
     * Highest character in the delimiter set; a text character above it is rejected before the
     * indexOf search runs.
     */
    private char maxDelimiter;

    private int length;


    /**
     * Start of the next token as found by hasMoreTokens, or -1 when nextToken must skip delimiters
     * itself.
     */
    private int nextStart;
    private boolean peeked;

 
    public  DelimitedTokenizer(String str) {
        init(str, " \t\n\r\f", false);
    }


    public  DelimitedTokenizer(String str, String delim) {
        this(str, delim, false);
    }


    public  DelimitedTokenizer(String str,
                             String delim,
                             boolean returnDelims) {
        init(str, delim, returnDelims);
    }


    public boolean hasMoreElements() {
        return hasMoreTokens();
    }


    public boolean hasMoreTokens() {
        nextStart = skipDelimiters(position);
        return (nextStart < length);
    }


    public Object nextElement() {
        return nextToken();
    }


    /**
     * Without returned delimiters, text "a,,b" with delimiter "," yields "a" then "b"; once the
     * text is used up, a further call returns an empty string.
     */
    public String nextToken() {
        if (nextStart < 0 || peeked == true) {
            position = skipDelimiters(position);
        }
        else {
            position = nextStart;
        }
        peeked = false;
        nextStart = -1;
        int start = position;
        position = findDelimiter(position);
        return text.substring(start, position);
    }


    private void init(String str, String delim, boolean returnDelims) {
        position = 0;
        nextStart = -1;
        peeked = false;
        this.text = str;
        length = str.length();
        delimiters = delim;
        this.returnDelims = returnDelims;
        computeMaxDelimiter();
    }

    public void reset(String str){
      init(str, " \t\n\r\f", false);
    }

    private int findDelimiter(int start) {
        int i;
        for (i = start; i < length; ++i) {
            char ch = text.charAt(i);
            if (ch <= maxDelimiter && delimiters.indexOf(ch) >= 0) {
                break;
            }
        }
        // In returnDelims mode a token that starts on a delimiter is that single character, so
        // "a,,b" yields "a", ",", ",", "b".
        if (returnDelims) {
            if (start == i) {
                char ch = text.charAt(i);
                if (ch <= maxDelimiter && delimiters.indexOf(ch) >= 0) {
                    ++i;
                }
            }
        }
        return i;
    }


    private void computeMaxDelimiter() {
        if (delimiters == null) {
            maxDelimiter = 0;
            return;
        }

        char m = 0;
        for (int i = 0; i < delimiters.length(); ++i) {
            char c = delimiters.charAt(i);
            if (m < c) {
                m = c;
            }
        }
        maxDelimiter = m;
    }


    private int skipDelimiters(int start) {
        if (delimiters == null) {
            throw new NullPointerException();
        }
        int i;
        // When delimiters are returned nothing is skipped, since each delimiter is itself a token.
        for (i = start; !returnDelims && i < length; i++) {
            char ch = text.charAt(i);
            if (ch > maxDelimiter || delimiters.indexOf(ch) < 0) {
                break;
            }
        }
        return i;
    }
}

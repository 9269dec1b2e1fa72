/*
 * Unit tests that pin down the protocol helpers without a network or server. The reader helper
 * feeds LineReader from an in-memory stream that releases its data in chunks, and only the
 * LineReader tests use it. The format helper wraps CommandBuilder. Each of the other tests builds
 * its own FieldRecord, DelimitedTokenizer, Md5Digest, StringCodec, Presence or LookupTable values
 * and compares them with fixed strings or with the JDK's MD5.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Vector;

import org.junit.Test;

/**
 * The rules under the protocol: line reading, parsing and building command lines, the challenge
 * digest, the text codecs, status codes and the group table.
 */
public class ProtocolTest {
    /**
     * A socket stream that has the given chunks pending and hands them out one a read, as a socket
     * may report more than one read returns; then it ends.
     */
    static LineReader reader(String... chunks) throws IOException {
        // The stream's only state: read takes bytes from the head of this queue, and the stream
        // ends when it is empty.
        final LinkedList<byte[]> pending = new LinkedList<>();
        for (String chunk : chunks) {
            pending.add(chunk.getBytes("UTF-8"));
        }
        InputStream in = new InputStream() {
            // Counts the bytes left in every chunk, so the stream can report more than one read
            // returns: with chunks "ab" and "cd" this gives 4, but the next read gives only 2.
            public int available() {
                int n = 0;
                for (byte[] chunk : pending) {
                    n += chunk.length;
                }
                return n;
            }

            // The single-byte read goes through the bulk read. Masking with 255 turns a byte such
            // as 0xE9 into 233 rather than -23, so -1 still means only the end of the stream.
            public int read() {
                byte[] b = new byte[1];
                return read(b, 0, 1) == -1 ? -1 : b[0] & 255;
            }

            public int read(byte[] b, int off, int len) {
                if (pending.isEmpty()) {
                    return -1;
                }
                // A read never crosses a chunk boundary. If len is shorter than the chunk, the
                // remainder goes back to the front so order is kept: a 9002-byte chunk read with
                // len 4096 returns 4096 and leaves 4906 pending.
                byte[] chunk = pending.removeFirst();
                int n = Math.min(len, chunk.length);
                System.arraycopy(chunk, 0, b, off, n);
                if (n < chunk.length) {
                    pending.addFirst(Arrays.copyOfRange(chunk, n, chunk.length));
                }
                return n;
            }
        };
        return new LineReader(new DataInputStream(in), Thread.currentThread());
    }

    /**
     * The timeout makes a readLine that loops or blocks forever fail the test instead of hanging
     * the build.
     */
    @Test(timeout = 10000)
    public void lineReaderJoinsSplitLinesAndEndsLinesAtCrLf() throws Exception {
        char[] x = new char[9000];
        Arrays.fill(x, 'x');
        // The chunks split "MSNP10" across two reads and put CR and LF in different reads. They
        // also hold an empty line, a two-byte UTF-8 character and a 9000-character line.
        LineReader reader = reader("VER 1 MS", "NP10\r", "\nCVR 2 x\r\n\r\nNLN NLN b@x h\u00e9\r\n", new String(x) + "\r\n");
        assertEquals("VER 1 MSNP10", reader.readLine());
        assertEquals("CVR 2 x", reader.readLine());
        // An empty line between two CRLFs comes back as "" and is not skipped.
        assertEquals("", reader.readLine());
        assertEquals("NLN NLN b@x h\u00e9", reader.readLine());
        assertEquals(new String(x), reader.readLine());
        // Once every chunk is consumed, readLine gives null rather than an empty string.
        assertNull("the end of the stream", reader.readLine());
    }

    @Test
    public void lineReaderHandsOnTheBodyAfterTheStartLine() throws Exception {
        // Twelve body bytes follow the start line. The LF after the CR is the first of them, then
        // "hello" (5) and " world" (6): 1 + 5 + 6 = 12, spread across two chunks.
        LineReader reader = reader("MSG a@x A 11\r\nhello", " world", "BYE a@x\r\n");
        assertEquals("MSG a@x A 11", reader.readLine());
        byte[] body = new byte[12];
        // readFully has to pull from more than one chunk. It must stop exactly at the body's end
        // so the next readLine starts at "BYE".
        reader.readFully(body);
        assertEquals("\nhello world", new String(body, "UTF-8"));
        assertEquals("BYE a@x", reader.readLine());
    }

    @Test
    public void fieldRecordReadsListEntriesAndInvitations() {
        FieldRecord lst = new FieldRecord();
        // The F= value keeps its percent escapes, and build rebuilds the parsed line exactly.
        lst.parse("LST N=bob@x F=Bob%20B C=guid 13 g1,g2");
        assertEquals("bob@x", lst.getUri());
        assertEquals("Bob%20B", lst.getFolder());
        assertEquals("guid", lst.getChannel());
        assertEquals(13, lst.getState());
        assertTrue(lst.isEnabled() && lst.isSecure());
        assertArrayEquals(new String[] { "g1", "g2" }, lst.getRecipients());
        assertEquals("LST N=bob@x F=Bob%20B C=guid 13 g1,g2", lst.build());

        // Reusing the record checks that parse clears earlier values: the recipients from the
        // previous line become null.
        lst.parse("LST N=eve@x F=Eve 10");
        assertEquals(10, lst.getState());
        assertFalse(lst.isEnabled());
        assertNull(lst.getRecipients());
        // Asking for a field past the last token gives null rather than throwing.
        assertNull(lst.getField(5));

        FieldRecord rng = new FieldRecord();
        // The host and port come from splitting the token at the colon. getLocale gives the token
        // after the cookie, the caller's address.
        rng.parse("RNG 11752013 host.example:1864 CKI 849102291.520491113 bob@x Bob");
        assertEquals("host.example", rng.getHostName());
        assertEquals(1864, rng.getPort());
        assertEquals("849102291.520491113", rng.getCookie());
        assertEquals("bob@x", rng.getLocale());
    }

    @Test
    public void tokenizerSkipsRunsOfDelimitersOrReturnsThem() {
        // In the default mode the empty token between the two commas is skipped. Calling
        // hasMoreTokens twice does not consume a token.
        DelimitedTokenizer tokens = new DelimitedTokenizer("a,,b", ",");
        assertTrue(tokens.hasMoreTokens());
        assertTrue(tokens.hasMoreTokens());
        assertEquals("a", tokens.nextToken());
        assertEquals("b", tokens.nextToken());
        assertFalse(tokens.hasMoreTokens());

        // With true as the third argument, each delimiter comes back as its own token, one per
        // comma.
        tokens = new DelimitedTokenizer("a,,b", ",", true);
        StringBuffer all = new StringBuffer();
        while (tokens.hasMoreElements()) {
            all.append('[').append(tokens.nextElement()).append(']');
        }
        assertEquals("[a][,][,][b]", all.toString());

        // After reset the tokenizer splits the new text on spaces and tabs, skipping runs and
        // leading or trailing blanks, although it was built with ",".
        tokens.reset("  x \t y ");
        assertEquals("x", tokens.nextToken());
        assertEquals("y", tokens.nextToken());
        assertFalse(tokens.hasMoreTokens());
    }

    /**
     * formatCommand takes its arguments as a Vector. The Long id argument is written as the
     * transaction id after the command name.
     */
    static String format(int type, Object... arguments) {
        CommandBuilder builder = new CommandBuilder();
        builder.formatCommand(type, new Vector(Arrays.asList(arguments)));
        return builder.build();
    }

    @Test
    public void commandBuilderWritesEachCommand() {
        Long id = new Long(7);
        assertEquals("VER 7 MSNP10 MSNP9 CVRO", format(1, id));
        assertEquals("CVR 7 0x0404 winnt 5.1 i386 MSNMSGR 6.1.0207 MSMSGS a@x", format(8, id, "a@x"));
        assertEquals("USR 7 TWN I a@x", format(3, id, "a@x"));
        assertEquals("USR 7 TWN S t=1&p=2", format(15, id, "t=1&p=2"));
        assertEquals("SYN 7 0 0", format(7, id, "0", "0"));
        assertEquals("CHG 7 BSY 268435493", format(5, id, "BSY"));
        // QRY appends its last two arguments with no space between them, so the length, the CRLF
        // and the payload follow each other directly.
        assertEquals("QRY 7 msmsgs@msnmsgr.com 32\r\nabc", format(9, id, "msmsgs@msnmsgr.com", "32\r\n", "abc"));
        assertEquals("XFR 7 SB", format(10, id, "SB"));
        assertEquals("USR 7 a@x 1.2", format(11, id, "a@x", "1.2"));
        assertEquals("CAL 7 b@x", format(12, id, "b@x"));
        assertEquals("MSG 7 N 12", format(13, id, "N", "12"));
        assertEquals("ANS 7 a@x 1.2 99", format(14, id, "a@x", "1.2", "99"));
        // PNG needs no arguments and writes no id.
        assertEquals("PNG", format(16));
        assertEquals("ADC 7 BL N=b@x", format(17, id, "BL", "N=b@x"));
        assertEquals("REM 7 FL b@x", format(18, id, "FL", "b@x"));
        // PRP writes MFN and the nickname; the address argument does not appear in the output.
        assertEquals("PRP 7 MFN Al%20B", format(19, id, "a@x", "Al%20B"));
        // An unknown type gives an empty line.
        assertEquals("", format(99, id));
    }

    @Test
    public void md5DigestMatchesTheStandardAcrossBlockBoundaries() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Digest.hashString(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Digest.hashString("abc"));
        StringBuffer text = new StringBuffer();
        // Lengths 0 to 199 cover the cases where the length field no longer fits the last 64-byte
        // block and padding adds one, such as lengths 56 to 63 and 120 to 127.
        for (int length = 0; length < 200; length++) {
            StringBuffer hex = new StringBuffer();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("US-ASCII"))) {
                hex.append(String.format("%02x", b));
            }
            assertEquals("length " + length, hex.toString(), Md5Digest.hashString(text.toString()));
            text.append((char) ('a' + length % 26));
        }
        // The digest call in the middle must not reset or change the running state. The later
        // update continues the same message, so the result equals the hash of both strings joined.
        Md5Digest pieces = new Md5Digest();
        pieces.update("29409134351025259292");
        pieces.digest();
        pieces.update("Q1P7W2E4J9R8U3S5");
        assertEquals(Md5Digest.hashString("29409134351025259292Q1P7W2E4J9R8U3S5"), pieces.digestHex());
    }

    @Test
    public void stringCodecRoundTrips() throws Exception {
        // Encoding uses uppercase hex; the decode on the next line also accepts lowercase.
        assertEquals("My%20name%25%0A", StringCodec.percentEncode("My name%\n"));
        assertEquals("My name%\n", StringCodec.percentDecode("My%20name%25%0a"));
        assertEquals("100%", StringCodec.percentDecode(StringCodec.percentEncode("100%")));
        // Covers one-, two-, three- and four-byte UTF-8, the last from a surrogate pair.
        String text = "h\u00e9llo \u20ac \u4e2d \ud83d\ude00";
        byte[] utf8 = StringCodec.toUtf8Bytes(text);
        assertArrayEquals(text.getBytes("UTF-8"), utf8);
        assertEquals(text, StringCodec.decodeUtf8(utf8, 0, utf8.length));
        // "h" is byte 0, so bytes 1 and 2 are exactly the two bytes of the accented e.
        assertEquals("\u00e9", StringCodec.decodeUtf8(utf8, 1, 2));
        try {
            // 0xC3 starts a two-byte sequence, but 'A' is not a continuation byte, so decoding
            // throws.
            StringCodec.decodeUtf8(new byte[] { (byte) 0xc3, 'A' }, 0, 2);
            fail("a broken sequence decodes");
        } catch (IOException expected) {
        }
        assertEquals(text, StringCodec.readUtf16Chars(StringCodec.toUtf16Bytes(text)));
        // 3 * 16 + 15 = 63.
        assertEquals(63, StringCodec.parseHex("3f"));
    }

    @Test
    public void presenceStatusCodesMapBothWays() {
        String[] codes = { "NLN", "FLN", "HDN", "BSY", "IDL", "BRB", "AWY", "PHN", "LUN" };
        for (int i = 0; i < codes.length; i++) {
            // The nine codes map to 1 through 9 in this order, in both directions.
            assertEquals(i + 1, Presence.parseStatus(codes[i]));
            assertEquals(codes[i], Presence.getStatusCode((byte) (i + 1)));
        }
        // An unknown code parses as 2, the FLN value, and status 0 maps back to FLN.
        assertEquals(2, Presence.parseStatus("XYZ"));
        assertEquals("FLN", Presence.getStatusCode((byte) 0));
    }

    @Test
    public void lookupTableFindsGroupsByIdAndName() {
        LookupTable groups = new LookupTable(3);
        groups.add("Friends", "g7");
        groups.add("Work", "g3");
        groups.add("Family", "g5");
        assertEquals(3, groups.count());
        // Ids follow insertion order from zero, so g3, added second, is 1. An unknown id gives 0.
        assertEquals(1, groups.idOf("g3"));
        assertEquals("Family", groups.nameAt(groups.idOf("g5")));
        assertEquals(2, groups.positionOf(2));
        assertEquals(0, groups.idOf("missing"));

        // SYN announced more groups than LSG lines came
        groups = new LookupTable(3);
        groups.add("Friends", "g7");
        // count reports the entries actually added, not the size given to the constructor.
        assertEquals(1, groups.count());
        assertEquals(0, groups.idOf("missing"));
    }
}

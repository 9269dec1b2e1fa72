/*
 * Plays another account at the protocol level so tests can act as the far end of a chat. A Buddy
 * logs in over one Line to the notification server, and call and answer each open a further Line
 * to a switchboard whose address arrives on that first Line. Every Line has its own reader thread
 * that queues incoming lines, while the test thread writes with send and blocks in expect until a
 * matching line arrives.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.StandIns;

/**
 * Another user of the stand-ins, scripted at the protocol level: the other side of the program's
 * chats. Each Line is one connection, to the notification server or to a switchboard.
 */
class Buddy {
    /**
     * Wraps one socket; the constructor connects and starts the reader at once, so lines can queue
     * before any expect.
     */
    static class Line extends Thread {
        final Socket socket;
        final InputStream in;
        final OutputStream out;
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        int trid = 1;

        Line(int port) throws IOException {
            socket = new Socket("localhost", port);
            in = socket.getInputStream();
            out = socket.getOutputStream();
            setDaemon(true);
            start();
        }

        public void run() {
            try {
                StringBuilder line = new StringBuilder();
                // A line ends at a newline; carriage returns are dropped and each byte becomes one
                // char.
                for (int b; (b = in.read()) != -1;) {
                    if (b == '\n') {
                        String text = line.toString();
                        line.setLength(0);
                        if (text.startsWith("MSG ")) {
                            // MSG sender nickname length, then the body
                            String[] f = text.split(" ");
                            // Field 3 of a MSG header is the body length in bytes, so exactly that
                            // many bytes are read and joined to the header with CRLF, letting
                            // expect match header and body as one entry.
                            byte[] body = new byte[Integer.parseInt(f[3])];
                            for (int n = 0; n < body.length;) {
                                n += in.read(body, n, body.length - n);
                            }
                            text += "\r\n" + new String(body, StandardCharsets.UTF_8);
                        }
                        lines.add(text);
                    } else if (b != '\r') {
                        line.append((char) b);
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }

        /**
         * Every '#' becomes the current transaction id, then the payload's UTF-8 byte count is
         * appended. Example: the third send of ("MSG # N", "héllo") writes "MSG 3 N 6", since é
         * takes two bytes, then the body. Synchronized so concurrent sends do not interleave ids
         * or bytes.
         */
        synchronized void send(String command, String payload) throws IOException {
            byte[] body = payload == null ? new byte[0] : payload.getBytes(StandardCharsets.UTF_8);
            String line = command.replace("#", Integer.toString(trid++)) + (payload == null ? "" : " " + body.length);
            out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        }

        void send(String command) throws IOException {
            send(command, null);
        }

        /** The next line that starts with the prefix; the lines before it are dropped. */
        String expect(String prefix) throws InterruptedException {
            // One ten-second deadline covers the whole wait: each poll gets only the time left,
            // and lines without the prefix are discarded.
            long end = System.currentTimeMillis() + 10000;
            for (String line; (line = lines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            assertNotNull("no line " + prefix, null);
            return null;
        }

        void say(String text) throws IOException {
            send("MSG # N", "MIME-Version: 1.0\r\nContent-Type: text/plain; charset=UTF-8\r\nX-MMS-IM-Format: FN=Arial\r\n\r\n" + text);
        }

        void close() throws IOException {
            socket.close();
        }
    }

    final String email;
    final Line ns;

    /** Logs in and goes online. */
    Buddy(String email, String password) throws Exception {
        this.email = email;
        ns = new Line(StandIns.NS_PORT);
        ns.send("VER # MSNP10 MSNP9 CVR0");
        ns.send("CVR # 0x0409 winnt 5.1 i386 MSNMSGR 6.1.0207 MSMSGS " + email);
        ns.send("USR # TWN I " + email);
        String challenge = ns.expect("USR").split(" ")[4];
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:1880/login2.srf").openConnection();
        http.setRequestProperty("Authorization", "Passport1.4 OrgVerb=GET,sign-in=" + email + ",pwd=" + password + "," + challenge);
        // Reading the header sends the request; the ticket is the part between the first and the
        // last single quote.
        String info = http.getHeaderField("Authentication-Info");
        ns.send("USR # TWN S " + info.substring(info.indexOf('\'') + 1, info.lastIndexOf('\'')));
        ns.expect("USR");
        ns.send("CHG # NLN 0");
        ns.expect("CHG");
    }

    /** Starts a chat with the user, and waits until the user joins. */
    Line call(String user) throws Exception {
        ns.send("XFR # SB");
        // Field 3 is host:port and field 5 the auth string; only the port after the colon is used,
        // with localhost as the host.
        String[] xfr = ns.expect("XFR").split(" ");
        Line sb = new Line(Integer.parseInt(xfr[3].substring(xfr[3].indexOf(':') + 1)));
        sb.send("USR # " + email + " " + xfr[5]);
        sb.expect("USR");
        sb.send("CAL # " + user);
        sb.expect("JOI " + user);
        return sb;
    }

    /** Answers the next invitation to a chat. */
    Line answer() throws Exception {
        // Field 1 is the session id, field 2 host:port and field 4 the auth string; ANS sends them
        // back together with the email.
        String[] rng = ns.expect("RNG").split(" ");
        Line sb = new Line(Integer.parseInt(rng[2].substring(rng[2].indexOf(':') + 1)));
        sb.send("ANS # " + email + " " + rng[4] + " " + rng[1]);
        sb.expect("ANS");
        return sb;
    }

    void close() throws IOException {
        ns.close();
    }
}

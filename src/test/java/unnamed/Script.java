package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import stubs.StandIns;

/**
 * A notification server that plays a script, in place of the stand-ins: it answers each command
 * whose name has a reply, and leaves the others unanswered.
 */
class Script extends Thread implements AutoCloseable {
    private final ServerSocket server;
    private final String[] replies;
    private Socket client;

    /** Replies as "COMMAND=>line", lines separated by "\n"; "#" in them is the command's id. */
    Script(String... replies) throws IOException {
        server = new ServerSocket(StandIns.NS_PORT);
        this.replies = replies;
        setDaemon(true);
        start();
    }

    public void run() {
        try {
            client = server.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            OutputStream out = client.getOutputStream();
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.split(" ");
                for (String reply : replies) {
                    if (reply.startsWith(f[0] + "=>")) {
                        out.write((reply.substring(f[0].length() + 2).replace("#", f.length > 1 ? f[1] : "") + "\r\n")
                                .replace("\n", "\r\n").replace("\r\r", "\r").getBytes("UTF-8"));
                        out.flush();
                    }
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    public void close() throws IOException {
        server.close();
        if (client != null) {
            client.close();
        }
        try {
            join(5000);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}

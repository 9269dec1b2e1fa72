/*
 * Part of the stand-in servers (see StandIns): one client connection of the notification server
 * or the switchboard, read and written as CRLF-terminated protocol lines.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

abstract class Peer implements Runnable {
    final StandIns world;
    final Socket socket;
    final DataInputStream in;
    final OutputStream out;
    StandIns.Account account;

    Peer(StandIns world, Socket socket) throws IOException {
        this.world = world;
        this.socket = socket;
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
    }

    /** Handles one command line; false ends the connection. */
    abstract boolean handle(String[] f, String line) throws IOException;

    abstract void closed();

    public void run() {
        try {
            String line;
            while ((line = readLine()) != null) {
                world.log.add(line);
                if (!handle(line.split(" "), line)) {
                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent what cannot be read
        }
        close();
        closed();
    }

    String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b == -1) {
                return null;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    byte[] readBytes(int length) throws IOException {
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    synchronized void send(String line, byte[] payload) {
        try {
            out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
            if (payload != null) {
                out.write(payload);
            }
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    void send(String line) {
        send(line, null);
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}

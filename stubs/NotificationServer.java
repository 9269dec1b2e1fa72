/*
 * Stand-in for the messenger notification server (see StandIns): the handshake (VER, CVR, USR TWN
 * with a ticket from the sign-in stand-in), the contact list (SYN with LSG and LST), presence (CHG,
 * ILN, NLN, FLN) among the users logged in, the challenge (CHL, checked QRY), keep-alive (PNG,
 * QNG), list changes (ADC, REM), nickname (PRP), switchboards (XFR SB, RNG to the callee), OUT.
 */
package stubs;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

class NotificationServer {
    private final StandIns world;
    private final int pingSeconds;
    private final List<Client> clients = new ArrayList<>();

    NotificationServer(StandIns world, int pingSeconds) {
        this.world = world;
        this.pingSeconds = pingSeconds;
    }

    Peer accept(Socket socket) throws IOException {
        Client client = new Client(socket);
        synchronized (clients) {
            clients.add(client);
        }
        return client;
    }

    void dropAll() {
        synchronized (clients) {
            for (Client client : clients) {
                client.close();
            }
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    class Client extends Peer {
        private String login;
        private String challenge;

        Client(Socket socket) throws IOException {
            super(NotificationServer.this.world, socket);
        }

        boolean handle(String[] f, String line) throws IOException {
            String trid = f.length > 1 ? f[1] : "";
            switch (f[0]) {
            case "VER":
                send("VER " + trid + " MSNP10");
                return true;
            case "CVR":
                send("CVR " + trid + " 6.1.0207 6.1.0207 6.1.0207 http://localhost http://localhost");
                return true;
            case "USR":
                return signIn(f);
            case "PNG":
                send("QNG " + pingSeconds);
                return true;
            case "OUT":
                return false;
            case "QRY":
                // QRY trid client-id length, then the digest with no CRLF
                String answer = new String(readBytes(Integer.parseInt(f[3])), StandardCharsets.US_ASCII);
                world.log.add(answer);
                if (challenge == null || !answer.equals(md5(challenge + "Q1P7W2E4J9R8U3S5"))) {
                    send("540 " + trid);
                    return false;
                }
                challenge = null;
                send("QRY " + trid);
                world.log.add("QRY " + trid);
                return true;
            }
            if (account == null) {
                send("715 " + trid);
                return true;
            }
            synchronized (world) {
                switch (f[0]) {
                case "SYN":
                    // The list version the client sends in f[2] is ignored. This stub always
                    // answers "1 0" and sends the whole list, while the real server sends the
                    // groups and contacts only when the client's copy is out of date.
                    sendList(trid);
                    break;
                case "CHG":
                    changeStatus(f[2], trid);
                    break;
                case "PRP":
                    account.nickname = f[3];
                    send(line);
                    announce();
                    break;
                case "ADC":
                    add(f, trid);
                    break;
                case "REM":
                    remove(f, trid);
                    break;
                case "XFR":
                    send("XFR " + trid + " SB localhost:" + StandIns.SB_PORT + " CKI "
                            + world.switchboard.ticket(account, null));
                    break;
                default:
                    send("200 " + trid);
                }
            }
            return true;
        }

        private boolean signIn(String[] f) {
            if (f[3].equals("I")) {
                login = f[4];
                send("USR " + f[1] + " TWN S lc=1033,id=507,tw=40,fs=1,ct=" + System.currentTimeMillis() / 1000);
                return true;
            }
            String email = world.signIn.redeem(f[4]);
            StandIns.Account signedIn = world.accounts.get(email);
            if (signedIn == null || !email.equals(login)) {
                send("911 " + f[1]);
                return false;
            }
            synchronized (world) {
                if (signedIn.client != null) {
                    signedIn.client.close();
                }
                signedIn.client = this;
                account = signedIn;
            }
            send("USR " + f[1] + " OK " + email + " " + account.nickname + " 1 0");
            return true;
        }

        private void sendList(String trid) {
            List<String> emails = new ArrayList<>(account.contacts.keySet());
            for (String email : account.blocked) {
                if (!emails.contains(email)) {
                    emails.add(email);
                }
            }
            send("SYN " + trid + " 1 0 " + emails.size() + " " + account.groups.size());
            for (int i = 0; i < account.groups.size(); i++) {
                send("LSG " + account.groups.get(i) + " " + i);
            }
            for (String email : emails) {
                List<Integer> groups = account.contacts.get(email);
                int lists = (groups != null ? 1 : 0) | (account.blocked.contains(email) ? 4 : 2);
                StringBuilder entry = new StringBuilder("LST N=" + email + " F=" + nickname(email));
                if (groups != null) {
                    entry.append(" C=").append(email).append(' ').append(lists);
                    for (int i = 0; i < groups.size(); i++) {
                        entry.append(i == 0 ? " " : ",").append(groups.get(i));
                    }
                } else {
                    entry.append(' ').append(lists);
                }
                send(entry.toString());
            }
        }

        private String nickname(String email) {
            StandIns.Account contact = world.accounts.get(email);
            return contact == null ? email : contact.nickname;
        }

        private void changeStatus(String status, String trid) {
            boolean first = account.status.equals("FLN");
            account.status = status;
            send("CHG " + trid + " " + status + " 0");
            if (first) {
                for (String email : account.contacts.keySet()) {
                    StandIns.Account contact = world.accounts.get(email);
                    if (contact != null && contact.visibleTo(account)) {
                        send("ILN " + trid + " " + contact.status + " " + email + " " + contact.nickname + " 0");
                    }
                }
                challenge = Long.toString(System.nanoTime());
                send("CHL 0 " + challenge);
            }
            announce();
        }

        /** Tells everyone who has this user on the list how this user now appears to them. */
        private void announce() {
            for (StandIns.Account watcher : world.accounts.values()) {
                if (watcher.online() && watcher.contacts.containsKey(account.email)) {
                    tell(watcher);
                }
            }
        }

        private void tell(StandIns.Account watcher) {
            watcher.client.send(account.visibleTo(watcher)
                    ? "NLN " + account.status + " " + account.email + " " + account.nickname + " 0"
                    : "FLN " + account.email);
        }

        private void add(String[] f, String trid) {
            // ADC trid list N=email [F=nickname]
            String email = f[3].substring(2);
            StandIns.Account contact = world.accounts.get(email);
            if (contact == null) {
                send("205 " + trid);
                return;
            }
            if (f[2].equals("FL")) {
                account.contacts.putIfAbsent(email, new ArrayList<>());
                send("ADC " + trid + " FL N=" + email + " F=" + contact.nickname + " C=" + email);
                if (contact.visibleTo(account)) {
                    send("NLN " + contact.status + " " + email + " " + contact.nickname + " 0");
                }
                return;
            }
            if (f[2].equals("BL")) {
                account.blocked.add(email);
            } else {
                account.blocked.remove(email);
            }
            send("ADC " + trid + " " + f[2] + " N=" + email);
            if (contact.online() && contact.contacts.containsKey(account.email)) {
                tell(contact);
            }
        }

        private void remove(String[] f, String trid) {
            // Only a removal from the forward list changes anything here. A REM on any other list
            // is echoed back but leaves the stored lists as they were, while the real server takes
            // the contact off the list that was named.
            if (f[2].equals("FL")) {
                account.contacts.remove(f[3]);
            }
            send("REM " + trid + " " + f[2] + " " + f[3]);
        }

        void closed() {
            synchronized (clients) {
                clients.remove(this);
            }
            synchronized (world) {
                if (account != null && account.client == this) {
                    account.client = null;
                    account.status = "FLN";
                    announce();
                }
            }
        }
    }

    /** Rings a user about a switchboard session; false when the user cannot be reached. */
    boolean ring(StandIns.Account caller, StandIns.Account callee, String session, String ticket) {
        if (!callee.visibleTo(caller)) {
            return false;
        }
        callee.client.send("RNG " + session + " localhost:" + StandIns.SB_PORT + " CKI " + ticket + " "
                + caller.email + " " + caller.nickname);
        return true;
    }
}

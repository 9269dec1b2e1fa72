/*
 * Stand-ins for the servers that X-Messenger talks to and that cannot be had: the notification
 * server, the switchboard, the Passport sign-in and the registration (licence) server. They keep
 * everything in memory, start from the accounts of a plain data file (accounts.txt) and route
 * presence, lists and chats among the copies of the program that log in to them.
 *
 *   java -cp target/test-classes stubs.StandIns [accounts file]
 */
package stubs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandIns {
    public static final int NS_PORT = 1863, SB_PORT = 1864, SIGN_IN_PORT = 1880, REGISTRATION_PORT = 8008;

    /** One account of the data file, with what its user changed since. */
    static class Account {
        final String email, password;
        String nickname;
        String status = "FLN";
        final List<String> groups = new ArrayList<>();
        /** forward list: contact e-mail to the indexes of its groups */
        final Map<String, List<Integer>> contacts = new LinkedHashMap<>();
        final Set<String> blocked = new LinkedHashSet<>();
        NotificationServer.Client client;

        Account(String email, String password, String nickname) {
            this.email = email;
            this.password = password;
            this.nickname = nickname;
        }

        boolean online() {
            return client != null && !status.equals("FLN");
        }

        /** Whether the other user sees this one online. */
        boolean visibleTo(Account other) {
            return online() && !status.equals("HDN") && !blocked.contains(other.email);
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** every command line that the notification server and the switchboard received, the challenge
     *  answer, and the QRY reply that accepts it */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final NotificationServer notification;
    final Switchboard switchboard;
    final SignIn signIn;
    public final Registration registration;
    private final List<ServerSocket> servers = new ArrayList<>();
    private final List<Thread> listeners = new ArrayList<>();

    public StandIns(String dataFile, int pingSeconds) throws IOException {
        try (BufferedReader data = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8))) {
            String line;
            while ((line = data.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                if (f[0].isEmpty() || f[0].startsWith("#")) {
                    continue;
                }
                Account account = new Account(f[0], f[1], f[2]);
                for (int i = 3; i < f.length; i++) {
                    String[] group = f[i].split("=", -1);
                    account.groups.add(group[0]);
                    for (String contact : group[1].split(",")) {
                        if (!contact.isEmpty()) {
                            account.contacts.computeIfAbsent(contact, c -> new ArrayList<>()).add(i - 3);
                        }
                    }
                }
                accounts.put(account.email, account);
            }
        }
        notification = new NotificationServer(this, pingSeconds);
        switchboard = new Switchboard(this);
        signIn = new SignIn(this, SIGN_IN_PORT);
        registration = new Registration(REGISTRATION_PORT);
        listen(NS_PORT, notification::accept);
        listen(SB_PORT, switchboard::accept);
    }

    interface Acceptor {
        Peer accept(Socket socket) throws IOException;
    }

    private void listen(int port, Acceptor acceptor) throws IOException {
        ServerSocket server = new ServerSocket(port);
        servers.add(server);
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    new Thread(acceptor.accept(server.accept())).start();
                }
            } catch (IOException e) {
                // stopped
            }
        });
        listeners.add(thread);
        thread.start();
    }

    /** Stops every server and drops every connection, as a server going down does. */
    public void stop() {
        for (ServerSocket server : servers) {
            try {
                server.close();
            } catch (IOException e) {
            }
        }
        notification.dropAll();
        switchboard.dropAll();
        signIn.stop();
        registration.stop();
        // a closed port is free once the thread that waited on it has left accept
        for (Thread listener : listeners) {
            try {
                listener.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new StandIns(args.length > 0 ? args[0] : "stubs/accounts.txt", 50);
        System.out.println("stand-ins: notification server :" + NS_PORT + ", switchboard :" + SB_PORT
                + ", sign-in :" + SIGN_IN_PORT + ", registration (as HTTP proxy) :" + REGISTRATION_PORT);
    }
}

/*
 * Stand-in for the messenger switchboard (see StandIns): a session per USR with a ticket from XFR,
 * CAL rings the callee through the notification server, ANS joins with IRO for those present and
 * JOI for the others, MSG is relayed to the others, OUT leaves with BYE to the others.
 */
package stubs;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds tickets and sessions only in memory, under this object's lock. A ticket is removed the
 * first time anyone tries to redeem it, even when the e-mail or session does not match. Session
 * numbers come from the same counter as tickets, so the first session need not be numbered 1.
 */
class Switchboard {
    private final StandIns world;
    /** ticket to its account and session (null: a new session) */
    private final Map<String, Object[]> tickets = new HashMap<>();
    private final Map<String, List<Client>> sessions = new HashMap<>();
    private int counter;

    Switchboard(StandIns world) {
        this.world = world;
    }

    synchronized String ticket(StandIns.Account account, String session) {
        String ticket = (++counter) + "." + System.nanoTime();
        tickets.put(ticket, new Object[] { account, session });
        return ticket;
    }

    private synchronized StandIns.Account redeem(String ticket, String email, String session) {
        Object[] entry = tickets.remove(ticket);
        if (entry == null || !((StandIns.Account) entry[0]).email.equals(email)
                || (session != null && !session.equals(entry[1]))) {
            return null;
        }
        return (StandIns.Account) entry[0];
    }

    Peer accept(Socket socket) throws IOException {
        return new Client(socket);
    }

    synchronized void dropAll() {
        for (List<Client> members : sessions.values()) {
            for (Client client : members) {
                client.close();
            }
        }
    }

    class Client extends Peer {
        private String session;

        Client(Socket socket) throws IOException {
            super(Switchboard.this.world, socket);
        }

        boolean handle(String[] f, String line) throws IOException {
            String trid = f[1];
            switch (f[0]) {
            case "USR":
                account = redeem(f[3], f[2], null);
                if (account == null) {
                    send("911 " + trid);
                    return false;
                }
                synchronized (Switchboard.this) {
                    session = Integer.toString(++counter);
                    sessions.put(session, new ArrayList<>());
                    sessions.get(session).add(this);
                }
                send("USR " + trid + " OK " + account.email + " " + account.nickname);
                return true;
            case "CAL":
                StandIns.Account callee = world.accounts.get(f[2]);
                synchronized (world) {
                    if (callee != null && world.notification.ring(account, callee, session, ticket(callee, session))) {
                        send("CAL " + trid + " RINGING " + session);
                        return true;
                    }
                }
                send("217 " + trid);
                return true;
            case "ANS":
                account = redeem(f[3], f[2], f[4]);
                if (account == null) {
                    send("911 " + trid);
                    return false;
                }
                synchronized (Switchboard.this) {
                    session = f[4];
                    List<Client> members = sessions.get(session);
                    for (int i = 0; i < members.size(); i++) {
                        StandIns.Account present = members.get(i).account;
                        send("IRO " + trid + " " + (i + 1) + " " + members.size() + " " + present.email + " "
                                + present.nickname);
                    }
                    send("ANS " + trid + " OK");
                    for (Client member : members) {
                        member.send("JOI " + account.email + " " + account.nickname);
                    }
                    members.add(this);
                }
                return true;
            case "MSG":
                byte[] body = readBytes(Integer.parseInt(f[3]));
                for (Client member : others()) {
                    member.send("MSG " + account.email + " " + account.nickname + " " + body.length, body);
                }
                return true;
            case "OUT":
                return false;
            default:
                send("200 " + trid);
                return true;
            }
        }

        private List<Client> others() {
            List<Client> others = new ArrayList<>();
            synchronized (Switchboard.this) {
                if (session != null) {
                    others.addAll(sessions.get(session));
                }
            }
            others.remove(this);
            return others;
        }

        void closed() {
            List<Client> others = others();
            synchronized (Switchboard.this) {
                if (session != null) {
                    sessions.get(session).remove(this);
                }
            }
            if (account != null) {
                for (Client member : others) {
                    member.send("BYE " + account.email);
                }
            }
        }
    }
}

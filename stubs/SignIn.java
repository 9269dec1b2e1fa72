/*
 * Stand-in for the Passport sign-in service (see StandIns), a plain one: it checks the sign-in
 * name and password of the Authorization header against the accounts file and answers with a
 * ticket that the notification server takes once; a wrong password is refused with 401.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SignIn {
    private final HttpServer server;
    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    SignIn(StandIns world, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/login2.srf", exchange -> {
            // Passport1.4 OrgVerb=GET,OrgURL=...,sign-in=NAME,pwd=PASSWORD,challenge
            String name = null, password = null;
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            for (String field : (authorization == null ? "" : authorization).split(",")) {
                if (field.startsWith("sign-in=")) {
                    name = decode(field.substring(8));
                } else if (field.startsWith("pwd=")) {
                    password = decode(field.substring(4));
                }
            }
            StandIns.Account account = world.accounts.get(name);
            if (account != null && account.password.equals(password)) {
                String ticket = "t=" + Long.toHexString(System.nanoTime()) + "&p=" + name.hashCode();
                tickets.put(ticket, name);
                exchange.getResponseHeaders().add("Authentication-Info", "Passport1.4 da-status=success,"
                        + "tname=MSPAuth,from-PP='" + ticket + "',ru=http://messenger.msn.com");
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Passport1.4 da-status=failed");
                exchange.sendResponseHeaders(401, -1);
            }
            exchange.close();
        });
        server.start();
    }

    /** The account of a ticket that this service issued, once. */
    String redeem(String ticket) {
        return ticket == null ? null : tickets.remove(ticket);
    }

    void stop() {
        server.stop(0);
    }

    static String decode(String text) {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length()) {
                plain.append((char) Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                plain.append(c);
            }
        }
        return plain.toString();
    }
}

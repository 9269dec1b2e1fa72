/*
 * Stand-in for the registration server (see StandIns). It is a licence server, so it records each
 * request and always refuses it. The program reaches it as its HTTP proxy (http.proxyHost and
 * http.proxyPort in the start command), so the registration address in the code stays as it is.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Registration {
    private final HttpServer server;
    /** the URL and request headers of every request received */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    Registration(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> request = new TreeMap<>();
            request.put("URL", exchange.getRequestURI().toString());
            exchange.getRequestHeaders().forEach((name, values) -> request.put(name, values.get(0)));
            requests.add(request);
            System.out.println("registration refused: " + request);
            exchange.getResponseHeaders().add("ErrorID", "1");
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
    }

    void stop() {
        server.stop(0);
    }
}

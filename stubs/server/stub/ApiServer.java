// Stands in for the app's API server: serves the catalog (resource stub/catalog.json) at
// GET /api/catalog and keeps the bodies POSTed to /api/report, on 127.0.0.1 only.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {

    private final HttpServer server;
    private final byte[] catalog;
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private ApiServer(HttpServer server, byte[] catalog) {
        this.server = server;
        this.catalog = catalog;
    }

    /** Starts on the given port, 0 for any free one. */
    public static ApiServer start(int port) {
        try (InputStream in = ApiServer.class.getResourceAsStream("catalog.json")) {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ApiServer api = new ApiServer(http, in.readAllBytes());
            http.createContext("/api/catalog", api::catalog);
            http.createContext("/api/report", api::report);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/api/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The report bodies received so far, in order. */
    public List<String> reports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void catalog(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, catalog.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(catalog);
            }
        }
        exchange.close();
    }

    private void report(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                reports.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
        }
        exchange.close();
    }
}

package stubs.store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app store and the app's version service, on this machine (loopback) only.
 * Catalogue file: one "package|store version|service version" line per package ('#' starts a
 * comment); the store version may be "Varies with device", an empty service version means the
 * service does not know the package. Serves:
 *   GET  /store/apps/details?id=PKG  a details page with its "Current Version" entry (404 if unknown)
 *   POST /versions                   body "PKG=installed version" lines; answers "PKG=version" lines
 *                                    for the packages it knows
 * Use: int port = new StoreStub().start(catalogue, 0) (0: any free port), then storeUrl()/
 * versionUrl() for engine.AppConfig, stop() at the end; or run main(catalogue [port]).
 */
public class StoreStub {
    private final Map<String, String[]> catalogue = new HashMap<>();
    private HttpServer server;

    public int start(File catalogueFile, int port) throws IOException {
        for (String line : Files.readAllLines(catalogueFile.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = (line + "||").split("\\|", -1);
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                catalogue.put(fields[0].trim(), new String[]{fields[1].trim(), fields[2].trim()});
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/store/apps/details", this::details);
        server.createContext("/versions", this::versions);
        server.start();
        return server.getAddress().getPort();
    }

    public String storeUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/store/apps/details?id=";
    }

    public String versionUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/versions";
    }

    public void stop() {
        server.stop(0);
    }

    private void details(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String[] entry = query == null ? null : catalogue.get(query.replaceFirst("^.*\\bid=([^&]*).*$", "$1"));
        if (entry == null || entry[0].isEmpty()) {
            reply(exchange, 404, "<html><body>Not found</body></html>");
        } else {
            reply(exchange, 200, "<html><body><div><div>Current Version</div><span>" + entry[0] + "</span></div></body></html>");
        }
    }

    private void versions(HttpExchange exchange) throws IOException {
        StringBuilder answer = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] entry = catalogue.get(line.split("=", 2)[0].trim());
            if (entry != null && !entry[1].isEmpty()) {
                answer.append(line.split("=", 2)[0].trim()).append('=').append(entry[1]).append('\n');
            }
        }
        reply(exchange, 200, answer.toString());
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StoreStub stub = new StoreStub();
        stub.start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("store.url=" + stub.storeUrl());
        System.out.println("version.url=" + stub.versionUrl());
    }
}

// Stand-in for the app's content server (the real one can't be had): answers what the app's download code asks.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {
    private final HttpServer server;
    private final Path dataDir;

    private ContentServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static ContentServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer cs = new ContentServer(http, dataDir);
        http.createContext("/", cs::handle);
        http.start();
        return cs;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes(); // form body (admin=...) is ignored
        }
        String path = ex.getRequestURI().getPath(); // absolute URI when proxied; path only
        if (path == null || path.contains("..")) {
            send(ex, 403, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
        } else if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/AndroidApps/") && path.endsWith(".php")) {
            String name = path.substring("/AndroidApps/".length(), path.length() - ".php".length());
            Path file = dataDir.resolve(name + ".json");
            String body = !name.isEmpty() && !name.contains("/") && Files.isRegularFile(file)
                    ? "{\"success\":1,\"details\":" + Files.readString(file).trim() + "}"
                    : "{\"success\":0}";
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(ex.getRequestMethod()) && Files.isRegularFile(dataDir.resolve(path.substring(1)))) {
            String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(dataDir.resolve(path.substring(1))));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer cs = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Content server at http://127.0.0.1:" + cs.port() + "/ serving " + args[1]);
    }
}

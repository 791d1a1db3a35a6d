// Stand-in for the update server, which cannot be reached from here: a small HTTP server on
// 127.0.0.1 that serves a folder of update archives named by version number (N.tar).
//   GET /profile-monitoring-system/version  {"name": "<newest N>", "url": "<this server>/archive?v=N"}
//   GET /archive?v=N                        archive N; 404 when the folder lacks it
// Start: java -cp target/test-classes stubs.UpdateServer FOLDER [PORT]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.OptionalInt;
import java.util.concurrent.Executor;

public final class UpdateServer {
    private UpdateServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        start(new File(args[0]), port);
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + port);
    }

    public static HttpServer start(File folder, int port) throws IOException {
        return start(folder, port, null);
    }

    /** Runs the requests on the given executor; null runs them on the server's own thread. */
    public static HttpServer start(File folder, int port, Executor executor) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/profile-monitoring-system/version", exchange -> {
            OptionalInt newest = Arrays.stream(folder.list((dir, name) -> name.matches("\\d+\\.tar")))
                    .mapToInt(name -> Integer.parseInt(name.substring(0, name.length() - 4)))
                    .max();
            if (newest.isEmpty()) {
                send(exchange, 404, new byte[0]);
                return;
            }
            String version = String.valueOf(newest.getAsInt());
            String json = "{\"name\": \"" + version + "\", \"url\": \"http://127.0.0.1:" + port
                    + "/archive?v=" + version + "\"}";
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/archive", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            File archive = new File(folder, (query == null ? "" : query.replaceFirst("^v=", "")) + ".tar");
            if (query == null || !query.matches("v=\\d+") || !archive.isFile()) {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, Files.readAllBytes(archive.toPath()));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

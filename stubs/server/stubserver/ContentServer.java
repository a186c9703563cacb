/*
 * The constructor builds one JDK HttpServer, registers the detail and both file contexts, and
 * starts it, so start returns a running server. url reads the bound address, which reports the
 * actual port when 0 was asked for, and stop halts the server with no delay.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the library's content server, on this machine's loopback address. GET /detail?id=
 * answers {"code":0,"data":...} from data/detail/<id>.json, or 404 with a code and a message;
 * /files/<key> and /images/<name> serve the files under data/files and data/images.
 *
 * <p>Run it as {@code java stubs/server/stubserver/ContentServer.java stubs/server/data 8080}; port 0
 * takes a free port.
 */
public class ContentServer {
    private final HttpServer server;
    private final File dataDir;

    private ContentServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/detail", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
                File item = new File(ContentServer.this.dataDir, "detail/" + id + ".json");
                if (id.isEmpty() || !item.isFile()) {
                    send(exchange, 404, "{\"code\":404,\"msg\":\"no item " + id + "\"}");
                } else {
                    send(exchange, 200, "{\"code\":0,\"data\":" + readText(item) + "}");
                }
            }
        });
        server.createContext("/files/", new FileHandler("files"));
        server.createContext("/images/", new FileHandler("images"));
        server.start();
    }

    public static ContentServer start(File dataDir, int port) throws IOException {
        return new ContentServer(dataDir, port);
    }

    /** The URL that AppConfig's serverUrl takes. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves data/<folder>/<name> for /<folder>/<name>. */
    private class FileHandler implements HttpHandler {
        private final String folder;

        FileHandler(String folder) {
            this.folder = folder;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String name = exchange.getRequestURI().getPath().substring(folder.length() + 2);
            File file = new File(dataDir, folder + "/" + name);
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "{\"code\":404,\"msg\":\"no file " + name + "\"}");
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Content server at " + server.url());
    }
}

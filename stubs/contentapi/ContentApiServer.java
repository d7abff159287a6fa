// Stand-in for the app's content API (http://apps.example/general_app/api/), a server that can't be had here:
// a small HTTP server on loopback that answers the five paths of WebServices from a JSON data file, by the
// posted app_id. Runs and tests point the app at it with the JVM's http.proxyHost and http.proxyPort.
package contentapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class ContentApiServer {

    public static final String DATA = "stubs/contentapi/data.json";
    private static final String PREFIX = "/general_app/api/";
    private static final List<String> PATHS =
            Arrays.asList("appcontentlist", "generalSetting", "moreApp", "faqs", "getAppUserCode");

    private final JsonObject apps;
    private final HttpServer server;

    /** Serves the apps of the given JSON: {"app_id": {"path": content, ...}, ...}. */
    public ContentApiServer(String json) throws IOException {
        apps = new JsonParser().parse(json).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static ContentApiServer fromDataFile() throws IOException {
        return new ContentApiServer(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
    }

    /** Sends the JVM's plain HTTP through this server. */
    public void proxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        if (!exchange.getRequestMethod().equals("POST") || !PATHS.contains(name)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String appId = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], "UTF-8").equals("app_id")) {
                appId = URLDecoder.decode(pair[1], "UTF-8");
            }
        }
        JsonObject reply = new JsonObject();
        JsonElement app = appId == null ? null : apps.get(appId);
        JsonElement content = app == null ? null : app.getAsJsonObject().get(name);
        reply.addProperty("status", content != null);
        reply.addProperty("message", content != null ? "success" : "failed");
        if (content != null) {
            reply.add("content", content);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

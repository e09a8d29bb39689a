/*
 * Stand-in for the update / content server: a small HTTP server on this machine (JDK
 * com.sun.net.httpserver) serving life-tool data and the zodiac list from the data files it is
 * given, and the update manifest and APK bytes for an APK file it is given. The app reaches it through the "server" setting "t" (its plain-http test host) and the
 * JVM's proxy properties, which useAsProxy points at this server.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public final class ContentServer {
    public final HttpServer server;
    /** Holds life_tool.json (weather, calendar and a zodiac entry per sign) and zodiac_list.json. */
    public final File dataDir;
    /** The update offered: its APK file (none when null) and the manifest's fields. */
    public File apk;
    public String title = "New version";
    public List<String> contents = List.of("Faster start", "Fixes");
    public String vc = "9.0.0";
    public boolean force;
    /** The host the app knows this server by, for the download url. */
    public String publicBase = "http://test.update.example/";
    /** When set, an APK download breaks off halfway. */
    public boolean failDownload;

    public ContentServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/lifeToolData", exchange -> handle(exchange, this::lifeTool));
        server.createContext("/zodiacListData", exchange -> handle(exchange, query -> read("zodiac_list.json")));
        server.createContext("/zsSpeedUpdateSelf", exchange -> handle(exchange, query -> update()));
        server.createContext("/apk/", this::sendApk);
        server.start();
    }

    /** Sends the JVM's plain-http requests to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The life-tool data with the zodiac part of the requested sign, else of the first sign. */
    private byte[] lifeTool(String query) throws IOException, JSONException {
        JSONObject file = new JSONObject(new String(read("life_tool.json"), StandardCharsets.UTF_8));
        JSONObject zodiacs = file.getJSONObject("zodiac");
        String sign = param(query, "zodiac");
        if (sign == null || !zodiacs.has(sign)) {
            sign = zodiacs.keys().next();
        }
        JSONObject data = new JSONObject().put("weather", file.get("weather")).put("calendar", file.get("calendar"))
                .put("zodiac", zodiacs.get(sign));
        return new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] update() throws JSONException {
        JSONObject upgrade = apk == null ? null : new JSONObject().put("title", title).put("contents", new JSONArray(contents))
                .put("vc", vc).put("force", force).put("apkDownloadUrl", publicBase + "apk/" + apk.getName());
        return new JSONObject().put("data", new JSONObject().put("upgrade", upgrade)).toString().getBytes(StandardCharsets.UTF_8);
    }

    private void sendApk(HttpExchange exchange) throws IOException {
        byte[] bytes = Files.readAllBytes(apk.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes, 0, failDownload ? bytes.length / 2 : bytes.length);
        // Short of the declared length, close throws and the server drops the connection.
        out.close();
    }

    private byte[] read(String name) throws IOException {
        return Files.readAllBytes(new File(dataDir, name).toPath());
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].equals(name)) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private interface Body {
        byte[] answer(String query) throws IOException, JSONException;
    }

    private static void handle(HttpExchange exchange, Body body) throws IOException {
        byte[] bytes;
        int status = 200;
        try {
            bytes = body.answer(exchange.getRequestURI().getRawQuery());
        } catch (IOException | JSONException e) {
            status = 500;
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the Jalvibex SDK's server, which these machines lack: createSession, createIssueStep1 and the
// bundle upload address, answered from the requests and its own apps and sessions, on 127.0.0.1 only.
// Errors come as HTTP 200 with {"ok":false,"error":{"code":N}}, as the SDK's tasks read them.
package com.jalvibex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer implements Closeable {
    /** An app registered on the server: its platform ("android", "ios", "web"); a stopped app's SDK is told to stop. */
    public static class App {
        public final String platform;
        public volatile boolean stopped;

        public App(String platform) {
            this.platform = platform;
        }
    }

    /** Apps by app token; SDK versions below minSdkVersion are refused. */
    public final Map<String, App> apps = new ConcurrentHashMap<>();
    public volatile String minSdkVersion = "0";
    /** Every request body received, and each accepted upload's bytes. */
    public final List<JSONObject> sessionRequests = new CopyOnWriteArrayList<>();
    public final List<JSONObject> issueRequests = new CopyOnWriteArrayList<>();
    public final List<byte[]> uploads = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> issues = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/createSession", json(this::createSession));
        server.createContext("/createIssueStep1", json(this::createIssue));
        server.createContext("/upload/", this::upload);
        server.start();
    }

    /** The address to give SendManager.setServerUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private JSONObject createSession(JSONObject request) throws JSONException {
        sessionRequests.add(request);
        App app = apps.get(request.optString("app_token"));
        JSONObject environment = request.optJSONObject("environment");
        if (app == null) {
            return error(14019);
        } else if (app.stopped) {
            return error(99099);
        } else if (environment == null || !app.platform.equals(environment.optString("os"))) {
            return error(11004);
        } else if (compareVersions(environment.optString("sdk_version", "0"), minSdkVersion) < 0) {
            return error(99098);
        }
        String token = "session-" + ids.incrementAndGet();
        sessions.put(token, request.getString("app_token"));
        return new JSONObject().put("ok", true).put("result", new JSONObject().put("access_token", token));
    }

    private JSONObject createIssue(JSONObject request) throws JSONException {
        issueRequests.add(request);
        if (!request.optString("app_token").equals(sessions.get(request.optString("access_token")))) {
            return error(14002);
        }
        String id = String.valueOf(ids.incrementAndGet());
        issues.put(id, request);
        return new JSONObject().put("ok", true).put("result", new JSONObject().put("endpoint", url() + "upload/" + id));
    }

    /** Takes a PUT to a known issue whose Content-MD5 and size match both the body and the issue. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        JSONObject issue = issues.get(exchange.getRequestURI().getPath().substring("/upload/".length()));
        String md5 = md5(body);
        int status = 404;
        if (issue != null) {
            boolean matches = "PUT".equals(exchange.getRequestMethod()) && md5.equals(exchange.getRequestHeaders().getFirst("Content-MD5"))
                    && md5.equals(issue.optString("bundle_md5")) && body.length == issue.optLong("bundle_size");
            status = matches ? 200 : 400;
            if (matches) {
                uploads.add(body);
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static JSONObject error(int code) throws JSONException {
        return new JSONObject().put("ok", false).put("error", new JSONObject().put("code", code).put("message", "error " + code));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public static String md5(byte[] bytes) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private interface Handler {
        JSONObject handle(JSONObject request) throws JSONException;
    }

    /** A JSON body in, a JSON reply out (HTTP 200). */
    private static HttpHandler json(Handler handler) {
        return exchange -> {
            try {
                JSONObject reply = handler.handle(new JSONObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } catch (JSONException ex) {
                exchange.sendResponseHeaders(400, -1);
            }
            exchange.close();
        };
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

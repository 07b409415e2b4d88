// Stand-in for the hospital's server and its code gateway, which can't be had here: a small HTTP
// server on this machine that keeps its data in memory (seeded from stubs/server/data.json) and
// answers the app's endpoints in the reply shape its models read: {status, message, data}.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Nothing this server changes is written back. Tables seeded from the data files, sessions, issued
 * codes and uploaded files live only in this object, so each start begins again from the data
 * files. start binds a free port on the loopback address, so clients must use url() of each run.
 */
public class HospitalServer {

    /** One request as the handlers see it: query, form or JSON body fields, and the caller's token. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        public byte[] body;
        public String contentType;
        public String token;
        public JsonObject user;
        /** Multipart file parts: field name -> (file name, bytes). */
        public final Map<String, Map.Entry<String, byte[]>> files = new LinkedHashMap<>();
        /** Set by a handler to answer with these bytes as they are (a file), not wrapped. */
        public byte[] rawReply;
        /** The message of a successful reply, which some screens show. */
        public String message = "success";
        public String rawType;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    public interface Handler {
        JsonElement handle(Call call) throws Reply;
    }

    /** Thrown by a handler to answer with a status other than success. */
    public static class Reply extends Exception {
        final int status;
        final JsonElement data;

        public Reply(int status, String message) {
            this(status, message, null);
        }

        public Reply(int status, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    public static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> authenticated = new HashMap<>();
    private final Map<String, byte[]> storedFiles = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * A code from sendCode is only kept here and never sent by SMS, so a caller reads it back
     * through lastCode.
     */
    final Map<String, String> issuedCodes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    public final JsonObject db;
    private HttpServer http;

    public HospitalServer(JsonObject seed) {
        this.db = seed;
        Routes.register(this);
    }

    /**
     * Seeds from every data*.json in the folder that the system property stub.server.data names,
     * else stubs/server: each file adds its tables.
     */
    public static HospitalServer start() throws IOException {
        File folder = new File(System.getProperty("stub.server.data", "stubs/server"));
        JsonObject seed = new JsonObject();
        File[] files = folder.listFiles((dir, name) -> name.startsWith("data") && name.endsWith(".json"));
        for (File file : files) {
            JsonObject tables = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : tables.entrySet()) seed.add(table.getKey(), table.getValue());
        }
        HospitalServer server = new HospitalServer(seed);
        server.listen(0);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base address, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A route answered only for a signed-in caller (else status 401). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
        authenticated.put(path, true);
    }

    /** The handler registered for a path, or null: a later area may hand some of its calls on to it. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** A route answered for anyone. */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
        authenticated.put(path, false);
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public static JsonObject find(JsonArray rows, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && value.equals(row.get(field).getAsString())) return row;
        }
        return null;
    }

    public String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** Opens a session for a user row, as a successful login does; returns its token. */
    public synchronized String openSession(JsonObject user) {
        String token = newToken();
        sessions.put(token, user);
        return token;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Keeps an uploaded file and returns the address it is served from. */
    public synchronized String storeFile(String name, byte[] bytes) {
        String path = "files/" + newToken() + "/" + name.replaceAll("[^\\w.\\-]", "_");
        storedFiles.put(path, bytes);
        return url() + path;
    }

    /** The bytes behind an address that storeFile gave, or null. */
    public synchronized byte[] storedFile(String address) {
        return address == null || !address.startsWith(url()) ? null : storedFiles.get(address.substring(url().length()));
    }

    /** The last code that sendCode issued for a phone. */
    public synchronized String lastCode(String phone) {
        return issuedCodes.get(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
        Call call = new Call(exchange.getRequestMethod(), rawPath);
        parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
        call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        call.body = readAll(exchange.getRequestBody());
        String text = new String(call.body, StandardCharsets.UTF_8);
        String type = call.contentType == null ? "" : call.contentType;
        if (type.contains("form-urlencoded")) {
            parseQuery(text, call.params);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(call, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.trim().startsWith("{")) {
            call.json = JsonParser.parseString(text).getAsJsonObject();
        }
        call.token = exchange.getRequestHeaders().getFirst("userToken");
        if (call.token == null || call.token.isEmpty()) call.token = call.param("userToken");

        if (rawPath.startsWith("files/") && storedFiles.containsKey(rawPath)) {
            send(exchange, 200, "application/octet-stream", storedFiles.get(rawPath));
            return;
        }
        JsonObject reply = new JsonObject();
        Handler handler = routes.get(rawPath);
        int httpStatus = 200;
        synchronized (this) {
            call.user = call.token == null ? null : sessions.get(call.token);
            try {
                if (handler == null) {
                    httpStatus = 404;
                    throw new Reply(404, "no such endpoint: " + rawPath);
                }
                if (authenticated.get(rawPath) && call.user == null) throw new Reply(401, "登录已失效，请重新登录");
                JsonElement data = handler.handle(call);
                if (call.rawReply != null) {
                    send(exchange, 200, call.rawType, call.rawReply);
                    return;
                }
                reply.addProperty("status", 200);
                reply.addProperty("message", call.message);
                reply.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Reply r) {
                reply.addProperty("status", r.status);
                reply.addProperty("message", r.getMessage());
                reply.add("data", r.data == null ? JsonNull.INSTANCE : r.data);
            } catch (RuntimeException e) {
                reply.addProperty("status", 400);
                reply.addProperty("message", String.valueOf(e.getMessage()));
            }
        }
        send(exchange, httpStatus, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseMultipart(Call call, String boundary) {
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                call.files.put(name.group(1), new java.util.AbstractMap.SimpleEntry<>(file.group(1), bytes));
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
    }
}

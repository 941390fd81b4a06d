// Replacement for the app's backend (not served): one small HTTP server answering the app's paths
// whatever the host, state in memory seeded from seed.json, each answer computed from the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /** The rider of seed.json, for tests and the start. */
    public static final String SEED_TEL = "13800000000", SEED_PWD = "123456";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: computes the envelope from the request and the state. */
    interface Api {
        JsonObject call(Req q) throws Exception;
    }

    /** A request: its form or multipart fields, its file parts, and the rider its token names. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> blobs = new HashMap<>();
        String token, host;
        JsonObject me;

        String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }
    }

    final JsonObject db;
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Api> open = new HashMap<>(), rider = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), outbox = new HashMap<>(), tokens = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;

    public BackendServer(int port) throws IOException {
        db = new JsonObject();
        seed("seed.json");
        for (Map.Entry<String, JsonElement> f : db.remove("files").getAsJsonObject().entrySet())
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        new AccountApi(this);
        new WorkApi(this);
        new ProfileApi(this);
        new ServicesApi(this);
        new IncomeApi(this);
        seed("ordertabs.json");
        new OrderFlowApi(this);
        new QuickApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Adds a seed file's tables to the state (an area's endpoints bring their own file). */
    void seed(String resource) throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream(resource), UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                JsonElement had = db.get(e.getKey());
                if (had != null && had.isJsonArray()) had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                else db.add(e.getKey(), e.getValue());
            }
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("backend replacement at " + s.base());
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property qchsqs.server. */
    public String base() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** The last SMS code sent to a phone (the SMS service's outbox), or null. */
    public synchronized String lastCode(String tel) {
        return outbox.get(tel);
    }

    /** Signs a rider in as pwd_login does, for a run that starts behind the login screen. */
    public synchronized String tokenFor(String tel) {
        JsonObject r = find("riders", "tel", tel);
        return r == null ? null : issue(r);
    }

    /** A copy of one table of the state ("riders", "orders", "cars", "places", "articles"...). */
    public synchronized JsonArray table(String name) {
        return rows(name).deepCopy();
    }

    public synchronized JsonObject rider(String tel) {
        JsonObject r = find("riders", "tel", tel);
        return r == null ? null : r.deepCopy();
    }

    void on(String path, boolean needsRider, Api api) {
        (needsRider ? rider : open).put(path.toLowerCase(), api);
    }

    private void serve(HttpExchange x) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase();
            if ("GET".equals(x.getRequestMethod())) {
                out = files.get(path);
                type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                }
            } else {
                Req q = new Req();
                q.token = x.getRequestHeaders().getFirst("Authorization");
                q.host = x.getRequestHeaders().getFirst("Host");
                form(x.getRequestURI().getRawQuery(), q);
                byte[] body = x.getRequestBody().readAllBytes();
                String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
                if (ct.startsWith("multipart/") && m.find()) multipart(body, m.group(1), q);
                else form(new String(body, UTF_8), q);
                JsonObject env = dispatch(path, q);
                if (env == null) {
                    code = 404;
                    env = no("接口不存在");
                }
                out = GSON.toJson(env).getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(no("服务器错误")).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private synchronized JsonObject dispatch(String path, Req q) throws Exception {
        Api api = open.get(path);
        if (api == null && (api = rider.get(path)) != null) {
            q.me = q.token == null ? null : find("riders", "id", tokens.get(q.token));
            if (q.me == null) return env("-1", "登录状态失效，请重新登录", null);
        }
        return api == null ? null : api.call(q);
    }

    private static void form(String s, Req q) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i >= 0) q.params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] b, String boundary, Req q) {
        byte[] d = ("\r\n--" + boundary).getBytes(ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(ISO_8859_1);
        int i = indexOf(b, Arrays.copyOfRange(d, 2, d.length), 0) - 2;
        while (i >= -2) {
            int s = i + d.length;
            if (s + 2 > b.length || b[s] == '-') return;
            int h = indexOf(b, crlf2, s), e = indexOf(b, d, h);
            if (h < 0 || e < 0) return;
            String head = new String(b, s + 2, h - s - 2, UTF_8);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] body = Arrays.copyOfRange(b, h + 4, e);
            boolean isFile = file.find();
            if (name.find()) {
                q.params.put(name.group(1), isFile ? file.group(1) : new String(body, UTF_8));
                if (isFile) q.blobs.put(name.group(1), body);
            }
            i = e;
        }
    }

    private static int indexOf(byte[] b, byte[] w, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - w.length; i++) {
            for (int j = 0; j < w.length; j++) if (b[i + j] != w[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- envelope and state helpers shared by the endpoint classes ----

    static JsonObject env(String status, String info, JsonElement data) {
        return obj("status", status, "info", info, "data", data);
    }

    static JsonObject ok(String info, JsonElement data) {
        return env("1", info, data);
    }

    static JsonObject no(String info) {
        return env("0", info, null);
    }

    /** A JSON object from name/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String field(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intField(JsonObject o, String k) {
        return num(field(o, k)).intValue();
    }

    static BigDecimal num(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    JsonArray rows(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : rows(table)) if (field(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    String nextId(String table) {
        int max = 0;
        for (JsonElement e : rows(table)) max = Math.max(max, intField(e.getAsJsonObject(), "id"));
        return String.valueOf(max + 1);
    }

    /** A full URL for a path the server holds, on the host the request came to. */
    String url(Req q, String path) {
        if (path.isEmpty() || path.startsWith("http")) return path;
        return "http://" + (q.host != null ? q.host : InetAddress.getLoopbackAddress().getHostAddress() + ":" + port()) + "/" + path;
    }

    /** A new token for the rider; the rider's earlier token expires. */
    String issue(JsonObject r) {
        tokens.values().removeIf(field(r, "id")::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, field(r, "id"));
        return token;
    }

    void sendCode(String purpose, String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + tel, code);
        outbox.put(tel, code);
    }

    /** Whether the code matches the last one sent for this purpose; a match is used up. */
    boolean useCode(String purpose, String tel, String code) {
        boolean ok = !code.isEmpty() && code.equals(codes.get(purpose + tel));
        if (ok) codes.remove(purpose + tel);
        return ok;
    }
}

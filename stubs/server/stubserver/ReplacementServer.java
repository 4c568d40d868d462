package stubserver;

// Stand-in for the app's backend, which cannot be had: a small working replacement that keeps
// its state in memory and answers every method the app's net tasks call, from what earlier calls
// stored. Wire format: the app posts application/x-www-form-urlencoded fields "head" and "body"
// (two JSON texts) to any path; the method is head.interfaceMethod. Every reply is a JSON object,
// {"success":"1",...} or {"success":"0","errorCode":..,"errorMsg":..}. GET /img/<fileNo> serves an
// uploaded image. The method "admin.set" stands for the back office (see Services.admin).
// POST /zhima/openapi.do is the stand-in for the Zhima identity gateway (see Zhima).

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Map<String, Store.Handler> methods = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private final Services services;
    private final Zhima zhima = new Zhima();

    public ReplacementServer() {
        OrderFamilies orders = new OrderFamilies(store);
        Pledge pledge = new Pledge(store);
        orders.register(methods);
        pledge.register(methods);
        services = new Services(store, orders, pledge);
        services.register(methods);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer s = new ReplacementServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::exchange);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        s.store.serverBase = "http://127.0.0.1:" + s.http.getAddress().getPort();
        return s;
    }

    /** The logs the app uploaded: user name and text, in arrival order. */
    public synchronized java.util.List<String[]> uploadedLogs() {
        return new java.util.ArrayList<>(services.logs);
    }

    /** The verification code last sent to a phone, as the text message would carry it. */
    public synchronized String sentCode(String phone) {
        return store.smsCodes.get(phone);
    }

    public String url() {
        return store.serverBase + "/EMSMobileC-P/getcast";
    }

    /** The address of the Zhima gateway stand-in. */
    public String zhimaUrl() {
        return store.serverBase + ZHIMA_PATH;
    }

    private static final String ZHIMA_PATH = "/zhima/openapi.do";

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** Runs one method on a body, as a request over HTTP would. */
    public synchronized JsonObject handle(String method, JsonObject body) {
        Store.Handler h = method == null ? null : methods.get(method);
        if (h == null) {
            return error("404", "未知接口: " + method);
        }
        try {
            return h.apply(body == null ? new JsonObject() : body).deepCopy();
        } catch (Store.Fail f) {
            return error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            return error("500", "服务器内部错误: " + e);
        }
    }

    private static JsonObject error(String code, String msg) {
        return Store.obj("success", "0", "errorCode", code, "errorMsg", msg);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
                image(ex, path.substring(5));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/apk/")) {
                byte[] apk;
                synchronized (this) {
                    apk = store.appApk;
                }
                if (apk == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "no release".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                }
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                reply = ZHIMA_PATH.equals(path) ? zhima.answer(fields(form)) : post(form);
            } catch (IllegalArgumentException e) {
                reply = error("400", "请求报文格式错误");
            }
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject post(String form) {
        Map<String, String> fields = fields(form);
        JsonObject head = parse(fields.get("head"));
        String method = head == null ? "" : Store.s(head, "interfaceMethod");
        if (method.isEmpty()) {
            return error("400", "请求头缺少接口名");
        }
        String bodyText = fields.get("body");
        JsonObject body = parse(bodyText);
        if (body == null && bodyText != null && !bodyText.trim().isEmpty() && !"null".equals(bodyText.trim())) {
            return error("400", "请求报文不是有效的JSON对象");
        }
        return handle(method, body);
    }

    private static Map<String, String> fields(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void image(HttpExchange ex, String name) throws IOException {
        String fileNo = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        Store.FileRec f;
        synchronized (this) {
            f = store.files.get(fileNo);
        }
        if (f == null || f.bytes == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = "png".equalsIgnoreCase(f.suffix) ? "image/png" : "image/jpeg";
        send(ex, 200, type, f.bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(s.url());
    }
}

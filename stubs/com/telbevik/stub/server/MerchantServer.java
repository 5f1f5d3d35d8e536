// Stands in for the merchant API server: a working in-memory server on a loopback port (JDK HttpServer + Gson).
package com.telbevik.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telbevik.lsez.crypt.CryptUtil;
import com.telbevik.lsez.crypt.MD5Util;
import com.telbevik.lsez.crypt.RandomStrGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves every path of the app's APIService as POST api/&lt;area&gt;/&lt;name&gt;, answering in the
 * BaseResponse envelope. Calls must carry deviceType, deviceId, a valid Telbevik-Signature and
 * the issued X-treasure-box-token, as TokenRequestInterceptor sends them.
 * Other paths: POST api/login/login {phone, password | code} (what the RN login page calls),
 * POST log (analytics batches), GET static/img|h5|app/... (placeholders and uploads),
 * GET/POST stub/pay/&lt;pay_order_no&gt; (the page a customer's phone opens from the QR code; POST pays).
 */
public class MerchantServer {

    static final Gson GSON = new Gson();

    /** A handler's answer is the data of a ret 1 envelope; it throws Fail for ret 0 / -1. */
    interface Handler {
        Object handle(Req req);
    }

    /** One API call: its JSON body (or multipart parts) and the employee whose token it carried. */
    static final class Req {
        JsonObject body = new JsonObject();
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        MerchantState.Employee employee;
        String deviceId;
        /** The envelope's message; empty unless a handler sets it. */
        String message = "";

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A non-empty value, else ret 0 with msg. */
        String need(String key, String msg) {
            String v = str(key).trim();
            if (v.isEmpty()) {
                throw new Fail(0, 400, msg);
            }
            return v;
        }

        int num(String key, int def) {
            String v = str(key).trim();
            try {
                return v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(0, 400, "参数格式错误：" + key);
            }
        }
    }

    /** ret 0 (error code and message) or ret -1 (token). */
    static final class Fail extends RuntimeException {
        final int ret, code;

        Fail(int ret, int code, String msg) {
            super(msg);
            this.ret = ret;
            this.code = code;
        }
    }

    static final String LOGIN_PATH = "api/login/login";

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mUrl;
    final MerchantState state = new MerchantState();
    private final Map<String, Handler> mRoutes = new LinkedHashMap<>();

    private MerchantServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        state.seed();
        new StoreApi(this).register(mRoutes);
        new TableOrderApi(this).register(mRoutes);
        new CatalogApi(this).register(mRoutes);
        mExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "merchant-stub");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::exchange);
        mServer.start();
    }

    /** Starts on 127.0.0.1:port; 0 takes a free port. */
    public static MerchantServer start(int port) throws IOException {
        return new MerchantServer(port);
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8080/ (lsez.api.url). */
    public String url() {
        return mUrl;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Usage: MerchantServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        MerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        synchronized (server.state) {
            MerchantState.Employee boss = server.state.employees.get(0);
            System.out.println("login " + boss.phone + " / " + boss.password + "  token " + boss.token);
        }
    }

    // ---- accessors for tests ----

    /** Token of the seeded boss (what login answers). */
    public String token() {
        synchronized (state) {
            return state.employees.get(0).token;
        }
    }

    public String storeId() {
        synchronized (state) {
            return state.store.get("store_id");
        }
    }

    /** Id of the table with that name, or -1. */
    public long tableId(String name) {
        synchronized (state) {
            for (MerchantState.Table t : state.tables) {
                if (t.name.equals(name)) {
                    return t.id;
                }
            }
            return -1;
        }
    }

    /** Table status (2 empty, 3 opened, 4 ordered, 6 to clear, 7 paid), or -1 for no such table. */
    public int tableStatus(long tableId) {
        synchronized (state) {
            MerchantState.Table t = state.table(String.valueOf(tableId));
            return t == null ? -1 : t.status;
        }
    }

    /** The table's current order number, or null. */
    public String tableOrderNo(long tableId) {
        synchronized (state) {
            MerchantState.Table t = state.table(String.valueOf(tableId));
            return t == null ? null : t.orderNo;
        }
    }

    /** Order numbers, newest first. */
    public List<String> orderNos() {
        synchronized (state) {
            List<String> list = new ArrayList<>();
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                list.add(state.orders.get(i).no);
            }
            return list;
        }
    }

    /** Order status (2, 3, 4, 5) and pay status (1, 10, 20), or -1 for no such order. */
    public int orderStatus(String orderNo) {
        synchronized (state) {
            MerchantState.Order o = state.order(orderNo);
            return o == null ? -1 : o.status;
        }
    }

    public int payStatus(String orderNo) {
        synchronized (state) {
            MerchantState.Order o = state.order(orderNo);
            return o == null ? -1 : o.payStatus;
        }
    }

    /** The order's dish total, e.g. "64.00", or null. */
    public String orderTotal(String orderNo) {
        synchronized (state) {
            MerchantState.Order o = state.order(orderNo);
            return o == null ? null : MerchantState.money(o.total());
        }
    }

    /** Id of the dish with that name, or null. */
    public String dishId(String name) {
        synchronized (state) {
            for (MerchantState.Dish d : state.dishes) {
                if (d.name.equals(name)) {
                    return d.id;
                }
            }
            return null;
        }
    }

    public Set<String> soldOutDishIds() {
        synchronized (state) {
            Set<String> ids = new LinkedHashSet<>();
            for (MerchantState.Dish d : state.dishes) {
                if (d.soldOut) {
                    ids.add(d.id);
                }
            }
            return ids;
        }
    }

    /** QR pay orders made by startWxPay / startAliPay, oldest first. */
    public List<String> payOrderNos() {
        synchronized (state) {
            List<String> list = new ArrayList<>();
            for (MerchantState.PayOrder p : state.payOrders) {
                list.add(p.no);
            }
            return list;
        }
    }

    /**
     * What the customer's phone does after scanning the QR code: pays the pay order and settles
     * its order. Paying twice is a no-op; an unknown pay order, or an order no longer waiting for
     * money, throws a RuntimeException with the server's message.
     */
    public void markPaid(String payOrderNo) {
        synchronized (state) {
            TableOrderApi.pay(this, payOrderNo);
        }
    }

    /**
     * What a customer's phone does after scanning a table's code: orders one of each named dish
     * there. The order waits to be taken (status 2) unless auto_take is "1", and has no waiter,
     * so staff can claim it (claim_flag 1). Returns its number; a taken table or an unknown or
     * sold-out dish throws a RuntimeException with the server's message.
     */
    public String scanOrder(long tableId, String... dishNames) {
        synchronized (state) {
            return new TableOrderApi(this).scanOrder(tableId, dishNames);
        }
    }

    /** The last verification code sent to phone (sendCode / sendAccountCode), or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    /** The store config getConfig answers (quick_order, table_order, scan_order, auto_take); changes show in later calls. */
    public void setConfig(String key, String value) {
        synchronized (state) {
            state.config.put(key, value);
        }
    }

    /** A store config value (saveConfig changes it), or null. */
    public String config(String key) {
        synchronized (state) {
            return state.config.get(key);
        }
    }

    /**
     * The income account: with a bank card it is open (queryRegisterResult answers ret 1); without
     * one queryRegisterResult answers error code -1 not opened, 0 under review or 2 rejected, with
     * the reason.
     */
    public void setAccount(String bankCardNo, int code, String reason) {
        synchronized (state) {
            state.bankCardNo = bankCardNo;
            state.accountCode = code;
            state.accountReason = reason;
        }
    }

    /**
     * The review of the last registerAccount application: approved opens the account with its bank
     * card, refused makes queryRegisterResult answer 2 with the reason.
     */
    public void reviewAccount(boolean approved, String reason) {
        synchronized (state) {
            if (approved) {
                state.bankCardNo = state.application.getAsJsonObject("bankCardParam").get("bankCardNo").getAsString();
            } else {
                state.accountCode = 2;
                state.accountReason = reason;
            }
        }
    }

    /** The income account's bank card (updateAccount changes it), or null. */
    public String bankCardNo() {
        synchronized (state) {
            return state.bankCardNo;
        }
    }

    /** Publishes a new app build: older builds are offered it by appUpgrade, forced ones must install it. */
    public void setLatestApp(int build, String description, boolean forced) {
        synchronized (state) {
            state.latestBuild = build;
            state.latestDescription = description;
            state.latestForced = forced;
        }
    }

    /** Push registration ids bound by bindJPush, by the deviceId header of the binding device. */
    public Map<String, String> pushIds() {
        synchronized (state) {
            return new LinkedHashMap<>(state.pushIds);
        }
    }

    /** Analytics batches received on /log, as sent (JSON arrays). */
    public List<String> logBatches() {
        synchronized (state) {
            return new ArrayList<>(state.logBatches);
        }
    }

    /** JPush messages the server would push for print jobs ({"channel":"print_notice",...,"msg":{data, params}}). */
    public List<String> printPushes() {
        synchronized (state) {
            return new ArrayList<>(state.pushes);
        }
    }

    /** Print job message_id to its status: "0" waiting, else the print_status the device called back. */
    public Map<String, String> printJobs() {
        synchronized (state) {
            Map<String, String> map = new LinkedHashMap<>();
            for (MerchantState.PrintJob j : state.printJobs) {
                map.put(j.messageId, j.status);
            }
            return map;
        }
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").substring(1);
            byte[] raw = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            if (path.startsWith("static/")) {
                serveStatic(ex, path.substring("static/".length()));
            } else if (path.equals("log") && "POST".equals(method)) {
                synchronized (state) {
                    state.logBatches.add(new String(raw, StandardCharsets.ISO_8859_1));
                }
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("stub/pay/")) {
                payPage(ex, path.substring("stub/pay/".length()), method);
            } else if (!"POST".equals(method)) {
                send(ex, 405, "text/plain", new byte[0]);
            } else if (!mRoutes.containsKey(path)) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject answer;
                synchronized (state) {
                    answer = call(ex, path, raw);
                }
                send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(HttpExchange ex, String path, byte[] raw) {
        Req req = new Req();
        try {
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            req.deviceId = ex.getRequestHeaders().getFirst("deviceId");
            if (!LOGIN_PATH.equals(path)) {
                if (isEmpty(ex.getRequestHeaders().getFirst("deviceType")) || isEmpty(req.deviceId)) {
                    throw new Fail(0, 400, "缺少设备信息");
                }
                if (!signatureValid(ex.getRequestHeaders().getFirst("Telbevik-Signature"), raw, contentType)) {
                    throw new Fail(0, 401, "签名错误");
                }
                String token = ex.getRequestHeaders().getFirst("X-treasure-box-token");
                req.employee = token == null ? null : state.employeeByToken(token);
                if (req.employee == null) {
                    throw new Fail(-1, -1, "登录已失效，请重新登录");
                }
            }
            parseBody(req, raw, contentType);
            Object data = mRoutes.get(path).handle(req);
            JsonObject answer = new JsonObject();
            answer.addProperty("ret", 1);
            answer.addProperty("message", req.message);
            answer.add("data", data instanceof JsonElement ? (JsonElement) data
                    : data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            return answer;
        } catch (Fail f) {
            JsonObject answer = new JsonObject();
            answer.addProperty("ret", f.ret);
            answer.addProperty("message", f.getMessage());
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("msg", f.getMessage());
            answer.add("error", error);
            return answer;
        }
    }

    /**
     * TokenRequestInterceptor signs MD5(body + salts[i]) mixed with the hour timestamp, then ",i";
     * the body is read in the charset of its content type (UTF-8 without one). This hour and the
     * previous one are accepted. The time comes from the same clock the app reads.
     */
    static boolean signatureValid(String signature, byte[] raw, String contentType) {
        if (signature == null || signature.lastIndexOf(',') < 0) {
            return false;
        }
        int comma = signature.lastIndexOf(',');
        int index;
        try {
            index = Integer.parseInt(signature.substring(comma + 1).trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (index < 0 || index >= CryptUtil.salts.length) {
            return false;
        }
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    try {
                        charset = Charset.forName(p.substring(8).replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        // unknown charset: keep UTF-8 like the client does
                    }
                }
            }
        }
        String md5 = MD5Util.MD5(new String(raw, charset) + CryptUtil.salts[index]);
        long hour = Long.parseLong(RandomStrGenerator.createTimestampStr(RandomStrGenerator.HOUR_TIMESTAMP));
        String mixed = signature.substring(0, comma);
        return mixed.equals(RandomStrGenerator.mixedUp(String.valueOf(hour), md5))
                || mixed.equals(RandomStrGenerator.mixedUp(String.valueOf(hour - RandomStrGenerator.HOUR_TIMESTAMP), md5));
    }

    /** JSON object bodies, or multipart/form-data parts (by name; file names kept apart). */
    private static void parseBody(Req req, byte[] raw, String contentType) {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                throw new Fail(0, 400, "参数错误");
            }
            // ISO-8859-1 maps bytes 1:1, so indexes found in the text are byte offsets.
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                req.parts.put(name.group(1), bytes);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (file.find()) {
                    req.fileNames.put(name.group(1), new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    req.body.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
            return;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                throw new Fail(0, 400, "参数错误");
            }
            req.body = e.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Fail) {
                throw e;
            }
            throw new Fail(0, 400, "参数错误");
        }
    }

    /** img/&lt;name&gt;: an upload of that name or a small PNG; h5/&lt;name&gt;.html: a minimal page; app/: the package. */
    private void serveStatic(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("img/")) {
            String name = path.substring(4);
            byte[] upload;
            synchronized (state) {
                upload = state.uploads.get(name);
            }
            send(ex, 200, upload != null ? "application/octet-stream" : "image/png", upload != null ? upload : png(name));
        } else if (path.startsWith("h5/")) {
            String name = path.substring(3).replace(".html", "");
            send(ex, 200, "text/html; charset=UTF-8", html(name, "<p>" + name + "</p>"));
        } else if (path.startsWith("app/")) {
            send(ex, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The page behind a pay QR code: GET shows the amount, POST pays. */
    private void payPage(HttpExchange ex, String payOrderNo, String method) throws IOException {
        if ("POST".equals(method)) {
            JsonObject answer = new JsonObject();
            try {
                markPaid(payOrderNo);
                answer.addProperty("ret", 1);
                answer.addProperty("message", "支付成功");
            } catch (Fail f) {
                answer.addProperty("ret", 0);
                answer.addProperty("message", f.getMessage());
            }
            send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String amount = null;
        synchronized (state) {
            for (MerchantState.PayOrder p : state.payOrders) {
                if (p.no.equals(payOrderNo)) {
                    amount = MerchantState.money(p.amount) + (p.paid ? "（已支付）" : "");
                }
            }
        }
        if (amount == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "text/html; charset=UTF-8", html("支付", "<p>¥" + amount + "</p><form method=\"post\"><button>确认支付</button></form>"));
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** An 8x8 PNG of one colour taken from the name, so different pictures look different. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0xffffff;
        int size = 8;
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            rows[i++] = 0;
            for (int x = 0; x < size; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buf = new byte[512];
        int zlen = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, zlen));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, long v) {
        out.write((int) (v >> 24));
        out.write((int) (v >> 16));
        out.write((int) (v >> 8));
        out.write((int) v);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON object from key, value pairs; values go through Gson unless already JSON. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A store id sent under key must be this store's (id or store_id); absent is fine. */
    void checkStore(Req req, String key) {
        String v = req.str(key);
        if (!v.isEmpty() && !v.equals(state.store.get("id")) && !v.equals(state.store.get("store_id"))) {
            throw new Fail(0, 404, "门店不存在");
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

/*
 * Stand-in for the app's backend, the server behind service/RetrofitService, which can't be had.
 * A small program on the JDK's com.sun.net.httpserver and Gson that answers every path of
 * RetrofitService from in-memory state and does the work itself: users and sessions, orders,
 * applications and their statuses, wallet and bills, the monthly package, addresses, friends and
 * notices. Seed content is in seed.json beside it. It listens on 127.0.0.1, port from main's
 * argument (0: a free one). Every answer is {"retCode":..,"retmsg":..,"list":..}.
 * There is no SMS gateway: sign-in codes are written to standard output. Alipay and WeChat Pay
 * are outside billing services: a bill to be paid that way stays unpaid; only a test marks one
 * paid (markPaid). Wallet payment is the server's own and real.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {
    static final int OK = 100000;
    static final int NO_DATA = 100099;
    static final int MAY_APPLY = 100124;
    static final int PAYPWD_NOT_SET = 100096;
    static final int FAILED = 200001;
    static final int NOT_LOGGED_IN = 200002;
    static final int NOT_OPENED = 200086;
    static final int SERVICE_EXPIRED = 200087;
    static final int PAYPWD_WRONG = 200097;
    static final int EXPIRED = 200148;
    static final int TRIAL_OVER = 200164;

    interface Route {
        Object handle(Req r);
    }

    /** An answer other than plain success; a handler throws it (or returns it for its message). */
    static final class Answer extends RuntimeException {
        final int code;
        final Object list;

        Answer(int code, String msg, Object list) {
            super(msg, null, false, false);
            this.code = code;
            this.list = list;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Store db = new Store();
    final JsonObject seed;
    private final Path uploads;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final Money money;
    private int uploadCount;

    /** Starts the server on 127.0.0.1 at the given port; 0 takes a free one (see getPort). */
    public StandInServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        uploads = Files.createTempDirectory("standin-uploads");
        new Users(this);
        new Orders(this);
        new Receivings(this);
        money = new Money(this);
        new Addresses(this);
        new Friends(this);
        new Content(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            Files.walk(uploads).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the temp directory goes with the next clean-up of the system's temp files
        }
    }

    // ---- for tests, which run the server in-process (no HTTP path does any of this) ----

    /** The last sign-in code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        Store.Sms m = db.sms.get(phone);
        return m == null ? null : m.code;
    }

    /** Sets a user's wallet balance, e.g. "100.00", to give a payer money. */
    public synchronized void setBalance(String userId, String amount) {
        user(userId).balance = cents(amount);
    }

    public synchronized String balance(String userId) {
        return yuan(user(userId).balance).toPlainString();
    }

    /**
     * What Alipay (paymethod 1) or WeChat Pay (2) would report for a paid bill: the bill is paid
     * and its business done. Their stand-in otherwise answers unpaid.
     */
    public synchronized void markPaid(String outTradeNo, int paymethod) {
        Store.Bill b = db.bills.get(outTradeNo);
        if (b == null || paymethod != 1 && paymethod != 2) {
            throw new IllegalArgumentException("no such bill or not Alipay/WeChat: " + outTradeNo);
        }
        money.settle(b, paymethod);
    }

    /** The user's free trial has run out, as it does registergiveday days after the first sign-in. */
    public synchronized void endTrial(String userId) {
        Store.User u = user(userId);
        u.expire = Math.min(u.expire, now() - 1);
    }

    /** Records an invitation, as the invite web page (not served here) would. */
    public synchronized void invite(String inviterId, String inviteeId) {
        user(inviteeId).inviter = user(inviterId).id;
    }

    /** A newer release of the app put up by its publisher: queryNewVersion offers it from then on. */
    public synchronized void release(int versionnum, String versionname, String content, String downloadurl) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("versionnum", String.valueOf(versionnum));
        v.addProperty("versionname", versionname);
        v.addProperty("content", content);
        v.addProperty("downloadurl", downloadurl);
    }

    /** The push client id the user's app last registered (updateClient); empty before that. */
    public synchronized String clientId(String userId) {
        return user(userId).clientid;
    }

    /** The messages a user sent to the system (sendMsgToSys), oldest first. */
    public synchronized List<String> messagesToSystem(String userId) {
        List<String> list = new ArrayList<>();
        for (Store.SysMsg m : db.sysMsgs) {
            if (String.valueOf(m.userid).equals(userId)) {
                list.add(m.msgcon);
            }
        }
        return list;
    }

    // ---- requests ----

    void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    private static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getPath());
            Route route = routes.get(path);
            if (route == null && path.startsWith("uploads/")) {
                serveUpload(ex);
                return;
            }
            if (route == null) {
                send(ex, 404, envelope(200404, "接口不存在", null));
                return;
            }
            Req r = Req.read(ex);
            JsonObject reply;
            synchronized (this) {
                reply = call(route, r);
            }
            send(ex, 200, reply);
        } finally {
            ex.close();
        }
    }

    private JsonObject call(Route route, Req r) {
        try {
            Object list = route.handle(r);
            if (list instanceof Answer) {
                throw (Answer) list;
            }
            return envelope(OK, "成功", list);
        } catch (Answer a) {
            return envelope(a.code, a.getMessage(), a.list);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(200500, "服务器错误", null);
        }
    }

    private JsonObject envelope(int code, String msg, Object list) {
        return obj("retCode", code, "retmsg", msg, "list", list);
    }

    private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveUpload(HttpExchange ex) throws IOException {
        Path file = uploads.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Keeps an uploaded file; returns its relative path, which is served back under "/". */
    String store(Req.Upload f) {
        String ext = "jpg";
        int dot = f.filename.lastIndexOf('.');
        if (dot >= 0 && f.filename.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
            ext = f.filename.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
        String rel = "Uploads/" + format("yyyyMMdd", now()) + "/" + (++uploadCount) + "_" + hex(4) + "." + ext;
        try {
            Path p = uploads.resolve(rel);
            Files.createDirectories(p.getParent());
            Files.write(p, f.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rel;
    }

    // ---- sessions and the monthly package ----

    /** The caller named by userid, if code is that user's session code. */
    Store.User auth(Req r) {
        Store.User u = user(r.s("userid"));
        if (u == null || r.s("code").isEmpty()) {
            throw new Answer(NOT_LOGGED_IN, "请先登录", null);
        }
        if (!r.s("code").equals(u.code)) {
            throw new Answer(EXPIRED, "登录已失效，请重新登录", null);
        }
        return u;
    }

    /** The caller named by the session code alone, for the calls that send no userid. */
    Store.User authByCode(Req r) {
        String code = r.s("code");
        if (code.isEmpty()) {
            throw new Answer(NOT_LOGGED_IN, "请先登录", null);
        }
        for (Store.User u : db.users.values()) {
            if (code.equals(u.code)) {
                return u;
            }
        }
        throw new Answer(EXPIRED, "登录已失效，请重新登录", null);
    }

    /**
     * Publishing and applying need the free trial or a paid monthly package still running. The
     * trial's end has its own code where the app offers the package on it (applying); publishing
     * offers it on "not opened" only.
     */
    void checkPackage(Store.User u, boolean trialCode) {
        if (u.expire > now()) {
            return;
        }
        if (u.paid) {
            throw new Answer(SERVICE_EXPIRED, "服务已到期，请续费", null);
        }
        if (u.trial) {
            throw new Answer(trialCode ? TRIAL_OVER : NOT_OPENED, "免费试用已结束，请开通服务", null);
        }
        throw new Answer(NOT_OPENED, "您还未开通服务", null);
    }

    Store.User user(String id) {
        return db.users.get(toInt(id));
    }

    JsonObject userJson(Store.User u, boolean self) {
        String idcard = u.idcard;
        if (!self && !idcard.isEmpty()) {
            idcard = idcard.substring(0, 3) + "***********" + idcard.substring(idcard.length() - 4);
        }
        return obj("id", String.valueOf(u.id), "username", u.username, "phone", u.phone,
                "photourl", u.photourl, "sex", u.sex, "signature", u.signature, "idcard", idcard,
                "favorablerate", u.favorablerate, "token", u.token);
    }

    static final String[] IMAGES = {"imageurlone", "imageurltwo", "imageurlthree"};
    static final String[] LOCALPATHS = {"localpathone", "localpathtwo", "localpaththree"};

    JsonObject orderJson(Store.Order o) {
        JsonObject j = obj("id", o.id, "userid", String.valueOf(o.userid), "ordernum", o.ordernum,
                "categoryid", o.categoryid, "classify", o.classify, "type", o.type, "status", o.status,
                "reward", yuan(o.reward), "description", o.description, "detailaddress", o.detailaddress,
                "longitude", o.longitude, "latitude", o.latitude, "distance", o.distance, "casus", o.casus,
                "province", o.province, "city", o.city, "publishtime", time(o.publishtime),
                "endtime", time(o.endtime), "userinfo", userJson(db.users.get(o.userid), false));
        for (int i = 0; i < 3; i++) {
            j.addProperty(IMAGES[i], o.images[i]);
            j.addProperty(LOCALPATHS[i], o.localpaths[i]);
        }
        return j;
    }

    JsonObject addressJson(Store.Address a) {
        return obj("id", String.valueOf(a.id), "userid", String.valueOf(a.userid), "type", a.type,
                "consignee", a.consignee, "contact", a.contact, "address", a.address, "poi", a.poi,
                "housenum", a.housenum, "sex", a.sex, "label", a.label, "longitude", a.longitude,
                "latitude", a.latitude, "province", a.province, "city", a.city,
                "addresspic", a.addresspic, "receivid", "");
    }

    String setting(String name) {
        JsonElement v = seed.getAsJsonObject("settings").get(name);
        return v == null ? "0" : v.getAsString();
    }

    // ---- small helpers ----

    static Answer fail(String msg) {
        return new Answer(FAILED, msg, null);
    }

    static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return seconds == 0 ? "" : String.valueOf(seconds);
    }

    static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(seconds * 1000));
    }

    /** An amount of money as sent by the app ("12.5") in cents; refuses anything else. */
    static long cents(String amount) {
        try {
            long c = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
            if (c >= 0) {
                return c;
            }
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw fail("金额不正确");
    }

    static BigDecimal yuan(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    static long percentOf(long cents, String ratio) {
        return new BigDecimal(ratio).multiply(BigDecimal.valueOf(cents)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    int randomInt(int bound) {
        return random.nextInt(bound);
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Metres between two points given as longitude/latitude text, or -1 if one is missing. */
    static long distance(String lon1, String lat1, String lon2, String lat2) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat1)), la2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = la2 - la1;
            double dLon = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static boolean isPoint(String lon, String lat) {
        return distance(lon, lat, lon, lat) == 0;
    }

    /** The given page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend on http://127.0.0.1:" + server.getPort() + "/");
    }
}

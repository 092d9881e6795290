// A small replacement of the app's backend, for runs and tests here (the real one can't be had).
//
// The endpoint paths in add.Native.com.admodule.Constants are hidden (empty byte arrays), so
// every call of AddShow goes to the base URL itself. Calls are told apart by HTTP method and by
// the fields of the decrypted payload:
//   GET /rss                      the news feed file (stubs/data/rss.xml)
//   GET with query "app"          the ad unit id, Base64 (TAG_ADS_ID 10015)
//   GET otherwise                 today's date, dd-MM-yyyy, plain text (TAG_TODAY_DATE 10014)
//   POST, payload with social_id  login (10001)
//   POST, number+amount+method    payout request (10009)
//   POST, title+amount            reward (10012)
//   POST, page                    notifications (10016)
//   POST, no fields               media lists, referral status and coin total in one answer
//                                 (10017/10018/10019, 10020, 10004)
// POST answers are JSON encrypted with Security.encrypt(json, Constants.RESPONSE_KEY).
package backend;

import add.Native.com.admodule.Constants;
import add.Native.com.admodule.Security;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {

    /** The ad unit id this backend hands the app. */
    public static final String AD_UNIT_ID = "backend-interstitial-unit";
    static final int PAGE_SIZE = 30;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** One recorded withdraw request. */
    public static class Payout {
        public final String userId;
        public final String number;
        public final String amount;
        public final String method;

        Payout(String userId, String number, String amount, String method) {
            this.userId = userId;
            this.number = number;
            this.amount = amount;
            this.method = method;
        }
    }

    private static class Account {
        String id;
        String name;
        String email;
        String code;
        String token;
        BigDecimal balance = BigDecimal.ZERO;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by social_id
    private final Map<String, Account> byToken = new HashMap<>();
    private final List<Payout> payouts = new ArrayList<>();

    private final byte[] rss;
    private final JsonArray media;
    private final JsonArray notifications;
    private HttpServer http;
    private ExecutorService executor;

    /** Reads rss.xml, media.json and notifications.json from dataDir. */
    public Server(File dataDir) throws IOException {
        rss = Files.readAllBytes(new File(dataDir, "rss.xml").toPath());
        Gson gson = new Gson();
        media = gson.fromJson(read(new File(dataDir, "media.json")), JsonArray.class);
        notifications = gson.fromJson(read(new File(dataDir, "notifications.json")), JsonArray.class);
    }

    /** Listens on 127.0.0.1 at a free port. */
    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
        executor = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The user's balance as a plain number, or null for an unknown user id. */
    public synchronized String balance(String userId) {
        Account account = accountById(userId);
        return account == null ? null : account.balance.toPlainString();
    }

    public synchronized List<Payout> payouts() {
        return new ArrayList<>(payouts);
    }

    public synchronized int accountCount() {
        return accounts.size();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(method) && path.startsWith("/rss")) {
                send(exchange, 200, "application/rss+xml; charset=utf-8", rss);
            } else if ("GET".equals(method)) {
                Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                String text = query.containsKey(Constants.APP)
                        ? Base64.getEncoder().encodeToString(AD_UNIT_ID.getBytes(UTF_8))
                        : new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                send(exchange, 200, "text/plain; charset=utf-8", text.getBytes(UTF_8));
            } else if ("POST".equals(method)) {
                String session = Security.decrypt(exchange.getRequestHeaders().getFirst(Constants.HEADER_1),
                        Constants.SESSION_SEED);
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), UTF_8));
                String payload = Security.decrypt(form.get("data"), Constants.KEY_PREFIX + session);
                String token = exchange.getRequestHeaders().getFirst(Constants.HEADER_2);
                String json = answer(parsePayload(payload), token).toString();
                String body = Security.encrypt(json, Constants.RESPONSE_KEY);
                send(exchange, 200, "text/plain; charset=utf-8", body.getBytes(UTF_8));
            } else {
                send(exchange, 405, "text/plain", "Method not allowed".getBytes(UTF_8));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            send(exchange, 400, "text/plain", "Bad request".getBytes(UTF_8));
        }
    }

    private synchronized JsonObject answer(Map<String, String> fields, String token) {
        if (fields.containsKey("social_id")) {
            return login(fields);
        }
        if (fields.containsKey("number") && fields.containsKey("amount") && fields.containsKey("method")) {
            return payout(fields, byToken(token));
        }
        if (fields.containsKey("title") && fields.containsKey("amount")) {
            return reward(fields, byToken(token));
        }
        if (fields.containsKey("page")) {
            return notificationPage(fields.get("page"));
        }
        if (fields.isEmpty()) {
            return lists(byToken(token));
        }
        return result("0", "Unknown request");
    }

    private JsonObject login(Map<String, String> fields) {
        String socialId = trim(fields.get("social_id"));
        String name = trim(fields.get("name"));
        if (socialId.isEmpty() || name.isEmpty()) {
            JsonObject refused = result("0", "Login failed");
            refused.add("data", null);
            return refused;
        }
        Account account = accounts.get(socialId);
        if (account == null) {
            account = new Account();
            account.id = String.valueOf(accounts.size() + 1);
            account.code = trim(fields.get("code"));
            accounts.put(socialId, account);
        }
        account.name = name;
        account.email = trim(fields.get("email"));
        if (account.token != null) byToken.remove(account.token);
        account.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(account.token, account);

        JsonObject user = new JsonObject();
        user.addProperty("user_id", account.id);
        user.addProperty("name", account.name);
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        data.addProperty("token", account.token);
        data.add("data", user);
        JsonObject answer = result("1", "Login successful");
        answer.add("data", data);
        return answer;
    }

    private JsonObject reward(Map<String, String> fields, Account account) {
        if (account == null) return result("0", "Please log in first");
        BigDecimal amount = positive(fields.get("amount"));
        if (amount == null) return result("0", "Invalid amount");
        account.balance = account.balance.add(amount);
        return result("1", amount.toPlainString() + " coins added");
    }

    private JsonObject payout(Map<String, String> fields, Account account) {
        if (account == null) return result("0", "Please log in first");
        BigDecimal amount = positive(fields.get("amount"));
        if (amount == null) return result("0", "Invalid amount");
        if (amount.compareTo(account.balance) > 0) return result("0", "Insufficient balance");
        account.balance = account.balance.subtract(amount);
        payouts.add(new Payout(account.id, fields.get("number"), amount.toPlainString(), fields.get("method")));
        return result("1", "Withdraw request of " + amount.toPlainString() + " received");
    }

    private JsonObject notificationPage(String page) {
        int from;
        try {
            from = Math.max(0, Integer.parseInt(trim(page))) * PAGE_SIZE;
        } catch (NumberFormatException ex) {
            from = 0;
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < notifications.size() && i < from + PAGE_SIZE; i++) {
            items.add(notifications.get(i));
        }
        JsonObject answer = result("1", null);
        answer.add("data", items);
        return answer;
    }

    private JsonObject lists(Account account) {
        String status = "Log in to see who joined with your link";
        String amount = "0";
        if (account != null) {
            int joined = 0;
            for (Account other : accounts.values()) {
                if (account.id.equals(other.code)) joined++;
            }
            status = "Friends joined with your link: " + joined;
            amount = account.balance.toPlainString();
        }
        JsonObject answer = result("1", status);
        answer.add("data", media);
        answer.addProperty("amount", amount);
        return answer;
    }

    private Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    private Account accountById(String userId) {
        for (Account account : accounts.values()) {
            if (account.id.equals(userId)) return account;
        }
        return null;
    }

    private static JsonObject result(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (msg != null) answer.addProperty("msg", msg);
        return answer;
    }

    /** The amount as a number above zero, or null. */
    private static BigDecimal positive(String text) {
        try {
            BigDecimal amount = new BigDecimal(trim(text));
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** "k=v::k=v", split at the first '=' of each part. */
    static Map<String, String> parsePayload(String payload) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (payload == null || payload.isEmpty()) return fields;
        for (String part : payload.split("::")) {
            int eq = part.indexOf('=');
            if (eq > 0) fields.put(part.substring(0, eq), part.substring(eq + 1));
        }
        return fields;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) return fields;
        for (String part : text.split("&")) {
            String[] kv = part.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), UTF_8);
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}

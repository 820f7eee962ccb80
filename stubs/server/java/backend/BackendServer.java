// Stand-in for the app's backend, which cannot be had here (see README).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which cannot be had here. It listens on loopback and serves the
 * app's v1/ calls under /api/, doing the work on in-memory data seeded from stubs/server/data.json:
 * accounts, OTP codes, login tokens (header Auth), car lists, filters and search, favourites, the
 * quote cart, orders, notifications and offers. startHttps serves the site pages the app reads (the
 * contact page and the spec PDFs). Settings (system properties): backend.port (8090),
 * backend.httpsPort, backend.devMode (true), backend.data, backend.keystore, backend.siteUrl.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Type ROWS = new TypeToken<ArrayList<Row>>() {}.getType();
    static final SecureRandom RND = new SecureRandom();
    /** Read at each answer, so a running stand-in follows the setting. */
    static boolean dev() { return Boolean.parseBoolean(System.getProperty("backend.devMode", "true")); }
    static final Map<String, String> COLOURS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static final String[] USER_KEYS = {"first_name", "last_name", "user_email", "mobile_number", "password", "user_type",
            "company_name", "company_role", "enable_newsletter", "work_phone_number"};
    static final String[] PROFILE_KEYS = {"first_name", "last_name", "user_email", "mobile_number", "work_phone_number",
            "company_name", "company_role", "user_type", "is_phone_verified", "notification_status", "enable_newsletter", "profile_image"};

    static {
        String[] c = {"White", "#FFFFFF", "Black", "#000000", "Silver", "#C0C0C0", "Grey", "#808080", "Blue", "#1E3A8A",
                "Red", "#B91C1C", "Beige", "#D6C7A1", "Brown", "#6B4423"};
        for (int i = 0; i < c.length; i += 2) COLOURS.put(c[i], c[i + 1]);
    }

    /** A JSON object: seed rows, stored records and responses alike. */
    public static class Row extends LinkedHashMap<String, Object> {
        String s(String k) { Object v = get(k); return v == null ? "" : v.toString(); }

        Row with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
    }

    /** One API call: its form fields, its Auth header and the user that header belongs to (null = guest). */
    record Req(Map<String, String> form, String auth, Row user) {
        String f(String... keys) {
            for (String k : keys) { String v = form.get(k); if (v != null && !v.isBlank()) return v.trim(); }
            return "";
        }

        /** Values of k, k[0], k[1], ... without blanks and repeats. */
        List<String> all(String k) {
            Set<String> s = new LinkedHashSet<>();
            form.forEach((key, v) -> { if ((key.equals(k) || key.startsWith(k + "[")) && !v.isBlank()) s.add(v.trim()); });
            return new ArrayList<>(s);
        }
    }

    final Row opt;
    final List<Row> makes, models, fuels, cars, users, banners, categories, festivals, offers, faq, terms, privacy, news;
    final List<Row> spares = new ArrayList<>();
    final Map<String, List<Row>> notes = new HashMap<>(), quotes = new HashMap<>(), orders = new HashMap<>();
    final Map<String, Set<String>> favs = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Row> otps = new HashMap<>();
    final Set<String> offerRead = new HashSet<>(), offerGone = new HashSet<>(), resetOk = new HashSet<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<String, String> uploadNames = new HashMap<>();
    int seq = 1000;
    String base = "";

    BackendServer() {
        JsonObject d;
        try {
            d = GSON.fromJson(Files.readString(Path.of(System.getProperty("backend.data", "stubs/server/data.json"))), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed data file", e);
        }
        opt = GSON.fromJson(d.get("options"), Row.class);
        makes = rows(d, "makes"); models = rows(d, "models"); fuels = rows(d, "fuel_types"); cars = rows(d, "cars");
        users = rows(d, "users"); banners = rows(d, "banners"); categories = rows(d, "categories");
        festivals = rows(d, "festival_offers"); offers = rows(d, "offers"); faq = rows(d, "faq"); terms = rows(d, "terms");
        privacy = rows(d, "privacy"); news = rows(d, "news");
        for (Row n : rows(d, "notifications")) notes((String) n.remove("user_id")).add(n);
    }

    static List<Row> rows(JsonObject d, String k) { return d.has(k) ? GSON.fromJson(d.get(k), ROWS) : new ArrayList<>(); }

    // ---------------------------------------------------------------- servers

    /** Starts the API on a loopback port (0 = any free one) and returns the port; BASE_URL is http://127.0.0.1:port/api/. */
    public static int start(int port) {
        try {
            BackendServer b = new BackendServer();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", b::handle);
            s.setExecutor(pool());
            s.start();
            b.base = "http://127.0.0.1:" + s.getAddress().getPort();
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the HTTPS site (contact page, spec PDFs) with the keystore of backend.keystore and returns the port. */
    public static int startHttps(int port) {
        try {
            BackendServer b = new BackendServer();
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "stubs/server/stub.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            s.createContext("/", b::site);
            s.setExecutor(pool());
            s.start();
            return s.getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        int p = start(Integer.getInteger("backend.port", 8090));
        System.out.println("Backend stand-in: http://127.0.0.1:" + p + "/api/");
        String hp = System.getProperty("backend.httpsPort");
        if (hp != null) System.out.println("Site stand-in: https://127.0.0.1:" + startHttps(Integer.parseInt(hp)) + "/contact-us/");
    }

    static java.util.concurrent.Executor pool() {
        return Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
    }

    void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath();
        try {
            if (p.startsWith("/img/") && p.endsWith(".png")) send(x, 200, "image/png", png(p.substring(5)));
            else if (p.startsWith("/uploads/") && uploads.containsKey(p.substring(9)))
                send(x, 200, p.endsWith(".jpg") ? "image/jpeg" : "image/png", uploads.get(p.substring(9)));
            else if (p.startsWith("/api/v1/")) {
                Map<String, String> form = new LinkedHashMap<>();
                parse(x.getRequestURI().getRawQuery(), form);
                parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
                String auth = x.getRequestHeaders().getFirst("Auth");
                Object out;
                synchronized (this) {
                    out = route(p.substring(8).replaceAll("/+$", ""), new Req(form, auth, userByToken(auth)));
                }
                send(x, out == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(out == null ? fail("Unknown request " + p) : out).getBytes(StandardCharsets.UTF_8));
            } else send(x, 404, "text/plain", "Not found".getBytes());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "application/json", GSON.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    void site(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath();
        Matcher m = Pattern.compile("/specs/(\\w+)\\.pdf").matcher(p);
        Row c = m.matches() ? car(m.group(1)) : null;
        if (p.equals("/contact-us/") || p.equals("/contact-us")) send(x, 200, "text/html; charset=utf-8", contactPage().getBytes(StandardCharsets.UTF_8));
        else if (c != null) send(x, 200, "application/pdf", pdf(title(c) + " - Specifications"));
        else send(x, 404, "text/plain", "Not found".getBytes());
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    Object route(String n, Req r) {
        return switch (n) {
            case "user-login" -> login(r);
            case "user-signup" -> signup(r);
            case "user-creation" -> createUser(r);
            case "otp-request" -> otpRequest(r);
            case "verify-otp" -> verifyOtp(r);
            case "forgot-password" -> forgot(r, false);
            case "forgot-email" -> forgot(r, true);
            case "reset-password" -> resetPassword(r);
            case "change-password" -> changePassword(r);
            case "user-profile" -> profile(r);
            case "profile-update" -> profileUpdate(r);
            case "file-upload" -> upload(r);
            case "user-notification-status-change" -> notificationSwitch(r);
            case "app-info" -> appInfo(r);
            case "home-page" -> home();
            case "car-category-list" -> ok("Car categories", "data", categories.stream()
                    .map(c -> row("post_title", c.s("title"), "post_name", c.s("slug"), "tab_position", c.s("tab_position"), "image", img(c.s("image")))).toList());
            case "car-make-list" -> ok("Makes", "data", makeList(c -> !r.f("isPreowned").equalsIgnoreCase("yes") || pre(c)));
            case "car-model-list" -> modelList(r);
            case "model-year-by-make-model" -> years(r);
            case "new-car-details" -> carList("new", r);
            case "luxury-car-details" -> carList("luxury", r);
            case "rhd-car-details" -> carList("rhd", r);
            case "pre-owned-cars" -> preOwned(r);
            case "search-by-keywords" -> search(r);
            case "car-details" -> detailOf(car(r.f("car_id", "carid", "main_id")), r);
            case "pre-owned-car-details" -> { Row c = car(r.f("post_id", "car_id", "carid")); yield detailOf(c != null && pre(c) ? c : null, r); }
            case "filter-fuel-type" -> filterFuel(r);
            case "filter-model-option" -> filterOption(r);
            case "add-favourite" -> addFavourite(r);
            case "my-favourite" -> myFavourite(r);
            case "delete-favourite" -> deleteFavourite(r);
            case "add-quote" -> addQuote(r);
            case "get-quote" -> r.user() == null ? guest() : ok("Quote list", "response_code", "200", "data", row("quote_data", cart(r.user())));
            case "update-quote" -> updateQuote(r);
            case "delete-quote" -> deleteQuote(r);
            case "create-order" -> createOrder(r);
            case "guest-make-order" -> guestOrder(r);
            case "my-order" -> r.user() == null ? guest() : ok("My orders", "data", row("order_data", orders(r.user().s("id"))));
            case "notification-list" -> notificationList(r);
            case "notification-status-change" -> notificationRead(r);
            case "delete-notification" -> notificationDelete(r);
            case "offer-notification-status-change" -> offerRead(r);
            case "offer-details" -> offerDetails(r);
            case "faq" -> ok("FAQ", "data", faq);
            case "terms-conditions" -> ok("Terms and conditions", "data", terms);
            case "privacy-policy" -> ok("Privacy policy", "data", privacy);
            case "news-events" -> ok("News and events", "data", news.stream().map(p -> copy(p).with("image", img(p.s("image")))).toList());
            case "spare-parts" -> spareParts(r);
            case "sell-pre-owned" -> sell(r);
            default -> null;
        };
    }

    // ---------------------------------------------------------------- helpers

    static Row row(Object... kv) { return new Row().with(kv); }

    static Row copy(Row r) { Row c = new Row(); c.putAll(r); return c; }

    static Row ok(String msg, Object... kv) { return row("status", "1", "message", msg, "long_message", msg).with(kv); }

    static Row fail(String msg, Object... kv) { return row("status", "0", "message", msg, "long_message", msg).with(kv); }

    static Row guest() { return fail("Please login to continue", "response_code", "401"); }

    static String s(Row r, String k) { return r == null ? "" : r.s(k); }

    static String digits(String s) { return s.replaceAll("\\D", ""); }

    static boolean validEmail(String e) { return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** A blank filter or "All" lets everything through; otherwise one of the values must equal it (ignoring case). */
    static boolean is(String filter, String... values) {
        if (filter.isEmpty() || filter.equalsIgnoreCase("all")) return true;
        for (String v : values) if (filter.equalsIgnoreCase(v)) return true;
        return false;
    }

    static int number(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    String next() { return String.valueOf(++seq); }

    String img(String name) { return name.isEmpty() ? "" : base + "/img/" + name + ".png"; }

    String site() { return System.getProperty("backend.siteUrl", opt.s("site_url")); }

    static Row find(List<Row> l, String k, String v) {
        for (Row x : l) if (x.s(k).equals(v)) return x;
        return null;
    }

    Row car(String id) { return find(cars, "main_id", id); }

    static boolean pre(Row c) { return c.s("category").equals("preowned"); }

    Row userByToken(String t) { return t == null || t.isBlank() ? null : find(users, "id", tokens.getOrDefault(t.trim(), "-")); }

    Row userByEmail(String e) { return users.stream().filter(u -> u.s("user_email").equalsIgnoreCase(e.trim())).findFirst().orElse(null); }

    Row userByMobile(String m) { return users.stream().filter(u -> sameMobile(u.s("mobile_number"), m)).findFirst().orElse(null); }

    /** Same number, also when one side lacks the country code or has a leading 0. */
    static boolean sameMobile(String a, String b) {
        String x = digits(a).replaceFirst("^0+", ""), y = digits(b).replaceFirst("^0+", "");
        if (x.isEmpty() || y.isEmpty()) return false;
        return x.equals(y) || (y.length() >= 8 && x.endsWith(y)) || (x.length() >= 8 && y.endsWith(x));
    }

    static String name(Row u) { return (s(u, "first_name") + " " + s(u, "last_name")).trim(); }

    String token(Row u) {
        byte[] b = new byte[24];
        RND.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, u.s("id"));
        return t;
    }

    List<Row> notes(String uid) { return notes.computeIfAbsent(uid, k -> new ArrayList<>()); }

    List<Row> cart(Row u) { return quotes.computeIfAbsent(u.s("id"), k -> new ArrayList<>()); }

    List<Row> orders(String uid) { return orders.computeIfAbsent(uid, k -> new ArrayList<>()); }

    Set<String> favs(Row u) { return favs.computeIfAbsent(u.s("id"), k -> new LinkedHashSet<>()); }

    void notify(String uid, String ticket, String title, String body, String href) {
        notes(uid).add(row("id", next(), "ticket_id", ticket, "title_html", title, "body_html", body, "href", href,
                "is_unread", "1", "created_time", now()));
    }

    // ---------------------------------------------------------------- accounts and OTP

    /** Makes a fresh 4-digit code for one purpose (replacing older ones for the same person) and "sends" it. */
    Row otp(String purpose, String type, String email, String mobile) {
        otps.values().removeIf(o -> o.s("purpose").equals(purpose) && o.s("user_email").equalsIgnoreCase(email) && sameMobile(o.s("mobile_number"), mobile));
        String code;
        do code = String.format("%04d", RND.nextInt(10000)); while (otps.containsKey(code));
        Row o = row("code", code, "purpose", purpose, "otp_type", type, "user_email", email, "mobile_number", mobile);
        otps.put(code, o);
        System.out.println("[SMS to " + (mobile.isEmpty() ? email : mobile) + "] Your car dealer verification code is " + code);
        return o;
    }

    static Row otpData(Row o) {
        return row("otp_type", o.s("otp_type"), "user_email", o.s("user_email"), "mobile_number", o.s("mobile_number"),
                "code", o.s("code"), "dev_mode", dev() ? 1 : 0);
    }

    Object login(Req r) {
        String id = r.f("user_login"), pw = r.f("user_pass");
        if (id.isEmpty() || pw.isEmpty()) return fail("Please enter your email or mobile number and password");
        Row u = id.contains("@") ? userByEmail(id) : userByMobile(id);
        if (u == null || !u.s("password").equals(pw)) return fail("Invalid email/mobile number or password");
        u.put("device_id", r.f("device_id"));
        return ok("Login successful", "common_arr", row("token", token(u), "user_id", u.s("id"), "display_name", name(u), "user_email", u.s("user_email")));
    }

    Object signup(Req r) {
        String email = r.f("user_email"), mobile = r.f("mobile_number");
        Row err = new Row();
        if (!validEmail(email)) err.put("user_email", "Please enter a valid email");
        else if (userByEmail(email) != null) err.put("user_email", "This email is already registered");
        if (digits(mobile).length() < 8) err.put("mobile_number", "Please enter a valid mobile number");
        else if (userByMobile(mobile) != null) err.put("mobile_number", "This mobile number is already registered");
        if (!err.isEmpty()) return fail(err.values().stream().map(Object::toString).collect(Collectors.joining("\n")), "errors", err);
        if (r.f("first_name").isEmpty() || r.f("password").isEmpty()) return fail("Please enter your first name and a password");
        Row o = otp("signup", r.f("otp_type").isEmpty() ? "phone" : r.f("otp_type"), email, mobile);
        return ok("We have sent an OTP to " + mobile + ", please enter it to complete your registration",
                "data", row("page_name", "signup", "otp_data", otpData(o)));
    }

    Object createUser(Req r) {
        String code = r.f("mo_otp_token"), email = r.f("user_email"), mobile = r.f("mobile_number");
        Row o = otps.get(code);
        if (o == null || !o.s("purpose").equals("signup") || !o.s("user_email").equalsIgnoreCase(email) || !sameMobile(o.s("mobile_number"), mobile))
            return fail("Invalid or expired OTP, please request a new one");
        if (userByEmail(email) != null || userByMobile(mobile) != null) return fail("An account with this email or mobile number already exists");
        if (r.f("first_name").isEmpty() || r.f("password").isEmpty()) return fail("Please enter your first name and a password");
        otps.remove(code);
        Row u = row("id", next());
        for (String k : USER_KEYS) u.put(k, r.f(k));
        u.with("is_phone_verified", "1", "notification_status", "1", "profile_image", "", "device_id", r.f("device_id"));
        users.add(u);
        notify(u.s("id"), "", "Welcome " + u.s("first_name"), "Your account has been created.", "user-creation");
        return ok("Account registered successfully", "common_arr", row("token", token(u), "user_id", u.s("id")),
                "data", row("user_email", email, "mobile_number", mobile, "first_name", u.s("first_name"), "otp_type", o.s("otp_type")));
    }

    Object otpRequest(Req r) {
        String email = r.f("user_email"), mobile = r.f("mobile_number");
        if (digits(mobile).length() < 8) return fail("Please enter a valid mobile number");
        Row other = userByMobile(mobile);
        if (other != null && !other.s("user_email").equalsIgnoreCase(email)) return fail("This mobile number is already used by another account");
        Row o = otp("phone", r.f("otp_type").isEmpty() ? "phone" : r.f("otp_type"), email, mobile);
        return ok("We have sent an OTP to " + mobile, "data", row("page_name", r.f("page_name"), "otp_data", otpData(o)));
    }

    Object verifyOtp(Req r) {
        String sent = r.f("received_otp"), typed = r.f("enter_otp");
        if (typed.isEmpty()) return fail("Please Enter OTP");
        if (!typed.equals(sent)) return fail("Entered OTP is wrong");
        Row o = otps.get(typed);
        if (o == null) return fail("The OTP is invalid or has expired, please request a new one");
        String msg = "OTP verified successfully";
        switch (o.s("purpose")) {
            case "phone" -> {
                Row u = r.user() != null ? r.user() : userByEmail(o.s("user_email"));
                if (u == null) return guest();
                u.with("mobile_number", o.s("mobile_number"), "is_phone_verified", "1");
                msg = "Your mobile number is verified";
            }
            case "forgot-password" -> { resetOk.add(o.s("user_email").toLowerCase()); msg = "OTP verified, please set a new password"; }
            case "forgot-email" -> msg = "OTP verified, your email is " + o.s("user_email");
            default -> { return ok(msg, "data", otpData(o)); } // a sign-up code stays for user-creation
        }
        otps.remove(typed);
        return ok(msg, "data", otpData(o));
    }

    Object forgot(Req r, boolean email) {
        Row u = email ? userByMobile(r.f("mobile_number")) : userByEmail(r.f("user_email"));
        if (u == null) return fail(email ? "No account found for this mobile number" : "No account found for this email");
        Row o = otp(email ? "forgot-email" : "forgot-password", email ? "mobile" : "email", u.s("user_email"), u.s("mobile_number"));
        return ok("We have sent an OTP to your registered mobile number", "data", otpData(o));
    }

    Object resetPassword(Req r) {
        String email = r.f("user_email", "email"), pw = r.f("password", "new_password");
        Row u = userByEmail(email);
        if (u == null || !resetOk.contains(email.toLowerCase())) return fail("Please verify the OTP sent to you first");
        if (pw.isEmpty()) return fail("Please enter a new password");
        String confirm = r.f("confirm_password");
        if (!confirm.isEmpty() && !confirm.equals(pw)) return fail("The passwords do not match");
        resetOk.remove(email.toLowerCase());
        u.put("password", pw);
        return ok("Your password has been reset, please login with the new password", "data", row("user_email", u.s("user_email")));
    }

    Object changePassword(Req r) {
        Row u = r.user();
        if (u == null) return guest();
        String old = r.f("old_password", "current_password"), pw = r.f("new_password", "password"), confirm = r.f("confirm_password");
        if (old.isEmpty() || pw.isEmpty()) return fail("Please enter your old and new password");
        if (!u.s("password").equals(old)) return fail("Your old password is incorrect");
        if (!confirm.isEmpty() && !confirm.equals(pw)) return fail("The passwords do not match");
        u.put("password", pw);
        return ok("Your password has been changed");
    }

    Row details(Row u) {
        Row d = row("user_id", s(u, "id"), "display_name", name(u));
        for (String k : PROFILE_KEYS) d.put(k, s(u, k));
        return d;
    }

    Object profile(Req r) {
        Row sup = row("mobile", opt.s("contact_phone_number"), "whatsapp", opt.s("whatsapp_1_number"), "email", opt.s("contact_email"));
        Row data = row("user_details", details(r.user()), "support", sup);
        return r.user() == null ? guest().with("data", data) : ok("User profile", "data", data);
    }

    Object profileUpdate(Req r) {
        Row u = r.user();
        if (u == null) return guest();
        String email = r.f("user_email"), mobile = r.f("mobile_number");
        if (r.f("first_name").isEmpty() || email.isEmpty() || mobile.isEmpty()) return fail("Please enter your first name, email and mobile number");
        if (!validEmail(email)) return fail("Please enter a valid email");
        Row other = userByEmail(email);
        if (other != null && other != u) return fail("This email is already used by another account");
        other = userByMobile(mobile);
        if (other != null && other != u) return fail("This mobile number is already used by another account");
        if (!sameMobile(mobile, u.s("mobile_number"))) u.put("is_phone_verified", "0");
        for (String k : new String[]{"first_name", "last_name", "user_email", "mobile_number", "company_name", "company_role", "work_phone_number"})
            u.put(k, r.f(k));
        if (!r.f("user_type").isEmpty()) u.put("user_type", r.f("user_type"));
        return ok("Your profile has been updated", "data", row("user_details", details(u)));
    }

    /**
     * Keeps a base64 file ("file", optionally a data: URI) and serves it back at /uploads/; type "profile" makes it the user's
     * picture. A sale's car_image names it by the stored name or by the sender's file_name.
     */
    Object upload(Req r) {
        String data = r.f("file", "image"), fileName = r.f("file_name").toLowerCase();
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return fail("The file could not be read");
        }
        if (b.length == 0) return fail("Please choose a file");
        boolean profile = r.f("type").equals("profile");
        Row u = r.user() != null ? r.user() : userByToken(r.f("token"));
        if (profile && u == null) return guest();
        String fn = "u" + next() + (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") ? ".jpg" : ".png"), url = base + "/uploads/" + fn;
        uploads.put(fn, b);
        if (!fileName.isEmpty()) uploadNames.put(fileName, fn);
        if (profile) u.put("profile_image", url);
        return ok("File uploaded successfully", "data", row("file_name", fn, "file_url", url));
    }

    Object notificationSwitch(Req r) {
        if (r.user() == null) return guest();
        String v = r.f("notification_status", "status");
        if (!v.equals("0") && !v.equals("1")) return fail("Notification status must be 0 or 1");
        r.user().put("notification_status", v);
        return ok(v.equals("1") ? "Notifications are on" : "Notifications are off", "data", row("notification_status", v));
    }

    Object appInfo(Req r) {
        Row u = r.user();
        return ok("App info", "data", row("user_name", name(u), "user_email", s(u, "user_email"),
                "unread_notification_count", String.valueOf(u == null ? 0 : unread(u.s("id"))),
                "cart_count", String.valueOf(u == null ? 0 : cart(u).size()),
                "options_whatsapp_1_number", opt.s("whatsapp_1_number"), "options_whatsapp_2_number", opt.s("whatsapp_2_number"),
                "options_contact_phone_number", opt.s("contact_phone_number"), "options_contact_email", opt.s("contact_email")));
    }

    // ---------------------------------------------------------------- cars

    /** A car as the lists show it (the keys of the app's CarDatasItem and more). */
    Row item(Row c) {
        Row mk = find(makes, "mkid", c.s("mkid")), md = find(models, "modid", c.s("modid")), fu = find(fuels, "eft_id", c.s("eft_id"));
        return row("main_id", c.s("main_id"), "mo_id", c.s("mo_id"), "mkid", c.s("mkid"), "modid", c.s("modid"), "eft_id", c.s("eft_id"),
                "makename", s(mk, "makename"), "model_name", s(md, "model_name"), "model_year", c.s("model_year"),
                "varient_code", c.s("varient_code"), "model_options", c.s("model_options"),
                "vehicle_type", c.s("vehicle_type").isEmpty() ? s(md, "vehicle_type") : c.s("vehicle_type"),
                "fuel_type", fu == null ? c.s("fuel_type") : fu.s("fuel_type"), "transmission", c.s("transmission"),
                "exterior_color", COLOURS.getOrDefault(c.s("ext"), ""), "exterior_color_name", c.s("ext"),
                "interior_color", COLOURS.getOrDefault(c.s("int"), ""), "interior_color_name", c.s("int"),
                "mileage", c.s("mileage"), "price", c.s("price"), "currency_name", c.s("currency_name"),
                "car_image", c.containsKey("image_url") ? c.s("image_url") : img(c.s("image")), "make_icon", img(s(mk, "icon")),
                "promo_logo", img(c.s("promo")), "currency_flag_image", img("flag_" + c.s("currency_name").toLowerCase()),
                "category", c.s("category"), "car_info", pre(c) ? "pre-car" : "new-car");
    }

    String title(Row c) {
        Row i = item(c);
        return String.join(" ", i.s("makename"), i.s("model_name"), i.s("model_year"), i.s("varient_code")).trim();
    }

    /** One item per distinct value of key, with the given keys. */
    static List<Row> pick(List<Row> items, String key, String... keys) {
        Map<String, Row> m = new LinkedHashMap<>();
        for (Row x : items) {
            if (x.s(key).isEmpty() || m.containsKey(x.s(key))) continue;
            Row o = row(key, x.s(key));
            for (String k : keys) o.put(k, x.s(k));
            m.put(x.s(key), o);
        }
        return new ArrayList<>(m.values());
    }

    /** Items of the cars of the same make and model (and the same side: new or pre-owned) that pass the test. */
    List<Row> siblings(String mkid, String modid, boolean preowned, Predicate<Row> test) {
        return cars.stream().filter(c -> c.s("mkid").equals(mkid) && c.s("modid").equals(modid) && pre(c) == preowned)
                .map(this::item).filter(test).toList();
    }

    Object detailOf(Row c, Req r) {
        if (c == null) return fail("Car not found");
        Row d = item(c);
        for (String k : new String[]{"engine", "doors", "body_condition", "dealer_warranty", "description"}) d.put(k, c.s(k));
        String spec = site() + "/specs/" + c.s("main_id") + ".pdf";
        List<String> images = new ArrayList<>(List.of(d.s("car_image")));
        if (!c.s("image").isEmpty()) images.addAll(List.of(img(c.s("image") + "_side"), img(c.s("image") + "_interior")));
        List<Row> sib = siblings(c.s("mkid"), c.s("modid"), pre(c), x -> true);
        d.with("car_images", images, "spec_url", spec, "download_link", spec, "spec_title", title(c),
                "fuel_type_list", pick(sib, "eft_id", "fuel_type"),
                "model_option_list", pick(sib.stream().filter(x -> x.s("eft_id").equals(c.s("eft_id"))).toList(), "mo_id", "model_options"),
                "varient_list", pick(sib.stream().filter(x -> x.s("eft_id").equals(c.s("eft_id")) && x.s("mo_id").equals(c.s("mo_id"))).toList(), "main_id", "varient_code"),
                "is_favourite", r.user() != null && favs(r.user()).contains(c.s("main_id")) ? "1" : "0");
        return ok("Car details", "data", d);
    }

    Object filterFuel(Req r) {
        List<Row> l = pick(siblings(r.f("makeId"), r.f("modId"), false, x -> x.s("eft_id").equals(r.f("eftId"))), "mo_id", "model_options");
        return ok(l.isEmpty() ? "Model list not available, Please choose another Fuel Type" : "Model options", "data", row("model_option_list", l));
    }

    Object filterOption(Req r) {
        List<Row> l = pick(siblings(r.f("makeId"), r.f("modId"), false,
                x -> x.s("eft_id").equals(r.f("eftId")) && x.s("mo_id").equals(r.f("moId"))), "main_id", "varient_code");
        return ok(l.isEmpty() ? "Varient list not available, Please choose another model options" : "Variants", "data", row("varient_list", l));
    }

    List<Row> makeList(Predicate<Row> carTest) {
        Set<String> ids = cars.stream().filter(carTest).map(c -> c.s("mkid")).collect(Collectors.toSet());
        return makes.stream().filter(m -> ids.contains(m.s("mkid")))
                .map(m -> row("mkid", m.s("mkid"), "makename", m.s("makename"), "icon", img(m.s("icon")))).toList();
    }

    Object modelList(Req r) {
        boolean preOnly = r.f("isPreowned").equalsIgnoreCase("yes");
        Set<String> ids = cars.stream().filter(c -> !preOnly || pre(c)).map(c -> c.s("modid")).collect(Collectors.toSet());
        List<Row> l = models.stream().filter(m -> m.s("mkid").equals(r.f("make_id")) && ids.contains(m.s("modid")))
                .map(m -> row("modid", m.s("modid"), "model_name", m.s("model_name"))).toList();
        return ok(l.isEmpty() ? "No models found" : "Models", "data", l);
    }

    /** Years of the pre-owned cars of a make and model: only the pre-owned filters ask for them. */
    Object years(Req r) {
        List<Row> l = cars.stream().filter(c -> pre(c) && is(r.f("make", "make_id"), c.s("mkid")) && is(r.f("model", "model_id"), c.s("modid")))
                .map(c -> c.s("model_year")).distinct().sorted(Comparator.reverseOrder()).map(y -> row("year", y)).toList();
        return ok(l.isEmpty() ? "No years found" : "Years", "data", l);
    }

    /** New, luxury or RHD cars by make_id and vehicle_type (blank or "All" = every one), grouped by make. */
    Object carList(String category, Req r) {
        String mk = r.f("make_id"), type = r.f("vehicle_type");
        List<Row> inCat = cars.stream().filter(c -> c.s("category").equals(category)).map(this::item).toList();
        Map<String, List<Row>> groups = new LinkedHashMap<>();
        for (Row i : inCat)
            if (is(mk, i.s("mkid")) && is(type, i.s("vehicle_type"))) groups.computeIfAbsent(i.s("makename"), k -> new ArrayList<>()).add(i);
        List<String> types = new ArrayList<>(List.of("All"));
        inCat.stream().filter(i -> is(mk, i.s("mkid"))).map(i -> i.s("vehicle_type")).distinct().forEach(types::add);
        // The make strips lead with "All Cars" (mkid ""), which lists every make again.
        List<Row> strip = new ArrayList<>(List.of(row("mkid", "", "makename", "All Cars", "icon", "")));
        strip.addAll(makeList(c -> c.s("category").equals(category)));
        return ok(groups.isEmpty() ? "No cars found" : "Cars", "data", row(
                "car_list", groups.entrySet().stream().map(e -> row("title", e.getKey(), "car_datas", e.getValue())).toList(),
                "make_list", strip, "vehicle_type_list", types));
    }

    /** Mileage filter: "0 - 10,000 km", "Above 100,000 km" or a plain maximum. */
    static boolean mileage(String filter, String value) {
        if (filter.isEmpty() || filter.equalsIgnoreCase("all")) return true;
        List<Integer> n = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(filter.replace(",", ""));
        while (m.find()) n.add(Integer.parseInt(m.group()));
        int v = number(value, 0);
        if (n.isEmpty()) return true;
        if (filter.toLowerCase().contains("above")) return v >= n.get(0);
        return n.size() > 1 ? v >= n.get(0) && v <= n.get(1) : v <= n.get(0);
    }

    Object preOwned(Req r) {
        String y1 = r.f("min_year", "minyear"), y2 = r.f("max_year", "maxyear"), va = r.f("varient").toLowerCase(), eng = r.f("engine").toLowerCase();
        List<Row> l = cars.stream().filter(BackendServer::pre).filter(c -> is(r.f("make_id", "make"), c.s("mkid")) && is(r.f("model_id", "model"), c.s("modid"))
                        && (y1.isEmpty() || number(c.s("model_year"), 0) >= number(y1, 0)) && (y2.isEmpty() || number(c.s("model_year"), 0) <= number(y2, 9999))
                        && mileage(r.f("mileage"), c.s("mileage")) && c.s("engine").toLowerCase().contains(eng) && c.s("varient_code").toLowerCase().contains(va)
                        && is(r.f("doors"), c.s("doors")))
                .map(this::item).filter(i -> is(r.f("transmission"), i.s("transmission")) && is(r.f("fuel_type", "fuel"), i.s("fuel_type"))
                        && is(r.f("exterior_color"), i.s("exterior_color_name"), i.s("exterior_color"))
                        && is(r.f("interior_color"), i.s("interior_color_name"), i.s("interior_color"))).toList();
        return ok(l.isEmpty() ? "No cars found" : l.size() + " cars found", "data", row("filter_type", r.f("filter_type"),
                "car_datas", l, "make_list", makeList(BackendServer::pre)));
    }

    /** Every word of the keyword must occur in the car's make, model name, variant code or year. */
    Object search(Req r) {
        String kw = r.f("keyword", "keywords", "search").toLowerCase();
        if (kw.isEmpty()) return fail("Please enter a keyword");
        List<Row> l = cars.stream().map(this::item).filter(i -> {
            String text = String.join(" ", i.s("makename"), i.s("model_name"), i.s("varient_code"), i.s("model_year")).toLowerCase();
            return Arrays.stream(kw.split("\\s+")).allMatch(text::contains);
        }).toList();
        return ok(l.isEmpty() ? "No cars found" : l.size() + " cars found", "data", l);
    }

    Object home() {
        List<Row> fest = festivals.stream().map(f -> row("title", f.s("title"), "data", Arrays.stream(f.s("car_ids").split(","))
                .map(id -> car(id.trim())).filter(Objects::nonNull).map(this::item).toList())).toList();
        return ok("Home page", "data", row(
                "categories", categories.stream().map(c -> copy(c).with("image", img(c.s("image")))).toList(),
                "brands", makeList(c -> true), "festival_offers", fest,
                "banner_details", banners.stream().map(b -> copy(b).with("image", img(b.s("image")))).toList()));
    }

    Object sell(Req r) {
        String mk = r.f("make_id"), md = r.f("model_id"), year = r.f("year", "model_year"), name = r.f("name", "full_name"),
                email = r.f("email", "user_email"), mobile = r.f("mobile_number", "contact"), image = r.f("car_image", "image");
        if (mk.isEmpty() || md.isEmpty() || year.isEmpty() || name.isEmpty() || email.isEmpty() || mobile.isEmpty())
            return fail("Please fill all mandatory details");
        Row model = find(models, "modid", md);
        if (model == null || !model.s("mkid").equals(mk)) return fail("Please choose a make and a model from the list");
        if (!year.matches("\\d{4}")) return fail("Please enter a valid year");
        if (!validEmail(email)) return fail("Please enter a valid email");
        String fuel = r.f("fuel_type", "fuel"), id = next();
        Row c = row("main_id", id, "category", "preowned", "mkid", mk, "modid", md, "model_year", year, "varient_code", r.f("varient_code", "varient"),
                "eft_id", fuels.stream().filter(x -> x.s("fuel_type").equalsIgnoreCase(fuel)).map(x -> x.s("eft_id")).findFirst().orElse(""),
                "fuel_type", fuel, "mo_id", id, "model_options", r.f("model_options"), "transmission", r.f("transmission"),
                "ext", r.f("exterior_color"), "int", r.f("interior_color"), "price", r.f("price"), "currency_name", "AED",
                "mileage", r.f("mileage"), "engine", r.f("engine"), "doors", r.f("doors"), "body_condition", r.f("body_condition"),
                "dealer_warranty", "", "description", r.f("description"), "seller_name", name, "seller_email", email, "seller_mobile", mobile);
        if (image.startsWith("http")) c.put("image_url", image);
        else if (uploads.containsKey(image) || uploadNames.containsKey(image.toLowerCase()))
            c.put("image_url", base + "/uploads/" + uploadNames.getOrDefault(image.toLowerCase(), image));
        else c.put("image", "preowned_" + id);
        cars.add(c);
        return ok("Thank you " + name + ", your car is now listed for sale (listing " + id + ")", "data", row("main_id", id));
    }

    Object spareParts(Req r) {
        String[] need = {"make_id", "model_id", "year", "part_name", "name", "contact", "email"};
        if (Arrays.stream(need).anyMatch(k -> r.f(k).isEmpty())) return fail("Please fill all mandatory details");
        if (!validEmail(r.f("email"))) return fail("Please enter Valid Email id");
        if (digits(r.f("contact")).length() < 8) return fail("Please Enter Valid Mobile number");
        Row model = find(models, "modid", r.f("model_id"));
        if (model == null || !model.s("mkid").equals(r.f("make_id"))) return fail("Please select the make and model from the list");
        Row e = row("id", next(), "created_time", now());
        r.form().forEach(e::put);
        spares.add(e);
        return ok("Thank you " + r.f("name") + ", your spare parts enquiry (ref " + e.s("id") + ") has been received. Our team will contact you soon.",
                "data", row("enquiry_id", e.s("id")));
    }

    // ---------------------------------------------------------------- favourites, quotes, orders

    Object addFavourite(Req r) {
        if (r.user() == null) return guest();
        List<String> ids = r.all("car_id");
        if (ids.isEmpty()) return fail("Please select a car");
        for (String id : ids) if (car(id) == null) return fail("Car not found");
        favs(r.user()).addAll(ids);
        return ok("Added to your favourites");
    }

    Object myFavourite(Req r) {
        if (r.user() == null) return guest();
        List<Row> l = favs(r.user()).stream().map(this::car).filter(Objects::nonNull)
                .map(c -> item(c).with("fav_id", c.s("main_id"), "selected", false)).toList();
        return l.isEmpty() ? fail("You have no favourites yet", "data", l) : ok("My favourites", "data", l);
    }

    Object deleteFavourite(Req r) {
        if (r.user() == null) return guest();
        return favs(r.user()).removeAll(r.all("car_id")) ? ok("Favourite item removed successfully") : fail("Please Select an item");
    }

    /** A quote cart or order line (the keys of the app's QuoteDataItem). */
    Row quoteLine(Row c, String ext, String in, int qty) {
        Row i = item(c);
        return row("id", next(), "car_id", i.s("main_id"), "car_info", i.s("car_info"), "car_image", i.s("car_image"),
                "car_type", i.s("makename"), "car_title", i.s("model_name"), "model_year", i.s("model_year"),
                "varient_code", i.s("varient_code"), "car_transmission", i.s("transmission"),
                "exterior_color", ext.isEmpty() ? i.s("exterior_color") : ext, "interior_color", in.isEmpty() ? i.s("interior_color") : in,
                "quantity", String.valueOf(qty), "mkid", i.s("mkid"), "modid", i.s("modid"));
    }

    Object addQuote(Req r) {
        if (r.user() == null) return guest();
        List<String> ids = r.all("car_id");
        int qty = number(r.f("quantity").isEmpty() ? "1" : r.f("quantity"), 0);
        if (ids.isEmpty()) return fail("Please select a car");
        if (qty < 1) return fail("Please enter a valid quantity");
        for (String id : ids) if (car(id) == null) return fail("Car not found");
        List<Row> cart = cart(r.user());
        for (String id : ids) {
            Row line = quoteLine(car(id), r.f("exterior_color"), r.f("interior_color"), qty);
            Row same = cart.stream().filter(q -> q.s("car_id").equals(id) && q.s("exterior_color").equals(line.s("exterior_color"))
                    && q.s("interior_color").equals(line.s("interior_color"))).findFirst().orElse(null);
            if (same != null) same.put("quantity", String.valueOf(number(same.s("quantity"), 0) + qty));
            else cart.add(line);
        }
        return ok("Added to your quote list", "data", row("cart_count", String.valueOf(cart.size())));
    }

    /** A cart line by its own id or by its car id. */
    Row line(List<Row> cart, String id) {
        Row l = find(cart, "id", id);
        return l != null ? l : find(cart, "car_id", id);
    }

    Object updateQuote(Req r) {
        if (r.user() == null) return guest();
        Row l = line(cart(r.user()), r.f("car_id"));
        int qty = number(r.f("quantity"), 0);
        if (l == null) return fail("This car is not in your quote list");
        if (qty < 1) return fail("Please enter a valid quantity");
        l.put("quantity", String.valueOf(qty));
        return ok("Quantity updated", "data", l);
    }

    Object deleteQuote(Req r) {
        if (r.user() == null) return guest();
        List<Row> cart = cart(r.user());
        String id = r.f("car_id");
        if (id.equalsIgnoreCase("all")) { cart.clear(); return ok("Your quote list is cleared"); }
        Row l = line(cart, id);
        if (l == null) return fail("This car is not in your quote list");
        cart.remove(l);
        return ok("Removed from your quote list");
    }

    Row order(String uid, List<Row> lines, Req r) {
        String t = next();
        Row o = row("ticket_id", t, "order_status", "Pending", "remarks", r.f("remarks"), "enq_crtdate", r.f("enq_crtdate"), "created_time", now(),
                "total_quantity", String.valueOf(lines.stream().mapToInt(l -> number(l.s("quantity"), 0)).sum()), "cars", new ArrayList<>(lines));
        orders(uid).add(o);
        return o;
    }

    Object createOrder(Req r) {
        if (r.user() == null) return guest();
        List<Row> cart = cart(r.user());
        if (cart.isEmpty()) return fail("Your quote list is empty");
        Row o = order(r.user().s("id"), cart, r);
        cart.clear();
        String t = o.s("ticket_id");
        notify(r.user().s("id"), t, "Quote request " + t + " received", "We received your quote request for " + o.s("total_quantity")
                + " car(s). Our team will contact you soon.", "enquires");
        return ok("Your quote request has been submitted. Ticket no: " + t, "data", row("ticket_id", t));
    }

    Object guestOrder(Req r) {
        String name = r.f("full_name"), mobile = r.f("mobile_number"), email = r.f("user_email");
        if (name.isEmpty() || mobile.isEmpty() || email.isEmpty()) return fail("Please Enter All Details");
        if (!validEmail(email)) return fail("Please Enter Valid Emailid");
        List<Row> sent;
        try {
            sent = GSON.fromJson(r.f("car_lists").isEmpty() ? "[]" : r.f("car_lists"), ROWS);
        } catch (RuntimeException e) {
            return fail("The car list could not be read");
        }
        if (sent.isEmpty()) return fail("Your quote list is empty");
        List<Row> lines = new ArrayList<>();
        for (Row s : sent) {
            Row c = car(s.s("car_id"));
            // car_info names the list the car is in: "new-car" or "pre-car".
            if (c == null || !item(c).s("car_info").equals(s.s("car_info"))) return fail("Car not found");
            lines.add(quoteLine(c, s.s("exterior_color"), s.s("interior_color"), Math.max(1, number(s.s("quantity"), 1))));
        }
        Row o = order("", lines, r).with("full_name", name, "mobile_number", mobile, "user_email", email, "company_name", r.f("company_name"));
        return ok("Thank you " + name + ", your quote request has been received. Ticket no: " + o.s("ticket_id"),
                "data", row("ticket_id", o.s("ticket_id")));
    }

    // ---------------------------------------------------------------- notifications and offers

    List<Row> offersFor(String uid) {
        return offers.stream().filter(o -> !offerGone.contains(uid + ":" + o.s("post_id"))).map(o -> offer(o)
                .with("is_unread", offerRead.contains(uid + ":" + o.s("post_id")) ? "0" : "1")).toList();
    }

    Row offer(Row o) {
        return row("post_id", o.s("post_id"), "post_title", o.s("post_title"), "created_time", o.s("created_time"),
                "short_description", o.s("short_description"), "post_content", o.s("post_content"), "button_text", o.s("button_text"),
                "button_url", o.s("button_url"), "enable_button", o.s("enable_button"), "thumbnail_id", img(o.s("image")));
    }

    int unread(String uid) {
        return (int) (notes(uid).stream().filter(n -> n.s("is_unread").equals("1")).count()
                + offersFor(uid).stream().filter(n -> n.s("is_unread").equals("1")).count());
    }

    Object notificationList(Req r) {
        if (r.user() == null) return guest();
        String uid = r.user().s("id");
        List<Row> general = notes(uid), offerList = offersFor(uid);
        String g = general.stream().map(n -> n.s("created_time")).max(String::compareTo).orElse("");
        String o = offerList.stream().map(n -> n.s("created_time")).max(String::compareTo).orElse("");
        return ok("Notifications", "data", row("header", g.compareTo(o) >= 0 ? "general" : "offer", "notification_list", general,
                "offer_notification_list", offerList, "unread_count", String.valueOf(unread(uid))));
    }

    /** Marks a notification read (is_unread "0") or unread; notification_id may also be an order's ticket id. */
    Object notificationRead(Req r) {
        if (r.user() == null) return guest();
        String id = r.f("notification_id"), v = r.f("is_unread").isEmpty() ? "0" : r.f("is_unread");
        List<Row> hit = notes(r.user().s("id")).stream().filter(n -> n.s("id").equals(id) || (!id.isEmpty() && n.s("ticket_id").equals(id))).toList();
        if (hit.isEmpty()) return fail("Notification not found");
        hit.forEach(n -> n.put("is_unread", v));
        return ok("Notification updated");
    }

    Object notificationDelete(Req r) {
        if (r.user() == null) return guest();
        String uid = r.user().s("id"), id = r.f("notification_id"), post = r.f("post_id");
        if (!id.isEmpty()) return notes(uid).removeIf(n -> n.s("id").equals(id)) ? ok("Notification deleted") : fail("Notification not found");
        if (find(offers, "post_id", post) == null) return fail("Notification not found");
        offerGone.add(uid + ":" + post);
        return ok("Notification deleted");
    }

    Object offerRead(Req r) {
        if (r.user() == null) return guest();
        if (find(offers, "post_id", r.f("post_id")) == null) return fail("Offer not found");
        offerRead.add(r.user().s("id") + ":" + r.f("post_id"));
        return ok("Offer marked as read");
    }

    Object offerDetails(Req r) {
        Row o = find(offers, "post_id", r.f("post_id"));
        return o == null ? fail("Offer not found") : ok("Offer details", "data", row("notification_data", offer(o)));
    }

    // ---------------------------------------------------------------- site pages, images

    String contactPage() {
        return """
                <!DOCTYPE html><html><head><meta charset="utf-8"><title>Contact us</title></head><body>
                <div class="top_header inner_page"><a href="/">Home</a> | <a href="/contact-us/">Contact us</a></div>
                <div class="breadcrumb_box">Home / Contact us</div>
                <div class="contact_details"><h1>Contact us</h1><p>%s</p><p>Phone: <a href="tel:%s">%s</a></p>
                <p>WhatsApp: %s</p><p>Email: <a href="mailto:%s">%s</a></p><p>Opening hours: %s</p></div>
                <div class="footer_wrapper"><p>Car dealer showroom</p></div><a class="scroll_top" href="#">Top</a>
                </body></html>
                """.formatted(opt.s("address"), opt.s("contact_phone_number"), opt.s("contact_phone_number"), opt.s("whatsapp_1_number"),
                opt.s("contact_email"), opt.s("contact_email"), opt.s("working_hours"));
    }

    /** A one-page PDF with a title line. */
    static byte[] pdf(String title) {
        String text = "BT /F1 16 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 16x16 PNG in one colour picked from the name. */
    static byte[] png(String name) throws IOException {
        int h = name.hashCode(), w = 16, line = 1 + 3 * w;
        byte[] raw = new byte[w * line];
        for (int i = 0; i < raw.length; i++) {
            int x = i % line;
            raw[i] = x == 0 ? 0 : (byte) (64 + ((h >> (8 * ((x - 1) % 3))) & 0x7f));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

/*
 * Stand-in for the comic app's backend server (the API of com.norleren.comic.remote.api.ApiService),
 * which is not available here: a small HTTP server on 127.0.0.1 that keeps its own store, seeded from
 * stubs/comic/data/store.json, and computes each answer from the request and that store. Answers are
 * the plain JSON of the app's remote models; an error is an HTTP error status with the body
 * {"code", "message"} that the app's ExceptionMapper reads (codes of domain.exception.Failure).
 * Login and register check their fields and hand out tokens that later calls carry as
 * "Authorization: Bearer <token>"; bookshelf changes persist while the server runs; a paid chapter
 * stays locked for a user without the balance; search matches titles. Pictures (covers, banners,
 * pages) are small solid-colour PNGs that the server draws itself; the web pages the app links to (service
 * terms, privacy policy) are short HTML pages from the data file. Payments (orders, WeChat, Alipay,
 * iPayNow, Google Play, PayPal) are never confirmed: orders stay unpaid.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ComicServer {

    /** Error codes the app knows (com.norleren.comic.domain.exception.Failure). */
    static final int LOGIN_EXPIRED = 401;
    static final int NEED_LOGIN = 403;
    static final int NO_COIN = 11601;
    static final int NO_SUBSCRIBE = 10501;
    static final int NORMAL_BOOK_FREE = 13703;
    static final int WHOLE_BOOK_FREE = 13704;
    static final int ALREADY_SIGN_IN = 11900;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern IMAGE = Pattern.compile("image/([0-9a-fA-F]{6})/(\\d{1,4})x(\\d{1,4})\\.png");
    private static final Pattern PAGE = Pattern.compile("page/(\\d+)/(\\d+)/(\\d+)\\.png");
    private static final int PAGE_WIDTH = 360;
    private static final int PAGE_HEIGHT = 540;

    private final HttpServer http;
    private final Map<String, Object> store;
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Map<String, Map<String, Object>> refreshTokens = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private ComicServer(Map<String, Object> store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1, seeded from the data file. */
    public static ComicServer start() throws IOException {
        return start(dataFile());
    }

    @SuppressWarnings("unchecked")
    public static ComicServer start(File data) throws IOException {
        Map<String, Object> store = GSON.fromJson(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        return new ComicServer((Map<String, Object>) whole(store));
    }

    /** The base URL the app's ApiService is pointed at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The data file: the system property comic.stub.data, else stubs/comic/data/store.json above the working folder. */
    public static File dataFile() {
        String path = System.getProperty("comic.stub.data");
        if (path != null) return new File(path);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/comic/data/store.json");
            if (f.isFile()) return f;
        }
        throw new IllegalStateException("stubs/comic/data/store.json not found");
    }

    /** Whole numbers as integers, so answers carry 3 rather than 3.0. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).intValue();
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> whole(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(ComicServer::whole);
        return o;
    }

    /** A failed call: the HTTP status and the app's error body. */
    static final class Failure extends Exception {
        final int status;
        final int code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A request: its query, form or JSON fields, its raw body and the token it carries. */
    private static final class Call {
        final Map<String, Object> p = new HashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        String token;

        String str(String key) {
            Object v = p.get(key);
            return v == null ? "" : String.valueOf(v);
        }

        int num(String key) throws Failure {
            try {
                return ComicServer.num(p.get(key));
            } catch (RuntimeException e) {
                throw new Failure(400, 400, key + " must be a number");
            }
        }

        int num(String key, int otherwise) throws Failure {
            return str(key).isEmpty() ? otherwise : num(key);
        }

        List<Integer> ids(String key) throws Failure {
            List<Integer> out = new ArrayList<>();
            Object v = p.get(key);
            if (v instanceof List) {
                for (Object o : (List<?>) v) out.add(ComicServer.num(o));
            } else if (v != null) {
                throw new Failure(400, 400, key + " must be a list of ids");
            }
            return out;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("image/") || path.startsWith("page/") || path.startsWith("upload/")) {
            byte[] png;
            synchronized (this) {
                png = picture(path);
            }
            send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
            return;
        }
        Object page = ((Map<?, ?>) store.get("pages")).get(path);
        if (page != null) {
            send(ex, 200, "text/html; charset=utf-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int status = 200;
        Object answer;
        try {
            Call call = call(ex);
            synchronized (this) {
                answer = absolute(answer(path, call));
            }
        } catch (Failure f) {
            status = f.status;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", f.code);
            body.put("message", f.getMessage());
            answer = body;
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String endpoint, Call c) throws Failure {
        switch (endpoint) {
            // user centre
            case "bookshelf_sync": return syncShelf(user(c), c.ids("ids"), c.ids("delete"));
            case "user": return userJson(user(c));
            case "surplus": return balance(user(c));
            case "get_ipaynow_config":
            case "get_alipay_config":
            case "wechat_order": return refusePayment(user(c), c.str("order_id"));
            case "my_coupons": return myCoupons(user(c), c.str("status"), c.num("offset", 0), c.num("limit", 20));
            case "notification/usercenter": user(c); return store.get("notifications");
            case "login_wechat": return socialLogin("wechat", c.str("auth_code"));
            case "login_line/index": return socialLogin("line", c.str("access_token"));
            case "login_facebook/index": return socialLogin("facebook", c.str("access_token"));
            case "login_google/index": return socialLogin("google", c.str("id_token"));
            case "login_qq_web": return socialLogin("qq", c.str("login_code"));
            case "bookshelf_delete": return changeShelf(user(c), c.num("book_id"), false);
            case "bookshelf_add": return changeShelf(user(c), c.num("book_id"), true);
            // login, register, codes
            case "user_check": return checkUser(c.str("phone"));
            case "phone_verify_code": return sendCode(c.str("phone"));
            case "bind_phone": return bindPhone(user(c), c.str("phone"), c.str("code"));
            case "login": return login(c.str("username"), c.str("password"));
            case "register": return register(c);
            case "reset_pass": return resetPassword(c.str("phone"), c.str("password"), c.str("code"));
            case "edit_user": return rename(user(c), c.str("user_nick"));
            case "get_daily_tips": return dailyTip();
            case "signin": return signIn(user(c), c.num("position"));
            case "take_coupon": return takeCoupon(user(c), c.str("event_id"));
            case "valid_coupons": return validPromotions();
            case "cost_gather":
            case "cost_book_list": return costSummaries(user(c), c.num("offset", 0), c.num("limit", 20));
            case "comic/cost_list": return costDetails(user(c), c.num("book_id"), c.num("start_id", 0), c.num("limit", 20));
            case "order_list": return orders(user(c), c.num("start_id", 0), c.num("limit", 20));
            case "order": return order(user(c), c);
            // top-up
            case "abroad/get_product_config": return productConfig();
            case "abroad/googleplay_complete": return refusePurchase(user(c), c.str("purchaseToken"));
            case "abroad/paypal_notify": return refusePurchase(user(c), c.str("payment_id"));
            // book content and details
            case "book_chapters": return chapterRange(book(c.num("book_id")), c.num("start_chapter_id", 0), c.num("limit", 20));
            case "get_cost_chapters": return subscribedIds(user(c), book(c.num("book_id")), c.num("start_chapter_id", 0));
            case "chapter_comic": return readChapter(c, c.num("book_id"), c.num("chapter_id"), "true".equals(c.str("subscribe")), c.num("whole_subscribe", 0));
            case "free_chapters": return freeChapters(book(c.num("book_id")));
            case "book_tjs": return sameCategory(book(c.num("book_id")));
            case "author_book": return authorBooks(c.num("user_id"), c.num("book_id"));
            case "vote": return vote(user(c), book(c.num("book_id")), c.num("vote_num"));
            case "comment_count": return commentCount(c.num("book_id"));
            case "comment_list": return comments(c.num("book_id"), c.num("start_id", 0), c.num("limit", 20), c.num("comment_type", 0));
            case "comment": return postComment(user(c), c);
            case "comment_vote": return voteComment(user(c), c.num("comment_id"));
            case "content_report": book(c.num("book_id")); return record(endpoint, c);
            case "comic/check_chapters_downloads": return checkDownload(user(c), book(c.num("book_id")), c.ids("chapter_ids"));
            case "comic/chapters_downloads": return download(user(c), book(c.num("book_id")), c.ids("chapter_ids"));
            // store
            case "main_banners": return store.get("banners");
            case "comic/main_recommends": return storeRecommends();
            case "abroad/main_navigation": return store.get("navigation");
            case "list_typical_book": return typicalBooks(c.str("type"), c.num("offset", 0), c.num("length", 20));
            // reading
            case "comic/book_index": return catalog(book(c.num("book_id")));
            case "comic/book_chapters": return latestChapters(book(c.num("book_id")), c.str("sequence"));
            case "book": return bookJson(book(c.num("book_id")));
            case "book_recommends": return booksOf(ints(store.get("default_shelf")));
            case "get_tjs": return booksOf(tjs(c.str("tj_type")));
            case "bookshelf_push": return bookshelfPush(c.str("tj_type"));
            case "check_subscribe_type": return subscribeType(book(c.num("book_id")));
            case "subscribe_info": return subscribeInfo(book(c.num("book_id")), c.num("chapter_id"));
            case "subscribe": return subscribe(user(c), book(c.num("book_id")), c.num("start_chapter_id"), c.num("limit", 1), c.num("whole_subscribe", 0));
            // activities
            case "package_list": return packages(user(c), c.num("start_id", 0), c.num("limit", 20));
            case "get_apk_version": return store.get("version");
            // categories, ranking, search
            case "hot_search": return store.get("hot_search");
            case "rank_types": return rankTypes();
            case "rank_list": return ranking(c.str("type"), c.num("offset", 0), c.num("limit", 20));
            case "comic/top": return ranking("read", 0, 10);
            case "comic/choiceness_list": return boutique(c.num("page", 1));
            case "comic/search_book": return search(c.str("keyword"), c.num("offset", 0), c.num("limit", 20));
            case "reward_list": return rewards(user(c), c.num("start_id", 0), c.num("limit", 20));
            case "reward": return reward(user(c), book(c.num("book_id")), c.num("coin"));
            case "communal_action": return record(endpoint, c);
            case "query_freelimit": return limitedFree(book(c.num("book_id")));
            // other
            case "register_firebase_push_id": return record(endpoint, c);
            case "update_avatar": return uploadAvatar(user(c), c);
            case "authorization": return refresh(c.str("refresh_token"));
            default:
                throw new Failure(404, 404, "no such endpoint: " + endpoint);
        }
    }

    // account

    /** The signed-in user of a call; no token asks for a login, an unknown one has expired. */
    private Map<String, Object> user(Call c) throws Failure {
        if (c.token == null || c.token.isEmpty()) throw new Failure(403, NEED_LOGIN, "please sign in first");
        Map<String, Object> u = sessions.get(c.token);
        if (u == null) throw new Failure(401, LOGIN_EXPIRED, "your sign-in has expired");
        return u;
    }

    private Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : list("users")) {
            if (phone.equals(u.get("user_mobile"))) return u;
        }
        return null;
    }

    private Object checkUser(String phone) throws Failure {
        if (phone.isEmpty()) throw new Failure(400, 400, "a phone number is required");
        if (userByPhone(phone) == null) throw new Failure(404, 404, "no account for this phone");
        return true;
    }

    /** The code goes to the phone; here it is the store's verify_code. */
    private Object sendCode(String phone) throws Failure {
        if (!phone.matches("\\+?\\d{6,15}")) throw new Failure(400, 400, "that is not a phone number");
        sentCodes.put(phone, String.valueOf(store.get("verify_code")));
        return message("code sent");
    }

    private void checkCode(String phone, String code) throws Failure {
        if (code.isEmpty() || !code.equals(sentCodes.get(phone))) throw new Failure(400, 400, "wrong verification code");
        sentCodes.remove(phone);
    }

    private Map<String, Object> login(String phone, String password) throws Failure {
        if (phone.isEmpty() || password.isEmpty()) throw new Failure(400, 400, "phone and password are required");
        Map<String, Object> u = userByPhone(phone);
        if (u == null) throw new Failure(404, 404, "no account for this phone");
        if (!password.equals(u.get("password"))) throw new Failure(400, 400, "wrong password");
        return authorize(u);
    }

    private Map<String, Object> register(Call c) throws Failure {
        String phone = c.str("phone_number");
        String password = c.str("password");
        String nick = c.str("user_nick").trim();
        if (phone.isEmpty() || password.isEmpty() || nick.isEmpty()) throw new Failure(400, 400, "phone, password and nickname are required");
        if (password.length() < 6 || password.length() > 16) throw new Failure(400, 400, "a password has 6 to 16 characters");
        if (userByPhone(phone) != null) throw new Failure(400, 400, "this phone already has an account");
        checkCode(phone, c.str("code"));
        Map<String, Object> u = newUser(nick);
        u.put("user_mobile", phone);
        u.put("password", password);
        return authorize(u);
    }

    private Map<String, Object> newUser(String nick) {
        List<Map<String, Object>> users = list("users");
        int id = 1;
        for (Map<String, Object> u : users) id = Math.max(id, num(u.get("user_id")) + 1);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", id);
        u.put("user_nick", nick);
        u.put("user_avatar", "");
        u.put("user_mobile", "");
        u.put("user_coin", 0);
        u.put("user_premium", 0);
        u.put("user_vip_level", 0);
        u.put("user_vip_expiry", "");
        u.put("social", new LinkedHashMap<String, Object>());
        for (String key : new String[]{"shelf", "subscribed", "coupons", "orders", "costs", "rewards", "packages"}) {
            u.put(key, new ArrayList<>());
        }
        users.add(u);
        return u;
    }

    /**
     * A sign-in through another service: the account linked to that service's token, else a new
     * account linked to it from now on.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> socialLogin(String service, String token) throws Failure {
        if (token.isEmpty()) throw new Failure(400, 400, "the " + service + " sign-in gave no token");
        for (Map<String, Object> u : list("users")) {
            Map<String, Object> social = (Map<String, Object>) u.get("social");
            if (social != null && token.equals(social.get(service))) return authorize(u);
        }
        Map<String, Object> u = newUser(service + " reader");
        ((Map<String, Object>) u.get("social")).put(service, token);
        return authorize(u);
    }

    private Map<String, Object> authorize(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("authorization", newTokens(u));
        out.put("user", userJson(u));
        return out;
    }

    private Map<String, Object> newTokens(Map<String, Object> u) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(access, u);
        refreshTokens.put(refresh, u);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("refresh_token", refresh);
        token.put("access_token", access);
        return token;
    }

    /** New tokens for a refresh token; the old refresh token is used up. */
    private Object refresh(String refreshToken) throws Failure {
        Map<String, Object> u = refreshTokens.remove(refreshToken);
        if (u == null) throw new Failure(401, LOGIN_EXPIRED, "your sign-in has expired");
        return newTokens(u);
    }

    private Object resetPassword(String phone, String password, String code) throws Failure {
        Map<String, Object> u = userByPhone(phone);
        if (u == null) throw new Failure(404, 404, "no account for this phone");
        if (password.length() < 6 || password.length() > 16) throw new Failure(400, 400, "a password has 6 to 16 characters");
        checkCode(phone, code);
        u.put("password", password);
        return message("password changed");
    }

    private Object bindPhone(Map<String, Object> u, String phone, String code) throws Failure {
        Map<String, Object> owner = userByPhone(phone);
        if (owner != null && owner != u) throw new Failure(400, 400, "this phone already has an account");
        checkCode(phone, code);
        u.put("user_mobile", phone);
        return userJson(u);
    }

    private Object rename(Map<String, Object> u, String nick) throws Failure {
        if (nick.trim().isEmpty()) throw new Failure(400, 400, "a nickname can not be empty");
        u.put("user_nick", nick.trim());
        return userJson(u);
    }

    private Object uploadAvatar(Map<String, Object> u, Call c) throws Failure {
        byte[] image = firstPart(c.body, c.contentType);
        if (image.length == 0) throw new Failure(400, 400, "no picture was sent");
        String path = "upload/" + u.get("user_id") + "-" + (uploads.size() + 1) + ".png";
        uploads.put(path, image);
        u.put("user_avatar", path);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", path);
        return out;
    }

    /** The user as UserModel: no password, shelf or records; sign_in tells whether the user signed in today. */
    private static Map<String, Object> userJson(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user_id", u.get("user_id"));
        for (String key : new String[]{"user_nick", "user_avatar", "user_mobile"}) out.put(key, String.valueOf(u.getOrDefault(key, "")));
        out.put("user_coin", u.get("user_coin"));
        out.put("user_premium", u.get("user_premium"));
        out.put("user_vip_level", u.get("user_vip_level"));
        out.put("user_vip_expiry", String.valueOf(u.getOrDefault("user_vip_expiry", "")));
        out.put("sign_in", today().equals(u.get("sign_in_date")));
        return out;
    }

    private static Map<String, Object> balance(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("coin", u.get("user_coin"));
        out.put("premium", u.get("user_premium"));
        return out;
    }

    /** Once a day: the prize at the chosen position is added to the premium balance. */
    private Object signIn(Map<String, Object> u, int position) throws Failure {
        if (today().equals(u.get("sign_in_date"))) throw new Failure(400, ALREADY_SIGN_IN, "you have signed in today");
        List<Integer> prizes = ints(store.get("lottery"));
        if (position < 0 || position >= prizes.size()) throw new Failure(400, 400, "no such card");
        u.put("sign_in_date", today());
        u.put("user_premium", num(u.get("user_premium")) + prizes.get(position));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("premium", prizes.get(position));
        out.put("lottery_list", prizes);
        return out;
    }

    private Object dailyTip() {
        List<?> tips = (List<?>) store.get("daily_tips");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("desc", tips.get((int) ((System.currentTimeMillis() / 86_400_000L) % tips.size())));
        return out;
    }

    // coupons

    private Object validPromotions() {
        String now = now();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : list("promotions")) {
            if (String.valueOf(e.get("active_time")).compareTo(now) <= 0 && String.valueOf(e.get("expiry_time")).compareTo(now) > 0) {
                Map<String, Object> event = new LinkedHashMap<>(e);
                List<Object> items = new ArrayList<>();
                for (Object item : (List<?>) e.get("items")) items.add(couponJson(item, 0, "", ""));
                event.put("items", items);
                out.add(event);
            }
        }
        return out;
    }

    /** The coupons of a valid event go to the user once. */
    @SuppressWarnings("unchecked")
    private Object takeCoupon(Map<String, Object> u, String eventId) throws Failure {
        for (Object e : (List<?>) validPromotions()) {
            Map<String, Object> event = (Map<String, Object>) e;
            if (!eventId.equals(event.get("event_id"))) continue;
            List<Map<String, Object>> mine = (List<Map<String, Object>>) u.get("coupons");
            for (Map<String, Object> c : mine) {
                if (eventId.equals(c.get("event_id"))) throw new Failure(400, 400, "you already took these coupons");
            }
            String now = now();
            for (Object item : (List<?>) event.get("items")) {
                Map<String, Object> coupon = (Map<String, Object>) item;
                int days = num(coupon.get("valid_day"));
                Map<String, Object> taken = couponJson(coupon, 0, now, format(new Date(System.currentTimeMillis() + days * 86_400_000L)));
                taken.put("id", u.get("user_id") + "-" + (mine.size() + 1));
                mine.add(taken);
            }
            return message("coupons taken");
        }
        throw new Failure(404, 404, "this event is over");
    }

    @SuppressWarnings("unchecked")
    private Object myCoupons(Map<String, Object> u, String status, int offset, int limit) {
        List<Object> out = new ArrayList<>();
        String now = now();
        for (Map<String, Object> c : (List<Map<String, Object>>) u.get("coupons")) {
            int state = num(c.get("status")) == 0 && String.valueOf(c.get("expiry_time")).compareTo(now) <= 0 ? 2 : num(c.get("status"));
            if (!status.isEmpty() && !status.equals(String.valueOf(state))) continue;
            out.add(couponJson(c, state, String.valueOf(c.get("add_time")), String.valueOf(c.get("expiry_time"))));
        }
        return slice(out, offset, limit);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> couponJson(Object item, int status, String added, String expires) {
        Map<String, Object> c = (Map<String, Object>) item;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", String.valueOf(c.getOrDefault("id", "")));
        out.put("event_id", String.valueOf(c.getOrDefault("event_id", "")));
        out.put("status", status);
        out.put("add_time", added);
        out.put("expiry_time", expires);
        for (String key : new String[]{"coupon_type", "coupon_name", "coupon_value", "valid_day", "valid_desc", "coupon_type_bgcolor"}) {
            out.put(key, String.valueOf(c.getOrDefault(key, "")));
        }
        out.put("status_name", status == 0 ? "unused" : status == 1 ? "used" : "expired");
        return out;
    }

    // orders and payment: nothing is ever paid here

    /** An order is written down unpaid; a coupon named must be one of the user's unused ones. */
    @SuppressWarnings("unchecked")
    private Object order(Map<String, Object> u, Call c) throws Failure {
        String fee = c.str("order_fee");
        if (!fee.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(fee) <= 0) throw new Failure(400, 400, "the amount is not valid");
        if (c.str("channel_id").isEmpty()) throw new Failure(400, 400, "choose how to pay");
        String couponId = c.str("user_coupon_id");
        if (!couponId.isEmpty()) {
            boolean found = false;
            for (Map<String, Object> coupon : (List<Map<String, Object>>) u.get("coupons")) {
                found |= couponId.equals(coupon.get("id")) && num(coupon.get("status")) == 0;
            }
            if (!found) throw new Failure(400, 400, "this coupon can not be used");
        }
        List<Map<String, Object>> orders = (List<Map<String, Object>>) u.get("orders");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", String.valueOf(orders.size() + 1));
        order.put("order_id", "SO" + u.get("user_id") + "-" + (orders.size() + 1));
        order.put("order_type", c.str("type"));
        order.put("user_id", String.valueOf(u.get("user_id")));
        order.put("order_fee", fee);
        order.put("order_coin", "0");
        order.put("order_premium", "0");
        order.put("order_create", now());
        order.put("order_modify", now());
        order.put("channel_id", c.str("channel_id"));
        order.put("order_status", "0");
        order.put("currency_code", "USD");
        orders.add(order);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", order.get("id"));
        out.put("order_id", order.get("order_id"));
        return out;
    }

    /** WeChat, Alipay and iPayNow: the order is the user's, but no payment service answers here. */
    @SuppressWarnings("unchecked")
    private Object refusePayment(Map<String, Object> u, String orderId) throws Failure {
        for (Map<String, Object> o : (List<Map<String, Object>>) u.get("orders")) {
            if (orderId.equals(o.get("order_id"))) throw new Failure(402, 402, "payment is not available; the order stays unpaid");
        }
        throw new Failure(404, 404, "no such order");
    }

    /** A purchase the shop should confirm can not be confirmed: nothing is added to the balance. */
    private Object refusePurchase(Map<String, Object> u, String token) throws Failure {
        if (token.isEmpty()) throw new Failure(400, 400, "no purchase to confirm");
        throw new Failure(402, 402, "the purchase could not be confirmed; nothing was paid");
    }

    private Object productConfig() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", store.get("products"));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object orders(Map<String, Object> u, int startId, int limit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : (List<Map<String, Object>>) u.get("orders")) {
            if (num(o.get("id")) > startId) out.add(o);
        }
        return slice(out, 0, limit);
    }

    // books and chapters

    private Map<String, Object> book(int id) throws Failure {
        for (Map<String, Object> b : list("books")) {
            if (num(b.get("book_id")) == id) return b;
        }
        throw new Failure(404, 404, "no book " + id);
    }

    private static Map<String, Object> bookJson(Map<String, Object> b) {
        List<Map<String, Object>> chapters = chaptersOf(b);
        Map<String, Object> last = chapters.get(chapters.size() - 1);
        String colour = String.valueOf(b.get("colour"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_id", b.get("book_id"));
        for (String key : new String[]{"book_name", "book_intro", "book_short_intro", "book_tags", "book_update", "class_name",
                "subclass_name", "book_label", "author_name", "copyright"}) {
            out.put(key, String.valueOf(b.getOrDefault(key, "")));
        }
        out.put("book_price", b.get("book_price"));
        out.put("book_chapters", chapters.size());
        out.put("last_chapter_id", last.get("chapter_id"));
        out.put("last_chapter_title", last.get("chapter_title"));
        int pages = 0;
        for (Map<String, Object> c : chapters) pages += num(c.get("pages"));
        out.put("book_words", pages);
        out.put("book_download", b.get("book_download"));
        out.put("book_cover", "image/" + colour + "/300x400.png");
        out.put("book_cover_bg", "image/" + colour + "/720x300.png");
        out.put("book_cover_bg2", "image/" + colour + "/720x400.png");
        out.put("vote_number", b.get("vote_number"));
        out.put("whole_subscribe", b.get("whole_subscribe"));
        out.put("read_num", b.get("read_num"));
        out.put("user_id", b.get("user_id"));
        out.put("book_status", b.get("book_status"));
        out.put("book_tags2", b.get("book_tags2"));
        return out;
    }

    private List<Object> booksOf(List<Integer> ids) throws Failure {
        List<Object> out = new ArrayList<>();
        for (int id : ids) out.add(bookJson(book(id)));
        return out;
    }

    /** A chapter as ChapterModel; the pages only when they may be read. */
    private static Map<String, Object> chapterJson(Map<String, Object> b, Map<String, Object> c, boolean withPages) {
        List<Map<String, Object>> chapters = chaptersOf(b);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_id", b.get("book_id"));
        out.put("chapter_id", c.get("chapter_id"));
        out.put("chapter_title", c.get("chapter_title"));
        if (withPages) {
            List<Object> pages = new ArrayList<>();
            for (int i = 1; i <= num(c.get("pages")); i++) {
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("url", "page/" + b.get("book_id") + "/" + c.get("chapter_id") + "/" + i + ".png");
                page.put("order_code", i);
                page.put("height", PAGE_HEIGHT);
                page.put("width", PAGE_WIDTH);
                pages.add(page);
            }
            out.put("comic_list", pages);
        }
        out.put("chapter_note", "");
        out.put("chapter_type", 0);
        out.put("chapter_words", c.get("pages"));
        out.put("chapter_vip", c.get("chapter_vip"));
        out.put("chapter_pubtime", String.valueOf(c.getOrDefault("chapter_pubtime", "")));
        out.put("chapter_code", chapters.indexOf(c) + 1);
        out.put("size", num(c.get("pages")) * 2048);
        out.put("sensitive", false);
        return out;
    }

    private Map<String, Object> chapter(Map<String, Object> b, int chapterId) throws Failure {
        for (Map<String, Object> c : chaptersOf(b)) {
            if (num(c.get("chapter_id")) == chapterId) return c;
        }
        throw new Failure(404, 404, "no chapter " + chapterId);
    }

    private static List<Object> catalog(Map<String, Object> b) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : chaptersOf(b)) out.add(chapterJson(b, c, false));
        return out;
    }

    /** sequence "desc" lists the newest chapter first. */
    private static List<Object> latestChapters(Map<String, Object> b, String sequence) {
        List<Object> out = catalog(b);
        if ("desc".equalsIgnoreCase(sequence)) java.util.Collections.reverse(out);
        return out;
    }

    /** Up to limit chapters from start (the first chapter when start is 0), without pages. */
    private static List<Object> chapterRange(Map<String, Object> b, int start, int limit) {
        List<Object> out = new ArrayList<>();
        boolean on = start == 0;
        for (Map<String, Object> c : chaptersOf(b)) {
            on |= num(c.get("chapter_id")) == start;
            if (on && out.size() < limit) out.add(chapterJson(b, c, false));
        }
        return out;
    }

    private static List<Object> freeChapters(Map<String, Object> b) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : chaptersOf(b)) {
            if (num(c.get("chapter_vip")) == 0) out.add(chapterJson(b, c, false));
        }
        return out;
    }

    private static boolean isPaid(Map<String, Object> c) {
        return num(c.get("chapter_vip")) == 1 && num(c.get("price")) > 0;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> subscribed(Map<String, Object> u) {
        return (List<Object>) u.get("subscribed");
    }

    private static boolean canRead(Map<String, Object> u, Map<String, Object> b, Map<String, Object> c) {
        return !isPaid(c) || Boolean.TRUE.equals(b.get("limit_free")) || u != null && subscribed(u).contains(num(c.get("chapter_id")));
    }

    /**
     * A free chapter (or one of a book free for a limited time) opens to anyone. A paid one needs a
     * signed-in user who bought it before; asked with subscribe=true it is bought now when the balance
     * holds its price (whole_subscribe=1 buys the whole book at the book's price), else it stays locked.
     */
    private Object readChapter(Call call, int bookId, int chapterId, boolean subscribe, int whole) throws Failure {
        Map<String, Object> b = book(bookId);
        Map<String, Object> c = chapter(b, chapterId);
        if (!canRead(null, b, c)) {
            Map<String, Object> u = user(call);
            if (!canRead(u, b, c)) {
                if (!subscribe) throw new Failure(400, NO_SUBSCRIBE, "this chapter is for subscribers");
                if (whole == 1 && num(b.get("whole_subscribe")) == 1) {
                    buy(u, b, unboughtPaid(u, b), num(b.get("book_price")));
                } else {
                    List<Map<String, Object>> one = new ArrayList<>();
                    one.add(c);
                    buy(u, b, one, num(c.get("price")));
                }
            }
        }
        return chapterJson(b, c, true);
    }

    private List<Map<String, Object>> unboughtPaid(Map<String, Object> u, Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : chaptersOf(b)) {
            if (isPaid(c) && !subscribed(u).contains(num(c.get("chapter_id")))) out.add(c);
        }
        return out;
    }

    /** Takes the price from the premium balance first, then the coins, and records one cost per chapter. */
    @SuppressWarnings("unchecked")
    private void buy(Map<String, Object> u, Map<String, Object> b, List<Map<String, Object>> chapters, int price) throws Failure {
        int premium = num(u.get("user_premium"));
        int coin = num(u.get("user_coin"));
        if (premium + coin < price) throw new Failure(400, NO_COIN, "your balance is too low for this chapter");
        int fromPremium = Math.min(premium, price);
        u.put("user_premium", premium - fromPremium);
        u.put("user_coin", coin - (price - fromPremium));
        List<Map<String, Object>> costs = (List<Map<String, Object>>) u.get("costs");
        int left = price;
        int premiumLeft = fromPremium;
        for (int i = 0; i < chapters.size(); i++) {
            Map<String, Object> c = chapters.get(i);
            int share = i == chapters.size() - 1 ? left : Math.min(left, price / chapters.size());
            int sharePremium = Math.min(share, premiumLeft);
            left -= share;
            premiumLeft -= sharePremium;
            subscribed(u).add(num(c.get("chapter_id")));
            Map<String, Object> cost = new LinkedHashMap<>();
            cost.put("id", costs.size() + 1);
            cost.put("user_id", u.get("user_id"));
            cost.put("cost_time", now());
            cost.put("cost_coin", share - sharePremium);
            cost.put("cost_premium", sharePremium);
            cost.put("book_id", b.get("book_id"));
            cost.put("chapter_id", c.get("chapter_id"));
            cost.put("book_name", b.get("book_name"));
            cost.put("chapter_title", c.get("chapter_title"));
            costs.add(cost);
        }
    }

    private Object subscribedIds(Map<String, Object> u, Map<String, Object> b, int start) {
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> c : chaptersOf(b)) {
            int id = num(c.get("chapter_id"));
            if (id >= start && subscribed(u).contains(id)) out.add(id);
        }
        return out;
    }

    private Object subscribeType(Map<String, Object> b) throws Failure {
        int whole = num(b.get("whole_subscribe"));
        if (Boolean.TRUE.equals(b.get("limit_free"))) {
            throw new Failure(400, whole == 1 ? WHOLE_BOOK_FREE : NORMAL_BOOK_FREE, "this book is free for now");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("price", b.get("book_price"));
        out.put("whole_subscribe", whole);
        return out;
    }

    private Object subscribeInfo(Map<String, Object> b, int chapterId) throws Failure {
        int whole = num(b.get("whole_subscribe"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("price", whole == 1 ? b.get("book_price") : chapter(b, chapterId).get("price"));
        out.put("whole_subscribe", whole);
        return out;
    }

    /** Buys up to limit paid chapters from start on that the user has not bought (or the whole book). */
    private Object subscribe(Map<String, Object> u, Map<String, Object> b, int start, int limit, int whole) throws Failure {
        chapter(b, start);
        List<Map<String, Object>> chosen = new ArrayList<>();
        int price = 0;
        int already = 0;
        boolean on = false;
        for (Map<String, Object> c : chaptersOf(b)) {
            on |= num(c.get("chapter_id")) == start;
            if (!on || !isPaid(c) || whole != 1 && chosen.size() + already >= limit) continue;
            if (subscribed(u).contains(num(c.get("chapter_id")))) {
                already++;
            } else {
                chosen.add(c);
                price += num(c.get("price"));
            }
        }
        if (whole == 1) {
            chosen = unboughtPaid(u, b);
            price = num(b.get("book_price"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (!chosen.isEmpty()) {
            buy(u, b, chosen, price);
            Map<String, Object> first = chosen.get(0);
            Map<String, Object> last = chosen.get(chosen.size() - 1);
            out.put("start_chapter_id", first.get("chapter_id"));
            out.put("start_chapter_name", first.get("chapter_title"));
            out.put("end_chapter_id", last.get("chapter_id"));
            out.put("end_chapter_name", last.get("chapter_title"));
        } else {
            out.put("start_chapter_id", 0);
            out.put("start_chapter_name", "");
            out.put("end_chapter_id", 0);
            out.put("end_chapter_name", "");
        }
        out.put("cost_count", chosen.isEmpty() ? 0 : price);
        out.put("coin", num(u.get("user_coin")) + num(u.get("user_premium")));
        out.put("subscribed_count", chosen.size());
        return out;
    }

    private Object limitedFree(Map<String, Object> b) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("limit_free", b.get("limit_free"));
        out.put("limit_time", b.get("limit_time"));
        return out;
    }

    // downloads

    private Object checkDownload(Map<String, Object> u, Map<String, Object> b, List<Integer> ids) throws Failure {
        int count = 0;
        int price = 0;
        int size = 0;
        for (int id : ids) {
            Map<String, Object> c = chapter(b, id);
            size += num(c.get("pages")) * 2048;
            if (!canRead(u, b, c)) {
                count++;
                price += num(c.get("price"));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("chapters_number", count);
        out.put("payment_price", price);
        out.put("size", size);
        return out;
    }

    /** The chapters not yet bought are bought together (locked if the balance is short); answers chapter id to its page urls. */
    private Object download(Map<String, Object> u, Map<String, Object> b, List<Integer> ids) throws Failure {
        if (!Boolean.TRUE.equals(b.get("book_download"))) throw new Failure(400, 400, "this book can not be downloaded");
        List<Map<String, Object>> toBuy = new ArrayList<>();
        int price = 0;
        for (int id : ids) {
            Map<String, Object> c = chapter(b, id);
            if (!canRead(u, b, c)) {
                toBuy.add(c);
                price += num(c.get("price"));
            }
        }
        if (!toBuy.isEmpty()) buy(u, b, toBuy, price);
        Map<String, Object> out = new LinkedHashMap<>();
        for (int id : ids) {
            StringBuilder urls = new StringBuilder();
            for (int i = 1; i <= num(chapter(b, id).get("pages")); i++) {
                if (urls.length() > 0) urls.append(',');
                urls.append(url()).append("page/").append(b.get("book_id")).append('/').append(id).append('/').append(i).append(".png");
            }
            out.put(String.valueOf(id), urls.toString());
        }
        return out;
    }

    // bookshelf

    @SuppressWarnings("unchecked")
    private static List<Object> shelf(Map<String, Object> u) {
        return (List<Object>) u.get("shelf");
    }

    private Object changeShelf(Map<String, Object> u, int bookId, boolean add) throws Failure {
        Map<String, Object> b = book(bookId);
        if (add) {
            if (!shelf(u).contains(bookId)) shelf(u).add(bookId);
            return bookJson(b);
        }
        shelf(u).remove((Object) bookId);
        return message("removed from bookshelf");
    }

    /** The device's books join the shelf, its deleted ones leave it; answers the whole shelf. */
    private Object syncShelf(Map<String, Object> u, List<Integer> ids, List<Integer> delete) throws Failure {
        for (int id : ids) {
            book(id);
            if (!shelf(u).contains(id)) shelf(u).add(id);
        }
        for (int id : delete) shelf(u).remove((Object) id);
        return booksOf(ints(shelf(u)));
    }

    private Object bookshelfPush(String type) throws Failure {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("batch_time", now().substring(0, 10));
        out.put("list", booksOf(tjs(type)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Integer> tjs(String type) {
        Object ids = ((Map<String, Object>) store.get("tjs")).get(type);
        return ids == null ? new ArrayList<>() : ints(ids);
    }

    // store, categories, ranking, search

    private Object storeRecommends() throws Failure {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : list("recommends")) {
            Map<String, Object> section = new LinkedHashMap<>(r);
            section.put("books", booksOf(ints(r.get("books"))));
            out.add(section);
        }
        return out;
    }

    /** Books of a category (class or tag); "finished" lists the completed ones (book_status other than 1, ongoing, as the app reads it). */
    private Object typicalBooks(String type, int offset, int length) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            boolean match = "finished".equals(type) ? num(b.get("book_status")) != 1
                    : type.equalsIgnoreCase(String.valueOf(b.get("class_name"))) || ((List<?>) b.get("book_tags2")).contains(type.toLowerCase(Locale.ROOT));
            if (match) out.add(bookJson(b));
        }
        return slice(out, offset, length);
    }

    private Object sameCategory(Map<String, Object> book) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            if (b != book && String.valueOf(b.get("class_name")).equals(book.get("class_name"))) out.add(bookJson(b));
        }
        return out;
    }

    private Object authorBooks(int authorId, int currentBookId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            if (num(b.get("user_id")) == authorId && num(b.get("book_id")) != currentBookId) out.add(bookJson(b));
        }
        return out;
    }

    private Object rankTypes() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : list("ranking_types")) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type", r.get("type"));
            type.put("name", r.get("name"));
            out.add(type);
        }
        return out;
    }

    /** The books in the order of the ranking's field, highest first. */
    private Object ranking(String type, int offset, int limit) throws Failure {
        for (Map<String, Object> r : list("ranking_types")) {
            if (!type.equals(r.get("type"))) continue;
            String field = String.valueOf(r.get("sort"));
            List<Map<String, Object>> sorted = new ArrayList<>(list("books"));
            sorted.sort((a, b) -> num(b.get(field)) - num(a.get(field)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : sorted) out.add(bookJson(b));
            return slice(out, offset, limit);
        }
        throw new Failure(404, 404, "no ranking " + type);
    }

    /** Page 1 carries the adverts; each page lists two books with their newest chapter. */
    private Object boutique(int page) {
        List<Object> choiceness = new ArrayList<>();
        for (Object o : slice(new ArrayList<>(list("books")), (page - 1) * 2, 2)) {
            @SuppressWarnings("unchecked") Map<String, Object> b = (Map<String, Object>) o;
            Map<String, Object> json = bookJson(b);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("book_id", b.get("book_id"));
            item.put("chapter_id", json.get("last_chapter_id"));
            for (String key : new String[]{"book_name", "book_intro", "book_cover", "book_cover_bg", "book_cover_bg2", "book_chapters",
                    "book_label", "last_chapter_title", "read_num"}) {
                item.put(key, json.get(key));
            }
            choiceness.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ad_list", page == 1 ? store.get("boutique_ads") : new ArrayList<>());
        out.put("choiceness_list", choiceness);
        return out;
    }

    private Object search(String keyword, int offset, int limit) {
        List<Object> found = new ArrayList<>();
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (Map<String, Object> b : list("books")) {
            if (!k.isEmpty() && String.valueOf(b.get("book_name")).toLowerCase(Locale.ROOT).contains(k)) found.add(bookJson(b));
        }
        return slice(found, offset, limit);
    }

    // votes, rewards, comments

    /** Each vote costs one premium coin. */
    private Object vote(Map<String, Object> u, Map<String, Object> b, int quantity) throws Failure {
        if (quantity <= 0) throw new Failure(400, 400, "choose how many votes to give");
        int premium = num(u.get("user_premium"));
        if (premium < quantity) throw new Failure(400, NO_COIN, "not enough premium coins to vote");
        u.put("user_premium", premium - quantity);
        b.put("vote_number", num(b.get("vote_number")) + quantity);
        return true;
    }

    @SuppressWarnings("unchecked")
    private Object reward(Map<String, Object> u, Map<String, Object> b, int coin) throws Failure {
        if (coin <= 0) throw new Failure(400, 400, "choose how many coins to give");
        if (num(u.get("user_coin")) < coin) throw new Failure(400, NO_COIN, "not enough coins");
        u.put("user_coin", num(u.get("user_coin")) - coin);
        List<Map<String, Object>> rewards = (List<Map<String, Object>>) u.get("rewards");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(rewards.size() + 1));
        r.put("cost_time", now());
        r.put("cost_coin", String.valueOf(coin));
        r.put("cost_premium", "0");
        r.put("book_id", String.valueOf(b.get("book_id")));
        r.put("book_name", b.get("book_name"));
        rewards.add(r);
        return message("thank you");
    }

    @SuppressWarnings("unchecked")
    private Object rewards(Map<String, Object> u, int startId, int limit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) u.get("rewards")) {
            if (num(r.get("id")) > startId) out.add(r);
        }
        return slice(out, 0, limit);
    }

    @SuppressWarnings("unchecked")
    private Object packages(Map<String, Object> u, int startId, int limit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) u.get("packages")) {
            if (num(p.get("id")) > startId) out.add(p);
        }
        return slice(out, 0, limit);
    }

    private Object commentCount(int bookId) throws Failure {
        book(bookId);
        int count = 0;
        for (Map<String, Object> c : list("comments")) {
            if (num(c.get("book_id")) == bookId) count++;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("comment_count", count);
        return out;
    }

    /** The comments of a book of one type (0: all), newest first, those with an id below start_id when it is given. */
    private Object comments(int bookId, int startId, int limit, int type) throws Failure {
        Map<String, Object> b = book(bookId);
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = list("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> c = all.get(i);
            if (num(c.get("book_id")) != bookId || type != 0 && num(c.get("comment_type")) != type) continue;
            if (startId > 0 && num(c.get("comment_id")) >= startId) continue;
            out.add(commentJson(b, c));
        }
        return slice(out, 0, limit);
    }

    private Map<String, Object> commentJson(Map<String, Object> b, Map<String, Object> c) throws Failure {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("comment_id", c.get("comment_id"));
        out.put("user_id", c.get("user_id"));
        for (String key : new String[]{"comment_content", "comment_time", "user_nick", "user_avatar"}) {
            out.put(key, String.valueOf(c.getOrDefault(key, "")));
        }
        out.put("user_vip_level", "0");
        out.put("comment_target", "");
        out.put("vote_num", c.get("vote_num"));
        out.put("comment_good", "0");
        out.put("comment_top", "0");
        out.put("user_coin_total", 0);
        int chapterId = num(c.getOrDefault("chapter_id", 0));
        if (chapterId != 0) out.put("chapter", chapterJson(b, chapter(b, chapterId), false));
        out.put("reply", new ArrayList<>());
        out.put("is_vip", 0);
        out.put("is_author", num(c.get("user_id")) == num(b.get("user_id")) ? 1 : 0);
        return out;
    }

    private Object postComment(Map<String, Object> u, Call call) throws Failure {
        Map<String, Object> b = book(call.num("book_id"));
        int chapterId = call.num("chapter_id", 0);
        if (chapterId != 0) chapter(b, chapterId);
        String content = call.str("comment_content").trim();
        if (content.isEmpty()) throw new Failure(400, 400, "a comment needs some text");
        List<Map<String, Object>> all = list("comments");
        int id = 0;
        for (Map<String, Object> c : all) id = Math.max(id, num(c.get("comment_id")));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("comment_id", id + 1);
        c.put("book_id", b.get("book_id"));
        c.put("chapter_id", chapterId);
        c.put("comment_type", call.num("comment_type", 0));
        c.put("user_id", u.get("user_id"));
        c.put("user_nick", u.get("user_nick"));
        c.put("user_avatar", u.get("user_avatar"));
        c.put("comment_content", content);
        c.put("comment_time", now());
        c.put("vote_num", 0);
        c.put("voters", new ArrayList<>());
        all.add(c);
        return message("comment posted");
    }

    /** One like per user and comment. */
    @SuppressWarnings("unchecked")
    private Object voteComment(Map<String, Object> u, int commentId) throws Failure {
        for (Map<String, Object> c : list("comments")) {
            if (num(c.get("comment_id")) != commentId) continue;
            List<Object> voters = (List<Object>) c.computeIfAbsent("voters", k -> new ArrayList<>());
            if (voters.contains(num(u.get("user_id")))) throw new Failure(400, 400, "you already liked this comment");
            voters.add(num(u.get("user_id")));
            c.put("vote_num", num(c.get("vote_num")) + 1);
            return message("liked");
        }
        throw new Failure(404, 404, "no comment " + commentId);
    }

    // costs

    /** One line per book the user paid for: totals, count and latest time. */
    @SuppressWarnings("unchecked")
    private Object costSummaries(Map<String, Object> u, int offset, int limit) throws Failure {
        Map<Integer, Map<String, Object>> byBook = new LinkedHashMap<>();
        for (Map<String, Object> cost : (List<Map<String, Object>>) u.get("costs")) {
            int bookId = num(cost.get("book_id"));
            Map<String, Object> s = byBook.get(bookId);
            if (s == null) {
                Map<String, Object> b = book(bookId);
                s = new LinkedHashMap<>();
                s.put("book", bookJson(b));
                s.put("user_id", u.get("user_id"));
                s.put("book_id", bookId);
                s.put("total_cost_coin", 0);
                s.put("total_cost_premium", 0);
                s.put("cost_site", "app");
                s.put("cost_num", 0);
                s.put("whole_subscribe", b.get("whole_subscribe"));
                byBook.put(bookId, s);
            }
            s.put("total_cost_coin", num(s.get("total_cost_coin")) + num(cost.get("cost_coin")));
            s.put("total_cost_premium", num(s.get("total_cost_premium")) + num(cost.get("cost_premium")));
            s.put("cost_num", num(s.get("cost_num")) + 1);
            s.put("cost_time", cost.get("cost_time"));
        }
        return slice(new ArrayList<>(byBook.values()), offset, limit);
    }

    @SuppressWarnings("unchecked")
    private Object costDetails(Map<String, Object> u, int bookId, int startId, int limit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cost : (List<Map<String, Object>>) u.get("costs")) {
            if (num(cost.get("book_id")) == bookId && num(cost.get("id")) > startId) out.add(cost);
        }
        return slice(out, 0, limit);
    }

    // reports and other records

    /** Reports, shared actions and push ids are kept in the store as they came. */
    private Object record(String endpoint, Call c) {
        Map<String, Object> entry = new LinkedHashMap<>(c.p);
        entry.put("endpoint", endpoint);
        list("received").add(entry);
        return message("received");
    }

    // pictures

    /** A solid-colour PNG: image/<rrggbb>/<w>x<h>.png, a page page/<book>/<chapter>/<n>.png, or an uploaded avatar. */
    private byte[] picture(String path) {
        if (uploads.containsKey(path)) return uploads.get(path);
        Matcher m = IMAGE.matcher(path);
        if (m.matches()) return png(Integer.parseInt(m.group(1), 16), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        m = PAGE.matcher(path);
        if (m.matches()) {
            try {
                Map<String, Object> b = book(Integer.parseInt(m.group(1)));
                Map<String, Object> c = chapter(b, Integer.parseInt(m.group(2)));
                int page = Integer.parseInt(m.group(3));
                if (page < 1 || page > num(c.get("pages"))) return null;
                // each page a shade of the book's colour, lighter page by page
                Color base = new Color(Integer.parseInt(String.valueOf(b.get("colour")), 16));
                float[] hsb = Color.RGBtoHSB(base.getRed(), base.getGreen(), base.getBlue(), null);
                float brightness = Math.min(1f, 0.45f + 0.1f * page);
                return png(Color.HSBtoRGB(hsb[0], hsb[1], brightness) & 0xffffff, PAGE_WIDTH, PAGE_HEIGHT);
            } catch (Failure | NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static byte[] png(int rgb, int width, int height) {
        if (width < 1 || height < 1) return null;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        java.util.Arrays.fill(row, rgb);
        for (int y = 0; y < height; y++) image.setRGB(0, y, width, 1, row, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Picture paths of the store (image/, page/, upload/) become full URLs of this server. */
    @SuppressWarnings("unchecked")
    private Object absolute(Object o) {
        if (o instanceof String) {
            String s = (String) o;
            return s.startsWith("image/") || s.startsWith("page/") || s.startsWith("upload/") ? url() + s : s;
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) out.put(e.getKey(), absolute(e.getValue()));
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object v : (List<Object>) o) out.add(absolute(v));
            return out;
        }
        return o;
    }

    // helpers

    private static Map<String, Object> message(String text) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("message", text);
        return out;
    }

    private static List<Object> slice(List<Object> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.max(from, Math.min(all.size(), from + Math.max(0, limit)))));
    }

    private static String now() {
        return format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) store.get(key);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> chaptersOf(Map<String, Object> book) {
        return (List<Map<String, Object>>) book.get("chapters");
    }

    private static List<Integer> ints(Object list) {
        List<Integer> out = new ArrayList<>();
        for (Object o : (List<?>) list) out.add(num(o));
        return out;
    }

    private static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        String s = String.valueOf(o);
        return s.contains(".") ? (int) Double.parseDouble(s) : Integer.parseInt(s);
    }

    /** Query parameters, form fields and the top-level fields of a JSON body; the bearer token. */
    @SuppressWarnings("unchecked")
    private static Call call(HttpExchange ex) throws IOException, Failure {
        Call c = new Call();
        decodeForm(ex.getRequestURI().getRawQuery(), c.p);
        c.body = ex.getRequestBody().readAllBytes();
        c.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (c.body.length > 0) {
            String text = new String(c.body, StandardCharsets.UTF_8);
            if (c.contentType.contains("json")) {
                Object json;
                try {
                    json = whole(GSON.fromJson(text, Object.class));
                } catch (RuntimeException e) {
                    throw new Failure(400, 400, "the body is not JSON");
                }
                if (json instanceof Map) c.p.putAll((Map<String, Object>) json);
            } else if (c.contentType.contains("form-urlencoded")) {
                decodeForm(text, c.p);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) c.token = auth.substring(7).trim();
        return c;
    }

    private static void decodeForm(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The content of the first part of a multipart body (the whole body when it is not multipart). */
    private static byte[] firstPart(byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return body;
        byte[] boundary = ("\r\n--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        int start = latin.indexOf("\r\n\r\n");
        if (start < 0) return new byte[0];
        start += 4;
        int end = latin.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        return java.util.Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
    }
}

/*
 * Stand-in for the novel app's backend server, which is not available here: a small HTTP server on
 * 127.0.0.1 that keeps its own store, seeded from stubs/novel/data/store.json, and computes each
 * answer from the request and that store. A login checks the password and hands out a token that
 * later calls carry in the Authorization header; bookshelf changes persist while the server runs;
 * a chapter with a price stays locked for a user without the coins; search matches book titles.
 * Errors come back as the app's error body {"code", "desc"} with an HTTP error status.
 */
package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class NovelServer {

    /** Error codes the app knows (ResolvedErrorException). */
    static final int LOGIN_REQUIRED = 5002;
    static final int LOGIN_EXPIRED = 5003;
    static final int NO_COIN = 9006;
    static final int CHAPTER_NONEXISTS = 6003;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final JsonAdapter<Map<String, Object>> STORE = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    private final HttpServer http;
    private final Map<String, Object> store;
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();

    private NovelServer(Map<String, Object> store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1, seeded from the data file. */
    public static NovelServer start() throws IOException {
        return start(dataFile());
    }

    @SuppressWarnings("unchecked")
    public static NovelServer start(File data) throws IOException {
        return new NovelServer((Map<String, Object>) whole(STORE.fromJson(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))));
    }

    /** Whole numbers as integers, so answers carry 3 rather than 3.0. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).intValue();
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> whole(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(NovelServer::whole);
        return o;
    }

    /** The base URL the app's ApiClient is pointed at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The data file: the system property novel.stub.data, else stubs/novel/data/store.json above the working folder. */
    static File dataFile() {
        String path = System.getProperty("novel.stub.data");
        if (path != null) return new File(path);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/novel/data/store.json");
            if (f.isFile()) return f;
        }
        throw new IllegalStateException("stubs/novel/data/store.json not found");
    }

    /** A failed call: the HTTP status and the app's error body. */
    static final class Failure extends Exception {
        final int status;
        final int code;

        Failure(int status, int code, String desc) {
            super(desc);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Map<String, String> params = params(ex);
            String endpoint = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            synchronized (this) {
                answer = answer(endpoint, params, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Failure f) {
            status = f.status;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", f.code);
            body.put("desc", f.getMessage());
            answer = body;
        }
        byte[] bytes = JSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String endpoint, Map<String, String> p, String token) throws Failure {
        switch (endpoint) {
            case "v1/auth.email_login":
                return login(p.get("email"), p.get("password"));
            case "v1/auth.uuid_login":
                return guestLogin();
            case "v1/user.balance":
                return balance(user(token));
            case "v1/user.info":
                return publicUser(user(token));
            case "v1/user.nickname":
                return rename(user(token), p.getOrDefault("nick", ""));
            case "v1/user.lang":
                user(token).put("lang", p.getOrDefault("lang", ""));
                return message(200, "language saved");
            case "v1/preference.reading_prefers":
                return readingPrefers(user(token));
            case "v1/preference.save_reading_prefers":
                // The preferred class ids replace the user's earlier choice.
                Map<String, Object> prefersUser = user(token);
                prefersUser.put("reading_prefers", listParam(p, "class_ids"));
                return preferences(prefersUser, p);
            case "v1/preference.setting":
            case "v1/preference.save_prefers":
                return preferences(user(token), p);
            case "v1/user.block":
                return addTo(user(token), "blocked", intParam(p, "block_user_id"), "user blocked");
            case "v1/user.follow_author":
                return "1".equals(p.get("follow"))
                        ? addTo(user(token), "following", intParam(p, "author_id"), "author followed")
                        : removeFrom(user(token), "following", intParam(p, "author_id"), "author unfollowed");
            case "v1/auth.bind_sns":
                return addTo(user(token), "sns", p.getOrDefault("sns_platform", ""), "account bound");
            case "v1/auth.unbind_sns":
                return removeFrom(user(token), "sns", p.getOrDefault("sns_platform", ""), "account unbound");
            case "v1/auth.sync_login_data":
            case "v1/auth.sync_fm_book_data":
                user(token);
                return message(200, "synced");
            case "v1/shelf.unlike_recommend":
                return addTo(user(token), "unliked", intParam(p, "book_id"), "we will show fewer books like this");
            case "v1/chapter.submit_count":
                Map<String, Object> reader = user(token);
                reader.put("read_count", num(reader.getOrDefault("read_count", 0)) + intParam(p, "count"));
                return message(200, "counted");
            case "v1/chapter.proofread_info":
                return proofreadMarks(intParam(p, "book_id"), intParam(p, "chapter_id"));
            case "v1/benefits.finish":
            case "v1/benefits.reuse_finish":
                return addTo(user(token), "benefits_done", intParam(p, "id"), "task finished");
            case "v1/book.detail":
                return bookJson(book(intParam(p, "book_id")));
            case "v1/account.purchase_detail":
            case "v1/account.cost_books":
            case "v1/account.premium_log":
            case "v1/account.cost_book_detail":
            case "v1/account.batch_subscribe_detail":
                user(token);
                // The store keeps no purchase records: every account list is empty.
                return new ArrayList<Object>();
            case "v1/ads.configs":
            case "v1/ads.user_configs":
                // Ads report no fill: no ad placement is configured.
                Map<String, Object> noAds = new LinkedHashMap<>();
                noAds.put("configs", new LinkedHashMap<String, Object>());
                return noAds;
            case "v1/ads.reward":
                throw new Failure(400, 400, "no ad was shown");
            case "v1/ranking.tabs":
                return rankingTabs();
            case "v1/history.cloud_save":
                for (Object b : listParam(p, "books")) addTo(user(token), "history", b, "saved");
                return message(200, "history saved");
            case "v1/history.cloud_list":
                return page(cloudHistory(user(token)));
            case "v1/history.cloud_delete":
                for (Object b : listParam(p, "books")) removeFrom(user(token), "history", b, "deleted");
                return message(200, "history deleted");
            case "v1/message.batch_delete":
                return deleteMessages(user(token), listParam(p, "ids"));
            case "v1/benefits.receive":
            case "v1/benefits.reuse_receive":
                for (Object id : listParam(p, "ids")) addTo(user(token), "benefits_received", num(id), "received");
                return message(200, "rewards received");
            case "v1/chapter.batch_subscribe_info":
                return batchInfo(book(intParam(p, "book_id")), listParam(p, "chapter_ids"), user(token));
            case "v1/book.share_info":
                return shareInfo(book(intParam(p, "book_id")));
            case "v1/book.sync":
            case "v1/book.batch":
                return books(p.getOrDefault("book_ids", ""));
            case "v1/book.catalog":
                return catalog(book(intParam(p, "book_id")), optionalUser(token));
            case "v1/chapter.content":
                return chapter(intParam(p, "book_id"), intParam(p, "chapter_id"), "1".equals(p.get("buy_auto")), token);
            case "v1/shelf.cloud_save":
                return saveShelf(user(token), p.getOrDefault("list", "[]"));
            case "v1/shelf.cloud_all":
                return page(shelfBooks(user(token)));
            case "v1/shelf.add":
                return changeShelf(user(token), intParam(p, "book_id"), true);
            case "v1/shelf.delete":
                return changeShelf(user(token), intParam(p, "book_id"), false);
            case "v1/search.books":
                return page(searchBooks(p));
            case "v1/search.filters":
                return searchFilters();
            case "v1/search.hot_words":
                return hotWords();
            case "v1/search.books_by_name":
                return page(search(p.getOrDefault("book_name", p.getOrDefault("bookName", ""))));
            case "v1/search.hot_books":
                return page(hotBooks());
            case "v1/store.recommend":
                return recommend(p.getOrDefault("app_page", "store"),
                        p.containsKey("next_page") ? intParam(p, "next_page") : 0);
            case "v1/comment.list":
                return page(comments(intParam(p, "book_id")));
            case "v1/comment.post":
                return postComment(user(token), intParam(p, "book_id"), p.getOrDefault("content", ""));
            case "v1/comment.like":
                return likeComment(intParam(p, "comment_id"), "give".equals(p.get("action")));
            case "v1/comment.delete":
                return deleteComment(user(token), intParam(p, "comment_id"));
            case "v1/message.list":
                return messageList(messages(user(token)), intParam(p, "offset"), intParam(p, "limit"));
            case "v1/auth.sns_login":
                return snsLogin(p);
            case "v1/user.bind_account":
                return boundAccounts(user(token));
            case "v1/user.avatar":
                return avatar(user(token));
            case "v1/user.ticket_balance":
                Map<String, Object> tickets = new LinkedHashMap<>();
                tickets.put("count", num(user(token).getOrDefault("ticket", 0)));
                return tickets;
            case "v1/user.center_motion_menu":
                user(token);
                // The store holds no user centre menu entries.
                return new ArrayList<Object>();
            case "v1/user.vip_owner":
                return vipOwner(user(token));
            case "v1/user.vip_daily_rewards":
                return vipDailyReward(user(token));
            case "v1/user.daily_rewards":
                return dailyRewards(user(token));
            case "v1/user.shield_list":
                user(token);
                // No book or chapter is shielded in the store.
                Map<String, Object> shield = new LinkedHashMap<>();
                shield.put("books", new ArrayList<Object>());
                return shield;
            case "v1/user.gift_packs":
                user(token);
                return new ArrayList<Object>();
            case "v1/chapter.batch_subscribe":
                return batchSubscribe(book(intParam(p, "book_id")), listParam(p, "chapter_ids"), user(token));
            case "v1/payment.channels":
                // Payments are refused as unpaid: no payment channel is offered.
                Map<String, Object> channels = new LinkedHashMap<>();
                channels.put("channels", new ArrayList<Object>());
                return channels;
            case "v1/ads.config":
                // Ads report no fill: no ad placement is configured.
                Map<String, Object> adsConfig = new LinkedHashMap<>();
                adsConfig.put("update_time", System.currentTimeMillis() / 1000);
                adsConfig.put("ads", new ArrayList<Object>());
                return adsConfig;
            case "v1/act.operation_all":
                // The store holds no events: one empty page, no next one.
                Map<String, Object> acts = new LinkedHashMap<>();
                acts.put("list", new ArrayList<Object>());
                acts.put("next_id", "");
                return acts;
            case "v1/act.popup":
                // The store holds no events, so there is nothing to pop up.
                return page(new ArrayList<>());
            case "v1/popup.all":
                // The store holds no user action pops: none for any page, valid for a day.
                Map<String, Object> pops = new LinkedHashMap<>();
                pops.put("timestamp", System.currentTimeMillis() / 1000 + 86400);
                pops.put("pops", new LinkedHashMap<String, Object>());
                return pops;
            case "v1/popup.report":
                // No pops are held for any pop_position.
                return new LinkedHashMap<String, Object>();
            case "v1/system.check_update":
                // The running version is the newest: version 0 is never newer.
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("version_code", 0);
                return version;
            case "v1/store.channels":
                return storeChannels();
            case "v1/book.reward_ranking":
                book(intParam(p, "book_id"));
                // The store keeps no gifts, so a book has no one on its ranking.
                Map<String, Object> ranking = new LinkedHashMap<>();
                ranking.put("total_count", 0);
                ranking.put("my_rank", 0);
                ranking.put("rewards", new ArrayList<Object>());
                return ranking;
            case "v1/book.score_post":
                book(intParam(p, "book_id"));
                addTo(user(token), "scored", intParam(p, "book_id"), "scored");
                return message(200, "thanks for your rating");
            case "v1/user.dedicated_coupon_prize":
                user(token);
                // No dedicated coupon is on offer (see v1/user.dedicated_coupon).
                throw new Failure(400, 400, "no such coupon");
            case "v1/act.operation":
            case "v1/act.operation_list":
                // The store holds no events, so no position shows an operation.
                Map<String, Object> operations = new LinkedHashMap<>();
                operations.put("total", 0);
                operations.put("operations", new ArrayList<Object>());
                return operations;
            case "v1/auth.send_email_code":
                return sendEmailCode(p.getOrDefault("email", ""));
            case "v1/auth.check_email_code":
            case "v1/auth.check_change_email_code":
                checkEmailCode(p.getOrDefault("email", ""), p.getOrDefault("email_code", ""));
                return message(200, "code confirmed");
            case "v1/auth.set_email_code":
                Map<String, Object> binding = user(token);
                checkEmailCode(p.getOrDefault("email", ""), p.getOrDefault("email_code", ""));
                binding.put("email", p.get("email"));
                return message(200, "email bound");
            case "v1/auth.change_pass":
                return changePassword(p.getOrDefault("email", ""), p.getOrDefault("pass", ""), p.getOrDefault("email_code", ""));
            case "v1/book.free_info":
                book(intParam(p, "book_id"));
                // No book of the store is free to read for a while (type 0).
                Map<String, Object> free = new LinkedHashMap<>();
                free.put("type", 0);
                free.put("text", "");
                free.put("time", 0);
                return free;
            case "v1/book.score":
                return bookScore(book(intParam(p, "book_id")), optionalUser(token));
            case "v1/book.is_new":
                book(intParam(p, "book_id"));
                Map<String, Object> isNew = new LinkedHashMap<>();
                isNew.put("is_new_book", false);
                return isNew;
            case "v1/book.hot_list":
                Map<String, Object> hot = new LinkedHashMap<>();
                hot.put("name", "Hot");
                hot.put("books", hotBooks());
                return hot;
            case "v1/book.reward_top_three":
                book(intParam(p, "book_id"));
                // The store keeps no gifts (see v1/book.reward_ranking).
                Map<String, Object> top = new LinkedHashMap<>();
                top.put("items", new ArrayList<Object>());
                top.put("total", 0);
                return top;
            case "v1/book.reward":
                return rewardGift(user(token), book(intParam(p, "book_id")), intParam(p, "prize_id"));
            case "v1/book.reward_list":
                book(intParam(p, "book_id"));
                return new ArrayList<Object>();
            case "v1/book.read_log":
                // Reading positions are kept on the device; the server has none to give back.
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("book_id", book(intParam(p, "book_id")).get("book_id"));
                return log;
            case "v1/chapter.download_list":
                return downloadList(book(intParam(p, "book_id")), optionalUser(token));
            case "v1/chapter.paragraph_comments":
                book(intParam(p, "book_id"));
                // Comments are kept per book, none on a paragraph: no paragraph has a count.
                return new LinkedHashMap<String, Object>();
            case "v1/chapter.user_proofread":
                book(intParam(p, "book_id"));
                Map<String, Object> proofread = new LinkedHashMap<>();
                proofread.put("access", false);
                return proofread;
            case "v1/chapter.subscription":
                return subscription(book(intParam(p, "book_id")), user(token));
            case "v1/shelf.grade_book":
                return gradeBooks(user(token));
            case "v1/store.channel_recommend":
                // A channel is a store section: its name over one section of its books.
                Map<String, Object> section = storeMore(p.getOrDefault("channel_id", ""));
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("title", section.get("name"));
                sub.put("sections", new ArrayList<Object>(java.util.List.of(section)));
                return sub;
            case "v1/store.more_recommend":
            case "v1/store.channel_more":
                // The books of the section, page_count at most.
                List<?> more = (List<?>) storeMore(p.getOrDefault("channel_id", "")).get("books");
                int count = p.containsKey("page_count") ? intParam(p, "page_count") : more.size();
                return new ArrayList<Object>(more.subList(0, Math.min(count, more.size())));
            case "v1/store.more":
                return storeMore(p.getOrDefault("id", ""));
            case "v1/ranking.books":
                return rankingBooks(p.getOrDefault("rank_id", ""));
            case "v1/user.adid":
                Map<String, Object> adUser = user(token);
                adUser.put("adid", p.getOrDefault("adid", ""));
                return message(200, "adid saved");
            case "v1/user.badge":
                user(token);
                // No badge has been earned in the store.
                return new LinkedHashMap<String, Object>();
            case "v1/system.warn":
                // No system warning is up.
                return new LinkedHashMap<String, Object>();
            case "v1/benefits.reuse_list":
                user(token);
                // The store holds no tasks or rewards.
                Map<String, Object> benefits = new LinkedHashMap<>();
                benefits.put("daily_list", new ArrayList<Object>());
                benefits.put("new_user_list", new ArrayList<Object>());
                benefits.put("other_list", new ArrayList<Object>());
                return benefits;
            case "v1/benefits.sign_list":
                return signWeek(user(token));
            case "v1/benefits.check_in":
                return checkIn(user(token));
            case "v1/feedback.list":
                return feedbacks(user(token));
            case "v1/feedback.detail":
                user(token);
                return new ArrayList<Object>();
            case "v1/store.discount_list":
                // No discount is running.
                return new LinkedHashMap<String, Object>();
            case "v1/store.discover_channels":
                return discoverChannels();
            case "v1/h5.configs":
                // No H5 promotion page is configured: the list is empty and the feature off.
                Map<String, Object> h5 = new LinkedHashMap<>();
                h5.put("disabled", true);
                h5.put("configs", new ArrayList<Object>());
                return h5;
            case "v1/book.reading_time":
                return readingTime(user(token), intParam(p, "reading_time"));
            case "v1/user.dedicated_coupon":
                user(token);
                // No book or event is on offer with a dedicated coupon.
                return new LinkedHashMap<String, Object>();
            case "v1/book.last_page_info":
                return lastPageInfo(book(intParam(p, "book_id")), optionalUser(token));
            case "v1/book.vote_like":
                book(intParam(p, "book_id"));
                return addTo(user(token), "liked", intParam(p, "book_id"), "book liked");
            case "v1/store.end_page_books":
                return endPageBook(book(intParam(p, "book_id")), p.containsKey("page") ? intParam(p, "page") : 0);
            case "v1/payment.google_verify":
            case "v1/payment.google_transaction":
                user(token);
                // Payments are refused as unpaid.
                throw new Failure(402, 402, "the payment was not completed");
            default:
                // reports and events are kept in the store as they came
                if (endpoint.startsWith("v1/report.") || endpoint.startsWith("v1/event.")
                        || endpoint.equals("v1/feedback.post") || endpoint.equals("v1/user.bind_app_id")) return record(endpoint, p);
                throw new Failure(404, 404, "no such endpoint: " + endpoint);
        }
    }

    // account

    private Map<String, Object> login(String email, String password) throws Failure {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new Failure(400, 1001, "email and password are required");
        }
        for (Map<String, Object> u : list("users")) {
            if (email.equalsIgnoreCase((String) u.get("email"))) {
                if (!password.equals(u.get("password"))) throw new Failure(400, 1002, "wrong password");
                String token = UUID.randomUUID().toString();
                sessions.put(token, u);
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("user", publicUser(u));
                auth.put("token", token);
                return auth;
            }
        }
        throw new Failure(400, 1003, "no account for " + email);
    }

    /** A new guest account for a device that has not signed in; its token signs later calls. */
    private Map<String, Object> guestLogin() {
        List<Map<String, Object>> users = list("users");
        Map<String, Object> guest = new LinkedHashMap<>();
        guest.put("user_id", 2000 + users.size());
        guest.put("nick", "Guest " + (2000 + users.size()));
        guest.put("coin", 0);
        guest.put("premium", 0);
        guest.put("bonus", 0);
        guest.put("shelf", new ArrayList<>());
        guest.put("unlocked", new ArrayList<>());
        users.add(guest);
        String token = UUID.randomUUID().toString();
        sessions.put(token, guest);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("user", publicUser(guest));
        auth.put("token", token);
        return auth;
    }

    private static Map<String, Object> balance(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("coin", u.get("coin"));
        out.put("premium", u.get("premium"));
        out.put("bonus", u.get("bonus"));
        return out;
    }

    /** The signed-in user of a call; no token asks for a login, an unknown one has expired. */
    private Map<String, Object> user(String token) throws Failure {
        if (token == null || token.isEmpty()) throw new Failure(401, LOGIN_REQUIRED, "please sign in first");
        Map<String, Object> u = sessions.get(token);
        if (u == null) throw new Failure(401, LOGIN_EXPIRED, "your sign-in has expired");
        return u;
    }

    private Map<String, Object> rename(Map<String, Object> u, String nick) throws Failure {
        if (nick.trim().isEmpty()) throw new Failure(400, 1005, "a nickname can not be empty");
        u.put("nick", nick.trim());
        return message(200, "nickname saved");
    }

    /** Adds a value to one of the user's lists once. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> addTo(Map<String, Object> u, String key, Object value, String done) {
        List<Object> values = (List<Object>) u.computeIfAbsent(key, k -> new ArrayList<>());
        if (!values.contains(value)) values.add(value);
        return message(200, done);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> removeFrom(Map<String, Object> u, String key, Object value, String done) {
        List<Object> values = (List<Object>) u.computeIfAbsent(key, k -> new ArrayList<>());
        values.remove(value);
        return message(200, done);
    }

    private Map<String, Object> optionalUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    private static Map<String, Object> publicUser(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("password");
        out.remove("shelf");
        out.remove("unlocked");
        return out;
    }

    // books and chapters

    private Map<String, Object> book(int id) throws Failure {
        for (Map<String, Object> b : list("books")) {
            if (num(b.get("book_id")) == id) return b;
        }
        throw new Failure(404, 404, "no book " + id);
    }

    private static Map<String, Object> bookJson(Map<String, Object> b) {
        Map<String, Object> out = new LinkedHashMap<>(b);
        List<Map<String, Object>> chapters = chaptersOf(b);
        out.remove("chapters");
        out.put("book_chapters", chapters.size());
        Map<String, Object> last = chapters.get(chapters.size() - 1);
        out.put("last_chapter_id", last.get("id"));
        out.put("last_chapter_title", last.get("title"));
        return out;
    }

    /** The user's preference settings; a sent field replaces the stored one, e.g. is_public=0. */
    private Map<String, Object> preferences(Map<String, Object> user, Map<String, String> p) {
        Map<String, Object> settings = new LinkedHashMap<>();
        for (String key : new String[] {"is_public", "system_notification", "read_update_remind", "extra"}) {
            if (p.containsKey(key)) {
                user.put("pref_" + key, p.get(key));
            }
            settings.put(key, String.valueOf(user.getOrDefault("pref_" + key, "")));
        }
        return settings;
    }

    /** The values of a JSON array field, which params() holds as its text, e.g. "[1, 2]" or "[a, b]". */
    private static List<Object> listParam(Map<String, String> p, String key) {
        List<Object> out = new ArrayList<>();
        String raw = p.getOrDefault(key, "").replaceAll("^\\[|\\]$", "").trim();
        if (raw.isEmpty()) return out;
        for (String v : raw.split(",")) {
            String t = v.trim();
            try {
                double d = Double.parseDouble(t);
                out.add(d == Math.rint(d) ? (Object) (int) d : (Object) t);
            } catch (NumberFormatException e) {
                out.add(t);
            }
        }
        return out;
    }

    private Map<String, Object> deleteMessages(Map<String, Object> u, List<Object> ids) {
        List<Map<String, Object>> all = list("messages");
        all.removeIf(m -> num(m.get("user_id")) == num(u.get("user_id")) && ids.contains(num(m.get("id"))));
        return message(200, "messages deleted");
    }

    /** The price of the chosen chapters the user has not unlocked yet, against the user's coins. */
    private Map<String, Object> batchInfo(Map<String, Object> b, List<Object> chapterIds, Map<String, Object> u) {
        int count = 0;
        int price = 0;
        for (Map<String, Object> c : chaptersOf(b)) {
            int id = num(c.get("id"));
            if (chapterIds.contains(id) && num(c.get("price")) > 0 && !unlocked(u).contains(id)) {
                count++;
                price += num(c.get("price"));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", b.get("book_name"));
        out.put("chapter_count", count);
        out.put("total_price", price);
        out.put("discount_price", price);
        out.put("balance", num(u.getOrDefault("coin", 0)));
        return out;
    }

    /** One ranking tab per genre of the stored books, in the order the genres first appear. */
    private Map<String, Object> rankingTabs() {
        List<Object> tabs = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            Object genre = b.get("class_name");
            if (seen.contains(genre)) continue;
            seen.add(genre);
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("id", seen.size());
            tab.put("name", genre);
            // The tab's one rank: its id is the rank_id that v1/ranking.books filters by.
            Map<String, Object> select = new LinkedHashMap<>();
            select.put("id", seen.size());
            select.put("name", genre);
            List<Object> selects = new ArrayList<>();
            selects.add(select);
            tab.put("selects", selects);
            tabs.add(tab);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tabs", tabs);
        return out;
    }

    private static Map<String, Object> shareInfo(Map<String, Object> b) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", b.get("book_name"));
        out.put("desc", b.get("book_intro"));
        out.put("cover", "");
        out.put("url", "https://api.service.example/book/" + b.get("book_id"));
        return out;
    }

    private Map<String, Object> catalog(Map<String, Object> b, Map<String, Object> user) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> c : chaptersOf(b)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("chapter_id", c.get("id"));
            item.put("chapter_title", c.get("title"));
            item.put("price", c.get("price"));
            item.put("unlocked", num(c.get("price")) == 0 || (user != null && unlocked(user).contains(num(c.get("id")))));
            items.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_id", b.get("book_id"));
        out.put("chapters", items);
        return out;
    }

    /**
     * A free chapter is open to anyone. A paid one needs a signed-in user who unlocked it before,
     * or who asks to buy it (buy_auto=1) and has the coins; the price is then taken once.
     */
    private Map<String, Object> chapter(int bookId, int chapterId, boolean buy, String token) throws Failure {
        Map<String, Object> chapter = null;
        for (Map<String, Object> c : chaptersOf(book(bookId))) {
            if (num(c.get("id")) == chapterId) chapter = c;
        }
        if (chapter == null) throw new Failure(404, CHAPTER_NONEXISTS, "no chapter " + chapterId);
        int price = num(chapter.get("price"));
        if (price > 0) {
            Map<String, Object> u = user(token);
            List<Object> unlocked = unlocked(u);
            if (!unlocked.contains(chapterId)) {
                int coin = num(u.get("coin"));
                if (!buy || coin < price) throw new Failure(402, NO_COIN, "not enough coins to read this chapter");
                u.put("coin", coin - price);
                unlocked.add(chapterId);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", chapterId);
        out.put("title", chapter.get("title"));
        out.put("vip", price > 0 ? 1 : 0);
        out.put("book_id", bookId);
        out.put("chapter_id", chapterId);
        out.put("price", price);
        out.put("word_count", String.valueOf(chapter.get("content")).split("\\s+").length);
        out.put("content", chapter.get("content"));
        return out;
    }

    // bookshelf

    private List<Object> shelfBooks(Map<String, Object> u) throws Failure {
        List<Object> books = new ArrayList<>();
        for (Object id : shelf(u)) books.add(bookJson(book(num(id))));
        return books;
    }

    private Map<String, Object> changeShelf(Map<String, Object> u, int bookId, boolean add) throws Failure {
        book(bookId);
        List<Object> shelf = shelf(u);
        boolean changed = add ? !shelf.contains(bookId) && shelf.add(bookId) : shelf.remove((Object) bookId);
        return message(200, changed ? (add ? "added to bookshelf" : "removed from bookshelf") : "bookshelf unchanged");
    }

    // search, store, comments, messages

    private List<Object> search(String keyword) {
        List<Object> found = new ArrayList<>();
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (Map<String, Object> b : list("books")) {
            if (!k.isEmpty() && ((String) b.get("book_name")).toLowerCase(Locale.ROOT).contains(k)) found.add(bookJson(b));
        }
        return found;
    }

    /**
     * The books whose name holds the keyword (every book for an empty keyword), narrowed to the
     * category (class name) and book status when the request names them.
     */
    private List<Object> searchBooks(Map<String, String> p) {
        String k = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        String category = p.get("category");
        String status = p.get("status");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            if (!k.isEmpty() && !((String) b.get("book_name")).toLowerCase(Locale.ROOT).contains(k)) continue;
            if (category != null && !category.isEmpty() && !category.equals(String.valueOf(b.get("class_name")))) continue;
            if (status != null && !status.isEmpty() && !status.equals(String.valueOf(b.get("book_status")))) continue;
            found.add(bookJson(b));
        }
        return found;
    }

    /** The book statuses the store's books have (1 ongoing, 2 completed), and the orders a search can take. */
    private Map<String, Object> searchFilters() {
        List<Object> statuses = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            int status = num(b.getOrDefault("book_status", 1));
            if (seen.contains(status)) continue;
            seen.add(status);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", status);
            item.put("name", status == 2 ? "Completed" : "Ongoing");
            statuses.add(item);
        }
        List<Object> sorts = new ArrayList<>();
        String[][] orders = {{"1", "Most popular", "score"}, {"2", "Recently updated", "update"}};
        for (String[] o : orders) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.parseInt(o[0]));
            item.put("name", o[1]);
            item.put("order", o[2]);
            sorts.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tags", new ArrayList<Object>());
        out.put("statuses", statuses);
        out.put("sorts", sorts);
        return out;
    }

    /** The names of the hot books (best scored first), the words the search suggests. */
    @SuppressWarnings("unchecked")
    private List<Object> hotWords() {
        List<Object> words = new ArrayList<>();
        for (Object b : hotBooks()) words.add(((Map<String, Object>) b).get("book_name"));
        return words;
    }

    /** The books of a comma-separated id list, in that order; unknown ids are left out. */
    private List<Object> books(String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (Map<String, Object> b : list("books")) {
                if (String.valueOf(b.get("book_id")).equals(id.trim())) out.add(bookJson(b));
            }
        }
        return out;
    }

    /** Every book, the best scored first. */
    private List<Object> hotBooks() {
        List<Map<String, Object>> sorted = new ArrayList<>(list("books"));
        sorted.sort((a, b) -> num(b.get("book_score")) - num(a.get("book_score")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : sorted) out.add(bookJson(b));
        return out;
    }

    /** The books recommended on a page: its sections' books in order, named after its first section. */
    /** The books recommended on appPage, from the offset nextPage on (the home page's endless list pages by it). */
    private Map<String, Object> recommend(String appPage, int nextPage) throws Failure {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> books = new ArrayList<>();
        for (Map<String, Object> r : list("recommend")) {
            if (!appPage.equals(r.get("app_page"))) continue;
            out.putIfAbsent("name", r.get("name"));
            for (Object id : (List<?>) r.get("books")) {
                Map<String, Object> b = bookJson(book(num(id)));
                if (!books.contains(b)) books.add(b);
            }
        }
        out.put("books", books.subList(Math.min(Math.max(nextPage, 0), books.size()), books.size()));
        return out;
    }

    private List<Object> comments(int bookId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("comments")) {
            if (num(c.get("book_id")) == bookId) out.add(c);
        }
        return out;
    }

    private Map<String, Object> postComment(Map<String, Object> u, int bookId, String content) throws Failure {
        book(bookId);
        if (content.trim().isEmpty()) throw new Failure(400, 1004, "a comment needs some text");
        List<Map<String, Object>> all = list("comments");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("comment_id", all.size() + 1);
        c.put("book_id", bookId);
        c.put("user_id", u.get("user_id"));
        c.put("user_nick", u.get("nick"));
        c.put("comment_content", content);
        c.put("vote_num", 0);
        all.add(c);
        return c;
    }

    private Map<String, Object> likeComment(int id, boolean give) throws Failure {
        Map<String, Object> c = comment(id);
        c.put("vote_num", Math.max(0, num(c.get("vote_num")) + (give ? 1 : -1)));
        return message(200, give ? "liked" : "like taken back");
    }

    /** Only the writer of a comment may delete it. */
    private Map<String, Object> deleteComment(Map<String, Object> u, int id) throws Failure {
        Map<String, Object> c = comment(id);
        if (num(c.get("user_id")) != num(u.get("user_id"))) throw new Failure(403, 403, "only the writer can delete a comment");
        list("comments").remove(c);
        return message(200, "comment deleted");
    }

    private Map<String, Object> comment(int id) throws Failure {
        for (Map<String, Object> c : list("comments")) {
            if (num(c.get("comment_id")) == id) return c;
        }
        throw new Failure(404, 404, "no comment " + id);
    }

    /** Paragraph number to how many chapter-issue reports name it, from the reports received. */
    private Map<String, Object> proofreadMarks(int bookId, int chapterId) {
        Map<String, Object> marks = new LinkedHashMap<>();
        for (Map<String, Object> r : list("received")) {
            if (!"v1/report.chapter_issues".equals(r.get("endpoint"))) continue;
            if (!String.valueOf(bookId).equals(r.get("book_id")) || !String.valueOf(chapterId).equals(r.get("chapter_id"))) continue;
            String paragraph = String.valueOf(r.getOrDefault("paragraph", "0"));
            marks.put(paragraph, num(marks.getOrDefault(paragraph, 0)) + 1);
        }
        return marks;
    }

    private Map<String, Object> record(String endpoint, Map<String, String> p) {
        Map<String, Object> entry = new LinkedHashMap<>(p);
        entry.put("endpoint", endpoint);
        list("received").add(entry);
        return message(200, "received");
    }

    private List<Object> messages(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : list("messages")) {
            if (num(m.get("user_id")) == num(u.get("user_id"))) out.add(m);
        }
        return out;
    }

    /**
     * A page of the user's messages (limit of them from offset on) with the unread count of each
     * message type; a message stays unread until is_read is set.
     */
    private static Map<String, Object> messageList(List<Object> all, int offset, int limit) {
        Map<Integer, Integer> unread = new LinkedHashMap<>();
        List<Object> messages = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) all.get(i);
            int type = num(m.getOrDefault("type", 1));
            boolean read = num(m.getOrDefault("is_read", 0)) == 1;
            unread.merge(type, read ? 0 : 1, Integer::sum);
            if (i < offset || messages.size() >= limit) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.get("id"));
            item.put("title", m.get("title"));
            item.put("content", m.get("content"));
            item.put("type", type);
            item.put("create_time", m.getOrDefault("time", 0));
            item.put("status", read ? 1 : 0);
            item.put("status_code", read ? "readed" : "unread");
            item.put("event_id", String.valueOf(m.get("id")));
            item.put("group_id", String.valueOf(type));
            messages.add(item);
        }
        List<Object> types = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : unread.entrySet()) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("type", e.getKey());
            t.put("unread_count", e.getValue());
            t.put("has_new", e.getValue() > 0);
            types.add(t);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("types", types);
        out.put("messages", messages);
        return out;
    }

    // helpers

    /**
     * Signs in with a social platform's credential: the account bound to that platform and
     * credential, or a new one on its first sign-in. An empty credential is refused.
     */
    private Map<String, Object> snsLogin(Map<String, String> p) throws Failure {
        String platform = p.getOrDefault("sns_platform", "");
        String credential = p.getOrDefault("access_token", p.getOrDefault("code", p.getOrDefault("token", "")));
        if (platform.isEmpty() || credential.isEmpty()) throw new Failure(400, 1004, "the sign-in was not completed");
        String key = platform + ":" + credential;
        Map<String, Object> account = null;
        for (Map<String, Object> u : list("users")) {
            if (key.equals(u.get("sns_key"))) account = u;
        }
        if (account == null) {
            account = guestLogin();
            Map<String, Object> created = sessions.get(account.get("token"));
            created.put("sns_key", key);
            addTo(created, "sns", platform, "bound");
            return account;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("user", publicUser(account));
        auth.put("token", token);
        return auth;
    }

    /** The accounts the user signs in with: the email, then each bound platform. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> boundAccounts(Map<String, Object> u) {
        List<Object> accounts = new ArrayList<>();
        if (u.get("email") != null) accounts.add(account("email", String.valueOf(u.get("email"))));
        for (Object platform : (List<Object>) u.getOrDefault("sns", new ArrayList<>())) {
            accounts.add(account(String.valueOf(platform), String.valueOf(u.get("nick"))));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accounts", accounts);
        return out;
    }

    private static Map<String, Object> account(String platform, String name) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("platform", platform);
        out.put("account", name);
        return out;
    }

    /** The uploaded picture becomes the user's avatar, kept under the user's id. */
    private static Map<String, Object> avatar(Map<String, Object> u) {
        String avatar = "https://api.service.example/avatar/" + u.get("user_id") + ".png";
        u.put("avatar", avatar);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", avatar);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        return out;
    }

    /** The user's membership: VIP while vip_expire_time (seconds) lies ahead. */
    private static Map<String, Object> vipOwner(Map<String, Object> u) {
        long expire = ((Number) u.getOrDefault("vip_expire_time", 0)).longValue();
        boolean vip = expire > System.currentTimeMillis() / 1000;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", u.get("user_id"));
        out.put("is_vip", vip);
        out.put("expire_time", expire);
        out.put("vip_type", vip ? String.valueOf(u.getOrDefault("vip_type", "")) : "");
        out.put("status", vip ? 1 : 0);
        return out;
    }

    /** The VIP daily reward, received once a day by a member. */
    private static Map<String, Object> vipDailyReward(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", "VIP daily reward");
        out.put("received", java.time.LocalDate.now().toString().equals(u.get("vip_reward_day")));
        return out;
    }

    /** The days the user checked in on and the rewards of the week's days (from the store). */
    private Map<String, Object> dailyRewards(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("days", num(u.getOrDefault("check_in_days", 0)));
        out.put("rewards", store.getOrDefault("daily_rewards", new ArrayList<>()));
        return out;
    }

    /** Sends a gift of the store's gift list to a book with the user's coins; not enough coins sends none. */
    private Map<String, Object> rewardGift(Map<String, Object> u, Map<String, Object> b, int prizeId) throws Failure {
        Map<String, Object> gift = null;
        for (Map<String, Object> g : list("gifts")) {
            if (num(g.get("prize_id")) == prizeId) gift = g;
        }
        if (gift == null) throw new Failure(404, 404, "no gift " + prizeId);
        int value = num(gift.get("value"));
        int coin = num(u.getOrDefault("coin", 0));
        if (coin < value) throw new Failure(402, NO_COIN, "not enough coins to send this gift");
        u.put("coin", coin - value);
        return message(200, "gift sent to " + b.get("book_name"));
    }

    /** Buys the chosen locked chapters at once with the user's coins; not enough coins buys none. */
    private Map<String, Object> batchSubscribe(Map<String, Object> b, List<Object> chapterIds, Map<String, Object> u) throws Failure {
        Map<String, Object> info = batchInfo(b, chapterIds, u);
        int price = num(info.get("total_price"));
        int coin = num(u.getOrDefault("coin", 0));
        if (coin < price) throw new Failure(402, NO_COIN, "not enough coins to unlock these chapters");
        u.put("coin", coin - price);
        for (Map<String, Object> c : chaptersOf(b)) {
            int id = num(c.get("id"));
            if (chapterIds.contains(id) && !unlocked(u).contains(id)) unlocked(u).add(id);
        }
        return message(200, info.get("chapter_count") + " chapters unlocked");
    }

    /** Adds a report of reading time (seconds) to the user's total and answers the total. */
    private static Map<String, Object> readingTime(Map<String, Object> u, int seconds) {
        int total = num(u.getOrDefault("read_time", 0)) + Math.max(seconds, 0);
        u.put("read_time", total);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("read_time", total);
        out.put("coins", 0);
        out.put("premium", 0);
        out.put("message", "");
        return out;
    }

    /** The state of a book for its last page: its status, chapters and words. */
    private Map<String, Object> lastPageInfo(Map<String, Object> b, Map<String, Object> u) {
        int words = 0;
        for (Map<String, Object> c : chaptersOf(b)) words += String.valueOf(c.get("content")).split("\\s+").length;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_id", b.get("book_id"));
        out.put("status", b.getOrDefault("book_status", 0));
        out.put("chapter_count", chaptersOf(b).size());
        out.put("word_count", words);
        // A signed-in reader is offered to follow the author, and sees whether they do.
        int authorId = authorId(b);
        out.put("author_id", authorId);
        out.put("show_follow", u == null ? 0 : 1);
        out.put("follow_status", u != null && ((List<?>) u.getOrDefault("following", new ArrayList<>())).contains(authorId) ? 1 : 0);
        return out;
    }

    /**
     * Replaces the user's cloud shelf with the books of a bookshelf sync: the loose books and the
     * books of each folder, in the order sent.
     */
    private Map<String, Object> saveShelf(Map<String, Object> u, String list) throws Failure {
        List<Object> shelf = new ArrayList<>();
        List<?> items;
        try {
            items = (List<?>) JSON.fromJson(list);
        } catch (java.io.IOException e) {
            throw new Failure(400, 400, "the bookshelf could not be read");
        }
        for (Object item : items) {
            Map<?, ?> entry = (Map<?, ?>) item;
            List<?> books = entry.containsKey("book_id") ? Collections.singletonList(entry) : (List<?>) entry.get("books");
            if (books == null) continue;
            for (Object b : books) {
                int id = num(((Map<?, ?>) b).get("book_id"));
                book(id);
                if (!shelf.contains(id)) shelf.add(id);
            }
        }
        u.put("shelf", shelf);
        return message(200, "bookshelf saved");
    }

    /** An author's id: the place of the author's name among the store's authors, from 1. */
    private int authorId(Map<String, Object> b) {
        List<Object> authors = new ArrayList<>();
        for (Map<String, Object> other : list("books")) {
            if (!authors.contains(other.get("author_name"))) authors.add(other.get("author_name"));
        }
        return authors.indexOf(b.get("author_name")) + 1;
    }

    /**
     * The page-th book that the end of book b recommends: the other books, best score first, each
     * with its first chapter. chapter_count tells how many books the end page recommends, which
     * the client pages through.
     */
    private Map<String, Object> endPageBook(Map<String, Object> b, int page) throws Failure {
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> other : list("books")) {
            if (num(other.get("book_id")) != num(b.get("book_id"))) others.add(other);
        }
        others.sort((x, y) -> num(y.get("book_score")) - num(x.get("book_score")));
        if (page < 0 || page >= others.size()) throw new Failure(404, 404, "no recommended book " + page);
        Map<String, Object> r = others.get(page);
        List<Map<String, Object>> chapters = chaptersOf(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", r.get("book_id"));
        out.put("name", r.get("book_name"));
        out.put("author", r.get("author_name"));
        out.put("author_id", authorId(r));
        out.put("category", r.get("class_name"));
        out.put("status", r.getOrDefault("book_status", 0));
        out.put("chapter_count", others.size());
        out.put("intro", r.get("book_intro"));
        out.put("rating", num(r.getOrDefault("book_score", 0)) / 2.0);
        out.put("recommend_id", num(b.get("book_id")));
        List<Object> preview = new ArrayList<>();
        if (!chapters.isEmpty()) {
            Map<String, Object> first = new LinkedHashMap<>();
            first.put("id", chapters.get(0).get("id"));
            first.put("title", chapters.get(0).get("title"));
            first.put("content", chapters.get(0).get("content"));
            preview.add(first);
        }
        out.put("chapters", preview);
        out.put("continue_chapter_id", chapters.size() > 1 ? chapters.get(1).get("id") : 0);
        return out;
    }

    /**
     * Keeps a new six-digit code for the address and "mails" it: the stand-in prints it on its
     * standard output, where a tester reads it.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sendEmailCode(String email) throws Failure {
        if (!email.contains("@")) throw new Failure(400, 1007, "an email address is required");
        String code = String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1_000_000));
        ((Map<String, Object>) store.computeIfAbsent("email_codes", k -> new LinkedHashMap<String, Object>())).put(email, code);
        System.out.println("[NovelServer] email code for " + email + ": " + code);
        return message(200, "a code was sent to " + email);
    }

    /** A code matches only the last one sent to the address. */
    @SuppressWarnings("unchecked")
    private void checkEmailCode(String email, String code) throws Failure {
        Object sent = ((Map<String, Object>) store.getOrDefault("email_codes", new LinkedHashMap<>())).get(email);
        if (code.isEmpty() || !code.equals(sent)) throw new Failure(400, 1006, "the code is wrong or has expired");
    }

    /** Sets a new password for the account of the address once its code is confirmed, and signs it in. */
    private Map<String, Object> changePassword(String email, String password, String code) throws Failure {
        checkEmailCode(email, code);
        if (password.isEmpty()) throw new Failure(400, 1001, "a password is required");
        for (Map<String, Object> u : list("users")) {
            if (email.equalsIgnoreCase(String.valueOf(u.get("email")))) {
                u.put("password", password);
                return login(email, password);
            }
        }
        throw new Failure(400, 1003, "no account for " + email);
    }

    /** The book's score and whether the user (if signed in) has rated it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> bookScore(Map<String, Object> b, Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> scored = u == null ? new ArrayList<>() : (List<Object>) u.getOrDefault("scored", new ArrayList<>());
        out.put("scored", scored.contains(num(b.get("book_id"))));
        out.put("score", b.getOrDefault("book_score", 0));
        return out;
    }

    /** The book's chapters for download, each with its price and whether the user may read it. */
    private Map<String, Object> downloadList(Map<String, Object> b, Map<String, Object> u) {
        Map<String, Object> catalog = catalog(b, u);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_id", b.get("book_id"));
        out.put("chapter_count", chaptersOf(b).size());
        out.put("download_count", 0);
        out.put("chapters", catalog.get("chapters"));
        return out;
    }

    /** The chapters of the book the user has unlocked. */
    private static Map<String, Object> subscription(Map<String, Object> b, Map<String, Object> u) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> c : chaptersOf(b)) {
            if (unlocked(u).contains(num(c.get("id")))) ids.add(c.get("id"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_ids", new ArrayList<>());
        out.put("whole_subscribed", false);
        out.put("chapter_ids", ids);
        return out;
    }

    /** Books of the "init_bookshelf" recommendation the user has not put on the shelf yet. */
    private Map<String, Object> gradeBooks(Map<String, Object> u) throws Failure {
        List<Object> books = new ArrayList<>();
        for (Map<String, Object> r : list("recommend")) {
            if (!"init_bookshelf".equals(r.get("app_page"))) continue;
            for (Object id : (List<?>) r.get("books")) {
                if (shelf(u).contains(num(id))) continue;
                Map<String, Object> b = book(num(id));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("book_id", b.get("book_id"));
                item.put("type", r.get("section_id"));
                item.put("name", b.get("book_name"));
                item.put("intro", b.get("book_intro"));
                item.put("label", b.get("class_name"));
                item.put("tag", r.get("name"));
                books.add(item);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("books", books);
        return out;
    }

    /** All books of one store section (its section id). */
    private Map<String, Object> storeMore(String id) throws Failure {
        for (Map<String, Object> r : list("recommend")) {
            if (!"store".equals(r.get("app_page")) || !id.equals(String.valueOf(r.get("section_id")))) continue;
            List<Object> books = new ArrayList<>();
            for (Object bookId : (List<?>) r.get("books")) books.add(bookJson(book(num(bookId))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", r.get("name"));
            out.put("books", books);
            return out;
        }
        throw new Failure(404, 404, "no store section " + id);
    }

    /** The books of one ranking tab (a genre, numbered as v1/ranking.tabs numbers them), best score first. */
    private Map<String, Object> rankingBooks(String rankId) {
        List<Object> genres = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            if (!genres.contains(b.get("class_name"))) genres.add(b.get("class_name"));
        }
        List<Object> books = new ArrayList<>();
        for (Object o : hotBooks()) {
            @SuppressWarnings("unchecked") Map<String, Object> b = (Map<String, Object>) o;
            int tab = genres.indexOf(b.get("class_name")) + 1;
            if (rankId.isEmpty() || rankId.equals(String.valueOf(tab))) books.add(b);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", books.size());
        out.put("books", books);
        return out;
    }

    /**
     * The check-in week around today: a day is "signed" when it falls in the run of check-ins that ended
     * on the last one; the reward grows by 5 coins a day.
     */
    private static Map<String, Object> signWeek(Map<String, Object> u) {
        java.time.LocalDate today = java.time.LocalDate.now();
        Object last = u.get("check_in_day");
        java.time.LocalDate lastDay = last == null ? null : java.time.LocalDate.parse(last.toString());
        int run = num(u.getOrDefault("check_in_days", 0));
        List<Object> days = new ArrayList<>();
        for (int i = -3; i <= 3; i++) {
            java.time.LocalDate date = today.plusDays(i);
            boolean signed = lastDay != null && !date.isAfter(lastDay) && date.isAfter(lastDay.minusDays(run));
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", date.toString());
            day.put("status", signed ? "signed" : "unsigned");
            day.put("reward_count", 10 + 5 * (i + 3));
            day.put("reward_unit", "coins");
            day.put("title", "Day " + (i + 4));
            days.add(day);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", days);
        out.put("today_premium", "25");
        out.put("tomorrow_premium", "30");
        out.put("today_date", today.toString());
        return out;
    }

    /** Checks the user in once a day. */
    private static Map<String, Object> checkIn(Map<String, Object> u) throws Failure {
        String today = java.time.LocalDate.now().toString();
        if (today.equals(u.get("check_in_day"))) throw new Failure(400, 400, "already checked in today");
        u.put("check_in_day", today);
        u.put("check_in_days", num(u.getOrDefault("check_in_days", 0)) + 1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", "Checked in");
        out.put("description", "Day " + u.get("check_in_days") + " of your check-in");
        return out;
    }

    /**
     * The book classes of the store's books, numbered in the order they first appear, each marked
     * preferred when the user chose it with v1/preference.save_reading_prefers.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> readingPrefers(Map<String, Object> u) {
        List<Object> chosen = (List<Object>) u.getOrDefault("reading_prefers", new ArrayList<>());
        List<String> names = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            String name = String.valueOf(b.getOrDefault("class_name", ""));
            if (!name.isEmpty() && !names.contains(name)) names.add(name);
        }
        List<Object> prefers = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("class_id", i + 1);
            item.put("class_name", names.get(i));
            item.put("preferred", chosen.contains(i + 1) ? 1 : 0);
            prefers.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("prefers", prefers);
        return out;
    }

    /** The feedback sent with v1/feedback.post, newest first (the store keeps no sender). */
    private List<Object> feedbacks(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> received = list("received");
        for (int i = received.size() - 1; i >= 0; i--) {
            Map<String, Object> r = received.get(i);
            if (!"v1/feedback.post".equals(r.get("endpoint"))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("content", r.getOrDefault("content", ""));
            item.put("status", 0);
            // Shown as the asking user's; the store holds no replies, so none is unread.
            item.put("nickname", u.getOrDefault("nick", ""));
            item.put("avatar", u.getOrDefault("avatar", ""));
            item.put("reply_count", 0);
            item.put("read", true);
            out.add(item);
        }
        return out;
    }

    /** The books of the user's cloud reading history, each with its last chapter. */
    @SuppressWarnings("unchecked")
    private List<Object> cloudHistory(Map<String, Object> u) throws Failure {
        List<Object> out = new ArrayList<>();
        for (Object id : (List<Object>) u.getOrDefault("history", new ArrayList<>())) {
            Map<String, Object> b = book(num(id));
            List<Map<String, Object>> chapters = chaptersOf(b);
            Map<String, Object> last = chapters.get(chapters.size() - 1);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("book_id", b.get("book_id"));
            item.put("book_title", b.get("book_name"));
            item.put("book_status", b.get("book_status"));
            item.put("author_name", b.get("author_name"));
            item.put("chapter_count", chapters.size());
            item.put("last_chapter_id", last.get("id"));
            item.put("chapter_name", last.get("title"));
            item.put("chapter_order", chapters.size());
            out.add(item);
        }
        return out;
    }

    /** The discover tabs: one per store section of the recommendations. */
    private Map<String, Object> discoverChannels() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : list("recommend")) {
            if (!"store".equals(r.get("app_page"))) continue;
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channel_id", String.valueOf(r.get("section_id")));
            channel.put("name", r.get("name"));
            list.add(channel);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return out;
    }

    /** One store channel per store section of the recommendations. */
    private List<Object> storeChannels() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : list("recommend")) {
            if (!"store".equals(r.get("app_page"))) continue;
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("id", r.get("section_id"));
            channel.put("name", r.get("name"));
            channel.put("link", "store/" + r.get("section_id"));
            out.add(channel);
        }
        return out;
    }

    private static Map<String, Object> page(List<Object> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        out.put("total", data.size());
        out.put("next_page", 0);
        return out;
    }

    private static Map<String, Object> message(int code, String desc) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("desc", desc);
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) store.get(key);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> chaptersOf(Map<String, Object> book) {
        return (List<Map<String, Object>>) book.get("chapters");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> shelf(Map<String, Object> u) {
        return (List<Object>) u.get("shelf");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> unlocked(Map<String, Object> u) {
        return (List<Object>) u.get("unlocked");
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    private static int intParam(Map<String, String> p, String key) throws Failure {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            throw new Failure(400, 400, key + " must be a number");
        }
    }

    /** Query parameters, form fields and the top-level fields of a JSON body, as strings. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        URI uri = ex.getRequestURI();
        decodeForm(uri.getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json")) {
                Object json = JSON.fromJson(text);
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                        Object v = e.getValue();
                        if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
                        // A list of objects (the bookshelf sync's folders and books) stays JSON text.
                        boolean objects = v instanceof List && ((List<?>) v).stream().anyMatch(x -> x instanceof Map);
                        p.put(String.valueOf(e.getKey()), objects ? JSON.toJson(v) : String.valueOf(v));
                    }
                }
            } else {
                decodeForm(text, p);
            }
        }
        return p;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}

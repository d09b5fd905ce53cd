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
import java.util.Arrays;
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
    static final int NOT_SUBSCRIBED = 9008;
    static final int CHAPTER_NONEXISTS = 6003;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final JsonAdapter<Map<String, Object>> STORE = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    private final HttpServer http;
    private final Map<String, Object> store;
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    /** The pictures sent with feedback, by their path on this server (feedback/<id>-<n>.jpg), and the operations' images. */
    private final Map<String, byte[]> pictures = new HashMap<>();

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

    /** The reports and events the app sent to [endpoint] (e.g. v1/event.push_token), oldest first; for tests. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> received(String endpoint) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : list("received")) if (endpoint.equals(r.get("endpoint"))) out.add(r);
        return out;
    }

    /** The stored user of [email]: its fields as the app's calls have left them (history, shelf, ...); for tests. */
    public synchronized Map<String, Object> account(String email) {
        for (Map<String, Object> u : list("users")) if (email.equalsIgnoreCase(String.valueOf(u.get("email")))) return new LinkedHashMap<>(u);
        return null;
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
        byte[] picture;
        synchronized (this) {
            picture = pictures.get(ex.getRequestURI().getPath().replaceFirst("^/+", ""));
        }
        if (picture != null) {
            // a picture sent with a feedback
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, picture.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(picture);
            }
            return;
        }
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
                // The user's paid top-ups (those of the store; nothing is paid here), newest first.
                return slice(records(user(token), "purchases"), p);
            case "v1/account.premium_log":
                return slice(records(user(token), "premium_log"), p);
            case "v1/account.cost_books":
                return slice(costBooks(user(token)), p);
            case "v1/account.cost_book_detail":
                return slice(costDetail(user(token), intParam(p, "book_id"), -1), p);
            case "v1/account.batch_subscribe_detail":
                return slice(costDetail(user(token), intParam(p, "book_id"), intParam(p, "batch_id")), p);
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
                // Each entry is book_chapter_offset (e.g. 1_102_450); it replaces the book's earlier entry.
                for (Object b : listParam(p, "books")) {
                    removeHistory(user(token), historyBook(b));
                    addTo(user(token), "history", String.valueOf(b), "saved");
                    ((Map<String, Object>) user(token).computeIfAbsent("history_time", k -> new LinkedHashMap<String, Object>()))
                            .put(String.valueOf(historyBook(b)), System.currentTimeMillis() / 1000);
                }
                return message(200, "history saved");
            case "v1/history.cloud_list":
                return page(cloudHistory(user(token)));
            case "v1/history.cloud_delete":
                for (Object b : listParam(p, "books")) removeHistory(user(token), historyBook(b));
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
                return shelfBooks(user(token));
            case "v1/shelf.add":
                return changeShelf(user(token), intParam(p, "book_id"), true);
            case "v1/shelf.delete":
                return changeShelf(user(token), intParam(p, "book_id"), false);
            case "v1/search.books":
                return searchPage(searchBooks(p), p.containsKey("page") ? intParam(p, "page") : 0);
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
                return commentPage(unblocked(optionalUser(token), comments(intParam(p, "book_id"))), p);
            case "v1/comment.post":
                Map<String, Object> posted = postComment(user(token), intParam(p, "book_id"), p.getOrDefault("content", ""));
                // The reader's comment dialogs send the chapter as reply_id and the paragraph (1-based) as comment_id.
                if (optInt(p, "reply_id") > 0) posted.put("chapter_id", optInt(p, "reply_id"));
                if (optInt(p, "comment_id") > 0) posted.put("paragraph", optInt(p, "comment_id"));
                return posted;
            case "v1/comment.new_list":
                // The reader's comment lists ask with the chapter as pid and the paragraph as reply_id.
                return commentPage(unblocked(optionalUser(token), commentsOn(intParam(p, "book_id"), optInt(p, "pid"), optInt(p, "reply_id"))), p);
            case "v1/comment.like":
                return likeComment(intParam(p, "comment_id"), "give".equals(p.get("action")));
            case "v1/comment.delete":
                return deleteComment(user(token), intParam(p, "comment_id"));
            case "v1/report.comment":
                comment(intParam(p, "comment_id"));
                // kept like every report; the app reads this answer's "message" (ComplaintChapterModel)
                Map<String, Object> reported = record(endpoint, p);
                reported.put("message", "thanks, we will look at this comment");
                return reported;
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
                // The user centre's menu entries of the store, in their sort order.
                List<Map<String, Object>> menus = new ArrayList<>(list("motion_menus"));
                menus.sort((a, b) -> num(a.get("sort")) - num(b.get("sort")));
                return menus;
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
                // The store's channels; a payment on any of them stays unpaid.
                Map<String, Object> channels = new LinkedHashMap<>();
                channels.put("channels", list("payment_channels"));
                return channels;
            case "v1/payment.products":
                return products(p.getOrDefault("channel_code", ""));
            case "v1/payment.web_pay":
                throw new Failure(402, 402, "the payment of order " + p.getOrDefault("order_id", "") + " was not completed");
            case "v1/payment.create_order":
                return createOrder(user(token), p.getOrDefault("product_id", ""), p.getOrDefault("channel_code", ""));
            case "v1/ads.config":
                // Ads report no fill: no ad placement is configured.
                Map<String, Object> adsConfig = new LinkedHashMap<>();
                adsConfig.put("update_time", System.currentTimeMillis() / 1000);
                adsConfig.put("ads", new ArrayList<Object>());
                return adsConfig;
            case "v1/act.operation_all":
                return events(p.getOrDefault("next_id", ""), p.containsKey("limit") ? intParam(p, "limit") : 10);
            case "v1/act.popup":
                // The store holds no events, so there is nothing to pop up.
                return page(new ArrayList<>());
            case "v1/popup.all":
                // The user action pops of every page the store holds, valid for a day. A page's "enabled" goes as
                // stored: the app reads it as "fetch this page's actions again (v1/popup.report) before they show",
                // not as a switch that turns the page's pops off.
                Map<String, Object> pops = new LinkedHashMap<>();
                pops.put("timestamp", System.currentTimeMillis() / 1000 + 86400);
                Map<String, Object> pages = new LinkedHashMap<>();
                for (Map.Entry<String, Object> page : ((Map<String, Object>) store.getOrDefault("pops", new LinkedHashMap<>())).entrySet()) {
                    Map<String, Object> pop = new LinkedHashMap<>((Map<String, Object>) page.getValue());
                    pop.put("actions", popActions(page.getKey()));
                    pages.put(page.getKey(), pop);
                }
                pops.put("pops", pages);
                return pops;
            case "v1/popup.report":
                // The actions of the page pop_position (none for a page without pops).
                return popActions(p.getOrDefault("pop_position", ""));
            case "v1/system.check_update":
                // The running version is the newest: version 0 is never newer.
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("version_code", 0);
                return version;
            case "v1/store.channels":
                return storeChannels();
            case "v1/book.reward_ranking":
                return rewardRanking(book(intParam(p, "book_id")), optionalUser(token), optInt(p, "limit"));
            case "v1/book.score_post":
                book(intParam(p, "book_id"));
                addTo(user(token), "scored", intParam(p, "book_id"), "scored");
                return message(200, "thanks for your rating");
            case "v1/user.dedicated_coupon_prize":
                user(token);
                // No dedicated coupon is on offer (see v1/user.dedicated_coupon).
                throw new Failure(400, 400, "no such coupon");
            case "v1/act.operation":
                return operations(intParam(p, "pop_position"));
            case "v1/act.operation_list":
                // The store holds no events, so no position shows an operation.
                Map<String, Object> operations = new LinkedHashMap<>();
                operations.put("total", 0);
                operations.put("operations", new ArrayList<Object>());
                return operations;
            case "v1/auth.send_email_code":
                return sendEmailCode(p.getOrDefault("email", ""));
            case "v1/auth.check_email_code":
                checkEmailCode(p.getOrDefault("email", ""), p.getOrDefault("email_code", ""));
                return message(200, "code confirmed");
            case "v1/auth.check_change_email_code":
                // the code sent to the new address confirms it as the signed-in user's email
                Map<String, Object> changing = user(token);
                checkEmailCode(p.getOrDefault("email", ""), p.getOrDefault("email_code", ""));
                changing.put("email", p.get("email"));
                changing.put("email_verify", 1);
                return message(200, "email changed");
            case "v1/auth.set_email_code":
                Map<String, Object> binding = user(token);
                checkEmailCode(p.getOrDefault("email", ""), p.getOrDefault("email_code", ""));
                binding.put("email", p.get("email"));
                return message(200, "email bound");
            case "v1/auth.change_pass":
                // linking an email: the code confirms the address for the signed-in user, who gets the password
                if ("bind".equals(p.get("type"))) return bindEmail(user(token), p.getOrDefault("email", ""), p.getOrDefault("pass", ""), p.getOrDefault("email_code", ""));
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
                return rewardTopThree(book(intParam(p, "book_id")));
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
                return downloadList(book(intParam(p, "book_id")), optionalUser(token), p.containsKey("chapter_id") ? intParam(p, "chapter_id") : 0);
            case "v1/chapter.paragraph_comments":
                book(intParam(p, "book_id"));
                return paragraphCounts(intParam(p, "book_id"), intParam(p, "chapter_id"));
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
                sub.put("sections", new ArrayList<Object>(java.util.List.of(homeSection(storeSection(p.getOrDefault("channel_id", ""))))));
                return sub;
            case "v1/store.more_recommend":
            case "v1/store.channel_more":
                // The books of the section, page_count at most.
                List<?> more = (List<?>) storeMore(p.getOrDefault("channel_id", "")).get("books");
                int count = p.containsKey("page_count") ? intParam(p, "page_count") : more.size();
                return new ArrayList<Object>(more.subList(0, Math.min(count, more.size())));
            case "v1/store.more":
                return storeMore(p.getOrDefault("id", ""));
            case "v1/store.genre":
                return genreGroups();
            case "v1/store.new_type_recommend":
                return homeSections();
            case "v1/store.sub_recommend":
                // A section's own page (its "More" link): its title over the section.
                Map<String, Object> subPage = new LinkedHashMap<>();
                subPage.put("title", storeSection(p.getOrDefault("id", "")).get("name"));
                subPage.put("sections", new ArrayList<Object>(List.of(homeSection(storeSection(p.getOrDefault("id", ""))))));
                return subPage;
            case "v1/store.exclusive_recommend":
                // A discover channel is a store section (v1/store.discover_channels): its page holds that section.
                Map<String, Object> exclusive = new LinkedHashMap<>();
                exclusive.put("data", new ArrayList<Object>(List.of(homeSection(storeSection(p.getOrDefault("channel", ""))))));
                return exclusive;
            case "v1/ranking.books":
                return rankingBooks(p.getOrDefault("rank_id", ""));
            case "v1/user.adid":
                Map<String, Object> adUser = user(token);
                adUser.put("adid", p.getOrDefault("adid", ""));
                return message(200, "adid saved");
            case "v1/user.badge":
                return badge(user(token));
            case "v1/system.warn":
                // No system warning is up.
                return new LinkedHashMap<String, Object>();
            case "v1/benefits.reuse_list":
                return benefits(user(token));
            case "v1/benefits.sign_list":
                return signWeek(user(token));
            case "v1/benefits.check_in":
                return checkIn(user(token));
            case "v1/feedback.list":
                return feedbacks(user(token), intParam(p, "page"), intParam(p, "limit"));
            case "v1/feedback.detail":
                return feedbackThread(user(token), intParam(p, "feedback_id"));
            case "v1/feedback.post":
                return postFeedback(user(token), p);
            case "v1/store.discount_list":
                return discountZone(intParam(p, "status"), p.containsKey("page") ? intParam(p, "page") : 0, p.containsKey("limit") ? intParam(p, "limit") : 10);
            case "v1/store.discover_channels":
                return discoverChannels();
            case "v1/offline_package.top_resource":
                // The H5 offline check: the store's offline packages (it holds none), on while there are any.
                List<Object> packages = (List<Object>) store.getOrDefault("offline_packages", new ArrayList<Object>());
                Map<String, Object> offline = new LinkedHashMap<>();
                offline.put("enable", packages.isEmpty() ? 0 : 1);
                offline.put("items", packages);
                Map<String, Object> offlineAnswer = message(200, "ok");
                offlineAnswer.put("data", offline);
                return offlineAnswer;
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
                        || endpoint.equals("v1/user.bind_app_id")) return record(endpoint, p);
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
        // an address the account signed up with counts as confirmed
        if (u.get("email") != null) out.putIfAbsent("email_verify", 1);
        // an account signed up with an email or a social platform is a registered one (user type 2); a guest's has no type
        if (u.get("email") != null || u.get("sns_key") != null) out.put("user_type", 2);
        // a member (vip_expire_time ahead) is a VIP user (user type 1)
        if (vipOwner(u).get("status").equals(1)) out.put("user_type", 1);
        return out;
    }

    // books and chapters

    private Map<String, Object> book(int id) throws Failure {
        for (Map<String, Object> b : list("books")) {
            if (num(b.get("book_id")) == id) return b;
        }
        throw new Failure(404, 404, "no book " + id);
    }

    /** The actions of the store's pops of [page], by when they show; an action's book_ids as its books. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> popActions(String page) throws Failure {
        Map<String, Object> pop = (Map<String, Object>) ((Map<String, Object>) store.getOrDefault("pops", new LinkedHashMap<>())).get(page);
        Map<String, Object> actions = new LinkedHashMap<>();
        if (pop == null) return actions;
        for (Map.Entry<String, Object> action : ((Map<String, Object>) pop.get("actions")).entrySet()) {
            Map<String, Object> detail = new LinkedHashMap<>((Map<String, Object>) action.getValue());
            List<Object> books = new ArrayList<>();
            for (Object id : (List<Object>) detail.getOrDefault("book_ids", new ArrayList<>())) books.add(bookJson(book(num(id))));
            detail.remove("book_ids");
            detail.put("pop_position", page);
            detail.put("books", books);
            actions.put(action.getKey(), detail);
        }
        return actions;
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
            // the keys the app's catalog model reads (SimpleChapterModel)
            item.put("id", c.get("id"));
            item.put("title", c.get("title"));
            item.put("index", items.size());
            item.put("vip", num(c.get("price")) > 0 ? 1 : 0);
            items.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_id", b.get("book_id"));
        out.put("chapter_count", items.size());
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
        // Chapter 0 (a book not read yet) is its first chapter.
        if (chapterId == 0 && !chaptersOf(book(bookId)).isEmpty()) chapterId = num((chapter = chaptersOf(book(bookId)).get(0)).get("id"));
        if (chapter == null) throw new Failure(404, CHAPTER_NONEXISTS, "no chapter " + chapterId);
        int price = num(chapter.get("price"));
        Map<String, Object> u = price > 0 ? user(token) : optionalUser(token);
        // A visitor (signed in by device id only: no email, no social account) signs in before it buys.
        boolean visitor = u != null && u.get("email") == null && u.get("sns_key") == null;
        boolean locked = false;
        if (price > 0) {
            List<Object> unlocked = unlocked(u);
            if (!unlocked.contains(chapterId)) {
                int coin = num(u.get("coin"));
                // Not bought and not bought now (no buy_auto, or too few coins): it stays locked.
                locked = visitor || !buy || coin < price;
                if (!locked) {
                    u.put("coin", coin - price);
                    unlocked.add(chapterId);
                    logCost(u, bookId, chapter, 0);
                }
            }
        }
        List<Map<String, Object>> all = chaptersOf(book(bookId));
        int index = all.indexOf(chapter);
        Map<String, Object> out = chapterLink(chapter);
        out.put("book_id", bookId);
        out.put("chapter_id", chapterId);
        out.put("price", price);
        out.put("word_count", String.valueOf(chapter.get("content")).split("\\s+").length);
        out.put("content", locked ? "" : chapter.get("content"));
        out.put("lock_status", locked ? 1 : 0);
        if (index > 0) out.put("prev_chapter", chapterLink(all.get(index - 1)));
        if (index < all.size() - 1) out.put("next_chapter", chapterLink(all.get(index + 1)));
        // The answer: lock state 1 (readable) or 0, the chapter, and for a locked one its price offer.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("lock_state", locked ? 0 : 1);
        answer.put("book_id", bookId);
        answer.put("chapter_id", chapterId);
        answer.put("price", price);
        answer.put("message", !locked ? "" : visitor ? "please sign in first" : num(u.get("coin")) < price ? "not enough coins to read this chapter" : "unlock this chapter to read on");
        // why it stays locked, as the app's reader tells the cases apart (a visitor gets the sign-in button)
        if (locked) answer.put("code", visitor ? LOGIN_REQUIRED : num(u.get("coin")) < price ? NO_COIN : NOT_SUBSCRIBED);
        answer.put("detail", out);
        if (u != null) answer.put("balance", balance(u));
        if (locked) {
            Map<String, Object> hint = new LinkedHashMap<>();
            hint.put("price", price);
            hint.put("original_price", price);
            hint.put("type", 1);
            answer.put("unlock_hint", hint);
        }
        return answer;
    }

    /** A chapter as a catalog neighbour names it: id, title, and vip 1 when it costs coins. */
    private static Map<String, Object> chapterLink(Map<String, Object> c) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("id", c.get("id"));
        link.put("title", c.get("title"));
        link.put("vip", num(c.get("price")) > 0 ? 1 : 0);
        return link;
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
     * category (class name, or genre id as v1/store.genre numbers it) and book status when the request names them.
     */
    private List<Object> searchBooks(Map<String, String> p) {
        String k = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        String category = p.get("category");
        String status = p.get("status");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            if (!k.isEmpty() && !((String) b.get("book_name")).toLowerCase(Locale.ROOT).contains(k)) continue;
            if (category != null && !category.isEmpty() && !category.equals(String.valueOf(b.get("class_name")))
                    && !category.equals(String.valueOf(genres().indexOf(b.get("class_name")) + 1))) continue;
            if (status != null && !status.isEmpty() && !status.equals(String.valueOf(b.get("book_status")))) continue;
            // category_ids that are not section numbers name a tag (the tag book list): books of that tag or genre.
            String tag = p.getOrDefault("category_ids", "");
            if (!tag.matches("[0-9, ]*|null") && !Arrays.asList(String.valueOf(b.get("book_tags")).split(",")).contains(tag)
                    && !tag.equals(b.get("class_name"))) continue;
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

    /** A book's comments, newest first (a posted one is added at the end of the store's list). */
    private List<Object> comments(int bookId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("comments")) {
            if (num(c.get("book_id")) == bookId) out.add(0, c);
        }
        return out;
    }

    /** The page of [comments] the app asks for: limit of them from offset on (all when it names no limit), with their total. */
    private static Map<String, Object> commentPage(List<Object> comments, Map<String, String> p) throws Failure {
        Map<String, Object> out = page(slice(comments, optInt(p, "offset"), p));
        out.put("total", comments.size());
        return out;
    }

    /** [comments] without those whose writers the asker [u] (null: no one signed in) blocked (v1/user.block). */
    @SuppressWarnings("unchecked")
    private static List<Object> unblocked(Map<String, Object> u, List<Object> comments) {
        List<Object> blocked = u == null ? new ArrayList<>() : (List<Object>) u.getOrDefault("blocked", new ArrayList<>());
        List<Object> out = new ArrayList<>();
        for (Object c : comments) {
            if (!blocked.contains(num(((Map<String, Object>) c).get("user_id")))) out.add(c);
        }
        return out;
    }

    /** The comments of a book; only a chapter's (chapter > 0) or, within it, a paragraph's (paragraph > 0). */
    @SuppressWarnings("unchecked")
    private List<Object> commentsOn(int bookId, int chapter, int paragraph) {
        List<Object> out = new ArrayList<>();
        for (Object c : comments(bookId)) {
            Map<String, Object> m = (Map<String, Object>) c;
            if (chapter > 0 && num(m.getOrDefault("chapter_id", 0)) != chapter) continue;
            if (paragraph > 0 && num(m.getOrDefault("paragraph", 0)) != paragraph) continue;
            out.add(m);
        }
        return out;
    }

    /** How many comments each paragraph of a chapter has, by paragraph number (1-based) as text. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> paragraphCounts(int bookId, int chapter) {
        Map<String, Object> counts = new LinkedHashMap<>();
        for (Object c : commentsOn(bookId, chapter, 0)) {
            int paragraph = num(((Map<String, Object>) c).getOrDefault("paragraph", 0));
            if (paragraph > 0) counts.merge(String.valueOf(paragraph), 1, (a, b) -> num(a) + num(b));
        }
        return counts;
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
        c.put("comment_timeseconds", System.currentTimeMillis() / 1000);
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
            account.put("user", publicUser(created));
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

    /** The VIP daily reward: a member's first ask of the day adds 10 vouchers (premium); title = the day's amount, 0 for a non-member. */
    private static Map<String, Object> vipDailyReward(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        boolean vip = vipOwner(u).get("status").equals(1);
        String today = java.time.LocalDate.now().toString();
        out.put("received", today.equals(u.get("vip_reward_day")));
        if (vip && !today.equals(u.get("vip_reward_day"))) {
            u.put("premium", num(u.getOrDefault("premium", 0)) + 10);
            u.put("vip_reward_day", today);
        }
        out.put("title", vip ? "10" : "0");
        out.put("subtitle", "Vouchers");
        return out;
    }

    /** The days the user checked in on and the rewards of the week's days (from the store). */
    private Map<String, Object> dailyRewards(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("days", num(u.getOrDefault("check_in_days", 0)));
        out.put("rewards", store.getOrDefault("daily_rewards", new ArrayList<>()));
        return out;
    }

    /** Sends a gift of the store's gift list to a book with the user's coins (recorded on the book); not enough coins sends none. */
    @SuppressWarnings("unchecked")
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
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("user_id", u.get("user_id"));
        sent.put("amount", value);
        ((List<Object>) b.computeIfAbsent("gifts_sent", k -> new ArrayList<>())).add(sent);
        return message(200, "gift sent to " + b.get("book_name"));
    }

    /** The book's top fans: the coins each user sent it in gifts (rewardGift), most first, ranked from 1. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> rewardRanking(Map<String, Object> b, Map<String, Object> me, int limit) {
        Map<Object, Integer> sums = new LinkedHashMap<>();
        for (Object o : (List<Object>) b.getOrDefault("gifts_sent", new ArrayList<>())) {
            Map<String, Object> g = (Map<String, Object>) o;
            sums.merge(g.get("user_id"), num(g.get("amount")), Integer::sum);
        }
        List<Map.Entry<Object, Integer>> order = new ArrayList<>(sums.entrySet());
        order.sort((x, y) -> y.getValue() - x.getValue());
        List<Object> rewards = new ArrayList<>();
        int myRank = 0;
        for (int i = 0; i < order.size(); i++) {
            Object userId = order.get(i).getKey();
            if (me != null && userId.equals(me.get("user_id"))) myRank = i + 1;
            if (limit > 0 && i >= limit) continue;
            Map<String, Object> fan = new LinkedHashMap<>();
            fan.put("user_id", userId);
            for (Map<String, Object> u : list("users")) {
                if (userId.equals(u.get("user_id"))) {
                    fan.put("nickname", u.get("nick"));
                    fan.put("avatar", u.get("avatar"));
                }
            }
            fan.put("amount", order.get(i).getValue());
            fan.put("rank", i + 1);
            rewards.add(fan);
        }
        Map<String, Object> ranking = new LinkedHashMap<>();
        ranking.put("total_count", order.size());
        ranking.put("my_rank", myRank);
        ranking.put("rewards", rewards);
        return ranking;
    }

    /** The top fans row: the first three of rewardRanking and the number of gifts sent (the row's count and its text). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> rewardTopThree(Map<String, Object> b) {
        List<Object> items = new ArrayList<>();
        for (Object o : (List<Object>) rewardRanking(b, null, 3).get("rewards")) {
            Map<String, Object> fan = new LinkedHashMap<>((Map<String, Object>) o);
            fan.put("nick_name", fan.get("nickname"));
            items.add(fan);
        }
        int gifts = ((List<Object>) b.getOrDefault("gifts_sent", new ArrayList<>())).size();
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("items", items);
        top.put("total", gifts);
        top.put("description", String.valueOf(gifts));
        return top;
    }

    /** Buys the chosen locked chapters at once with the user's coins; not enough coins buys none. */
    private Map<String, Object> batchSubscribe(Map<String, Object> b, List<Object> chapterIds, Map<String, Object> u) throws Failure {
        Map<String, Object> info = batchInfo(b, chapterIds, u);
        int price = num(info.get("total_price"));
        int coin = num(u.getOrDefault("coin", 0));
        if (coin < price) throw new Failure(402, NO_COIN, "not enough coins to unlock these chapters");
        u.put("coin", coin - price);
        int batch = num(u.getOrDefault("batches", 0)) + 1;
        u.put("batches", batch);
        for (Map<String, Object> c : chaptersOf(b)) {
            int id = num(c.get("id"));
            if (chapterIds.contains(id) && !unlocked(u).contains(id)) {
                unlocked(u).add(id);
                logCost(u, num(b.get("book_id")), c, batch);
            }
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
        // five digits: the app's code field takes exactly five
        String code = String.format(Locale.ROOT, "%05d", new java.util.Random().nextInt(100_000));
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

    /** Links a confirmed address and a password to the signed-in account [u]; answers its sign-in. */
    private Map<String, Object> bindEmail(Map<String, Object> u, String email, String password, String code) throws Failure {
        checkEmailCode(email, code);
        if (password.isEmpty()) throw new Failure(400, 1001, "a password is required");
        for (Map<String, Object> other : list("users")) {
            if (other != u && email.equalsIgnoreCase(String.valueOf(other.get("email")))) throw new Failure(400, 1008, "the address belongs to another account");
        }
        u.put("email", email);
        u.put("email_verify", 1);
        u.put("password", password);
        return login(email, password);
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
    /**
     * The download offers of a book from chapter chapterId on (0 or an unknown id: the first chapter):
     * the next 1, 10, 50 or 100 chapters while fewer than are left, then all of them (chapter_num -1).
     * Each names its last chapter, and counts and prices the chapters in it the user has not unlocked.
     */
    private Map<String, Object> downloadList(Map<String, Object> b, Map<String, Object> u, int chapterId) {
        List<Map<String, Object>> chapters = chaptersOf(b);
        int start = 0;
        for (int i = 0; i < chapters.size(); i++) if (num(chapters.get(i).get("id")) == chapterId) start = i;
        List<Map<String, Object>> left = chapters.subList(start, chapters.size());
        List<Object> offers = new ArrayList<>();
        for (int size : new int[] {1, 10, 50, 100, -1}) {
            if (left.isEmpty() || (size > 0 && size >= left.size())) continue;
            List<Map<String, Object>> range = size > 0 ? left.subList(0, size) : left;
            int locked = 0, price = 0;
            for (Map<String, Object> c : range) {
                if (num(c.get("price")) > 0 && (u == null || !unlocked(u).contains(num(c.get("id"))))) {
                    locked++;
                    price += num(c.get("price"));
                }
            }
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("chapter_num", size);
            offer.put("chapter_title", left.get(0).get("title"));
            offer.put("chapter_id", range.get(range.size() - 1).get("id"));
            offer.put("count", locked);
            offer.put("discount", 1);
            offer.put("origin_price", price);
            offer.put("real_price", price);
            offers.add(offer);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("book_id", b.get("book_id"));
        out.put("chapter_count", chapters.size());
        out.put("download_count", 0);
        out.put("chapters", offers);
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
                item.put("label", r.get("label"));
                item.put("tag", r.get("name"));
                books.add(item);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("books", books);
        return out;
    }

    /** The genres (class names) of the stored books, numbered in the order they first appear (as the ranking tabs). */
    private List<Object> genres() {
        List<Object> genres = new ArrayList<>();
        for (Map<String, Object> b : list("books")) {
            if (!genres.contains(b.get("class_name"))) genres.add(b.get("class_name"));
        }
        return genres;
    }

    /** The genre page: the store's genre groups, each with its genres (id, name) that some book has. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> genreGroups() {
        List<Object> genres = genres();
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> g : list("genre_groups")) {
            List<Object> items = new ArrayList<>();
            for (Object name : (List<Object>) g.get("classes")) {
                if (!genres.contains(name)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", genres.indexOf(name) + 1);
                item.put("name", name);
                item.put("image_url", "");
                items.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("title", g.get("title"));
            group.put("items", items);
            groups.add(group);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groups", groups);
        return out;
    }

    /** The home page: a banner section (type 109) of the stored banners, then each store section. */
    private List<Object> homeSections() throws Failure {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> banners = list("banners");
        if (banners != null && !banners.isEmpty()) {
            Map<String, Object> bannerSection = new LinkedHashMap<>();
            bannerSection.put("type", "109");
            bannerSection.put("banners", banners);
            out.add(bannerSection);
        }
        for (Map<String, Object> r : list("recommend")) {
            if ("store".equals(r.get("app_page"))) out.add(homeSection(r));
        }
        return out;
    }

    /** A store section as the home page sends it: its name, books, layout type and a "More" link to its own page. */
    private Map<String, Object> homeSection(Map<String, Object> r) throws Failure {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("name", r.get("name"));
        s.put("title", r.get("name"));
        s.put("type", String.valueOf(r.getOrDefault("type", "101")));
        List<Object> books = new ArrayList<>();
        for (Object id : (List<?>) r.get("books")) books.add(bookJson(book(num(id))));
        s.put("books", books);
        s.put("more_text", "More");
        s.put("more_link", "dorteno://novels.example/recommend/" + r.get("section_id"));
        return s;
    }

    private Map<String, Object> storeSection(String id) throws Failure {
        for (Map<String, Object> r : list("recommend")) {
            if ("store".equals(r.get("app_page")) && id.equals(String.valueOf(r.get("section_id")))) return r;
        }
        throw new Failure(404, 404, "no store section " + id);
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
            if (rankId.isEmpty() || rankId.equals(String.valueOf(tab))) books.add(rankBook(b, books.size() + 1));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", books.size());
        out.put("books", books);
        return out;
    }

    /** A book as a ranking row sends it (RankBookModel's keys), at place [rank]. */
    private static Map<String, Object> rankBook(Map<String, Object> b, int rank) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", b.get("book_id"));
        out.put("section_id", b.get("section_id"));
        out.put("name", b.get("book_name"));
        out.put("intro", b.get("book_intro"));
        out.put("author_name", b.get("author_name"));
        out.put("category", b.get("class_name"));
        out.put("status", b.get("book_status"));
        out.put("score", b.get("book_score"));
        out.put("chapter_count", b.get("book_chapters"));
        out.put("last_chapter", b.get("last_chapter_id"));
        out.put("rank", rank);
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

    /**
     * The user's feedback (the first message of each thread), newest first: limit of them from the
     * offset page on. reply_count counts the thread's answered messages; read is false while one of
     * those answers has not been opened (v1/feedback.detail).
     */
    private List<Object> feedbacks(Map<String, Object> u, int offset, int limit) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = list("feedbacks");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> f = all.get(i);
            if (num(f.get("user_id")) != num(u.get("user_id")) || num(f.get("parent_id")) != 0) continue;
            int replies = 0;
            boolean read = true;
            for (Map<String, Object> t : thread(num(f.get("id")))) {
                if (t.get("reply") == null) continue;
                replies++;
                read &= Boolean.TRUE.equals(t.get("read"));
            }
            Map<String, Object> item = feedJson(f, u);
            item.put("reply_count", replies);
            item.put("read", read);
            out.add(item);
        }
        return new ArrayList<>(out.subList(Math.min(offset, out.size()), Math.min(offset + limit, out.size())));
    }

    /** A feedback as the app reads it (UserFeedModel), shown as the asking user's. */
    private static Map<String, Object> feedJson(Map<String, Object> f, Map<String, Object> u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", f.get("id"));
        item.put("content", f.get("content"));
        item.put("type", f.get("type"));
        item.put("time", f.get("time"));
        item.put("images", f.get("images"));
        item.put("status", 0);
        item.put("nickname", u.getOrDefault("nick", ""));
        item.put("avatar", u.getOrDefault("avatar", ""));
        return item;
    }

    /** Feedback [id] and the user's later messages in its thread (sent with its feedback_id), oldest first. */
    private List<Map<String, Object>> thread(int id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : list("feedbacks")) {
            if (num(f.get("id")) == id || num(f.get("parent_id")) == id) out.add(f);
        }
        return out;
    }

    /** The thread of one of the user's feedbacks: each message with the answer to it, if any; opening it reads the answers. */
    private List<Object> feedbackThread(Map<String, Object> u, int id) throws Failure {
        List<Map<String, Object>> thread = thread(id);
        if (thread.isEmpty() || num(thread.get(0).get("user_id")) != num(u.get("user_id")) || num(thread.get(0).get("parent_id")) != 0) {
            throw new Failure(404, 404, "no feedback " + id);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : thread) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("feed", feedJson(f, u));
            if (f.get("reply") != null) entry.put("reply", f.get("reply"));
            f.put("read", true);
            out.add(entry);
        }
        return out;
    }

    /**
     * New feedback, or with a feedback_id a further message in that thread: its text, type, the
     * sender's system and the pictures sent with it (kept here, served at their address).
     */
    private Map<String, Object> postFeedback(Map<String, Object> u, Map<String, String> p) throws Failure {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new Failure(400, 400, "please describe the problem");
        int parent = p.containsKey("feedback_id") ? intParam(p, "feedback_id") : 0;
        if (parent != 0) feedbackThread(u, parent);
        List<Map<String, Object>> all = list("feedbacks");
        int id = 1;
        for (Map<String, Object> f : all) id = Math.max(id, num(f.get("id")) + 1);
        List<Object> images = new ArrayList<>();
        for (int n = 0; p.containsKey("feedback_image[]#" + n); n++) {
            String path = "feedback/" + id + "-" + n + ".jpg";
            pictures.put(path, p.get("feedback_image[]#" + n).getBytes(StandardCharsets.ISO_8859_1));
            images.add(url() + path);
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id);
        f.put("user_id", u.get("user_id"));
        f.put("parent_id", parent);
        f.put("type", p.containsKey("type") ? intParam(p, "type") : 1);
        f.put("content", content);
        f.put("system", p.getOrDefault("system", ""));
        f.put("time", System.currentTimeMillis() / 1000);
        f.put("images", images);
        f.put("read", true);
        all.add(f);
        return message(200, "thanks for your feedback");
    }

    /**
     * The red dots of the user centre: unread messages (also the discover header's), a check-in not
     * made today (rewards, and the discover check-in), answers to the user's feedback not read yet
     * (help centre); the store holds no events, so the activity dot is off.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> badge(Map<String, Object> u) {
        int unread = 0;
        for (Object m : messages(u)) {
            if (num(((Map<String, Object>) m).getOrDefault("is_read", 0)) == 0) unread++;
        }
        boolean unsigned = !java.time.LocalDate.now().toString().equals(u.get("check_in_day"));
        int answers = 0;
        for (Map<String, Object> f : list("feedbacks")) {
            if (num(f.get("user_id")) == num(u.get("user_id")) && f.get("reply") != null && !Boolean.TRUE.equals(f.get("read"))) answers++;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("message", dot(unread > 0, unread));
        out.put("notification", dot(unread > 0, unread));
        out.put("earn_rewards", dot(unsigned, 0));
        out.put("sign", dot(unsigned, 0));
        out.put("help_center", dot(answers > 0, answers));
        out.put("activity", dot(false, 0));
        return out;
    }

    private static Map<String, Object> dot(boolean visible, int count) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("visible", visible);
        out.put("count", count);
        return out;
    }

    /** The books of the user's cloud reading history, each with its last chapter. */
    @SuppressWarnings("unchecked")
    private List<Object> cloudHistory(Map<String, Object> u) throws Failure {
        List<Object> out = new ArrayList<>();
        for (Object entry : (List<Object>) u.getOrDefault("history", new ArrayList<>())) {
            Map<String, Object> b = book(historyBook(entry));
            List<Map<String, Object>> chapters = chaptersOf(b);
            // the chapter read to, else the book's last one
            String[] parts = String.valueOf(entry).split("_");
            int read = chapters.size() - 1;
            for (int i = 0; i < chapters.size() && parts.length > 1; i++) {
                if (String.valueOf(chapters.get(i).get("id")).equals(parts[1])) read = i;
            }
            Map<String, Object> last = chapters.get(read);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("book_id", b.get("book_id"));
            item.put("book_title", b.get("book_name"));
            item.put("book_status", b.get("book_status"));
            item.put("author_name", b.get("author_name"));
            item.put("chapter_count", chapters.size());
            item.put("last_chapter_id", last.get("id"));
            item.put("chapter_name", last.get("title"));
            item.put("chapter_order", read + 1);
            item.put("updated_time", ((Map<String, Object>) u.getOrDefault("history_time", new LinkedHashMap<>()))
                    .getOrDefault(String.valueOf(b.get("book_id")), 0));
            out.add(item);
        }
        return out;
    }

    /** The book of a history entry: book_chapter_offset, or the book id alone. */
    private static int historyBook(Object entry) {
        return Integer.parseInt(String.valueOf(entry).split("_")[0].trim());
    }

    @SuppressWarnings("unchecked")
    private static void removeHistory(Map<String, Object> u, int bookId) {
        ((List<Object>) u.computeIfAbsent("history", k -> new ArrayList<>())).removeIf(e -> historyBook(e) == bookId);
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

    // wallet: top-ups (unpaid), purchase, voucher and unlock records

    /** A page of [rows]: from the offset last, at most limit rows (all when absent). */
    private static List<Object> slice(List<Object> rows, Map<String, String> p) throws Failure {
        return slice(rows, p.containsKey("last") ? intParam(p, "last") : 0, p);
    }

    /** A page of [rows]: from [from] on, at most limit rows (all when absent). */
    private static List<Object> slice(List<Object> rows, int from, Map<String, String> p) throws Failure {
        from = Math.max(from, 0);
        int limit = p.containsKey("limit") ? intParam(p, "limit") : rows.size();
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + Math.max(limit, 0), rows.size())));
    }

    /** The user's records under [key], newest first. */
    @SuppressWarnings("unchecked")
    private static List<Object> records(Map<String, Object> u, String key) {
        List<Object> out = new ArrayList<>((List<Object>) u.getOrDefault(key, new ArrayList<>()));
        Collections.reverse(out);
        return out;
    }

    /** Records a chapter the user unlocked: its price in coins, now, and the batch it came in (0 alone). */
    @SuppressWarnings("unchecked")
    private static void logCost(Map<String, Object> u, int bookId, Map<String, Object> chapter, int batch) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("book_id", bookId);
        entry.put("batch_id", batch);
        entry.put("chapter_id", chapter.get("id"));
        entry.put("chapter_title", chapter.get("title"));
        entry.put("coin", chapter.get("price"));
        entry.put("premium", 0);
        entry.put("cost_time", System.currentTimeMillis() / 1000);
        ((List<Object>) u.computeIfAbsent("cost_log", k -> new ArrayList<>())).add(entry);
    }

    /** One row per book the user unlocked chapters of, latest unlock first: the chapters and what they cost. */
    @SuppressWarnings("unchecked")
    private List<Object> costBooks(Map<String, Object> u) throws Failure {
        Map<Integer, Map<String, Object>> books = new LinkedHashMap<>();
        for (Object o : records(u, "cost_log")) {
            Map<String, Object> e = (Map<String, Object>) o;
            int bookId = num(e.get("book_id"));
            Map<String, Object> row = books.get(bookId);
            if (row == null) {
                Map<String, Object> b = book(bookId);
                row = new LinkedHashMap<>();
                row.put("book_id", bookId);
                row.put("book_name", b.get("book_name"));
                row.put("book_cover", b.getOrDefault("book_cover", ""));
                row.put("book_type", 0);
                row.put("whole", 0);
                row.put("chapter_count", 0);
                row.put("coin", 0);
                row.put("premium", 0);
                row.put("unlock_time", e.get("cost_time"));
                books.put(bookId, row);
            }
            row.put("chapter_count", num(row.get("chapter_count")) + 1);
            row.put("coin", num(row.get("coin")) + num(e.get("coin")));
            row.put("premium", num(row.get("premium")) + num(e.get("premium")));
        }
        return new ArrayList<>(books.values());
    }

    /** The user's unlocks of [bookId], newest first; of one batch only when [batch] is not -1. */
    @SuppressWarnings("unchecked")
    private static List<Object> costDetail(Map<String, Object> u, int bookId, int batch) {
        List<Object> out = new ArrayList<>();
        for (Object o : records(u, "cost_log")) {
            Map<String, Object> e = (Map<String, Object>) o;
            if (num(e.get("book_id")) == bookId && (batch == -1 || num(e.get("batch_id")) == batch)) out.add(e);
        }
        return out;
    }

    /** The store's products on [channel]: each product names the channels that sell it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> products(String channel) {
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> product : list("products")) {
            if (((List<Object>) product.get("channels")).contains(channel)) {
                Map<String, Object> item = new LinkedHashMap<>(product);
                item.remove("channels");
                products.add(item);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("products", products);
        return out;
    }

    /**
     * A new order of a product on a channel that sells it, kept with the user as unpaid (status 0):
     * nothing is paid here, so it never grants its coins.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> createOrder(Map<String, Object> u, String productId, String channel) throws Failure {
        Map<String, Object> product = null;
        for (Map<String, Object> item : list("products")) {
            if (productId.equals(item.get("product_id")) || productId.equals(item.get("sku_id"))) product = item;
        }
        if (product == null || !((List<Object>) product.get("channels")).contains(channel)) {
            throw new Failure(400, 400, "this product is not sold on " + (channel.isEmpty() ? "this channel" : channel));
        }
        List<Object> orders = (List<Object>) u.computeIfAbsent("orders", k -> new ArrayList<>());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", "order-" + u.get("user_id") + "-" + (orders.size() + 1));
        order.put("sku_id", product.get("sku_id"));
        order.put("coin", product.get("coin"));
        order.put("premium", product.get("premium"));
        order.put("price", num(product.get("price")) / 100.0);
        order.put("create_time", System.currentTimeMillis() / 1000);
        order.put("status", 0);
        order.put("status_desc", "unpaid");
        order.put("expiry_time", System.currentTimeMillis() / 1000 + 1800);
        order.put("channel", channel);
        // A web channel pays on a page of the server, which answers every order as not paid.
        order.put("paypal_url", "googleplay".equals(channel) ? "" : url() + "v1/payment.web_pay?order_id=" + order.get("id"));
        orders.add(order);
        return order;
    }

    /** The store's operations shown at [position]; each image is a plain picture this server serves at its address. */
    private Map<String, Object> operations(int position) {
        List<Object> shown = new ArrayList<>();
        for (Map<String, Object> operation : list("operations")) {
            if (((Number) operation.get("pop_position")).intValue() != position) continue;
            Map<String, Object> out = new LinkedHashMap<>(operation);
            synchronized (this) {
                pictures.computeIfAbsent((String) operation.get("image"), path -> plainPng());
            }
            out.put("image", url() + operation.get("image"));
            shown.add(out);
        }
        Map<String, Object> operations = new LinkedHashMap<>();
        operations.put("total", shown.size());
        operations.put("operations", shown);
        return operations;
    }

    /** A small one-colour PNG. */
    private static byte[] plainPng() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store's events from the one after [nextId] (from the first when blank), [limit] at a time. */
    private Map<String, Object> events(String nextId, int limit) {
        List<Map<String, Object>> all = list("events");
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (String.valueOf(all.get(i).get("id")).equals(nextId)) from = i + 1;
        }
        int to = Math.min(from + Math.max(limit, 1), all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", new ArrayList<Object>(all.subList(Math.min(from, to), to)));
        out.put("next_id", to < all.size() ? String.valueOf(all.get(to - 1).get("id")) : "");
        return out;
    }

    /**
     * The store's reward tasks in their lists, each with the user's state: 0 under way, 1 finished
     * (v1/benefits.finish) and its reward to claim, 2 claimed (v1/benefits.receive).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> benefits(Map<String, Object> u) {
        List<Object> done = (List<Object>) u.getOrDefault("benefits_done", new ArrayList<>());
        List<Object> received = (List<Object>) u.getOrDefault("benefits_received", new ArrayList<>());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> group : ((Map<String, Object>) store.get("benefits")).entrySet()) {
            List<Object> tasks = new ArrayList<>();
            for (Object o : (List<Object>) group.getValue()) {
                Map<String, Object> task = new LinkedHashMap<>((Map<String, Object>) o);
                int id = num(task.get("id"));
                int status = received.contains(id) ? 2 : done.contains(id) ? 1 : 0;
                task.put("status", status);
                task.put("progress", status > 0 ? task.get("target") : 0);
                tasks.add(task);
            }
            out.put(group.getKey(), tasks);
        }
        return out;
    }

    /** Page [page] (from 0) of ten of the found books; next_page is the page after, or -1 past the end. */
    private static Map<String, Object> searchPage(List<Object> found, int page) {
        int from = Math.min(Math.max(page, 0) * 10, found.size());
        List<Object> data = new ArrayList<>(found.subList(from, Math.min(from + 10, found.size())));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        out.put("total", found.size());
        out.put("next_page", data.isEmpty() ? -1 : page + 1);
        return out;
    }

    /** One page of a discount zone of the store (its id as the link names it): its name and books, the next page or -1. */
    private Map<String, Object> discountZone(int id, int page, int limit) throws Failure {
        for (Map<String, Object> zone : list("discounts")) {
            if (num(zone.get("id")) != id) continue;
            List<?> ids = (List<?>) zone.get("books");
            int from = page < 0 ? ids.size() : Math.min(page * Math.max(limit, 1), ids.size());
            int to = Math.min(from + Math.max(limit, 1), ids.size());
            List<Object> books = new ArrayList<>();
            for (Object bookId : ids.subList(from, to)) books.add(bookJson(book(num(bookId))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", zone.get("name"));
            out.put("books", books);
            out.put("next_page", to < ids.size() ? page + 1 : -1);
            return out;
        }
        throw new Failure(404, 404, "no discount zone " + id);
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

    /** A number parameter that may be absent or empty (0 then). */
    private static int optInt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || !v.matches("-?[0-9]+") ? 0 : Integer.parseInt(v);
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
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=", ""), p);
            } else if (type.contains("json")) {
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

    /** The parts of a multipart body: a text part under its name, a file's bytes (as ISO-8859-1 text) under name#n. */
    private static void multipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int files = 0;
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            // the value ends before the line break that leads to the next boundary
            String value = part.substring(head + 4, part.length() - 2);
            if (part.substring(0, head).contains("filename=")) {
                into.put(name.group(1) + "#" + files++, value);
            } else {
                into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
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

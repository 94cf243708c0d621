/*
 * Replacement for the app's backend (ApiService, http://api-server.example/api/v1/), which can't be
 * had: a small HTTP server on 127.0.0.1 for the start and the tests. It answers every ApiService
 * endpoint in ResultResponse's shape ({"code": 0 on success, "msg", "data"}) from state it keeps in
 * memory (users, comments, replies, likes, playlists, sign-ins, task rewards, income, withdrawals,
 * invite codes, phone codes); content comes from stubs/server/seed.json. It also answers the other
 * URLs the app fetches: images get stubs/server/files/placeholder.png, the update download
 * (downloads.example, *.apk) gets stubs/server/files/update.apk, anything else a tiny HTML page.
 * The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort, set by shared()), so the
 * code's URLs stay as written; requests are routed by host and path.
 * Coins: every reward raises the user's coins of the day (bountys) and, at 10000 coins = 1 yuan,
 * money and total_money at once; the inviter gets contrib_rate% of a friend's coins on top.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ApiServer {
    private static final String DIR = "stubs/server/";
    private static final double COINS_PER_YUAN = 10000;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static ApiServer sShared;

    private final HttpServer mServer;
    private final JsonObject mSeed;
    private final byte[] mPng, mApk;
    private final Random mRandom = new Random();
    private final Map<Long, User> mUsers = new LinkedHashMap<>();
    private final List<Comment> mComments = new ArrayList<>();
    private final List<Reply> mReplies = new ArrayList<>();
    private final Map<String, String[]> mPhoneCodes = new HashMap<>();   // 手机号 -> {验证码, 过期时刻}
    private final Map<String, Integer> mCursors = new HashMap<>();        // 没有分页参数的列表各自取到的位置
    private final Map<String, Integer> mStatistics = new HashMap<>();
    private long mNextUserId = 1, mNextCommentId = 1, mNextReplyId = 1;

    /** 用户：非 transient 字段即 App 的 User，transient 字段只在服务器内部使用 */
    static class User {
        long id;
        String nickname, avatar, invite_code, parent_code = "", grand_parent_code = "", last_login, last_sign_time;
        double money, total_money;
        int bountys, contrib_bountys, sign_num, never_withdraw = 1;
        transient String openid, unionid, phone, day, create_time;
        transient int contribToday;      // 今天给上级的进贡(金币)
        transient double contribTotal;   // 累计给上级的进贡(元)
        transient Map<Long, Integer> done = new HashMap<>();   // 任务id -> 今天完成次数
        transient List<JsonObject> incomes = new ArrayList<>(), withdraws = new ArrayList<>();
        transient LinkedHashMap<String, Integer> playlist = new LinkedHashMap<>();
    }

    static class Comment {
        long id, user_id, news_id;
        String user_nickname, user_avatar, content, create_time;
        int favor_cnt, user_like;
        transient int base;
        transient Set<Long> likes = new HashSet<>();
    }

    static class Reply {
        long id, comment_id, father_reply_id, user_id, to_user_id;
        String user_nickname, to_user_nickname, content, create_time;
    }

    static class ApiError extends RuntimeException {
        ApiError(String msg) {
            super(msg);
        }
    }

    private ApiServer() throws IOException {
        mSeed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), StandardCharsets.UTF_8), JsonObject.class);
        mPng = Files.readAllBytes(Paths.get(DIR + "files/placeholder.png"));
        mApk = Files.readAllBytes(Paths.get(DIR + "files/update.apk"));
        for (JsonObject o : list("users")) {
            User u = GSON.fromJson(o, User.class);
            u.openid = s(o, "openid");
            u.create_time = s(o, "create_time");
            mUsers.put(u.id, u);
            mNextUserId = Math.max(mNextUserId, u.id + 1);
        }
        for (JsonObject o : list("comments")) {
            Comment c = GSON.fromJson(o, Comment.class);
            c.base = c.favor_cnt;
            mComments.add(c);
            mNextCommentId = Math.max(mNextCommentId, c.id + 1);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
    }

    /** 在 127.0.0.1 的空闲端口上启动一个新的服务器，数据从 seed 重新载入 */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            // 从守护线程启动，分发线程随之成为守护线程，不挡 JVM 退出
            Thread t = new Thread(server.mServer::start);
            t.setDaemon(true);
            t.start();
            t.join();
            return server;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** 每个 JVM 一个共享服务器，并把 JVM 的 HTTP 代理指向它 */
    public static synchronized ApiServer shared() {
        if (sShared == null) {
            sShared = start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(sShared.port()));
        }
        return sShared;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** 客户端上传的广告统计累计值 */
    public synchronized int statistic(String name) {
        return mStatistics.getOrDefault(name, 0);
    }

    /** 没有短信，测试从这里取最近发给该手机号的验证码 */
    public synchronized String lastPhoneCode(String phone) {
        String[] c = mPhoneCodes.get(phone);
        return c == null ? null : c[0];
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = uri.getPath() == null ? "/" : uri.getPath(), lower = path.toLowerCase(Locale.ROOT);
            if (path.startsWith("/api/v1/")) {
                JsonObject res;
                try {
                    synchronized (this) {
                        res = obj("code", 0, "msg", "ok", "data", api(path.substring(8), query(uri.getRawQuery())));
                    }
                } catch (ApiError e) {
                    res = obj("code", 1, "msg", e.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            } else if (host.startsWith("img.") || lower.matches(".*\\.(jpg|jpeg|png|gif|webp)$")) {
                send(ex, 200, "image/png", mPng);
            } else if (host.equals("downloads.example") || lower.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", mApk);
            } else {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + host + "</h3><p>" + path + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(String name, Map<String, String> q) {
        switch (name) {
            // ---------- 剧集 ----------
            case "content/get_top_rank_tv": {
                List<JsonObject> all = list("series");
                all.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
                return all.subList(0, Math.min(10, all.size()));
            }
            case "content/get_hj_list": {
                int type = Arrays.asList("韩剧", "电影", "综艺").indexOf(str(q, "type"));
                String year = opt(q, "year", "全部"), alphabet = opt(q, "alphabet", "全部");
                int oldest = Calendar.getInstance().get(Calendar.YEAR) - 12;
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject s : seriesOfType(type)) {
                    String y = s(s, "year");
                    boolean yearOk = year.equals("全部") || (year.equals("其他") ? !y.matches("\\d{4}") || Integer.parseInt(y) < oldest : year.equals(y));
                    if (yearOk && (alphabet.equals("全部") || alphabet.equalsIgnoreCase(s(s, "initial")))) r.add(s);
                }
                return page(r, num(q, "page"), 6);
            }
            case "content/get_part_hj_list": {
                List<JsonObject> r = seriesOfType((int) num(q, "type"));
                int n = Math.min(6, r.size());
                return r.subList(0, n - n % 3);
            }
            case "content/get_tv_set_by_md5":
                return find("series", "set_md5", str(q, "set_md5"), "剧集不存在");
            case "content/get_tv_each": {
                JsonObject s = find("series", "set_md5", str(q, "set_md5"), "剧集不存在");
                int type = s.get("type").getAsInt();
                String md5 = s(s, "set_md5");
                List<JsonObject> r = new ArrayList<>();
                for (int i = 0; i < s.get("episodes").getAsInt(); i++)
                    r.add(obj("play_url", "http://video.example/hj/" + md5 + "/" + (i + 1) + ".mp4",
                            "order_title", type == 1 ? "正片" : "第" + (i + 1) + (type == 2 ? "期" : "集"), "order_num", i, "set_md5", md5));
                return r;
            }
            case "content/get_recommend_hj_list": {
                List<JsonObject> r = seriesOfType((int) num(q, "type"));
                r.remove(find("series", "id", num(q, "tv_set_id"), "剧集不存在"));
                return r.subList(0, Math.min(6, r.size()));
            }
            // ---------- 视频 ----------
            case "content/get_video_list": {
                String type = str(q, "video_type");
                return window("video:" + type, where("videos", "type", type, "视频分类不存在"), 4);
            }
            case "content/get_part_video_list": {
                List<JsonObject> r = where("videos", "type", str(q, "type"), "视频分类不存在");
                return r.subList(0, Math.min(4, r.size()));
            }
            case "content/get_recommend_video_list": {
                List<JsonObject> r = where("videos", "type", str(q, "type"), "视频分类不存在");
                r.remove(find("videos", "id", num(q, "video_id"), "视频不存在"));
                return r.subList(0, Math.min(6, r.size()));
            }
            case "content/get_video": {
                JsonObject v = find("videos", "id", num(q, "video_id"), "视频不存在");
                v.addProperty("read_count", v.get("read_count").getAsInt() + 1);
                return v;
            }
            // ---------- 资讯 ----------
            case "content/get_news": {
                JsonObject n = find("news", "id", num(q, "id"), "资讯不存在");
                n.addProperty("read_count", n.get("read_count").getAsInt() + 1);
                return news(n);
            }
            case "content/get_news_list": {
                String type = str(q, "news_type");
                return window("news:" + type, newsOfType(type), 10);
            }
            case "content/get_part_news_list": {
                List<JsonObject> r = newsOfType(str(q, "news_type"));
                return r.subList(0, Math.min(4, r.size()));
            }
            case "content/get_recommend_list": {
                // 推荐流混排：同类文章轮换左图/右图/纯文字，再加一组图集和一条段子
                String type = str(q, "news_type");
                List<JsonObject> r = window("rec:" + type, newsOfType(type), 4);
                for (int i = 0; i < r.size(); i++)
                    if (r.get(i).get("display_type").getAsInt() == 1) r.get(i).addProperty("display_type", new int[]{1, 2, 0}[i % 3]);
                if (!type.equals("pic_news")) r.add(newsOfType("pic_news").get(0));
                if (!type.equals("joke")) r.add(newsOfType("joke").get(0));
                return r;
            }
            case "content/get_search_result": {
                String key = str(q, "key_word", "请输入搜索内容").toLowerCase(Locale.ROOT);
                List<JsonObject> news = new ArrayList<>(), series = new ArrayList<>();
                for (JsonObject n : list("news"))
                    if (!s(n, "news_type").equals("joke") && s(n, "topic").toLowerCase(Locale.ROOT).contains(key)) news.add(news(n));
                for (JsonObject s : list("series"))
                    if ((s(s, "name") + "\n" + s(s, "actor_list") + "\n" + s(s, "intro")).toLowerCase(Locale.ROOT).contains(key)) series.add(s);
                return obj("news_list", news, "hj_list", series);
            }
            case "content/get_hot_word":
                return window("hot_word", strings("hot_words"), 1).get(0);
            case "content/update_hot_search":
                return window("hot_search", strings("hot_words"), 6);
            // ---------- 图片 ----------
            case "content/get_group_pics":
                return pics(find("pic_groups", "md5", str(q, "group_md5"), "图集不存在"), 1);
            case "content/get_pic_list": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject g : where("pic_groups", "type", str(q, "pic_type"), "图片分类不存在")) r.addAll(pics(g, 2));
                return r;
            }
            // ---------- 评论 ----------
            case "content/get_comment_list": {
                long newsId = find("news", "id", num(q, "news_id"), "资讯不存在").get("id").getAsLong();
                List<Comment> r = new ArrayList<>();
                for (Comment c : mComments) if (c.news_id == newsId) r.add(0, c);
                return page(r, num(q, "page_num"), 10);
            }
            case "content/toggle_like": {
                Comment c = comment(num(q, "comment_id"));
                User u = user(q);
                long status = num(q, "status");
                if (status != 0 && status != 1) throw new ApiError("参数错误：status");
                if (status == 1) c.likes.add(u.id);
                else c.likes.remove(u.id);
                c.favor_cnt = c.base + c.likes.size();
                return c.favor_cnt;
            }
            case "content/add_comment": {
                User u = user(q);
                Comment c = new Comment();
                c.news_id = find("news", "id", num(q, "news_id"), "资讯不存在").get("id").getAsLong();
                c.content = str(q, "content", "评论内容不能为空");
                c.id = mNextCommentId++;
                c.user_id = u.id;
                c.user_nickname = opt(q, "user_nickname", u.nickname);
                c.user_avatar = opt(q, "user_avatar", u.avatar);
                c.create_time = now();
                mComments.add(c);
                return c;
            }
            case "content/add_reply": {
                User u = user(q);
                Reply r = new Reply();
                r.comment_id = num(q, "comment_id", 0);
                r.father_reply_id = num(q, "father_reply_id", 0);
                if (r.father_reply_id != 0 && r.comment_id == 0) {   // 回复的回复：评论取自上级回复
                    for (Reply x : mReplies) if (x.id == r.father_reply_id) r.comment_id = x.comment_id;
                    if (r.comment_id == 0) throw new ApiError("回复不存在");
                }
                comment(r.comment_id);
                r.content = str(q, "content", "回复内容不能为空");
                r.id = mNextReplyId++;
                r.user_id = u.id;
                r.user_nickname = opt(q, "user_nickname", u.nickname);
                r.to_user_id = num(q, "to_user_id", 0);
                r.to_user_nickname = opt(q, "to_user_nickname", "");
                r.create_time = now();
                mReplies.add(r);
                return r;
            }
            // ---------- 用户 ----------
            case "user/wechat_login": {
                JsonObject wx = json(str(q, "wxinfo_str"), "登录信息有误，请重新登录");
                String openid = s(wx, "openid"), unionid = s(wx, "unionid");
                if (openid.isEmpty() && unionid.isEmpty()) throw new ApiError("登录信息有误，请重新登录");
                User u = null;
                for (User x : mUsers.values())
                    if ((!unionid.isEmpty() && unionid.equals(x.unionid)) || (!openid.isEmpty() && openid.equals(x.openid))) u = x;
                if (u == null) {
                    u = new User();
                    u.id = mNextUserId++;
                    u.openid = openid;
                    u.unionid = unionid;
                    u.nickname = s(wx, "nickname").isEmpty() ? "用户" + u.id : s(wx, "nickname");
                    u.avatar = s(wx, "headimgurl");
                    u.invite_code = newInviteCode();
                    u.create_time = now();
                    mUsers.put(u.id, u);
                }
                u.last_login = now();
                return touch(u);
            }
            case "user/get_user_info":
                return user(q);
            case "user/update_nickname": {
                User u = user(q);
                u.nickname = str(q, "nickname", "昵称不能为空");
                return u.nickname;
            }
            case "user/write_invite_code": {
                User u = user(q);
                String code = str(q, "invite_code", "邀请码不能为空").toUpperCase(Locale.ROOT);
                if (!u.parent_code.isEmpty()) throw new ApiError("您已经填写过邀请码了");
                if (code.equals(u.invite_code)) throw new ApiError("不能填写自己的邀请码");
                User p = byInviteCode(code);
                if (p == null) throw new ApiError("邀请码不存在");
                u.parent_code = p.invite_code;
                u.grand_parent_code = p.parent_code;
                for (JsonObject t : where("tasks", "task_type", "9", "任务不存在"))   // 邀请任务的奖励归邀请人
                    reward(p, t.get("reward_bountys").getAsInt(), s(t, "task_name"), "邀请了" + u.nickname);
                return obj("parent_code", u.parent_code, "grand_parent_code", u.grand_parent_code);
            }
            case "user/get_income_history":
                return page(user(q).incomes, num(q, "page_num"), 10);
            case "user/get_withdraw_record":
                return page(user(q).withdraws, num(q, "page_num"), 10);
            case "user/submit_withdraw_request": {
                User u = user(q);
                String account = str(q, "ali_account", "账户和姓名不能为空");
                str(q, "real_name", "账户和姓名不能为空");
                double amount = dbl(q, "withdraw_money");
                if (amount <= 0) throw new ApiError("请选择提现金额");
                if (!withdrawAmounts(u.never_withdraw).contains(amount)) throw new ApiError("提现金额不正确");
                if (amount > u.money + 1e-9) throw new ApiError("余额不足，赶快去赚钱吧~");
                u.money = round(u.money - amount);
                u.never_withdraw = 0;
                u.withdraws.add(0, obj("create_time", now(), "status", 0, "money", amount, "remarks", "提现到支付宝：" + account));
                income(u, "提现", "提现到支付宝", 2, BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString());
                return amount;
            }
            case "user/get_user_playlist": {
                List<JsonObject> r = new ArrayList<>();
                for (Map.Entry<String, Integer> e : user(q).playlist.entrySet()) {
                    JsonObject s = find("series", "set_md5", e.getKey(), "剧集不存在");
                    r.add(0, obj("tv_set_md5", e.getKey(), "tv_set_name", s(s, "name"), "cover_img", s(s, "cover_img"),
                            "category", s.get("type").getAsInt(), "current_order", e.getValue()));
                }
                return r;
            }
            case "user/get_user_playlist_md5":
                return new ArrayList<>(user(q).playlist.keySet());
            case "user/add_to_playlist": {
                User u = user(q);
                String md5 = str(q, "tv_md5");
                int episodes = find("series", "set_md5", md5, "剧集不存在").get("episodes").getAsInt();
                u.playlist.remove(md5);   // 再次加入时移到最前
                u.playlist.put(md5, (int) Math.max(0, Math.min(episodes - 1, num(q, "current_order"))));
                return true;
            }
            case "user/cancel_add_playlist":
                user(q).playlist.remove(str(q, "tv_md5"));
                return true;
            case "user/update_playlist": {
                User u = user(q);
                String md5 = str(q, "tv_md5");
                long order = num(q, "current_order");
                if (!u.playlist.containsKey(md5)) throw new ApiError("该剧不在播放列表中");
                if (order < 0 || order >= find("series", "set_md5", md5, "剧集不存在").get("episodes").getAsInt()) throw new ApiError("集数不存在");
                u.playlist.put(md5, (int) order);
                return true;
            }
            case "user/get_friend_list": {
                String code = str(q, "invite_code");
                if (byInviteCode(code) == null) throw new ApiError("邀请码不存在");
                List<JsonObject> r = new ArrayList<>();
                for (User f : mUsers.values())
                    if (code.equals(f.parent_code))
                        r.add(0, obj("user_avatar", f.avatar, "user_name", f.nickname, "today_bountys", touch(f).contribToday,
                                "create_time", f.create_time, "total_money", round(f.contribTotal)));
                return page(r, num(q, "page_num"), 10);
            }
            // ---------- 配置与说明 ----------
            case "apiinfo/get_invite_desc_info":
                return mSeed.get("invite_desc");
            case "apiinfo/get_withdraw_option": {
                JsonObject o = mSeed.getAsJsonObject("withdraw_options");
                JsonArray r = new JsonArray();
                if (num(q, "never_withdraw") == 1) r.addAll(o.getAsJsonArray("first"));   // 从未提现的用户多一个小额选项
                r.addAll(o.getAsJsonArray("normal"));
                return r;
            }
            case "apiinfo/get_withdraw_notice":
                return s(mSeed, "withdraw_notice");
            case "apiinfo/get_support_info":
                return mSeed.get("support_info");
            case "apiinfo/get_app_config":
                return mSeed.get("app_config");
            case "apiinfo/get_channel_list": {
                JsonElement tabs = mSeed.getAsJsonObject("channels").get(str(q, "tab_type"));
                if (tabs == null) throw new ApiError("频道类型不存在");
                return tabs;
            }
            case "apiinfo/get_sign_reward":
                return mSeed.get("sign_reward");
            case "apiinfo/get_question_list":
                return mSeed.get("questions");
            case "apiinfo/get_about_us":
                return s(mSeed, "about_us");
            case "apiinfo/post_statistics": {
                for (Map.Entry<String, JsonElement> e : json(str(q, "statistic"), "统计数据格式错误").entrySet())
                    if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber())
                        mStatistics.merge(e.getKey(), e.getValue().getAsInt(), Integer::sum);
                return "统计已上报";
            }
            // ---------- 任务 ----------
            case "task/send_phone_code": {
                String phone = phone(q);
                StringBuilder code = new StringBuilder().append(1 + mRandom.nextInt(9));
                for (int len = 4 + mRandom.nextInt(3); code.length() < len; ) code.append(mRandom.nextInt(10));
                mPhoneCodes.put(phone, new String[]{code.toString(), String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
                return "验证码已发送";
            }
            case "task/get_task_list": {
                // 未登录(user_id=-1)也给出任务目录；已绑定手机号的用户不再看到绑定任务
                User u = q.getOrDefault("user_id", "").matches("\\d{1,18}") ? mUsers.get(Long.parseLong(q.get("user_id"))) : null;
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject t : list("tasks"))
                    if (!t.has("hidden") && !(t.get("task_type").getAsInt() == 7 && u != null && u.phone != null)) r.add(t);
                return r;
            }
            case "task/post_task_confirm": {
                User u = user(q);
                JsonObject t = find("tasks", "id", num(q, "task_id"), "任务不存在");
                int type = t.get("task_type").getAsInt(), limit = t.get("limit_cnt").getAsInt();
                long id = t.get("id").getAsLong();
                if (type == 7 || type == 9) throw new ApiError("该任务不能直接领取奖励");
                if (limit > 0 && u.done.getOrDefault(id, 0) >= limit) throw new ApiError("今天的" + s(t, "task_name") + "任务已完成，明天再来吧");
                u.done.merge(id, 1, Integer::sum);
                return reward(u, t.get("reward_bountys").getAsInt(), s(t, "task_name"), "完成任务");
            }
            case "task/post_task_sign": {
                // 奖励按服务器自己的 7 天签到表发放，客户端传来的 reward_bountys 和 sign_num 不作数
                User u = user(q);
                String last = u.last_sign_time == null ? "" : u.last_sign_time.substring(0, 10);
                if (last.equals(day(0))) throw new ApiError("今天已经签到过了，明天再来吧");
                u.sign_num = last.equals(day(-1)) && u.sign_num < 7 ? u.sign_num + 1 : 1;
                u.last_sign_time = now();
                return reward(u, mSeed.getAsJsonArray("sign_reward").get(u.sign_num - 1).getAsInt(), "签到", "连续签到第" + u.sign_num + "天");
            }
            case "task/task_bind_phone": {
                User u = user(q);
                JsonObject t = find("tasks", "id", num(q, "task_id"), "任务不存在");
                if (t.get("task_type").getAsInt() != 7) throw new ApiError("任务不存在");
                String phone = phone(q), code = str(q, "phone_code", "验证码不能为空");
                if (u.phone != null) throw new ApiError("您已经绑定过手机号了");
                for (User x : mUsers.values()) if (phone.equals(x.phone)) throw new ApiError("该手机号已被其他账号绑定");
                String[] c = mPhoneCodes.get(phone);
                if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new ApiError("验证码错误或已过期");
                mPhoneCodes.remove(phone);
                u.phone = phone;
                return reward(u, t.get("reward_bountys").getAsInt(), s(t, "task_name"), "绑定手机号" + phone);
            }
            default:
                throw new ApiError("接口不存在：" + name);
        }
    }

    // ---------- 用户状态 ----------

    private User user(Map<String, String> q) {
        User u = mUsers.get(num(q, "user_id"));
        if (u == null) throw new ApiError("用户不存在");
        return touch(u);
    }

    /** 跨天时清零当天的金币、进贡和任务次数 */
    private User touch(User u) {
        if (!day(0).equals(u.day)) {
            u.day = day(0);
            u.bountys = u.contrib_bountys = u.contribToday = 0;
            u.done.clear();
        }
        return u;
    }

    private User byInviteCode(String code) {
        for (User u : mUsers.values()) if (code.equals(u.invite_code)) return u;
        return null;
    }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            while (sb.length() < 6) sb.append(chars.charAt(mRandom.nextInt(chars.length())));
            if (byInviteCode(sb.toString()) == null) return sb.toString();
        }
    }

    /** 发放金币并记收入，上级按 contrib_rate 另得进贡；返回任务事件 */
    private JsonObject reward(User u, int coins, String name, String desc) {
        credit(touch(u), coins, name, desc);
        User p = u.parent_code.isEmpty() ? null : byInviteCode(u.parent_code);
        int contrib = coins * mSeed.getAsJsonObject("invite_desc").get("contrib_rate").getAsInt() / 100;
        if (p != null && contrib > 0) {
            touch(p).contrib_bountys += contrib;
            u.contribToday += contrib;
            u.contribTotal += contrib / COINS_PER_YUAN;
            credit(p, contrib, "好友进贡", u.nickname + "的进贡");
        }
        return obj("success", 1, "task_name", name, "reward_bountys", coins, "err_msg", "");
    }

    private void credit(User u, int coins, String name, String desc) {
        u.bountys += coins;
        u.money = round(u.money + coins / COINS_PER_YUAN);
        u.total_money = round(u.total_money + coins / COINS_PER_YUAN);
        income(u, name, desc, 0, String.valueOf(coins));
    }

    /** 收入记录，新的在前；type 0 金币，1 元，2 提现扣款 */
    private void income(User u, String name, String desc, int type, String amount) {
        u.incomes.add(0, obj("name", name, "create_time", now(), "desc", desc, "type", type, "bountys", amount));
    }

    private Comment comment(long id) {
        for (Comment c : mComments) if (c.id == id) return c;
        throw new ApiError("评论不存在");
    }

    private List<Double> withdrawAmounts(int neverWithdraw) {
        List<Double> r = new ArrayList<>();
        for (String k : neverWithdraw == 1 ? new String[]{"first", "normal"} : new String[]{"normal"})
            for (JsonElement e : mSeed.getAsJsonObject("withdraw_options").getAsJsonArray(k))
                r.add(Double.parseDouble(e.getAsString().replaceAll("[^0-9.]", "")));
        return r;
    }

    /** 没有分页参数的列表：每次给下一段，取完从头再来 */
    private <T> List<T> window(String key, List<T> all, int size) {
        int from = mCursors.getOrDefault(key, 0);
        if (from >= all.size()) from = 0;
        mCursors.put(key, from + size);
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static <T> List<T> page(List<T> all, long page, int size) {
        if (page < 0) throw new ApiError("参数错误：page");
        int from = (int) Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    // ---------- 种子内容 ----------

    private List<JsonObject> list(String key) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray(key)) r.add(e.getAsJsonObject());
        return r;
    }

    private List<String> strings(String key) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray(key)) r.add(e.getAsString());
        return r;
    }

    /** seed 列表中 field 等于 value 的项，一项也没有时报 err */
    private List<JsonObject> where(String key, String field, Object value, String err) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list(key)) if (s(o, field).equals(String.valueOf(value))) r.add(o);
        if (r.isEmpty()) throw new ApiError(err);
        return r;
    }

    private JsonObject find(String key, String field, Object value, String err) {
        return where(key, field, value, err).get(0);
    }

    private List<JsonObject> seriesOfType(int type) {
        if (type < 0 || type > 2) throw new ApiError("类型参数错误");
        return where("series", "type", type, "类型参数错误");
    }

    private List<JsonObject> newsOfType(String type) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject n : where("news", "news_type", type, "资讯分类不存在")) r.add(news(n));
        return r;
    }

    /** 发出的资讯是副本，带上当前评论数 */
    private JsonObject news(JsonObject n) {
        JsonObject r = n.deepCopy();
        int count = 0;
        for (Comment c : mComments) if (c.news_id == n.get("id").getAsLong()) count++;
        r.addProperty("comment_count", count);
        return r;
    }

    private static List<JsonObject> pics(JsonObject group, int displayType) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : group.getAsJsonArray("pics")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("display_type", displayType);
            r.add(p);
        }
        return r;
    }

    // ---------- 参数与工具 ----------

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        try {
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApiError("参数错误");
        }
        return q;
    }

    private static String str(Map<String, String> q, String key) {
        return str(q, key, "缺少参数：" + key);
    }

    private static String str(Map<String, String> q, String key, String err) {
        String v = q.get(key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(err);
        return v.trim();
    }

    private static String opt(Map<String, String> q, String key, String def) {
        String v = q.get(key);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    private static long num(Map<String, String> q, String key) {
        return (long) dbl(q, key, true);
    }

    private static long num(Map<String, String> q, String key, long def) {
        return q.containsKey(key) ? num(q, key) : def;
    }

    private static double dbl(Map<String, String> q, String key) {
        return dbl(q, key, false);
    }

    private static double dbl(Map<String, String> q, String key, boolean integer) {
        String v = str(q, key);
        if (!v.matches(integer ? "-?\\d{1,18}" : "-?\\d+(\\.\\d+)?")) throw new ApiError("参数错误：" + key);
        return integer ? Long.parseLong(v) : Double.parseDouble(v);
    }

    private static String phone(Map<String, String> q) {
        String phone = str(q, "phone_num", "手机号不能为空");
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError("手机号格式不正确");
        return phone;
    }

    private static JsonObject json(String text, String err) {
        try {
            JsonObject o = GSON.fromJson(text, JsonObject.class);
            if (o != null) return o;
        } catch (JsonParseException | ClassCastException e) {
            // 落到下面报错
        }
        throw new ApiError(err);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double round(double yuan) {
        return Math.round(yuan * 10000) / 10000.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 相对今天 offset 天的日期 yyyy-MM-dd */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // 不留连接：测试换一个新服务器时，客户端不会再用旧服务器的连接
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
        ex.close();
    }
}

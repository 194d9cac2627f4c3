/*
 * Part of the server stand-in: the personal tab's actions. UserServlet: avatar, nickname and
 * signature, base info, home page (get_user_main_page_info) and its background, favourites
 * (get_shou_cang), follows (get_guan_zhu, hased_guan_zhu, guan_zhu, qu_xiao_guan_zhu), the daily
 * sign-in (get_user_signstate, set_signContinueDay) and the user list (get_page_result). ArticleServlet:
 * likes of an article's segments (hased_dian_zan, dian_zan, qu_xiao_dian_zan). RequestRecordServlet:
 * the challenge records (get_page_result) and the answer to one (ju_jue_or_tong_yi).
 * DuiZhanServlet: one duel (get_dui_zhan_detail). ZhuanfaServlet: the fans' circle
 * (get_page_result_zhuan_fa). SuggestServlet: feedback (add).
 *
 * Tables (keys of a row): "users" (signin's; this adds zipCode = area, nickname = delivery address,
 * city = trade, bgUrl, signTime, signDays); "guanzhu" (userId follows authorId); "article" (authorId,
 * title, summary, type, quote, tag, coverUrl, image1Url..image3Url as uploaded file names or URLs,
 * time); "segment" (articleId, authorId, content, likes = the ids of the users who like it);
 * "pinglun" (segmentId: a comment); "shoucang" (userId collected articleId); "zhuanfa" (huodong's:
 * type, zhuFaZheId, contentId); "huodong" and "yingxiang" (the activities' and the gallery's);
 * "duizhan" (a challenge: challenger, defender, type, state 0 open / 1 accepted / -1 declined,
 * createdAt, the match as content (its time), round, homeTeam, awayTeam, startTime, endTime, and
 * once accepted each side's duel article, challengerArticle / defenderArticle); "suggest".
 * Replies carry the keys the app's models read (a user as model.User: rank = id, email = name,
 * lastName = avatar, address = signature, phone = sex, followingCount = the points its level comes
 * from, online = followed by the asker).
 */
package com.renvivex.mengmeng.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GeRenActions {
    private static final String JI_ZHAN_WEN = "zhuan_fa_type_ji_zhan_wen";
    private static final String HUO_DONG = "zhuan_fa_type_huo_dong";
    private static final String YING_XIANG = "zhuan_fa_type_ying_xiang";
    private static final long DAY = 24 * 3600 * 1000L;

    private GeRenActions() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        String us = "UserServlet";

        server.on(us, "update_image_head", r -> {
            Map<String, Object> user = store.get("users", r.get("userid"));
            if (user == null || blank(r.get("imageHead"))) {
                return title("0");
            }
            user.put("lastName", url(server, r.get("imageHead")));
            return title("1");
        });
        server.on(us, "update_ni_cheng_qian_ming", r -> {
            Map<String, Object> user = store.get("users", r.get("userid"));
            String name = r.get("niCheng");
            if (user == null || blank(name)) {
                return title("0");
            }
            if (!store.select("users", u -> name.equals(u.get("email")) && u != user).isEmpty()) {
                return title("-2");
            }
            user.put("email", name);
            user.put("address", r.get("qianMing") == null ? "" : r.get("qianMing"));
            return title("1");
        });
        server.on(us, "update_zhu_ye_bg", r -> {
            Map<String, Object> user = store.get("users", r.get("userid"));
            if (user == null || blank(r.get("zhuye_bg"))) {
                return title("0");
            }
            user.put("bgUrl", url(server, r.get("zhuye_bg")));
            return title("1");
        });
        server.on(us, "update_base_info", r -> {
            Map<String, Object> user = store.get("users", r.get("id"));
            String key = switch (String.valueOf(r.get("type"))) {
                case "性别" -> "phone";
                case "地区" -> "zipCode";
                case "收货地址" -> "nickname";
                case "行业" -> "city";
                default -> null;
            };
            String content = r.get("content");
            boolean ok = user != null && key != null && !blank(content)
                    && (!key.equals("phone") || content.equals("男") || content.equals("女"));
            if (ok) {
                user.put(key, content);
            }
            return name(ok ? "1" : "0", false);
        });

        server.on(us, "get_user_main_page_info", r -> {
            Map<String, Object> author = store.get("users", r.get("authorId"));
            if (author == null) {
                return title("0");
            }
            int id = (Integer) author.get("id");
            int asker = r.getInt("userid", -1);
            Map<String, Object> owner = user(server, id, asker);
            List<Map<String, Object>> articles = newestFirst(store.select("article", a -> a.get("authorId").equals(id)));
            owner.put("attributes", articles.isEmpty() ? new LinkedHashMap<>() : article(server, articles.get(0), asker));
            List<Map<String, Object>> photos = newestFirst(store.select("yingxiang", e -> e.get("author").equals(id)));
            owner.put("preferences", photos.isEmpty() ? new LinkedHashMap<>() : photo(server, photos.get(0)));
            List<Map<String, Object>> forwards = newestFirst(store.select("zhuanfa",
                    f -> String.valueOf(id).equals(String.valueOf(f.get("zhuFaZheId")))));
            owner.put("config", forwards.isEmpty() ? new LinkedHashMap<>() : forward(server, forwards.get(0), asker));
            owner.put("postCount", articles.size());
            owner.put("shoucangCount", store.select("shoucang", s -> s.get("userId").equals(id)).size());
            owner.put("guanzhuCount", store.select("guanzhu", g -> g.get("userId").equals(id)).size());
            owner.put("fansCount", store.select("guanzhu", g -> g.get("authorId").equals(id)).size());
            Map<String, Object> reply = title("1");
            reply.put("owner", owner);
            return reply;
        });

        // the articles a user collected, each as its author carrying the article
        server.on(us, "get_shou_cang", r -> {
            int owner = r.getInt("authorId", -1);
            int asker = r.getInt("userid", -1);
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> s : page(r, newestFirst(store.select("shoucang", s -> s.get("userId").equals(owner))))) {
                Map<String, Object> a = store.get("article", s.get("articleId"));
                if (a != null) {
                    Map<String, Object> post = user(server, (Integer) a.get("authorId"), asker);
                    post.put("attributes", article(server, a, asker));
                    posts.add(post);
                }
            }
            Map<String, Object> reply = title("1");
            reply.put("posts", posts);
            return reply;
        });
        // the users a user follows, each with its newest article
        server.on(us, "get_guan_zhu", r -> {
            int owner = r.getInt("authorId", -1);
            int asker = r.getInt("userid", -1);
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> g : page(r, newestFirst(store.select("guanzhu", g -> g.get("userId").equals(owner))))) {
                int followed = (Integer) g.get("authorId");
                Map<String, Object> post = user(server, followed, asker);
                List<Map<String, Object>> own = newestFirst(store.select("article", a -> a.get("authorId").equals(followed)));
                post.put("attributes", own.isEmpty() ? new LinkedHashMap<>() : article(server, own.get(0), asker));
                posts.add(post);
            }
            Map<String, Object> reply = title("1");
            reply.put("posts", posts);
            return reply;
        });
        server.on(us, "hased_guan_zhu", r -> {
            boolean exists = store.get("users", r.get("beiGuanZhuAuthorId")) != null;
            return name(exists ? "1" : "0", exists && follows(store, r.getInt("userid", -1), r.getInt("beiGuanZhuAuthorId", -1)));
        });
        server.on(us, "guan_zhu", r -> {
            int user = r.getInt("userid", -1);
            int author = r.getInt("beiGuanZhuAuthorId", -1);
            if (user == author || store.get("users", user) == null || store.get("users", author) == null
                    || follows(store, user, author)) {
                return title("0");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", user);
            row.put("authorId", author);
            store.insert("guanzhu", row);
            return title("1");
        });
        server.on(us, "qu_xiao_guan_zhu", r -> {
            int user = r.getInt("userid", -1);
            int author = r.getInt("beiGuanZhuAuthorId", -1);
            List<Map<String, Object>> rows = store.select("guanzhu", g -> g.get("userId").equals(user) && g.get("authorId").equals(author));
            rows.forEach(g -> store.table("guanzhu").remove(String.valueOf(g.get("id"))));
            return title(rows.isEmpty() ? "0" : "1");
        });

        server.on(us, "get_user_signstate", r -> signState(store.get("users", r.get("id"))));
        // signs the user in for today: the run of days goes on when the last sign-in was yesterday
        // (or today), else starts again at 1; each sign-in earns min(days * 5, 30) coins
        server.on(us, "set_signContinueDay", r -> {
            Map<String, Object> user = store.get("users", r.get("id"));
            if (user == null) {
                return title("0");
            }
            long now = System.currentTimeMillis();
            Long last = (Long) user.get("signTime");
            if (last != null && day(last).equals(day(now))) {
                return title("0");
            }
            int days = last != null && daysBetween(last, now) < 2 ? (Integer) user.get("signDays") + 1 : 1;
            if (days != r.getInt("signContinueDay", -1)) {
                return title("0");
            }
            user.put("signTime", now);
            user.put("signDays", days);
            user.put("score", score(user) + Math.min(days * 5, 30));
            return signState(user);
        });

        // the other users, as model.NearbyUser (people nearby, the technicians' list)
        server.on(us, "get_page_result", r -> {
            int asker = r.getInt("userid", -1);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> u : page(r, store.select("users", u -> !u.get("id").equals(asker)))) {
                int id = (Integer) u.get("id");
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("userId", id);
                n.put("avatarUrl", u.get("lastName"));
                n.put("nickname", u.get("email"));
                n.put("vip", Boolean.TRUE.equals(u.get("verified")));
                n.put("score", score(u));
                n.put("gender", u.get("phone"));
                n.put("introduction", u.get("address"));
                n.put("location", u.get("zipCode"));
                n.put("teamId", u.get("team1Id"));
                n.put("followed", follows(store, asker, id));
                videos.add(n);
            }
            Map<String, Object> reply = title("1");
            reply.put("videos", videos);
            return reply;
        });

        String as = "ArticleServlet";
        server.on(as, "hased_dian_zan", r -> {
            Map<String, Object> segment = store.get("segment", r.get("segmentId"));
            return name(segment == null ? "0" : "1", segment != null && likes(segment).contains(r.getInt("userid", -1)));
        });
        server.on(as, "dian_zan", r -> {
            Map<String, Object> segment = store.get("segment", r.get("segmentId"));
            int user = r.getInt("userid", -1);
            return title(segment != null && store.get("users", user) != null && likes(segment).add(user) ? "1" : "0");
        });
        server.on(as, "qu_xiao_dian_zan", r -> {
            Map<String, Object> segment = store.get("segment", r.get("segmentId"));
            return title(segment != null && likes(segment).remove(r.getInt("userid", -1)) ? "1" : "0");
        });

        String rr = "RequestRecordServlet";
        server.on(rr, "get_page_result", r -> {
            int user = r.getInt("userid", -1);
            String type = String.valueOf(r.get("type"));
            long now = System.currentTimeMillis();
            Map<String, Object> reply = title("1");
            if (type.equals("isTiaoZhanYaoQin")) {
                // a technician sees the challenges sent to it, anyone else those it sent
                String side = Boolean.parseBoolean(r.get("isJiShuDi")) ? "defender" : "challenger";
                List<Map<String, Object>> ranks = new ArrayList<>();
                for (Map<String, Object> d : page(r, newestFirst(store.select("duizhan", d -> d.get(side).equals(user))))) {
                    Map<String, Object> chat = new LinkedHashMap<>();
                    chat.put("name", String.valueOf(d.get("id")));
                    chat.put("memberCount", d.get("id"));
                    chat.put("maxMembers", d.get("state"));
                    chat.put("createdAt", d.get("createdAt"));
                    chat.put("owner", user(server, (Integer) d.get("challenger"), user));
                    chat.put("member", user(server, (Integer) d.get("defender"), user));
                    ranks.add(chat);
                }
                reply.put("ranks", ranks);
                return reply;
            }
            boolean over = type.equals("isYiJieShu");
            if (!over && !type.equals("isTiaoZhanZhong")) {
                return title("0");
            }
            List<Map<String, Object>> players = new ArrayList<>();
            for (Map<String, Object> d : page(r, newestFirst(store.select("duizhan", d -> d.get("state").equals(1)
                    && (d.get("challenger").equals(user) || d.get("defender").equals(user))
                    && ((Long) d.get("endTime") <= now) == over)))) {
                players.add(duel(server, d, user));
            }
            reply.put("players", players);
            return reply;
        });
        // the technician challenged answers: 1 accepts (both sides get a duel article), -1 declines
        server.on(rr, "ju_jue_or_tong_yi", r -> {
            Map<String, Object> d = store.get("duizhan", r.get("request_record_id"));
            int answer = r.getInt("processResult", 0);
            if (d == null || !d.get("defender").equals(r.getInt("userid", -1)) || !d.get("state").equals(0)
                    || System.currentTimeMillis() - (Long) d.get("createdAt") > DAY || (answer != 1 && answer != -1)) {
                return title("0");
            }
            d.put("state", answer);
            if (answer == 1) {
                d.put("challengerArticle", duelArticle(store, (Integer) d.get("challenger"), d));
                d.put("defenderArticle", duelArticle(store, (Integer) d.get("defender"), d));
            }
            return title("1");
        });
        server.on("DuiZhanServlet", "get_dui_zhan_detail", r -> {
            Map<String, Object> d = store.get("duizhan", r.get("duiZhanId"));
            if (d == null) {
                return title("0");
            }
            Map<String, Object> reply = title("1");
            reply.put("players", List.of(duel(server, d, r.getInt("userid", -1))));
            return reply;
        });

        // the fans' circle: what the user and the users it follows forwarded, newest first
        server.on("ZhuanfaServlet", "get_page_result_zhuan_fa", r -> {
            int user = r.getInt("userid", -1);
            Set<String> who = new LinkedHashSet<>();
            who.add(String.valueOf(user));
            store.select("guanzhu", g -> g.get("userId").equals(user)).forEach(g -> who.add(String.valueOf(g.get("authorId"))));
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> f : page(r, newestFirst(store.select("zhuanfa", f -> who.contains(String.valueOf(f.get("zhuFaZheId"))))))) {
                replies.add(forward(server, f, user));
            }
            Map<String, Object> reply = title("1");
            reply.put("replies", replies);
            return reply;
        });

        server.on("SuggestServlet", "add", r -> {
            if (store.get("users", r.get("userid")) == null || blank(r.get("content"))) {
                return title("0");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", r.getInt("userid", -1));
            row.put("content", r.get("content"));
            row.put("time", System.currentTimeMillis());
            store.insert("suggest", row);
            return title("1");
        });
    }

    /** A user as model.User reads it, seen by the asker. */
    static Map<String, Object> user(StandInServer server, int id, int asker) {
        Map<String, Object> row = server.store.get("users", id);
        Map<String, Object> user = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
        user.remove("password");
        user.remove("signTime");
        user.remove("signDays");
        user.put("followingCount", score(user));
        user.put("online", follows(server.store, asker, id));
        return user;
    }

    /** An article as model.Article reads it; each segment is an Ad (position = segment id, imageUrl = article id). */
    static Map<String, Object> article(StandInServer server, Map<String, Object> row, int asker) {
        Store store = server.store;
        Map<String, Object> a = new LinkedHashMap<>();
        String id = String.valueOf(row.get("id"));
        a.put("id", id);
        for (String key : new String[] {"authorId", "title", "summary", "type", "quote", "tag", "time"}) {
            a.put(key, row.get(key));
        }
        for (String key : new String[] {"coverUrl", "image1Url", "image2Url", "image3Url"}) {
            a.put(key, url(server, (String) row.get(key)));
        }
        int forwards = store.select("zhuanfa", f -> JI_ZHAN_WEN.equals(f.get("type")) && id.equals(String.valueOf(f.get("contentId")))).size();
        int heat = forwards;
        List<Map<String, Object>> segments = new ArrayList<>();
        for (Map<String, Object> s : store.select("segment", s -> s.get("articleId").equals(row.get("id")))) {
            int comments = store.select("pinglun", c -> c.get("segmentId").equals(s.get("id"))).size();
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("position", s.get("id"));
            ad.put("imageUrl", id);
            ad.put("impressions", forwards);
            ad.put("clicks", likes(s).size());
            ad.put("duration", comments);
            ad.put("visible", likes(s).contains(asker));
            segments.add(ad);
            heat += likes(s).size() + comments;
        }
        a.put("heat", heat);
        a.put("segments", segments);
        a.put("collected", !store.select("shoucang", c -> c.get("userId").equals(asker) && c.get("articleId").equals(row.get("id"))).isEmpty());
        a.put("duiZhanWen", row.get("duiZhan") != null);
        return a;
    }

    /** A gallery entry as model.YingXiangItem reads it. */
    private static Map<String, Object> photo(StandInServer server, Map<String, Object> row) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", row.get("id"));
        item.put("authorId", row.get("author"));
        item.put("author", user(server, (Integer) row.get("author"), -1));
        item.put("title", row.get("title"));
        item.put("content", row.get("content"));
        for (int i = 1; i <= 9; i++) {
            item.put("image" + i, url(server, (String) row.get("image" + i)));
        }
        return item;
    }

    /** A forward as model.Config reads it: its type, the forwarder and the item forwarded. */
    private static Map<String, Object> forward(StandInServer server, Map<String, Object> f, int asker) {
        Store store = server.store;
        Map<String, Object> config = new LinkedHashMap<>();
        String type = String.valueOf(f.get("type"));
        config.put("locale", type);
        Map<String, Object> forwarder = store.get("users", f.get("zhuFaZheId"));
        config.put("user", forwarder == null ? new LinkedHashMap<>() : user(server, (Integer) forwarder.get("id"), asker));
        Object content = f.get("contentId");
        if (type.equals(JI_ZHAN_WEN) && store.get("article", content) != null) {
            config.put("attributes", article(server, store.get("article", content), asker));
        } else if (type.equals(HUO_DONG) && store.get("huodong", content) != null) {
            Map<String, Object> h = store.get("huodong", content);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("theme", h.get("id"));
            s.put("fontSize", h.get("creator"));
            s.put("ringtone", url(server, (String) h.get("coverUrl")));
            s.put("avatarPath", h.get("name"));
            s.put("region", h.get("startDate"));
            s.put("nickname", h.get("address"));
            s.put("phone", h.get("time"));
            config.put("settings", s);
        } else if (type.equals(YING_XIANG) && store.get("yingxiang", content) != null) {
            config.put("preferences", photo(server, store.get("yingxiang", content)));
        }
        return config;
    }

    /** An accepted duel as model.UserStats reads it: profile = the defender, settings = the challenger. */
    private static Map<String, Object> duel(StandInServer server, Map<String, Object> d, int asker) {
        Store store = server.store;
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("status", d.get("type"));
        stats.put("startTime", d.get("startTime"));
        stats.put("endTime", d.get("endTime"));
        Map<String, Object> match = new LinkedHashMap<>();
        match.put("content", d.get("content"));
        match.put("sender", d.get("round"));
        match.put("readCount", d.get("homeTeam"));
        match.put("priority", d.get("awayTeam"));
        stats.put("counters", match);
        String[][] sides = {{"defender", "defenderArticle", "profile", "recentStats"},
                {"challenger", "challengerArticle", "settings", "historyStats"}};
        for (String[] side : sides) {
            Map<String, Object> user = user(server, (Integer) d.get(side[0]), asker);
            Map<String, Object> a = store.get("article", d.get(side[1]));
            Map<String, Object> count = new LinkedHashMap<>();
            if (a != null) {
                Map<String, Object> article = article(server, a, asker);
                user.put("attributes", article);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> segments = (List<Map<String, Object>>) article.get("segments");
                int likes = segments.stream().mapToInt(s -> (Integer) s.get("clicks")).sum();
                count.put("total", likes);
                count.put("online", likes);
                count.put("unread", segments.stream().mapToInt(s -> (Integer) s.get("duration")).sum());
            }
            stats.put(side[2], user);
            stats.put(side[3], count);
        }
        return stats;
    }

    /** The empty duel article of one side, with its first segment, for the side to write. */
    private static int duelArticle(Store store, int author, Map<String, Object> d) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("authorId", author);
        a.put("title", "");
        a.put("summary", "");
        a.put("type", d.get("type"));
        a.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        a.put("duiZhan", d.get("id"));
        store.insert("article", a);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("articleId", a.get("id"));
        s.put("authorId", author);
        s.put("content", "");
        s.put("likes", new LinkedHashSet<Integer>());
        store.insert("segment", s);
        return (Integer) a.get("id");
    }

    private static Map<String, Object> signState(Map<String, Object> user) {
        if (user == null) {
            return title("0");
        }
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("score", score(user));
        owner.put("avatarUrl", user.get("signTime") == null ? "" : String.valueOf(user.get("signTime")));
        owner.put("followerCount", user.get("signDays") == null ? 0 : user.get("signDays"));
        Map<String, Object> reply = title("1");
        reply.put("owner", owner);
        return reply;
    }

    static boolean follows(Store store, int user, int author) {
        return !store.select("guanzhu", g -> g.get("userId").equals(user) && g.get("authorId").equals(author)).isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> likes(Map<String, Object> segment) {
        return (Set<Integer>) segment.get("likes");
    }

    private static int score(Map<String, Object> user) {
        return user.get("score") == null ? 0 : ((Number) user.get("score")).intValue();
    }

    /** An uploaded file's name becomes its URL; anything else is kept as it is. */
    private static String url(StandInServer server, String name) {
        return name != null && server.store.files.containsKey(name) ? server.fileUrl(name) : name;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Calendar days from one time to another. */
    private static long daysBetween(long from, long to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return Math.round((f.parse(day(to)).getTime() - f.parse(day(from)).getTime()) / (double) DAY);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static <T> List<T> page(StandInServer.Request r, List<T> rows) {
        return Store.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 5));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> title(String title) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", title);
        return reply;
    }

    /** A BaseInfo reply: name "1" on success, valid the state asked about. */
    private static Map<String, Object> name(String name, boolean valid) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("name", name);
        reply.put("valid", valid);
        return reply;
    }
}

/*
 * Part of the server stand-in: the personal tab's actions. UserServlet: avatar, nickname and
 * signature, base info, the home page background, favourites (get_shou_cang) and the daily sign-in
 * (get_user_signstate, set_signContinueDay). RequestRecordServlet: the challenge records
 * (get_page_result) and the answer to a challenge (ju_jue_or_tong_yi). DuiZhanServlet: one duel
 * (get_dui_zhan_detail). ZhuanfaServlet: the fans' circle (get_page_result_zhuan_fa).
 * SuggestServlet: feedback (add). The home page, follows, likes and the user list are the tactics
 * area's (JiZhanActions).
 *
 * Tables: the tactics area's "articles", "segments", "likes", "comments", "reads", "follows",
 * "collections", "duels" (this adds state: 0 unanswered, 1 accepted, -1 declined) and "matches";
 * "users" (signin's; this adds zipCode = area, nickname = delivery address, city = trade, bgUrl,
 * signTime, signDays and the coins in score); "zhuanfa", "huodong" and "yingxiang" (the
 * activities' and the gallery's); "suggest". Replies carry the keys the app's models read (a user
 * as model.User: rank = id, email = name, lastName = avatar, address = signature, phone = sex,
 * online = followed by the viewer).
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

        // the articles a user collected, each as its author carrying the article
        server.on(us, "get_shou_cang", r -> {
            int owner = r.getInt("authorId", -1);
            int viewer = r.getInt("userid", -1);
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> c : page(r, newestFirst(store.select("collections", c -> c.get("userId").equals(owner))))) {
                Map<String, Object> a = store.get("articles", c.get("articleId"));
                if (a != null) {
                    Map<String, Object> post = user(server, (Integer) a.get("authorId"), viewer);
                    post.put("attributes", article(server, a, viewer));
                    posts.add(post);
                }
            }
            Map<String, Object> reply = title("1");
            reply.put("posts", posts);
            return reply;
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

        String rr = "RequestRecordServlet";
        server.on(rr, "get_page_result", r -> {
            int user = r.getInt("userid", -1);
            String type = String.valueOf(r.get("type"));
            Map<String, Object> reply = title("1");
            if (type.equals("isTiaoZhanYaoQin")) {
                // a technician sees the challenges sent to it, anyone else those it sent
                String side = Boolean.parseBoolean(r.get("isJiShuDi")) ? "defenderId" : "challengerId";
                List<Map<String, Object>> ranks = new ArrayList<>();
                for (Map<String, Object> d : page(r, newestFirst(store.select("duels", d -> d.get(side).equals(user))))) {
                    Map<String, Object> chat = new LinkedHashMap<>();
                    chat.put("name", String.valueOf(d.get("id")));
                    chat.put("memberCount", d.get("id"));
                    chat.put("maxMembers", state(d));
                    chat.put("createdAt", d.get("startTime"));
                    chat.put("owner", user(server, (Integer) d.get("challengerId"), user));
                    chat.put("member", user(server, (Integer) d.get("defenderId"), user));
                    ranks.add(chat);
                }
                reply.put("ranks", ranks);
                return reply;
            }
            // the accepted duels of the user whose two articles are written, going on or over
            boolean over = type.equals("isYiJieShu");
            if (!over && !type.equals("isTiaoZhanZhong")) {
                return title("0");
            }
            List<Map<String, Object>> players = new ArrayList<>();
            for (Map<String, Object> d : page(r, newestFirst(store.select("duels", d -> state(d) == 1
                    && (d.get("challengerId").equals(user) || d.get("defenderId").equals(user)) && over(d) == over
                    && store.get("articles", d.get("challengerArticleId")) != null
                    && store.get("articles", d.get("defenderArticleId")) != null)))) {
                players.add(duel(server, d, user));
            }
            reply.put("players", players);
            return reply;
        });
        // the challenged technician answers within a day: 1 accepts, -1 declines (the duel ends)
        server.on(rr, "ju_jue_or_tong_yi", r -> {
            Map<String, Object> d = store.get("duels", r.get("request_record_id"));
            int answer = r.getInt("processResult", 0);
            long now = System.currentTimeMillis();
            if (d == null || !d.get("defenderId").equals(r.getInt("userid", -1)) || state(d) != 0 || over(d)
                    || now - ((Number) d.get("startTime")).longValue() > DAY || answer != 1 && answer != -1) {
                return title("0");
            }
            d.put("state", answer);
            if (answer == -1) {
                d.put("endTime", now - ((Number) d.get("startTime")).longValue() - 1);
            }
            return title("1");
        });
        server.on("DuiZhanServlet", "get_dui_zhan_detail", r -> {
            Map<String, Object> d = store.get("duels", r.get("duiZhanId"));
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
            store.select("follows", f -> f.get("userId").equals(user)).forEach(f -> who.add(String.valueOf(f.get("targetId"))));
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

    /** A user as model.User reads it, seen by the viewer. */
    private static Map<String, Object> user(StandInServer server, int id, int viewer) {
        Map<String, Object> row = server.store.get("users", id);
        Map<String, Object> user = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
        user.remove("password");
        user.remove("signTime");
        user.remove("signDays");
        user.put("online", follows(server.store, viewer, id));
        return user;
    }

    /** An article as model.Article reads it; each segment is an Ad (position = segment id, imageUrl = article id). */
    private static Map<String, Object> article(StandInServer server, Map<String, Object> row, int viewer) {
        Store store = server.store;
        Map<String, Object> a = new LinkedHashMap<>(row);
        String id = String.valueOf(row.get("id"));
        a.put("id", id);
        for (String key : new String[] {"coverUrl", "image1Url", "image2Url", "image3Url"}) {
            a.put(key, url(server, (String) row.get(key)));
        }
        int forwards = store.select("zhuanfa", f -> JI_ZHAN_WEN.equals(f.get("type")) && id.equals(String.valueOf(f.get("contentId")))).size();
        int heat = forwards + store.select("reads", x -> x.get("articleId").equals(row.get("id"))).size();
        List<Map<String, Object>> segments = new ArrayList<>();
        for (Map<String, Object> s : store.select("segments", s -> s.get("articleId").equals(row.get("id")))) {
            int likes = store.select("likes", l -> l.get("segmentId").equals(s.get("id"))).size();
            int comments = store.select("comments", c -> c.get("segmentId").equals(s.get("id"))).size();
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("position", s.get("id"));
            ad.put("imageUrl", id);
            ad.put("impressions", forwards);
            ad.put("clicks", likes);
            ad.put("duration", comments);
            ad.put("visible", !store.select("likes", l -> l.get("segmentId").equals(s.get("id")) && l.get("userId").equals(viewer)).isEmpty());
            segments.add(ad);
            heat += likes + comments;
        }
        a.put("heat", heat);
        a.put("segments", segments);
        a.put("collected", !store.select("collections", c -> c.get("userId").equals(viewer) && c.get("articleId").equals(row.get("id"))).isEmpty());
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
    private static Map<String, Object> forward(StandInServer server, Map<String, Object> f, int viewer) {
        Store store = server.store;
        Map<String, Object> config = new LinkedHashMap<>();
        String type = String.valueOf(f.get("type"));
        config.put("locale", type);
        Map<String, Object> forwarder = store.get("users", f.get("zhuFaZheId"));
        config.put("user", forwarder == null ? new LinkedHashMap<>() : user(server, (Integer) forwarder.get("id"), viewer));
        Object content = f.get("contentId");
        if (type.equals(JI_ZHAN_WEN) && store.get("articles", content) != null) {
            config.put("attributes", article(server, store.get("articles", content), viewer));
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

    /** A duel as model.UserStats reads it: profile = the defender, settings = the challenger, endTime = its length. */
    private static Map<String, Object> duel(StandInServer server, Map<String, Object> d, int viewer) {
        Store store = server.store;
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("status", d.get("type"));
        stats.put("startTime", d.get("startTime"));
        stats.put("endTime", d.get("endTime"));
        Map<String, Object> match = store.get("matches", d.get("matchId"));
        Map<String, Object> notice = new LinkedHashMap<>();
        if (match != null) {
            long time = ((Number) match.get("time")).longValue();
            notice.put("type", match.get("id"));
            notice.put("timestamp", time);
            notice.put("content", new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
            notice.put("sender", match.get("round"));
            notice.put("readCount", match.get("home"));
            notice.put("priority", match.get("away"));
        }
        stats.put("counters", notice);
        for (String[] side : new String[][] {{"defender", "profile", "recentStats"}, {"challenger", "settings", "historyStats"}}) {
            Map<String, Object> user = user(server, (Integer) d.get(side[0] + "Id"), viewer);
            Map<String, Object> count = new LinkedHashMap<>();
            Map<String, Object> a = store.get("articles", d.get(side[0] + "ArticleId"));
            if (a != null) {
                Map<String, Object> article = article(server, a, viewer);
                user.put("attributes", article);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> segments = (List<Map<String, Object>>) article.get("segments");
                int likes = segments.stream().mapToInt(s -> (Integer) s.get("clicks")).sum();
                count.put("total", likes);
                count.put("online", segments.isEmpty() ? 0 : segments.get(0).get("clicks"));
                count.put("unread", segments.stream().mapToInt(s -> (Integer) s.get("duration")).sum());
            }
            stats.put(side[1], user);
            stats.put(side[2], count);
        }
        return stats;
    }

    /** The answer to a challenge: 0 none yet, 1 accepted, -1 declined. */
    private static int state(Map<String, Object> duel) {
        return duel.get("state") == null ? 0 : (Integer) duel.get("state");
    }

    /** Whether the duel's time (startTime plus its length endTime) has run out. */
    private static boolean over(Map<String, Object> duel) {
        return System.currentTimeMillis() > ((Number) duel.get("startTime")).longValue() + ((Number) duel.get("endTime")).longValue();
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

    private static boolean follows(Store store, int user, int author) {
        return !store.select("follows", f -> f.get("userId").equals(user) && f.get("targetId").equals(author)).isEmpty();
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

/*
 * Part of the server stand-in: articles and duels. ArticleServlet (articles, segments, reads,
 * likes, comments), the UserServlet actions of this area (user info, follows, the experts, a home
 * page, fans and follows, collections), DuiZhanServlet (duels and duel articles), SaiChengServlet
 * (the next match of a team, challenges) and RequestRecordServlet (a user's duels).
 *
 * Tables: "articles", "segments", "likes", "comments", "reads", "follows", "collections",
 * "duels" and "matches" (home, away: TeamData team ids; time: epoch ms; round). Users are read
 * from "users" (rank = id, email = nickname, lastName = avatar, verified = 技术帝, followingCount =
 * level, team1Id = the followed team), forwards from "zhuanfa" (type, zhuFaZheId, contentId).
 * Replies carry the Gson field names of the app's models: a segment is a model.Ad (position =
 * segment id, imageUrl = article id, clicks = likes, duration = comments), a comment a TreeNode
 * (childCount = comment id, level = author id), a duel a UserStats (profile = the defender,
 * settings = the challenger, endTime = the voting time after startTime).
 */
package com.renvivex.mengmeng.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class JiZhanActions {
    private static final String ARTICLE = "zhuan_fa_type_ji_zhan_wen";
    private static final long HOUR = 3600_000L;

    private JiZhanActions() {
    }

    public static void register(StandInServer server) {
        Store store = server.store;
        String as = "ArticleServlet";
        String us = "UserServlet";

        // ---- articles ----
        server.on(as, "get_top5_article", r -> articles(server, r, byHeat(server, all(store)), 1, 5));
        server.on(as, "get_page_result", r -> articles(server, r,
                "time".equals(r.get("type")) ? all(store) : byHeat(server, all(store)),
                r.getInt("pageNum", 1), r.getInt("pageSize", 5)));
        server.on(as, "get_detail_page_result", r -> {
            List<Map<String, Object>> own = store.select("articles", a -> a.get("authorId").equals(uid(r)) && hasSegments(store, a));
            Collections.reverse(own);
            return articles(server, r, own, r.getInt("pageNum", 1), r.getInt("pageSize", 5));
        });
        server.on(as, "get_an_article", r -> {
            Map<String, Object> article = store.get("articles", r.get("articleId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("name", article == null ? "0" : "1");
            if (article != null) {
                reply.put("profile", article(server, article, uid(r)));
            }
            return reply;
        });
        server.on(as, "check_all_article", r -> {
            if (store.get("articles", r.get("articleId")) == null) {
                return title("0");
            }
            store.insert("reads", row("articleId", r.getInt("articleId", 0), "userId", uid(r)));
            return title("1");
        });
        server.on(as, "write_an_article", r -> {
            if (blank(r.get("title")) || blank(r.get("content")) || store.get("users", uid(r)) == null) {
                return title("0");
            }
            Map<String, Object> duel = null;
            if (Boolean.parseBoolean(r.get("isDuiZhanWen"))) {
                duel = pendingDuel(store, uid(r));
                if (duel == null) {
                    return title("0");
                }
            }
            Map<String, Object> article = addArticle(store, uid(r), r.get("title"), r.get("zhaiyao"), r.get("type"), r.get("content"));
            article.putAll(row("quote", r.get("yinyong"), "tag", r.get("biaoqian"), "coverUrl", fileUrl(server, r.get("yuLanImage")),
                    "image1Url", fileUrl(server, r.get("suolietu1")), "image2Url", fileUrl(server, r.get("suolietu2")),
                    "image3Url", fileUrl(server, r.get("suolietu3")), "duiZhanWen", duel != null));
            if (duel != null) {
                duel.put(side(duel, uid(r)) + "ArticleId", article.get("id"));
            }
            return summary(article.get("id"));
        });
        server.on(as, "write_an_segment", r -> {
            Map<String, Object> article = store.get("articles", r.get("articleId"));
            if (article == null || !article.get("authorId").equals(uid(r)) || blank(r.get("content"))) {
                return title("0");
            }
            addSegment(store, article, r.get("content"));
            return summary(article.get("id"));
        });

        // ---- likes of a segment ----
        server.on(as, "hased_dian_zan", r -> {
            Map<String, Object> reply = row("name", segment(store, r) == null ? "0" : "1");
            reply.put("valid", like(store, uid(r), r.getInt("segmentId", 0)) != null);
            return reply;
        });
        server.on(as, "dian_zan", r -> {
            if (segment(store, r) == null || like(store, uid(r), r.getInt("segmentId", 0)) != null) {
                return title("0");
            }
            store.insert("likes", row("userId", uid(r), "segmentId", r.getInt("segmentId", 0)));
            return title("1");
        });
        server.on(as, "qu_xiao_dian_zan", r -> {
            Map<String, Object> like = like(store, uid(r), r.getInt("segmentId", 0));
            if (segment(store, r) == null || like == null) {
                return title("0");
            }
            store.table("likes").remove(String.valueOf(like.get("id")));
            return title("1");
        });

        // ---- comments of a segment: the reply is always the whole tree ----
        server.on(as, "get_ping_lun", r -> store.get("segments", r.get("segmentId")) == null ? title("0")
                : commentTree(store, r.getInt("segmentId", 0)));
        server.on(as, "add_ping_lun", r -> {
            int segmentId = r.getInt("segmentId", 0);
            int parent = r.getInt("parentId", 0);
            Map<String, Object> parentRow = store.get("comments", parent);
            if (store.get("segments", segmentId) == null || blank(r.get("content"))
                    || parent != 0 && (parentRow == null || !parentRow.get("segmentId").equals(segmentId))) {
                return title("0");
            }
            store.insert("comments", row("segmentId", segmentId, "parentId", parent, "userId", uid(r),
                    "authorName", r.get("authorName"), "avatar", fileUrl(server, r.get("authorImage")),
                    "content", r.get("content"), "time", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date())));
            return commentTree(store, segmentId);
        });
        server.on(as, "delete_ping_lun", r -> {
            Map<String, Object> comment = store.get("comments", r.get("commentId"));
            int segmentId = r.getInt("segmentId", 0);
            if (comment == null || !comment.get("userId").equals(uid(r)) || !comment.get("segmentId").equals(segmentId)
                    || !store.select("comments", c -> c.get("parentId").equals(comment.get("id"))).isEmpty()) {
                return title("0");
            }
            store.table("comments").remove(String.valueOf(comment.get("id")));
            return commentTree(store, segmentId);
        });

        // ---- users: info, follows, the experts, a home page, fans and follows ----
        server.on(us, "get_user_info", r -> owner(server, store.get("users", r.get("articleAuthorId")), uid(r)));
        server.on(us, "get_user_main_page_info", r -> {
            Map<String, Object> user = store.get("users", r.get("authorId"));
            Map<String, Object> reply = owner(server, user, uid(r));
            if (user != null) {
                homePage(server, user, uid(r), castMap(reply.get("owner")));
            }
            return reply;
        });
        server.on(us, "hased_guan_zhu", r -> {
            Map<String, Object> reply = row("name", store.get("users", r.get("beiGuanZhuAuthorId")) == null ? "0" : "1");
            reply.put("valid", follows(store, uid(r), r.getInt("beiGuanZhuAuthorId", 0)));
            return reply;
        });
        server.on(us, "guan_zhu", r -> {
            int target = r.getInt("beiGuanZhuAuthorId", 0);
            if (store.get("users", target) == null || target == uid(r) || follows(store, uid(r), target)) {
                return title("0");
            }
            store.insert("follows", row("userId", uid(r), "targetId", target));
            return title("1");
        });
        server.on(us, "qu_xiao_guan_zhu", r -> {
            int target = r.getInt("beiGuanZhuAuthorId", 0);
            List<Map<String, Object>> rows = store.select("follows",
                    f -> f.get("userId").equals(uid(r)) && f.get("targetId").equals(target));
            if (rows.isEmpty()) {
                return title("0");
            }
            store.table("follows").remove(String.valueOf(rows.get(0).get("id")));
            return title("1");
        });
        server.on(us, "get_top4_user_info", r -> {
            List<Map<String, Object>> experts = experts(store, u -> Objects.equals(u.get("team1Id"), r.getInt("teamId", 0)));
            List<Map<String, Object>> goals = new ArrayList<>();
            for (Map<String, Object> user : Store.page(experts, 1, 4)) {
                goals.add(user(server, user, uid(r)));
            }
            Map<String, Object> reply = title("1");
            reply.put("goals", goals);
            return reply;
        });
        server.on(us, "get_page_result", r -> {
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> user : Store.page(experts(store, u -> !u.get("id").equals(uid(r))),
                    r.getInt("pageNum", 1), r.getInt("pageSize", 5))) {
                videos.add(nearbyUser(server, user, uid(r)));
            }
            Map<String, Object> reply = title("1");
            reply.put("videos", videos);
            return reply;
        });
        server.on(us, "get_fans", r -> users(server, r, "targetId", "userId"));
        server.on(us, "get_guan_zhu", r -> users(server, r, "userId", "targetId"));

        // ---- collections ----
        server.on(us, "hased_shou_cang", r -> {
            Map<String, Object> reply = row("name", store.get("articles", r.get("beiShouCangArticleId")) == null ? "0" : "1");
            reply.put("valid", collection(store, uid(r), r.getInt("beiShouCangArticleId", 0)) != null);
            return reply;
        });
        server.on(us, "shou_cang", r -> {
            int article = r.getInt("beiShouCangArticleId", 0);
            if (store.get("articles", article) == null || collection(store, uid(r), article) != null) {
                return title("0");
            }
            store.insert("collections", row("userId", uid(r), "articleId", article));
            return title("1");
        });
        server.on(us, "qu_xiao_shou_cang", r -> {
            Map<String, Object> collection = collection(store, uid(r), r.getInt("beiShouCangArticleId", 0));
            if (collection == null) {
                return title("0");
            }
            store.table("collections").remove(String.valueOf(collection.get("id")));
            return title("1");
        });

        // ---- duels ----
        server.on("SaiChengServlet", "get_closet_bisai", r -> {
            int team = r.getInt("teamId", 0);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> matches = store.select("matches", m -> (m.get("home").equals(team)
                    || m.get("away").equals(team)) && time(m) > now && time(m) <= now + 48 * HOUR);
            matches.sort(Comparator.comparingLong(JiZhanActions::time));
            Map<String, Object> reply = title("1");
            reply.put("squad", matches.isEmpty() ? row("type", 0) : notice(matches.get(0)));
            return reply;
        });
        server.on("SaiChengServlet", "has_dui_zhan_no_over", r -> title(openDuel(store, r.getInt("tiaoZhanZheId", 0)) != null
                || openDuel(store, r.getInt("shouLeiZheId", 0)) != null ? "-2" : "1"));
        server.on("SaiChengServlet", "add_dui_zhan", r -> {
            int challenger = r.getInt("tiaoZhanZheId", 0);
            int defender = r.getInt("shouLeiZheId", 0);
            Map<String, Object> match = store.get("matches", r.get("saiChengId"));
            if (store.get("users", challenger) == null || store.get("users", defender) == null || challenger == defender
                    || blank(r.get("duizhan_type")) || openDuel(store, challenger) != null || openDuel(store, defender) != null) {
                return title("0");
            }
            long start = System.currentTimeMillis();
            // votes are taken until two hours after the match, three days when the duel has none
            long end = match == null ? start + 72 * HOUR : time(match) + 2 * HOUR;
            addDuel(store, challenger, defender, r.get("duizhan_type"), match == null ? 0 : (Integer) match.get("id"), start, end - start);
            return title("1");
        });
        server.on("DuiZhanServlet", "has_finish_an_duizhan_article", r -> title(pendingDuel(store, uid(r)) == null ? "0" : "1"));
        server.on("DuiZhanServlet", "get_dui_zhan_type", r -> {
            Map<String, Object> duel = pendingDuel(store, uid(r));
            if (duel == null) {
                return title("0");
            }
            Map<String, Object> article = store.get("articles", duel.get(side(duel, uid(r)) + "ArticleId"));
            Map<String, Object> reply = title("1");
            reply.put("player", row("label", duel.get("type"), "attributes",
                    article == null ? row() : article(server, article, uid(r))));
            return reply;
        });
        server.on("DuiZhanServlet", "finish_an_duizhan_article", r -> {
            Map<String, Object> duel = pendingDuel(store, uid(r));
            if (duel == null || duel.get(side(duel, uid(r)) + "ArticleId") == null) {
                return title("0");
            }
            duel.put(side(duel, uid(r)) + "Done", true);
            return title("1");
        });
        server.on("DuiZhanServlet", "get_most_re_men", r -> {
            List<Map<String, Object>> duels = duels(store, d -> !over(d));
            duels.sort(Comparator.comparingInt(d -> -(votes(store, d, "defender") + votes(store, d, "challenger"))));
            return duelReply(server, Store.page(duels, 1, 1), uid(r));
        });
        server.on("DuiZhanServlet", "get_page_all_dui_zhan", r -> {
            boolean over = Boolean.parseBoolean(r.get("isOverd"));
            return duelReply(server, Store.page(duels(store, d -> over(d) == over), r.getInt("pageNum", 1),
                    r.getInt("pageSize", 5)), uid(r));
        });
        server.on("RequestRecordServlet", "get_history_result", r -> duelReply(server,
                duels(store, d -> d.get("challengerId").equals(uid(r)) || d.get("defenderId").equals(uid(r))), uid(r)));
    }

    /** Adds an article by the author with one segment (the content) and returns its row. */
    public static Map<String, Object> addArticle(Store store, int authorId, String title, String summary, String type, String content) {
        Map<String, Object> article = row("authorId", authorId, "title", title, "summary", summary, "type", type, "time", now());
        store.insert("articles", article);
        addSegment(store, article, content);
        return article;
    }

    /** Adds a match of two TeamData teams at the time (epoch ms) and returns its row. */
    public static Map<String, Object> addMatch(Store store, int home, int away, long time, String round) {
        return store.insert("matches", row("home", home, "away", away, "time", time, "round", round));
    }

    /** Adds a duel whose votes run from start for the given milliseconds and returns its row. */
    public static Map<String, Object> addDuel(Store store, int challenger, int defender, String type, int matchId, long start,
            long duration) {
        return store.insert("duels", row("challengerId", challenger, "defenderId", defender, "type", type, "matchId", matchId,
                "startTime", start, "endTime", duration, "challengerDone", false, "defenderDone", false));
    }

    // ---- articles ----

    /** The 技战文 (duel articles are read on the duel stage), newest first. */
    private static List<Map<String, Object>> all(Store store) {
        List<Map<String, Object>> rows = store.select("articles", a -> !Boolean.TRUE.equals(a.get("duiZhanWen")) && hasSegments(store, a));
        Collections.reverse(rows);
        return rows;
    }

    private static boolean hasSegments(Store store, Map<String, Object> article) {
        return !store.select("segments", s -> s.get("articleId").equals(article.get("id"))).isEmpty();
    }

    private static List<Map<String, Object>> byHeat(StandInServer server, List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingInt(a -> -heat(server.store, a)));
        return rows;
    }

    /** Reads, likes, comments and forwards of an article. */
    private static int heat(Store store, Map<String, Object> article) {
        int heat = store.select("reads", x -> x.get("articleId").equals(article.get("id"))).size() + forwards(store, article);
        for (Map<String, Object> segment : segments(store, article)) {
            heat += likes(store, segment) + comments(store, segment);
        }
        return heat;
    }

    private static Map<String, Object> articles(StandInServer server, StandInServer.Request r, List<Map<String, Object>> rows,
            int pageNum, int pageSize) {
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Map<String, Object> article : Store.page(rows, pageNum, pageSize)) {
            photos.add(article(server, article, uid(r)));
        }
        Map<String, Object> reply = title("1");
        reply.put("photos", photos);
        return reply;
    }

    /** An article as model.Article, with its segments as seen by the viewer. */
    private static Map<String, Object> article(StandInServer server, Map<String, Object> row, int viewer) {
        Store store = server.store;
        Map<String, Object> article = new LinkedHashMap<>(row);
        article.put("id", String.valueOf(row.get("id")));
        article.put("heat", heat(store, row));
        article.put("collected", collection(store, viewer, (Integer) row.get("id")) != null);
        Map<String, Object> author = store.get("users", row.get("authorId"));
        article.put("followingCount", author == null ? 0 : level(author));
        List<Map<String, Object>> segments = new ArrayList<>();
        for (Map<String, Object> segment : segments(store, row)) {
            segments.add(row("position", segment.get("id"), "imageUrl", String.valueOf(row.get("id")),
                    "targetUrl", segment.get("created"), "title", segment.get("modified"),
                    "impressions", forwards(store, row), "clicks", likes(store, segment), "duration", comments(store, segment),
                    "description", segment.get("content"), "visible", like(store, viewer, (Integer) segment.get("id")) != null));
        }
        article.put("segments", segments);
        return article;
    }

    /** Adds a segment (the HTML content) to the article. */
    public static void addSegment(Store store, Map<String, Object> article, String content) {
        String time = now();
        store.insert("segments", row("articleId", article.get("id"), "content", content, "created", time, "modified", time));
    }

    private static List<Map<String, Object>> segments(Store store, Map<String, Object> article) {
        return store.select("segments", s -> s.get("articleId").equals(article.get("id")));
    }

    /** The segment of the request's segmentId, when it belongs to its articleId. */
    private static Map<String, Object> segment(Store store, StandInServer.Request r) {
        Map<String, Object> segment = store.get("segments", r.get("segmentId"));
        return segment != null && segment.get("articleId").equals(r.getInt("articleId", 0)) ? segment : null;
    }

    private static Map<String, Object> like(Store store, int user, int segment) {
        List<Map<String, Object>> rows = store.select("likes", l -> l.get("userId").equals(user) && l.get("segmentId").equals(segment));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int likes(Store store, Map<String, Object> segment) {
        return store.select("likes", l -> l.get("segmentId").equals(segment.get("id"))).size();
    }

    private static int comments(Store store, Map<String, Object> segment) {
        return store.select("comments", c -> c.get("segmentId").equals(segment.get("id"))).size();
    }

    private static int forwards(Store store, Map<String, Object> article) {
        return store.select("zhuanfa", f -> ARTICLE.equals(f.get("type"))
                && String.valueOf(article.get("id")).equals(String.valueOf(f.get("contentId")))).size();
    }

    private static Map<String, Object> collection(Store store, int user, int article) {
        List<Map<String, Object>> rows = store.select("collections", c -> c.get("userId").equals(user) && c.get("articleId").equals(article));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The comment tree of a segment as model.TreeNode rows. */
    private static Map<String, Object> commentTree(Store store, int segmentId) {
        Map<String, Object> reply = title("1");
        reply.put("scores", children(store, segmentId, 0));
        return reply;
    }

    private static List<Map<String, Object>> children(Store store, int segmentId, int parent) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (Map<String, Object> c : store.select("comments", c -> c.get("segmentId").equals(segmentId) && c.get("parentId").equals(parent))) {
            nodes.add(row("childCount", c.get("id"), "level", c.get("userId"), "title", c.get("authorName"),
                    "subtitle", c.get("avatar"), "iconUrl", c.get("time"), "link", c.get("content"),
                    "children", children(store, segmentId, (Integer) c.get("id"))));
        }
        return nodes;
    }

    // ---- users ----

    private static boolean follows(Store store, int user, int target) {
        return !store.select("follows", f -> f.get("userId").equals(user) && f.get("targetId").equals(target)).isEmpty();
    }

    /** The 技术帝 that match, highest level first. */
    private static List<Map<String, Object>> experts(Store store, Predicate<Map<String, Object>> where) {
        List<Map<String, Object>> rows = store.select("users", u -> Boolean.TRUE.equals(u.get("verified")) && where.test(u));
        rows.sort(Comparator.comparingInt(u -> -level(u)));
        return rows;
    }

    private static int level(Map<String, Object> user) {
        Object level = user.get("followingCount");
        return level instanceof Number ? ((Number) level).intValue() : 0;
    }

    /** A users row as model.User, with the viewer's follow and the counts of the home page. */
    private static Map<String, Object> user(StandInServer server, Map<String, Object> row, int viewer) {
        Store store = server.store;
        Map<String, Object> user = new LinkedHashMap<>(row);
        user.remove("password");
        int id = (Integer) row.get("id");
        user.put("online", follows(store, viewer, id));
        user.put("fansCount", store.select("follows", f -> f.get("targetId").equals(id)).size());
        user.put("guanzhuCount", store.select("follows", f -> f.get("userId").equals(id)).size());
        user.put("shoucangCount", store.select("collections", c -> c.get("userId").equals(id)).size());
        user.put("postCount", store.select("articles", a -> a.get("authorId").equals(id) && hasSegments(store, a)).size());
        return user;
    }

    private static Map<String, Object> owner(StandInServer server, Map<String, Object> user, int viewer) {
        Map<String, Object> reply = title(user == null ? "0" : "1");
        if (user != null) {
            reply.put("owner", user(server, user, viewer));
        }
        return reply;
    }

    /** The home page adds the latest article, the latest 影像 and the latest forward. */
    private static void homePage(StandInServer server, Map<String, Object> row, int viewer, Map<String, Object> owner) {
        Store store = server.store;
        List<Map<String, Object>> articles = store.select("articles", a -> a.get("authorId").equals(row.get("id")) && hasSegments(store, a));
        if (!articles.isEmpty()) {
            owner.put("attributes", article(server, articles.get(articles.size() - 1), viewer));
        }
        List<Map<String, Object>> photos = store.select("yingxiang", y -> row.get("id").equals(y.get("author")));
        if (!photos.isEmpty()) {
            owner.put("preferences", yingXiang(server, photos.get(photos.size() - 1), viewer));
        }
        List<Map<String, Object>> forwards = store.select("zhuanfa", f -> String.valueOf(row.get("id")).equals(String.valueOf(f.get("zhuFaZheId"))));
        for (int i = forwards.size() - 1; i >= 0; i--) {
            String type = String.valueOf(forwards.get(i).get("type"));
            Object id = forwards.get(i).get("contentId");
            Map<String, Object> config = row("locale", type);
            if (ARTICLE.equals(type) && store.get("articles", id) != null) {
                config.put("attributes", article(server, store.get("articles", id), viewer));
            } else if ("zhuan_fa_type_huo_dong".equals(type) && store.get("huodong", id) != null) {
                Map<String, Object> h = store.get("huodong", id);
                config.put("settings", row("theme", h.get("id"), "fontSize", h.get("creator"), "ringtone", fileUrl(server, (String) h.get("coverUrl")),
                        "avatarPath", h.get("name"), "region", h.get("startDate"), "nickname", h.get("address"), "phone", h.get("time")));
            } else if ("zhuan_fa_type_ying_xiang".equals(type) && store.get("yingxiang", id) != null) {
                config.put("preferences", yingXiang(server, store.get("yingxiang", id), viewer));
            } else {
                continue;
            }
            owner.put("config", config);
            break;
        }
    }

    /** A "yingxiang" row as model.YingXiangItem. */
    private static Map<String, Object> yingXiang(StandInServer server, Map<String, Object> row, int viewer) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[] {"id", "title", "content", "image1", "image2", "image3"}) {
            Object value = row.get(key);
            item.put(key, key.startsWith("image") ? fileUrl(server, (String) value) : value);
        }
        Map<String, Object> author = server.store.get("users", row.get("author"));
        if (author != null) {
            item.put("author", user(server, author, viewer));
        }
        return item;
    }

    /** A 技术帝 as model.NearbyUser, with the latest article. */
    private static Map<String, Object> nearbyUser(StandInServer server, Map<String, Object> row, int viewer) {
        Store store = server.store;
        Map<String, Object> user = row("userId", row.get("id"), "avatarUrl", row.get("lastName"), "nickname", row.get("email"),
                "vip", Boolean.TRUE.equals(row.get("verified")), "score", level(row), "gender", row.get("phone"),
                "introduction", row.get("address"), "location", row.get("zipCode"), "teamId", row.get("team1Id"),
                "followed", follows(store, viewer, (Integer) row.get("id")),
                "biSaiFuPan", row.get("admin"), "qianZhanYuCe", row.get("friend"), "guanJunZuQiuJingLi", row.get("blocked"),
                "shuJuFenXi", row.get("muted"), "boCaiFenXi", row.get("starred"));
        List<Map<String, Object>> articles = store.select("articles", a -> a.get("authorId").equals(row.get("id")) && hasSegments(store, a));
        if (!articles.isEmpty()) {
            user.put("article", article(server, articles.get(articles.size() - 1), viewer));
        }
        return user;
    }

    /** The fans (followers of authorId) or the follows (users authorId follows), one page. */
    private static Map<String, Object> users(StandInServer server, StandInServer.Request r, String key, String other) {
        List<Map<String, Object>> posts = new ArrayList<>();
        int author = r.getInt("authorId", 0);
        List<Map<String, Object>> rows = server.store.select("follows", f -> f.get(key).equals(author));
        for (Map<String, Object> follow : Store.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 5))) {
            Map<String, Object> user = server.store.get("users", follow.get(other));
            if (user != null) {
                // each with its latest article, as the follows lists show it
                Map<String, Object> post = user(server, user, uid(r));
                List<Map<String, Object>> own = server.store.select("articles", x -> x.get("authorId").equals(user.get("id")) && hasSegments(server.store, x));
                if (!own.isEmpty()) {
                    post.put("attributes", article(server, own.get(own.size() - 1), uid(r)));
                }
                posts.add(post);
            }
        }
        Map<String, Object> reply = title("1");
        reply.put("posts", posts);
        return reply;
    }

    // ---- duels ----

    private static long time(Map<String, Object> match) {
        return ((Number) match.get("time")).longValue();
    }

    private static boolean over(Map<String, Object> duel) {
        return System.currentTimeMillis() > ((Number) duel.get("startTime")).longValue() + ((Number) duel.get("endTime")).longValue();
    }

    /** The duel of the user that is not over yet, or null. */
    private static Map<String, Object> openDuel(Store store, int user) {
        List<Map<String, Object>> rows = store.select("duels", d -> !over(d)
                && (d.get("challengerId").equals(user) || d.get("defenderId").equals(user)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user's open duel whose article on the user's side is not finished yet, or null. */
    private static Map<String, Object> pendingDuel(Store store, int user) {
        Map<String, Object> duel = openDuel(store, user);
        return duel == null || Boolean.TRUE.equals(duel.get(side(duel, user) + "Done")) ? null : duel;
    }

    private static String side(Map<String, Object> duel, int user) {
        return duel.get("challengerId").equals(user) ? "challenger" : "defender";
    }

    /** The duels that match and whose two articles are written, newest first. */
    private static List<Map<String, Object>> duels(Store store, Predicate<Map<String, Object>> where) {
        List<Map<String, Object>> rows = store.select("duels", d -> where.test(d)
                && store.get("articles", d.get("challengerArticleId")) != null && store.get("articles", d.get("defenderArticleId")) != null);
        Collections.reverse(rows);
        return rows;
    }

    private static int votes(Store store, Map<String, Object> duel, String side) {
        int votes = 0;
        for (Map<String, Object> segment : segments(store, store.get("articles", duel.get(side + "ArticleId")))) {
            votes += likes(store, segment);
        }
        return votes;
    }

    private static Map<String, Object> duelReply(StandInServer server, List<Map<String, Object>> duels, int viewer) {
        Store store = server.store;
        List<Map<String, Object>> players = new ArrayList<>();
        for (Map<String, Object> duel : duels) {
            Map<String, Object> stats = row("startTime", duel.get("startTime"), "endTime", duel.get("endTime"), "status", duel.get("type"));
            Map<String, Object> match = store.get("matches", duel.get("matchId"));
            stats.put("counters", match == null ? row() : notice(match));
            for (String[] side : new String[][] {{"defender", "profile", "recentStats"}, {"challenger", "settings", "historyStats"}}) {
                Map<String, Object> article = store.get("articles", duel.get(side[0] + "ArticleId"));
                Map<String, Object> user = user(server, store.get("users", duel.get(side[0] + "Id")), viewer);
                user.put("attributes", article(server, article, viewer));
                stats.put(side[1], user);
                List<Map<String, Object>> segments = segments(store, article);
                int comments = 0;
                for (Map<String, Object> segment : segments) {
                    comments += comments(store, segment);
                }
                stats.put(side[2], row("total", votes(store, duel, side[0]), "online", likes(store, segments.get(0)), "unread", comments));
            }
            players.add(stats);
        }
        Map<String, Object> reply = title("1");
        reply.put("players", players);
        return reply;
    }

    /** A match as model.Notice: type = its id, timestamp, content = its time, sender = the round. */
    private static Map<String, Object> notice(Map<String, Object> match) {
        return row("type", match.get("id"), "timestamp", time(match),
                "content", new SimpleDateFormat("MM-dd HH:mm").format(new Date(time(match))), "sender", match.get("round"),
                "readCount", match.get("home"), "priority", match.get("away"));
    }

    // ---- small helpers ----

    private static int uid(StandInServer.Request r) {
        return r.getInt("userid", -1);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An uploaded file's name (as the app sends it back) as its URL; other values as they are. */
    private static String fileUrl(StandInServer server, String name) {
        return name != null && server.store.files.containsKey(name) ? server.fileUrl(name) : name;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    private static Map<String, Object> title(String title) {
        return row("title", title);
    }

    private static Map<String, Object> summary(Object articleId) {
        return row("title", "1", "summary", String.valueOf(articleId));
    }
}

/*
 * Part of the server stand-in: HuoDongServlet (activities: lists, detail, likes, sign-ups, votes,
 * comments, publishing), GSTPServlet (the vote list, its votes and comments) and ZhuanfaServlet's
 * add_zhuan_fa (forwards). Rows live in the tables "huodong", "huodong_comment", "guanshui",
 * "guanshui_comment" and "zhuanfa"; users are read from "users". Dates are "yyyy/MM/dd", times
 * "HH:mm"; an activity is over once its end date is before today.
 */
package com.renvivex.mengmeng.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class HuoDongActions {
    private HuoDongActions() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        String hd = "HuoDongServlet";

        server.on(hd, "add_huo_dong", r -> {
            if (blank(r.get("name")) || blank(r.get("startDate")) || blank(r.get("endDate"))) {
                return reply("0");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("creator", r.getInt("userid", 0));
            for (String key : new String[] {"name", "coverUrl", "phone", "address", "map", "startDate", "endDate",
                    "time", "budget", "contentHtml", "voteTitle", "option1Text", "option2Text", "option3Text", "option4Text"}) {
                row.put(key, r.get(key) == null ? "" : r.get(key));
            }
            for (String key : new String[] {"signUp", "phoneRequired", "wechatRequired", "qqRequired", "ageRequired",
                    "vote", "singleChoice"}) {
                row.put(key, Boolean.parseBoolean(r.get(key)));
            }
            if ((Boolean) row.get("vote") && (blank(r.get("voteTitle")) || blank(r.get("option1Text")) || blank(r.get("option2Text")))) {
                return reply("0");
            }
            row.put("praises", new LinkedHashSet<Integer>());
            row.put("signUps", new ArrayList<Map<String, Object>>());
            row.put("voters", new LinkedHashSet<Integer>());
            row.put("counts", new int[4]);
            store.insert("huodong", row);
            Map<String, Object> reply = reply("1");
            reply.put("summary", String.valueOf(row.get("id")));
            return reply;
        });

        // the lists: rows of Settings as the list screens read them
        server.on(hd, "get_top2_huodong", r -> rows(server, r, top(store, notOver(), 5)));
        server.on(hd, "get_top3_huodong_wo_fa_qi", r -> rows(server, r,
                top(store, row -> row.get("creator").equals(r.getInt("userid", -1)), 3)));
        server.on(hd, "get_top3_huodong_wo_can_yu", r -> rows(server, r,
                top(store, row -> signUp(row, r.getInt("userid", -1)) != null, 3)));
        server.on(hd, "get_top2_huodong_bao_ming", r -> rows(server, r, Store.page(mostSignedUp(store), 1, 2)));
        server.on(hd, "get_page_result", r -> rows(server, r, page(r, top(store, notOver(), Integer.MAX_VALUE))));
        server.on(hd, "get_page_result_has_overed", r -> rows(server, r,
                page(r, top(store, notOver().negate(), Integer.MAX_VALUE))));
        server.on(hd, "get_page_result_bao_ming", r -> rows(server, r, page(r, mostSignedUp(store))));

        server.on(hd, "get_zui_xin_huo_dong", r -> {
            Map<String, Object> row = store.get("huodong", r.get("huoDongId"));
            if (row == null) {
                return reply("0");
            }
            Map<String, Object> reply = reply("1");
            reply.put("content", detail(server, row, r.getInt("userid", -1)));
            return reply;
        });

        server.on(hd, "hased_dian_zan", r -> {
            Map<String, Object> row = store.get("huodong", r.get("huoDongId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("name", row == null ? "0" : "1");
            reply.put("valid", row != null && praises(row).contains(r.getInt("userid", -1)));
            return reply;
        });
        server.on(hd, "dian_zan", r -> {
            Map<String, Object> row = store.get("huodong", r.get("huoDongId"));
            return reply(row != null && praises(row).add(r.getInt("userid", -1)) ? "1" : "0");
        });
        server.on(hd, "qu_xiao_dian_zan", r -> {
            Map<String, Object> row = store.get("huodong", r.get("huoDongId"));
            return reply(row != null && praises(row).remove(r.getInt("userid", -1)) ? "1" : "0");
        });

        server.on(hd, "bao_ming", r -> {
            Map<String, Object> row = store.get("huodong", r.get("huoDongId"));
            int user = r.getInt("userid", -1);
            if (row == null || !(Boolean) row.get("signUp") || signUp(row, user) != null
                    || missing(row, "phoneRequired", r.get("phone")) || missing(row, "wechatRequired", r.get("weChat"))
                    || missing(row, "qqRequired", r.get("qq")) || missing(row, "ageRequired", r.get("age"))) {
                return reply("0");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("userId", user);
            record.put("phone", r.get("phone"));
            record.put("wechat", r.get("weChat"));
            record.put("qq", r.get("qq"));
            record.put("age", r.get("age"));
            signUps(row).add(record);
            return reply("1");
        });

        server.on(hd, "tou_piao", r -> {
            Map<String, Object> row = store.get("huodong", r.get("huoDongId"));
            int user = r.getInt("userid", -1);
            if (row == null || !(Boolean) row.get("vote") || signUp(row, user) == null
                    || voters(row).contains(user)) {
                return reply("0");
            }
            boolean[] chosen = new boolean[4];
            int n = 0;
            for (int i = 0; i < 4; i++) {
                chosen[i] = Boolean.parseBoolean(r.get("xuanXiang" + (i + 1)))
                        && !blank((String) row.get("option" + (i + 1) + "Text"));
                n += chosen[i] ? 1 : 0;
            }
            if (n == 0 || n > 1 && (Boolean) row.get("singleChoice")) {
                return reply("0");
            }
            int[] counts = (int[]) row.get("counts");
            for (int i = 0; i < 4; i++) {
                counts[i] += chosen[i] ? 1 : 0;
            }
            voters(row).add(user);
            return reply("1");
        });

        registerComments(server, hd, "huoDongId", "huodong", "huodong_comment", "comments");

        // the vote list ("关水投票")
        String gs = "GSTPServlet";
        server.on(gs, "get_page_result", r -> {
            int user = r.getInt("userid", -1);
            List<Map<String, Object>> rows = new ArrayList<>(store.table("guanshui").values());
            java.util.Collections.reverse(rows);
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map<String, Object> row : page(r, rows)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", row.get("id"));
                item.put("image", blank((String) row.get("image")) ? "" : server.fileUrl((String) row.get("image")));
                item.put("content", row.get("content"));
                int[] counts = (int[]) row.get("counts");
                for (int i = 0; i < 5; i++) {
                    item.put("option" + (i + 1), row.get("option" + (i + 1)));
                    item.put("option" + (i + 1) + "Num", counts[i]);
                }
                item.put("voteCount", voters(row).size());
                item.put("voted", voters(row).contains(user));
                Map<String, Object> author = account(server, (Integer) row.get("userId"));
                author.put("userId", row.get("userId"));
                item.put("author", author);
                notices.add(item);
            }
            Map<String, Object> reply = reply("1");
            reply.put("notices", notices);
            return reply;
        });
        server.on(gs, "add_guan_shui_tou_piao", r -> {
            if (blank(r.get("toupiaoContent")) || blank(r.get("xuanxiang1")) || blank(r.get("xuanxiang2"))) {
                return reply("0");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", r.getInt("userid", 0));
            row.put("content", r.get("toupiaoContent"));
            for (int i = 1; i <= 5; i++) {
                row.put("option" + i, r.get("xuanxiang" + i) == null ? "" : r.get("xuanxiang" + i));
            }
            String image = r.get("image");
            row.put("image", image != null && store.files.containsKey(image) ? image : "");
            row.put("counts", new int[5]);
            row.put("voters", new LinkedHashSet<Integer>());
            store.insert("guanshui", row);
            return reply("1");
        });
        registerComments(server, gs, "guanShuiId", "guanshui", "guanshui_comment", "friends");

        server.on("ZhuanfaServlet", "add_zhuan_fa", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", r.get("type"));
            row.put("zhuFaZheId", r.get("zhuFaZheId"));
            row.put("contentId", r.get("contentId"));
            boolean ok = !blank(r.get("type")) && !blank(r.get("contentId"));
            if (ok) {
                store.insert("zhuanfa", row);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("name", ok ? "1" : "0");
            reply.put("valid", ok);
            return reply;
        });
    }

    /** get_ping_lun, add_ping_lun and delete_ping_lun of one servlet: the reply is always the whole tree. */
    private static void registerComments(StandInServer server, String servlet, String key, String owners,
            String table, String listKey) {
        Store store = server.store;
        server.on(servlet, "get_ping_lun", r -> store.get(owners, r.get(key)) == null ? reply("0")
                : comments(store, table, r.get(key), listKey));
        server.on(servlet, "add_ping_lun", r -> {
            int parent = r.getInt("parentId", 0);
            if (store.get(owners, r.get(key)) == null || blank(r.get("content"))
                    || parent != 0 && !String.valueOf(store.get(table, parent).get("owner")).equals(r.get(key))) {
                return reply("0");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("owner", r.get(key));
            row.put("parentId", parent);
            row.put("userId", r.getInt("userid", 0));
            row.put("authorName", r.get("authorName"));
            String image = r.get("authorImage");
            row.put("avatar", image != null && store.files.containsKey(image) ? server.fileUrl(image) : image);
            row.put("content", r.get("content"));
            row.put("time", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()));
            store.insert(table, row);
            return comments(store, table, r.get(key), listKey);
        });
        server.on(servlet, "delete_ping_lun", r -> {
            Map<String, Object> row = store.get(table, r.get("commentId"));
            if (row == null || !row.get("owner").equals(r.get(key)) || !row.get("userId").equals(r.getInt("userid", -1))
                    || !store.select(table, c -> c.get("parentId").equals(row.get("id"))).isEmpty()) {
                return reply("0");
            }
            store.table(table).remove(String.valueOf(row.get("id")));
            return comments(store, table, r.get(key), listKey);
        });
    }

    private static Map<String, Object> comments(Store store, String table, String owner, String listKey) {
        Map<String, Object> reply = reply("1");
        reply.put(listKey, tree(store, table, owner, 0));
        return reply;
    }

    private static List<Map<String, Object>> tree(Store store, String table, String owner, int parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.select(table, c -> c.get("owner").equals(owner) && c.get("parentId").equals(parent))) {
            Map<String, Object> comment = new LinkedHashMap<>(row);
            comment.put("children", tree(store, table, owner, (Integer) row.get("id")));
            out.add(comment);
        }
        return out;
    }

    /** One activity as the detail screens read it (model.Settings), for the user asking. */
    private static Map<String, Object> detail(StandInServer server, Map<String, Object> row, int user) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : new String[] {"id", "name", "phone", "address", "map", "startDate", "endDate", "time",
                "budget", "contentHtml", "signUp", "phoneRequired", "wechatRequired", "qqRequired", "ageRequired",
                "vote", "voteTitle", "option1Text", "option2Text", "option3Text", "option4Text", "singleChoice"}) {
            d.put(key, row.get(key));
        }
        d.put("fontSize", row.get("creator"));
        d.put("coverUrl", cover(server, row));
        d.put("account", account(server, (Integer) row.get("creator")));
        int[] counts = (int[]) row.get("counts");
        for (int i = 0; i < 4; i++) {
            d.put("option" + (i + 1) + "Num", counts[i]);
        }
        d.put("voteResultVisible", voters(row).contains(user));
        d.put("praised", praises(row).contains(user));
        d.put("signedUp", signUp(row, user) != null);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> s : signUps(row)) {
            Map<String, Object> record = new LinkedHashMap<>(s);
            record.put("user", account(server, (Integer) s.get("userId")));
            records.add(record);
        }
        d.put("items", records);
        int comments = server.store.select("huodong_comment", c -> c.get("owner").equals(String.valueOf(row.get("id")))).size();
        int forwards = forwards(server.store, row);
        d.put("praiseCount", praises(row).size());
        d.put("commentCount", comments);
        d.put("forwardCount", forwards);
        d.put("hot", praises(row).size() + comments + forwards + signUps(row).size());
        return d;
    }

    /** A list reply: each activity as the list rows read model.Settings. */
    private static Map<String, Object> rows(StandInServer server, StandInServer.Request r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("theme", row.get("id"));
            item.put("fontSize", row.get("creator"));
            item.put("ringtone", cover(server, row));
            item.put("avatarPath", row.get("name"));
            item.put("region", row.get("startDate"));
            item.put("nickname", row.get("address"));
            item.put("phone", row.get("time"));
            item.put("timeout", signUps(row).size());
            item.put("account", account(server, (Integer) row.get("creator")));
            images.add(item);
        }
        Map<String, Object> reply = reply("1");
        reply.put("images", images);
        return reply;
    }

    /**
     * A user as the activity screens read model.User (head image, nickname, level, badge), from the
     * users row (lastName = head image, email = nickname, followingCount = level).
     */
    private static Map<String, Object> account(StandInServer server, Integer id) {
        Map<String, Object> user = server.store.get("users", id);
        Map<String, Object> out = new LinkedHashMap<>();
        if (user != null) {
            out.put("avatarUrl", user.get("lastName"));
            out.put("nickname", user.get("email"));
            out.put("level", user.get("followingCount") == null ? 0 : user.get("followingCount"));
            out.put("verified", Boolean.TRUE.equals(user.get("verified")));
        }
        return out;
    }

    private static String cover(StandInServer server, Map<String, Object> row) {
        String cover = (String) row.get("coverUrl");
        return blank(cover) ? "" : server.store.files.containsKey(cover) ? server.fileUrl(cover) : cover;
    }

    /** Newest first, at most limit rows that match. */
    private static List<Map<String, Object>> top(Store store, Predicate<Map<String, Object>> where, int limit) {
        List<Map<String, Object>> rows = store.select("huodong", where);
        java.util.Collections.reverse(rows);
        return rows.size() > limit ? new ArrayList<>(rows.subList(0, limit)) : rows;
    }

    /** Activities taking sign-ups, most signed up first. */
    private static List<Map<String, Object>> mostSignedUp(Store store) {
        List<Map<String, Object>> rows = top(store, row -> (Boolean) row.get("signUp"), Integer.MAX_VALUE);
        rows.sort(Comparator.comparingInt(row -> -signUps(row).size()));
        return rows;
    }

    private static <T> List<T> page(StandInServer.Request r, List<T> rows) {
        return Store.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 5));
    }

    private static Predicate<Map<String, Object>> notOver() {
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        return row -> ((String) row.get("endDate")).compareTo(today) >= 0;
    }

    private static int forwards(Store store, Map<String, Object> row) {
        return store.select("zhuanfa", f -> "zhuan_fa_type_huo_dong".equals(f.get("type"))
                && String.valueOf(row.get("id")).equals(f.get("contentId"))).size();
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> praises(Map<String, Object> row) {
        return (Set<Integer>) row.get("praises");
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> voters(Map<String, Object> row) {
        return (Set<Integer>) row.get("voters");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> signUps(Map<String, Object> row) {
        return (List<Map<String, Object>>) row.get("signUps");
    }

    private static Map<String, Object> signUp(Map<String, Object> row, int user) {
        for (Map<String, Object> s : signUps(row)) {
            if (s.get("userId").equals(user)) {
                return s;
            }
        }
        return null;
    }

    private static boolean missing(Map<String, Object> row, String flag, String value) {
        return (Boolean) row.get(flag) && blank(value);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> reply(String title) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", title);
        return reply;
    }
}

/*
 * Part of the server stand-in: YingXiangServlet (photo entries: publish, the top four, the updates,
 * one entry, likes) and the UserServlet actions of the gallery (the top ten leaders, the leaders
 * list). Entries live in the table "yingxiang" (author id, tag, text, image1..9 as uploaded file
 * names, the ids of the users who like it); forwards are counted from "zhuanfa"; users are read
 * from "users". An entry goes out as the app's YingXiangItem reads it, a user as its User.
 */
package com.renvivex.mengmeng.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class YingXiangActions {
    private static final String FORWARD_TYPE = "zhuan_fa_type_ying_xiang";

    private YingXiangActions() {
    }

    public static void register(StandInServer server) {
        Store store = server.store;
        String yx = "YingXiangServlet";

        server.on(yx, "release_ying_xiang", r -> {
            int author = r.getInt("userid", -1);
            if (store.get("users", author) == null || blank(r.get("image1"))) {
                return title("0");
            }
            String[] images = new String[9];
            for (int i = 1; i <= 9; i++) {
                images[i - 1] = r.get("image" + i);
            }
            addEntry(store, author, r.get("biaoqian"), r.get("content"), images);
            return title("1");
        });

        // the four most liked entries (the newer first among equals)
        server.on(yx, "get_top4_ying_xiang", r -> {
            List<Map<String, Object>> rows = newestFirst(store);
            rows.sort(Comparator.comparingInt(row -> -praises(row).size()));
            return entries(server, Store.page(rows, 1, 4), r.getInt("userid", -1));
        });

        server.on(yx, "get_page_result", r -> entries(server,
                Store.page(newestFirst(store), r.getInt("pageNum", 1), r.getInt("pageSize", 4)), r.getInt("userid", -1)));

        server.on(yx, "get_ying_xiang", r -> {
            Map<String, Object> row = store.get("yingxiang", r.get("id"));
            return row == null ? title("0") : entries(server, List.of(row), r.getInt("userid", -1));
        });

        // name "1" when the entry exists; valid tells whether the user already likes it
        server.on(yx, "hased_dian_zan", r -> {
            Map<String, Object> row = store.get("yingxiang", r.get("yingxiangId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("name", row == null ? "0" : "1");
            reply.put("valid", row != null && praises(row).contains(r.getInt("userid", -1)));
            return reply;
        });

        server.on(yx, "dian_zan", r -> {
            Map<String, Object> row = store.get("yingxiang", r.get("yingxiangId"));
            return title(row != null && store.get("users", r.getInt("userid", -1)) != null
                    && praises(row).add(r.getInt("userid", -1)) ? "1" : "0");
        });

        server.on(yx, "qu_xiao_dian_zan", r -> {
            Map<String, Object> row = store.get("yingxiang", r.get("yingxiangId"));
            return title(row != null && praises(row).remove(r.getInt("userid", -1)) ? "1" : "0");
        });

        // the leaders: the users whose entries are liked most, then those with most entries
        server.on("UserServlet", "get_top10_user_info", r -> users(server, Store.page(leaders(store), 1, 10)));

        server.on("UserServlet", "get_page_result_meng_zhu", r -> users(server,
                Store.page(leaders(store), r.getInt("pageNum", 1), r.getInt("pageSize", 5))));
    }

    /** Adds an entry (as release_ying_xiang does; also for the tests and the start class) and returns its row. */
    public static Map<String, Object> addEntry(Store store, int author, String tag, String content, String... images) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("author", author);
        row.put("title", tag == null ? "" : tag);
        row.put("content", content == null ? "" : content);
        for (int i = 1; i <= 9; i++) {
            row.put("image" + i, i <= images.length && images[i - 1] != null ? images[i - 1] : "");
        }
        row.put("praises", new LinkedHashSet<Integer>());
        return store.insert("yingxiang", row);
    }

    private static Map<String, Object> entries(StandInServer server, List<Map<String, Object>> rows, int userId) {
        List<Map<String, Object>> contests = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            contests.add(entry(server, row, userId));
        }
        Map<String, Object> reply = title("1");
        reply.put("contests", contests);
        return reply;
    }

    /** The entry as YingXiangItem reads it, the images as URLs. */
    private static Map<String, Object> entry(StandInServer server, Map<String, Object> row, int userId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", row.get("id"));
        item.put("authorId", row.get("author"));
        item.put("author", user(server, row.get("author")));
        item.put("title", row.get("title"));
        item.put("content", row.get("content"));
        for (int i = 1; i <= 9; i++) {
            String name = (String) row.get("image" + i);
            item.put("image" + i, server.store.files.containsKey(name) ? server.fileUrl(name) : name);
        }
        item.put("forwardCount", server.store.select("zhuanfa", f -> FORWARD_TYPE.equals(f.get("type"))
                && String.valueOf(row.get("id")).equals(f.get("contentId"))).size());
        item.put("praiseCount", praises(row).size());
        item.put("praised", praises(row).contains(userId));
        return item;
    }

    /** The users as User reads them, each with its newest entry as "preferences". */
    private static Map<String, Object> users(StandInServer server, List<Map<String, Object>> rows) {
        List<Map<String, Object>> goals = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> user = user(server, row.get("id"));
            List<Map<String, Object>> own = server.store.select("yingxiang", e -> row.get("id").equals(e.get("author")));
            user.put("preferences", own.isEmpty() ? new LinkedHashMap<>() : entry(server, own.get(own.size() - 1), -1));
            goals.add(user);
        }
        Map<String, Object> reply = title("1");
        reply.put("goals", goals);
        return reply;
    }

    /** A user row as sent to the app (without its password). */
    private static Map<String, Object> user(StandInServer server, Object id) {
        Map<String, Object> row = server.store.get("users", id);
        return row == null ? new LinkedHashMap<>() : SignInActions.profile(row);
    }

    private static List<Map<String, Object>> leaders(Store store) {
        List<Map<String, Object>> users = store.select("users", u -> true);
        Map<Object, int[]> score = new LinkedHashMap<>();
        for (Map<String, Object> e : store.select("yingxiang", e -> true)) {
            int[] s = score.computeIfAbsent(e.get("author"), k -> new int[2]);
            s[0] += praises(e).size();
            s[1]++;
        }
        users.sort(Comparator.<Map<String, Object>>comparingInt(u -> -score.getOrDefault(u.get("id"), new int[2])[0])
                .thenComparingInt(u -> -score.getOrDefault(u.get("id"), new int[2])[1]));
        return users;
    }

    private static List<Map<String, Object>> newestFirst(Store store) {
        List<Map<String, Object>> rows = store.select("yingxiang", row -> true);
        java.util.Collections.reverse(rows);
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> praises(Map<String, Object> row) {
        return (Set<Integer>) row.get("praises");
    }

    private static Map<String, Object> title(String title) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", title);
        return reply;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

/*
 * Part of the server stand-in: the chat tab's actions. UserServlet get_ni_cheng: a contact's
 * nickname, head and sex by its phone (the chat user name). The system messages the chat tab polls:
 * RequestRecordServlet get_all_send_to_other_has_no_checked (the challenges the user sent that were
 * answered or ran out, as model.Chat: owner = challenger, member = defender, maxMembers = the answer
 * 1 / -1, createdAt) and get_all_send_to_me_has_no_checked (the open challenges sent to the user);
 * DuiZhanServlet get_all_send_to_other_has_no_checked / get_all_send_to_me_has_no_checked (the
 * finished duels the user challenged in / was challenged in, as model.UserStats: profile = defender,
 * settings = challenger, enabled = the challenger won). Each record is delivered once to each side:
 * a reply marks what it carries as checked for the asker.
 *
 * Tables: "users" (signin's: username = phone, email = nickname, lastName = head, phone = sex);
 * "duizhan" (geren's challenges: challenger, defender, state 0 open / 1 accepted / -1 declined,
 * createdAt, startTime, endTime, challengerArticle / defenderArticle), whose votes are the likes of
 * the segments ("segment": articleId, likes) of each side's article.
 */
package com.renvivex.mengmeng.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class LiaoTianActions {
    private static final long DAY = 24 * 3600 * 1000L;

    private LiaoTianActions() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("UserServlet", "get_ni_cheng", r -> {
            List<Map<String, Object>> found = store.select("users", u -> r.get("phone") != null
                    && r.get("phone").equals(u.get("username")));
            if (found.isEmpty()) {
                return title("0");
            }
            Map<String, Object> reply = title("1");
            reply.put("owner", user(store, found.get(0).get("id")));
            return reply;
        });

        String rr = "RequestRecordServlet";
        // to the challenger: the answer (or the lapse) of each challenge it sent
        server.on(rr, "get_all_send_to_other_has_no_checked", r -> challenges(store,
                "challenger", r.getInt("send_from_id", -1), d -> !d.get("state").equals(0) || lapsed(d)));
        // to the defender: each new challenge still open
        server.on(rr, "get_all_send_to_me_has_no_checked", r -> challenges(store,
                "defender", r.getInt("send_to_id", -1), d -> d.get("state").equals(0) && !lapsed(d)));

        String dz = "DuiZhanServlet";
        server.on(dz, "get_all_send_to_other_has_no_checked", r -> results(store, "challenger", r.getInt("userid", -1)));
        server.on(dz, "get_all_send_to_me_has_no_checked", r -> results(store, "defender", r.getInt("userid", -1)));
    }

    private static Map<String, Object> challenges(Store store, String side, int user, Predicate<Map<String, Object>> due) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (Map<String, Object> d : unchecked(store, side, user, side + "Checked", due)) {
            Map<String, Object> chat = new LinkedHashMap<>();
            chat.put("name", String.valueOf(d.get("id")));
            chat.put("memberCount", d.get("id"));
            chat.put("maxMembers", d.get("state"));
            chat.put("createdAt", d.get("createdAt"));
            chat.put("owner", user(store, d.get("challenger")));
            chat.put("member", user(store, d.get("defender")));
            ranks.add(chat);
        }
        Map<String, Object> reply = title("1");
        reply.put("ranks", ranks);
        return reply;
    }

    private static Map<String, Object> results(Store store, String side, int user) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> players = new ArrayList<>();
        for (Map<String, Object> d : unchecked(store, side, user, side + "ResultChecked",
                d -> d.get("state").equals(1) && ((Number) d.get("endTime")).longValue() <= now)) {
            Map<String, Object> stats = new LinkedHashMap<>();
            stats.put("status", d.get("type"));
            stats.put("startTime", d.get("startTime"));
            stats.put("endTime", d.get("endTime"));
            stats.put("enabled", votes(store, d.get("challengerArticle")) > votes(store, d.get("defenderArticle")));
            stats.put("profile", user(store, d.get("defender")));
            stats.put("settings", user(store, d.get("challenger")));
            players.add(stats);
        }
        Map<String, Object> reply = title("1");
        reply.put("players", players);
        return reply;
    }

    /** The asker's records on that side that are due and not yet checked; marks them checked. */
    private static List<Map<String, Object>> unchecked(Store store, String side, int user, String checked,
            Predicate<Map<String, Object>> due) {
        List<Map<String, Object>> rows = store.select("duizhan", d -> d.get(side).equals(user)
                && !Boolean.TRUE.equals(d.get(checked)) && due.test(d));
        rows.forEach(d -> d.put(checked, true));
        return rows;
    }

    private static boolean lapsed(Map<String, Object> d) {
        return System.currentTimeMillis() - ((Number) d.get("createdAt")).longValue() > DAY;
    }

    private static int votes(Store store, Object article) {
        int votes = 0;
        for (Map<String, Object> s : store.select("segment", s -> article != null && article.equals(s.get("articleId")))) {
            Object likes = s.get("likes");
            votes += likes instanceof Collection ? ((Collection<?>) likes).size() : 0;
        }
        return votes;
    }

    /** A user as model.User reads it (without the password). */
    private static Map<String, Object> user(Store store, Object id) {
        Map<String, Object> row = store.get("users", id);
        Map<String, Object> user = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
        user.remove("password");
        return user;
    }

    private static Map<String, Object> title(String title) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", title);
        return reply;
    }
}

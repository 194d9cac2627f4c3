/*
 * Part of the server stand-in: the chat tab's actions. UserServlet get_ni_cheng: a contact's
 * nickname, head and sex by its phone (the chat user name), no owner when no user has it. The system messages the chat tab polls:
 * RequestRecordServlet get_all_send_to_other_has_no_checked (the challenges the user sent that were
 * answered or ran out, as model.Chat: owner = challenger, member = defender, maxMembers = the answer
 * 1 / -1, createdAt) and get_all_send_to_me_has_no_checked (the open challenges sent to the user);
 * DuiZhanServlet get_all_send_to_other_has_no_checked / get_all_send_to_me_has_no_checked (the
 * finished duels the user challenged in / was challenged in, as model.UserStats: profile = defender,
 * settings = challenger, enabled = the challenger won). Each record is delivered once to each side:
 * a reply marks what it carries as checked for the asker.
 *
 * Tables: "users" (signin's: username = phone, email = nickname, lastName = head, phone = sex);
 * "duels" (the tactics area's challenges and duels: challengerId, defenderId, type, startTime = when
 * the challenge was sent, endTime = the duel's length after it, challengerArticleId /
 * defenderArticleId; the profile area's state: none or 0 unanswered, 1 accepted, -1 declined), whose
 * votes are the likes ("likes": segmentId) of the segments ("segments": articleId) of each side's
 * article.
 */
package com.renvivex.mengmeng.server;

import java.util.ArrayList;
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
            if (r.get("phone") == null) {
                return title("0");
            }
            // no owner for an id that is no user's phone (a group's, say)
            Map<String, Object> reply = title("1");
            store.select("users", u -> r.get("phone").equals(u.get("username")))
                    .forEach(u -> reply.put("owner", user(store, u.get("id"))));
            return reply;
        });

        String rr = "RequestRecordServlet";
        // to the challenger: the answer (or the lapse) of each challenge it sent
        server.on(rr, "get_all_send_to_other_has_no_checked", r -> challenges(store,
                "challenger", r.getInt("send_from_id", -1), d -> state(d) != 0 || lapsed(d)));
        // to the defender: each new challenge still open
        server.on(rr, "get_all_send_to_me_has_no_checked", r -> challenges(store,
                "defender", r.getInt("send_to_id", -1), d -> state(d) == 0 && !lapsed(d)));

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
            chat.put("maxMembers", state(d));
            chat.put("createdAt", d.get("startTime"));
            chat.put("owner", user(store, d.get("challengerId")));
            chat.put("member", user(store, d.get("defenderId")));
            ranks.add(chat);
        }
        Map<String, Object> reply = title("1");
        reply.put("ranks", ranks);
        return reply;
    }

    private static Map<String, Object> results(Store store, String side, int user) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> players = new ArrayList<>();
        for (Map<String, Object> d : unchecked(store, side, user, side + "ResultChecked", d -> state(d) == 1
                && ((Number) d.get("startTime")).longValue() + ((Number) d.get("endTime")).longValue() < now)) {
            Map<String, Object> stats = new LinkedHashMap<>();
            stats.put("status", d.get("type"));
            stats.put("startTime", d.get("startTime"));
            stats.put("endTime", d.get("endTime"));
            stats.put("enabled", votes(store, d.get("challengerArticleId")) > votes(store, d.get("defenderArticleId")));
            stats.put("profile", user(store, d.get("defenderId")));
            stats.put("settings", user(store, d.get("challengerId")));
            players.add(stats);
        }
        Map<String, Object> reply = title("1");
        reply.put("players", players);
        return reply;
    }

    /** The asker's records on that side that are due and not yet checked; marks them checked. */
    private static List<Map<String, Object>> unchecked(Store store, String side, int user, String checked,
            Predicate<Map<String, Object>> due) {
        List<Map<String, Object>> rows = store.select("duels", d -> d.get(side + "Id").equals(user)
                && !Boolean.TRUE.equals(d.get(checked)) && due.test(d));
        rows.forEach(d -> d.put(checked, true));
        return rows;
    }

    private static int state(Map<String, Object> d) {
        return d.get("state") == null ? 0 : (Integer) d.get("state");
    }

    /** A challenge left unanswered for a day. */
    private static boolean lapsed(Map<String, Object> d) {
        return System.currentTimeMillis() - ((Number) d.get("startTime")).longValue() > DAY;
    }

    private static int votes(Store store, Object article) {
        int votes = 0;
        for (Map<String, Object> s : store.select("segments", s -> article != null && article.equals(s.get("articleId")))) {
            votes += store.select("likes", l -> s.get("id").equals(l.get("segmentId"))).size();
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

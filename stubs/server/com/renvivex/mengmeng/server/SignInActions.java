/*
 * Part of the server stand-in: accounts and sign-in (UserServlet login, reg, get_checknum,
 * check_checknum), leagues (LianSaiServlet get_all_liansai) and teams (FootballTeamServlet
 * get_all_football_team) from the app's own team/TeamData.
 *
 * Users live in the table "users" (keyed by id). A row's keys are the Gson field names of the
 * app's model.User, so a row (without "password", see profile) is sent as a User as it stands:
 * rank = the user id, username = the phone (login name), email = the nickname, phone = the sex,
 * lastName = the avatar URL, address = the signature, team1Id = the team chosen on registration.
 * The verification code of a phone is kept in the table "checknums" (no SMS is sent): it is
 * printed, and tests read it with checkNumber.
 */
package com.renvivex.mengmeng.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvivex.mengmeng.team.TeamData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public final class SignInActions {
    /** League names by the league ids TeamData's teams carry. */
    private static final String[] LEAGUE_NAMES = {"意甲", "德甲", "西甲", "英超", "法甲", "中超", "世界杯", "欧洲杯",
            "美洲杯", "解放者杯", "亚冠", "国家队"};
    private static final int FIRST_LEAGUE_ID = 35;

    private static final Random RANDOM = new Random();

    private SignInActions() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("UserServlet", "login", request -> {
            Map<String, Object> user = findUser(store, "username", request.get("username"));
            if (user == null || !user.get("password").equals(request.get("password"))) {
                return reply("0");
            }
            Map<String, Object> reply = reply("1");
            reply.put("owner", profile(user));
            return reply;
        });
        server.on("UserServlet", "reg", request -> {
            String phone = request.get("phone");
            String nickname = request.get("niCheng");
            if (findUser(store, "username", phone) != null || findUser(store, "email", nickname) != null) {
                return reply("-2");
            }
            addUser(store, phone, request.get("password"), nickname, request.get("sex"),
                    request.getInt("tieFengFootballTeam_id", 0)).put("star", request.get("tieFengFootballStar"));
            return reply("1");
        });
        server.on("UserServlet", "get_checknum", request -> {
            String phone = request.get("phone");
            if (findUser(store, "username", phone) != null) {
                return reply("-2");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("phone", phone);
            row.put("code", code);
            store.table("checknums").put(phone, row);
            System.out.println("verification code for " + phone + ": " + code);
            return reply("1");
        });
        server.on("UserServlet", "check_checknum", request -> {
            String code = checkNumber(server, request.get("phone"));
            return reply(code != null && code.equals(request.get("checkNum")) ? "1" : "0");
        });
        server.on("LianSaiServlet", "get_all_liansai", request -> {
            List<Map<String, Object>> leagues = new ArrayList<>();
            for (Integer id : teamsByLeague().keySet()) {
                Map<String, Object> league = new LinkedHashMap<>();
                league.put("count", id);
                league.put("label", LEAGUE_NAMES[id - FIRST_LEAGUE_ID]);
                leagues.add(league);
            }
            Map<String, Object> reply = reply("1");
            reply.put("teams", leagues);
            return reply;
        });
        server.on("FootballTeamServlet", "get_all_football_team", request -> {
            List<Map<String, Object>> teams = teamsByLeague().get(request.getInt("liansai_id", 0));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", "1");
            reply.put("data", teams == null ? new ArrayList<>() : teams);
            return reply;
        });
    }

    /** Adds an account (as reg does) and returns its row. */
    public static Map<String, Object> addUser(Store store, String phone, String password, String nickname, String sex,
            int teamId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("username", phone);
        row.put("password", password);
        row.put("email", nickname);
        row.put("phone", sex);
        row.put("team1Id", teamId);
        row.put("verified", false);
        row.put("score", 0);
        store.insert("users", row);
        row.put("rank", row.get("id"));
        return row;
    }

    /** The row of the user whose key holds the value, or null. */
    public static Map<String, Object> findUser(Store store, String key, Object value) {
        List<Map<String, Object>> rows = store.select("users", row -> value != null && value.equals(row.get(key)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A user row as sent to the app: a copy without the password. */
    public static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    /** The verification code last sent to the phone, or null. */
    public static String checkNumber(StandInServer server, String phone) {
        synchronized (server.store) {
            Map<String, Object> row = server.store.table("checknums").get(phone);
            return row == null ? null : (String) row.get("code");
        }
    }

    private static Map<String, Object> reply(String title) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("title", title);
        return reply;
    }

    /** TeamData's embedded team list (id, name, logo, liansai_id, fansNum) by league id. */
    private static Map<Integer, List<Map<String, Object>>> teamsByLeague() {
        String json;
        try {
            Field field = TeamData.class.getDeclaredField("teamJson");
            field.setAccessible(true);
            json = (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> parsed = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        Map<Integer, List<Map<String, Object>>> leagues = new TreeMap<>();
        for (Object item : (List<?>) parsed.get("data")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> team = (Map<String, Object>) item;
            team.put("id", ((Number) team.get("id")).intValue());
            int league = ((Number) team.get("liansai_id")).intValue();
            team.put("liansai_id", league);
            leagues.computeIfAbsent(league, k -> new ArrayList<>()).add(team);
        }
        return leagues;
    }
}

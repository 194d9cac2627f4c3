package com.renvivex.mengmeng.activity.jizhan;

import static com.renvivex.mengmeng.TestSupport.id;

import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.server.JiZhanActions;
import com.renvivex.mengmeng.server.Store;

import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The tactics area's test data in the server stand-in: experts, matches and duels, each test on empty tables. */
public final class JiZhanFixture {
    private JiZhanFixture() {
    }

    public static Store store() {
        return TestSupport.server().store;
    }

    /** TestSupport's rule, each test starting on empty tables of this area. */
    public static TestRule screens() {
        return RuleChain.outerRule(TestSupport.screens()).around(new ExternalResource() {
            @Override
            protected void before() {
                clear();
            }
        });
    }

    /** Empties this area's tables and makes nobody a 技术帝, so each test sees only its own data and experts. */
    private static void clear() {
        Store store = store();
        synchronized (store) {
            for (Map<String, Object> user : store.table("users").values()) {
                user.put("verified", false);
            }
            for (String table : new String[] {"articles", "segments", "likes", "comments", "reads", "follows",
                    "collections", "duels", "matches", "zhuanfa"}) {
                store.table(table).clear();
            }
        }
    }

    /** Two readers for the article of this title, which makes it the hottest. */
    public static void readTwice(String title) {
        Store store = store();
        synchronized (store) {
            for (Map<String, Object> article : store.select("articles", a -> title.equals(a.get("title")))) {
                for (int user = 1; user <= 2; user++) {
                    store.insert("reads", new HashMap<>(Map.of("articleId", article.get("id"), "userId", user)));
                }
            }
        }
    }

    /** The title the list's row at the position shows. */
    public static String title(ListView list, int position) {
        return TestSupport.text(list.getAdapter().getView(position, null, list), R.id.tv_title);
    }

    public static Map<String, Object> match(int home, int away, long time, String round) {
        synchronized (store()) {
            return JiZhanActions.addMatch(store(), home, away, time, round);
        }
    }

    /** A duel with both duel articles written, taking votes from start for the given milliseconds. */
    public static Map<String, Object> duel(Map<String, Object> challenger, Map<String, Object> defender, String type,
            Map<String, Object> match, long start, long duration) {
        Store store = store();
        synchronized (store) {
            Map<String, Object> duel = JiZhanActions.addDuel(store, id(challenger), id(defender), type,
                    match == null ? 0 : (Integer) match.get("id"), start, duration);
            for (Map<String, Object> side : List.of(challenger, defender)) {
                String name = side == challenger ? "challenger" : "defender";
                Map<String, Object> article = JiZhanActions.addArticle(store, id(side), side.get("email") + "的对战文",
                        "摘要", type, "<p>" + side.get("email") + "的观点</p>");
                article.put("duiZhanWen", true);
                duel.put(name + "ArticleId", article.get("id"));
                duel.put(name + "Done", true);
            }
            return duel;
        }
    }
}

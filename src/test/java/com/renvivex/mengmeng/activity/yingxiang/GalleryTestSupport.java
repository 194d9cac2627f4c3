package com.renvivex.mengmeng.activity.yingxiang;

import com.renvivex.mengmeng.TestSupport;
import com.renvivex.mengmeng.server.Store;

import java.util.Map;
import java.util.Set;

/** The gallery tests' ranking: the likes their entries need to come first. */
public final class GalleryTestSupport {
    private GalleryTestSupport() {
    }

    /** All likes given so far: no entry or user has more (the tests share one server). */
    public static int mostLikes() {
        Store store = TestSupport.server().store;
        synchronized (store) {
            int all = 0;
            for (Map<String, Object> row : store.table("yingxiang").values()) {
                all += ((Set<?>) row.get("praises")).size();
            }
            return all;
        }
    }
}

/*
 * Handles taps on the article list. It opens JiZhanWenActivity with the tapped entry, taken from
 * redList when the activity's sortType is "redu" or from latestList when it is "time".
 */
package com.renvivex.mengmeng.activity.jizhan;

import android.view.View;
import android.widget.AdapterView;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener {

    private ArticleListActivity activity;

    ArticleItemClickListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other sortType does nothing. The position indexes whichever list matches the current
        // sort.
        if (activity.sortType.equals("redu"))
            activity.launch(JiZhanWenActivity.class, activity.redList.get(position));
        else if (activity.sortType.equals("time"))
            activity.launch(JiZhanWenActivity.class, activity.latestList.get(position));
    }

}

/*
 * Builds one row per entry of the activity's items list for a list of polls: head image, level
 * icon, name, vote total, question text, up to five option texts and an optional picture. Each
 * row's vote counts are read from its item into an int[] that is shared with that row's vote
 * listeners. If the item's p() is true the row draws result percentages and bars at once.
 * Otherwise it attaches a VoteOptionClickListener to each shown option, and after a successful
 * vote VoteCallback redraws those same views in place. The comment icon gets a
 * CommentClickListener2 bound to the row position.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.baidu.mapapi.map.g;
import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.team.LevelIconUtil;
import com.easemob.b.a_2;

/**
 * Keeps no list of its own; count, items and every resource come from the activity, so getCount
 * and getView always reflect the activity's current items list.
 */
final class VoteListAdapter extends BaseAdapter {
    /**
     * Package-visible so CommentClickListener2 can read items and call launch through it.
     */
    TouPiaoTinBuXiaLaiActivity activity;

    VoteListAdapter(TouPiaoTinBuXiaLaiActivity activity2) {
        activity = activity2;
    }

    @Override
    public final int getCount() {
        return activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names a different item once the list order
        // changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Vote counts per option, shared with the click listeners of this row
        int[] Nums = {((g) activity.items.get(position)).j(), ((g) activity.items.get(position)).k(),
                ((g) activity.items.get(position)).l(), ((g) activity.items.get(position)).m(),
                ((g) activity.items.get(position)).n()};
        // A new row is inflated on every call, with no parent attached, so each row owns its views
        // and listeners from different positions never share widgets.
        View contentView = LayoutInflater.from(activity.mContext).inflate(R.layout.item_tou_piao, null);
        final ImageView ivImageImageView = (ImageView) contentView.findViewById(R.id.iv_head);
        ImageView ivLevel = (ImageView) contentView.findViewById(R.id.iv_level);
        TextView tvNameTextView = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvOpTextView = (TextView) contentView.findViewById(R.id.tv_op);
        TextView tvContentTextView = (TextView) contentView.findViewById(R.id.tv_toupiao_content);
        TextView tvXuanxThiang1TextView = (TextView) contentView.findViewById(R.id.tv_xuanxiang1);
        TextView tvXuanxiang2TextView = (TextView) contentView.findViewById(R.id.tv_xuanxiang2);
        TextView tvXuanxiang3TextView = (TextView) contentView.findViewById(R.id.tv_xuanxiang3);
        TextView tvXuanxiang4TextView = (TextView) contentView.findViewById(R.id.tv_xuanxiang4);
        TextView tvXuanxiang5TextView = (TextView) contentView.findViewById(R.id.tv_xuanxiang5);
        TextView tvXuanxiangNum1 = (TextView) contentView.findViewById(R.id.tv_xuanxiangNum1);
        TextView tvXuanxiangNum2 = (TextView) contentView.findViewById(R.id.tv_xuanxiangNum2);
        TextView tvXuanxiangNum3 = (TextView) contentView.findViewById(R.id.tv_xuanxiangNum3);
        TextView tvXuanxiangNum4 = (TextView) contentView.findViewById(R.id.tv_xuanxiangNum4);
        TextView tvXuanxiangNum5 = (TextView) contentView.findViewById(R.id.tv_xuanxiangNum5);
        View view1 = contentView.findViewById(R.id.xuanxiang_view1);
        View view2 = contentView.findViewById(R.id.xuanxiang_view2);
        View view3 = contentView.findViewById(R.id.xuanxiang_view3);
        View view4 = contentView.findViewById(R.id.xuanxiang_view4);
        View view5 = contentView.findViewById(R.id.xuanxiang_view5);
        View line1 = contentView.findViewById(R.id.line1);
        View line2 = contentView.findViewById(R.id.line2);
        View line3 = contentView.findViewById(R.id.line3);
        View line4 = contentView.findViewById(R.id.line4);
        TextView tvCount = (TextView) contentView.findViewById(R.id.tv_toupiao_num);
        ImageView ivPinglun = (ImageView) contentView.findViewById(R.id.iv_pinglun);
        ImageView ivZhuanfa = (ImageView) contentView.findViewById(R.id.iv_zhuanfa);
        final ImageView ivImage = (ImageView) contentView.findViewById(R.id.iv_image);
        // The picture view is shown and loaded with optionsSquare only when a_2.j does not hold
        // for a(); otherwise it is set GONE so it takes no space.
        if (!a_2.j(((g) activity.items.get(position)).a())) {
            ivImage.setVisibility(View.VISIBLE);
            activity.imageLoader.displayImage(((g) activity.items.get(position)).a(), ivImage, activity.optionsSquare);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        // The head view is loaded from o().o() with optionsCircle, separate from the square
        // options used for the picture.
        activity.imageLoader.displayImage(((g) activity.items.get(position)).o().o(), ivImageImageView, activity.optionsCircle);
        // o().H() chooses between LevelIconUtil.getLevelBadge and getLevelIcon, both given the
        // same o().e() value.
        if (((g) activity.items.get(position)).o().H()) {
            ivLevel.setBackground(activity.getResources().getDrawable(LevelIconUtil.getLevelBadge(((g) activity.items.get(position)).o().e())));
        } else {
            ivLevel.setBackground(activity.getResources().getDrawable(LevelIconUtil.getLevelIcon(((g) activity.items.get(position)).o().e())));
        }
        tvNameTextView.setText(((g) activity.items.get(position)).o().p());
        // The total is c() turned into text; VoteCallback later reads this text back and adds one
        // to it after a vote.
        tvCount.setText(new StringBuilder(String.valueOf(((g) activity.items.get(position)).c())).toString());
        // The listener stores only the position and looks the item up again when clicked, so it
        // acts on whatever sits at that index at click time.
        ivPinglun.setOnClickListener(new CommentClickListener2(this, position));
        // MainActivity.userId must parse as an int here, or Integer.parseInt throws
        // NumberFormatException and no row is built.
        if (((g) activity.items.get(position)).o().l() == Integer.parseInt(MainActivity.userId)) {
            tvOpTextView.setText("");
        } else {
            tvOpTextView.setText("");
        }
        tvContentTextView.setText(((g) activity.items.get(position)).d());
        if (((g) activity.items.get(position)).p()) {
            // Already voted: show the result bars and percentages
            int total = 0;
            // total covers all five slots; with Nums {2, 2, 0, 0, 0} it is 4, and options 1 and 2
            // get identical text and bar values from a_2.
            for (int count : Nums) {
                total += count;
            }
            String A = a_2.a(Nums[0], total);
            String B = a_2.a(Nums[1], total);
            String C = a_2.a(Nums[2], total);
            String D = a_2.a(Nums[3], total);
            String E = a_2.a(Nums[4], total);
            // These floats scale defaultId into bar widths below; the strings above are the
            // percentage texts.
            float A2 = a_2.c(Nums[0], total);
            float B2 = a_2.c(Nums[1], total);
            float C2 = a_2.c(Nums[2], total);
            float D2 = a_2.c(Nums[3], total);
            float E2 = a_2.c(Nums[4], total);
            // All five percent views and bars are made visible first; the option checks further
            // down hide slots 3 to 5 again where needed, so this order matters.
            tvXuanxiangNum1.setVisibility(View.VISIBLE);
            tvXuanxiangNum2.setVisibility(View.VISIBLE);
            tvXuanxiangNum3.setVisibility(View.VISIBLE);
            tvXuanxiangNum4.setVisibility(View.VISIBLE);
            tvXuanxiangNum5.setVisibility(View.VISIBLE);
            tvXuanxiangNum1.setText(A);
            tvXuanxiangNum2.setText(B);
            tvXuanxiangNum3.setText(C);
            tvXuanxiangNum4.setText(D);
            tvXuanxiangNum5.setText(E);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            // Width is (int)(defaultId * A2), truncated toward zero; an A2 of 0.5 with defaultId
            // 300 gives 150 px. VoteCallback redraws these same bars with the same formula.
            layoutParams.width = (int) (activity.defaultId * A2);
            view1.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view2.getLayoutParams();
            layoutParams2.width = (int) (activity.defaultId * B2);
            view2.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) view3.getLayoutParams();
            layoutParams3.width = (int) (activity.defaultId * C2);
            view3.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) view4.getLayoutParams();
            layoutParams4.width = (int) (activity.defaultId * D2);
            view4.setLayoutParams(layoutParams4);
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) view5.getLayoutParams();
            layoutParams5.width = (int) (activity.defaultId * E2);
            view5.setLayoutParams(layoutParams5);
            // Options 1 and 2 are always shown; only slots 3 to 5 can be hidden.
            tvXuanxThiang1TextView.setText(((g) activity.items.get(position)).e());
            tvXuanxiang2TextView.setText(((g) activity.items.get(position)).f());
            // When a_2.j holds for g(), option 3's text, divider line2, percent view and bar all
            // go GONE; the same pattern repeats for h() with line3 and i() with line4.
            if (a_2.j(((g) activity.items.get(position)).g())) {
                tvXuanxiang3TextView.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                tvXuanxiangNum3.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
            } else {
                // Only the text and divider are set visible here; the percent view and bar were
                // already made visible above.
                tvXuanxiang3TextView.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tvXuanxiang3TextView.setText(((g) activity.items.get(position)).g());
            }
            if (a_2.j(((g) activity.items.get(position)).h())) {
                tvXuanxiang4TextView.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                tvXuanxiangNum4.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
            } else {
                tvXuanxiang4TextView.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                tvXuanxiang4TextView.setText(((g) activity.items.get(position)).h());
            }
            if (a_2.j(((g) activity.items.get(position)).i())) {
                tvXuanxiang5TextView.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                tvXuanxiangNum5.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);
            } else {
                tvXuanxiang5TextView.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                tvXuanxiang5TextView.setText(((g) activity.items.get(position)).i());
            }
        } else {
            // Not voted yet: each present option becomes clickable to vote
            tvXuanxThiang1TextView.setText(((g) activity.items.get(position)).e());
            tvXuanxiang2TextView.setText(((g) activity.items.get(position)).f());
            // line1 is set only in this branch; the result branch leaves it as inflated.
            line1.setVisibility(View.VISIBLE);
            // Percent views and bars are not touched in this branch, so an absent option only
            // hides its text and divider.
            if (a_2.j(((g) activity.items.get(position)).g())) {
                tvXuanxiang3TextView.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            } else {
                tvXuanxiang3TextView.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tvXuanxiang3TextView.setText(((g) activity.items.get(position)).g());
            }
            if (a_2.j(((g) activity.items.get(position)).h())) {
                tvXuanxiang4TextView.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            } else {
                tvXuanxiang4TextView.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                tvXuanxiang4TextView.setText(((g) activity.items.get(position)).h());
            }
            if (a_2.j(((g) activity.items.get(position)).i())) {
                tvXuanxiang5TextView.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
            } else {
                tvXuanxiang5TextView.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                tvXuanxiang5TextView.setText(((g) activity.items.get(position)).i());
            }
            // optionCount follows the highest option present: if i() is present it is 5, else if
            // h() is present 4, else if g() is present 3, else 2. Only the first optionCount
            // option views get listeners. For example, g() present with h() and i() absent gives
            // three listeners, each with optionCount 3.
            if (!a_2.j(((g) activity.items.get(position)).i())) {
                // Each listener gets one true flag for its own option, plus every percent view,
                // bar and option view of the row and the same Nums array, so whichever option is
                // tapped, VoteCallback can redraw and lock the whole row.
                tvXuanxThiang1TextView.setOnClickListener(new VoteOptionClickListener(activity, true, false, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 5, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang2TextView.setOnClickListener(new VoteOptionClickListener(activity, false, true, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 5, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang3TextView.setOnClickListener(new VoteOptionClickListener(activity, false, false, true, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 5, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang4TextView.setOnClickListener(new VoteOptionClickListener(activity, false, false, false, true, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 5, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang5TextView.setOnClickListener(new VoteOptionClickListener(activity, false, false, false, false, true, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 5, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
            } else if (!a_2.j(((g) activity.items.get(position)).h())) {
                // Four options: the fifth view gets no listener, and VoteCallback hides slot 5 for
                // optionCount 4.
                tvXuanxThiang1TextView.setOnClickListener(new VoteOptionClickListener(activity, true, false, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 4, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang2TextView.setOnClickListener(new VoteOptionClickListener(activity, false, true, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 4, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang3TextView.setOnClickListener(new VoteOptionClickListener(activity, false, false, true, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 4, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang4TextView.setOnClickListener(new VoteOptionClickListener(activity, false, false, false, true, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 4, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
            } else if (!a_2.j(((g) activity.items.get(position)).g())) {
                // Three options: only the first three views get listeners, and VoteCallback hides
                // slots 4 and 5.
                tvXuanxThiang1TextView.setOnClickListener(new VoteOptionClickListener(activity, true, false, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 3, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang2TextView.setOnClickListener(new VoteOptionClickListener(activity, false, true, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 3, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang3TextView.setOnClickListener(new VoteOptionClickListener(activity, false, false, true, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 3, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
            } else {
                // Two options, the fallback when g(), h() and i() all satisfy a_2.j: only views 1
                // and 2 can vote.
                tvXuanxThiang1TextView.setOnClickListener(new VoteOptionClickListener(activity, true, false, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 2, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
                tvXuanxiang2TextView.setOnClickListener(new VoteOptionClickListener(activity, false, true, false, false, false, tvCount, (g) activity.items.get(position), tvXuanxiangNum1, tvXuanxiangNum2, tvXuanxiangNum3, tvXuanxiangNum4, tvXuanxiangNum5, view1, view2, view3, view4, view5, Nums, 2, tvXuanxThiang1TextView, tvXuanxiang2TextView, tvXuanxiang3TextView, tvXuanxiang4TextView, tvXuanxiang5TextView));
            }
        }
        // The row is returned fully bound; nothing is kept for the next call.
        return contentView;
    }
}

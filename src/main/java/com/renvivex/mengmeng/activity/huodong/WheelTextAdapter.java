/*
 * Supplies centred WheelTextView rows for a TosGallery wheel on FaQiHuoDongActivity, one row per
 * string in items. Each row is 50 dp high, converted to pixels once in the constructor.
 */
package com.renvivex.mengmeng.activity.huodong;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvivex.mengmeng.view.wheel.TosGallery;
import com.renvivex.mengmeng.view.wheel.Utils;
import com.renvivex.mengmeng.view.wheel.WheelTextView;

/**
 * 轮子文字适配器
 */
final class WheelTextAdapter extends BaseAdapter {

        private FaQiHuoDongActivity activity;

        /**
         * 高度
         */
        private int itemHeight = 50;

        /**
         * 各项文字
         */
        private String[] items = null;

        public WheelTextAdapter(FaQiHuoDongActivity activity, String[] items) {
            this.activity = activity;
            // 把dp值转换为px
            this.itemHeight = Utils.dipToPx(activity, itemHeight);
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null array gives an empty wheel.
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns a freshly built row view, not the string, because getView is called here
            // with no view to reuse.
            return getView(position, null, null);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            WheelTextView view;
            if (convertView == null) {
                view = new WheelTextView(activity);
                view.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemHeight));
                // setTextSize with one argument is read in sp units.
                view.setTextSize(20);
                view.setGravity(Gravity.CENTER);
            } else {
                view = (WheelTextView) convertView;
            }

            String day = items[position];
            view.setText(day);
            // The tag holds the position, so the row's index can be read back from the view
            // itself.
            view.setTag(position);

            return view;
        }
}

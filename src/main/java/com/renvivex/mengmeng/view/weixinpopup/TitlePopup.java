package com.renvivex.mengmeng.view.weixinpopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 标题栏右侧按钮下弹出的菜单，点一项或点外面收起。
 */
public class TitlePopup extends PopupWindow {
	private final Context context;
	private final LinearLayout list;

	/** width、height 是弹窗的宽高（-2 为 wrap_content） */
	public TitlePopup(Activity activity, Context context, int width, int height) {
		super(width, height);
		this.context = context;
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		setContentView(list);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#393a3f")));
	}

	public void addAction(ActionItem item) {
		TextView row = new TextView(context);
		row.setText(item.title);
		row.setTextColor(Color.WHITE);
		row.setTextSize(16);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad * 2, pad);
		row.setCompoundDrawablePadding(pad);
		row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		list.addView(row);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}

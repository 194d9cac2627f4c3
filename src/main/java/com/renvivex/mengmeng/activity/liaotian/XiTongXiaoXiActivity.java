/*
 * Shows the system message list built from two lists passed in the starting Intent. onCreate calls
 * loadData, which reads the requestRecords and duiZhans extras, and then initView, which joins
 * them into items and attaches SystemMessageAdapter and MessageItemClickListener. The order
 * matters because initView adds both lists to items.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.BaseActivity;
import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.model.UserStats;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 系统消息页
 */
public class XiTongXiaoXiActivity extends BaseActivity {

	private ListView listView;
	List<Object> items;
	private SystemMessageAdapter adapter;
	private List<Chat> requestRecords;
	private List<UserStats> duiZhans;

	@Override
	protected void initView(View view) {
		setLeftImageButtonTitleBarBack(view);
		setLeftImageButtonTitleBarLine(view);
		setLeftCustomTextViewTitleBarBack(view, "系统消息");

		listView = (ListView) view.findViewById(R.id.lv);
		listView.setDividerHeight(0);
		items = new ArrayList<Object>();
		// Chat records come before UserStats entries, so with 2 records and 3 duels, items holds
		// the requests at 0–1 and the duels at 2–4.
		items.addAll(requestRecords);
		items.addAll(duiZhans);

		adapter = new SystemMessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void loadData() {
		requestRecords = (List<Chat>) getIntent().getSerializableExtra("requestRecords");
		duiZhans = (List<UserStats>) getIntent().getSerializableExtra("duiZhans");
		// A list for which a_2.b returns true is replaced by an empty one, so initView adds an
		// empty list in its place.
		if (com.easemob.b.a_2.b(requestRecords))
			requestRecords = new ArrayList<Chat>();
		if (com.easemob.b.a_2.b(duiZhans))
			duiZhans = new ArrayList<UserStats>();
	}

	@Override
	protected void registerListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loadData must run before initView, since ArrayList.addAll throws NullPointerException
		// when given a null list.
		loadData();
		
		View view = layoutInflater.inflate(
				R.layout.activity_xi_tong_xiao_xi, null);
		setContentView(view);
		initView(view);
	}
}

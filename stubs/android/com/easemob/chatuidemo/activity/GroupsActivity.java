/*
 * Stand-in for the chat demo's group list: the logged-in user's groups; a tap opens the group
 * chat. a is the open screen; onResume() reloads the list.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.ad;
import com.easemob.chat.af;

import java.util.List;

public class GroupsActivity extends Activity implements AdapterView.OnItemClickListener {
	public static GroupsActivity a;

	private List<ad> groups;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatdemo_list);
		((TextView) findViewById(R.id.name)).setText(R.string.chatdemo_groups);
		ListView list = (ListView) findViewById(R.id.list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setEmptyView(findViewById(R.id.empty));
		list.setOnItemClickListener(this);
		a = this;
	}

	@Override
	public void onResume() {
		super.onResume();
		groups = af.a().b();
		adapter.clear();
		for (ad group : groups) {
			adapter.add(group.getGroupName());
		}
	}

	@Override
	protected void onDestroy() {
		if (a == this) {
			a = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, ChatActivity.class).putExtra("chatType", 2)
				.putExtra("groupId", groups.get(position).n()));
	}
}

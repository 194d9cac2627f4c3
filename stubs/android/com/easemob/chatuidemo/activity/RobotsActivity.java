/*
 * Stand-in for the chat demo's robot list: the chat accounts whose names start with "robot"; a
 * tap opens the chat with one.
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

import com.easemob.chat.m;

public class RobotsActivity extends Activity implements AdapterView.OnItemClickListener {
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatdemo_list);
		((TextView) findViewById(R.id.name)).setText(R.string.chatdemo_robots);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, m.b().getRobotsFromServer());
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setEmptyView(findViewById(R.id.empty));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, ChatActivity.class).putExtra("userId", adapter.getItem(position)));
	}
}

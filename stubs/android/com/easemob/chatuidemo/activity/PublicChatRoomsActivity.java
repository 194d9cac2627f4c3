/*
 * Stand-in for the chat demo's public room list: every group on the chat server; a tap opens
 * its chat.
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
import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.ad;
import com.easemob.chat.af;
import com.easemob.g.f;

import java.util.ArrayList;
import java.util.List;

public class PublicChatRoomsActivity extends Activity implements AdapterView.OnItemClickListener {
	private List<ad> rooms = new ArrayList<ad>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatdemo_list);
		((TextView) findViewById(R.id.name)).setText(R.string.chatdemo_rooms);
		try {
			rooms = af.a().getAllPublicGroupsFromServer();
		} catch (f e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (ad room : rooms) {
			adapter.add(room.getGroupName());
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setEmptyView(findViewById(R.id.empty));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, ChatActivity.class).putExtra("chatType", 2)
				.putExtra("groupId", rooms.get(position).n()));
	}
}

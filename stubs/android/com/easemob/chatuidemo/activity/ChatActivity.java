/*
 * Stand-in for the chat demo's chat screen: the messages of one conversation (extra "userId", or
 * "chatType" 2 = group / 3 = chat room with "groupId"), a text to send, and the messages other
 * accounts send while it is open; a group's screen also leaves the group. a is the open screen, c()
 * its peer or group id.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.ConversationType2;
import com.easemob.chat.EMConversation;
import com.easemob.chat.MessageType;
import com.easemob.chat.ad;
import com.easemob.chat.af;
import com.easemob.chat.aq;
import com.easemob.chat.bS;
import com.easemob.chat.m;
import com.easemob.g.f;

public class ChatActivity extends Activity implements View.OnClickListener, m.MessageListener {
	public static ChatActivity a;

	private String toChatUsername;
	private ConversationType2 chatType;
	private EMConversation conversation;
	private ArrayAdapter<String> adapter;
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		int type = getIntent().getIntExtra("chatType", 1);
		if (type == 1) {
			chatType = ConversationType2.Chat;
			toChatUsername = getIntent().getStringExtra("userId");
		} else {
			chatType = type == 3 ? ConversationType2.ChatRoom : ConversationType2.GroupChat;
			toChatUsername = getIntent().getStringExtra("groupId");
		}
		ad group = af.a().getGroup(toChatUsername);
		((TextView) findViewById(R.id.name)).setText(group != null ? group.getGroupName() : toChatUsername);
		conversation = m.b().getConversation(toChatUsername, chatType);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(this);
		if (chatType == ConversationType2.GroupChat) {
			View exit = findViewById(R.id.btn_exit_grp);
			exit.setVisibility(View.VISIBLE);
			exit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					exitGroup();
				}
			});
		}
		m.b().addMessageListener(this);
		a = this;
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		a = this;
		refresh();
	}

	@Override
	protected void onDestroy() {
		m.b().removeMessageListener(this);
		if (a == this) {
			a = null;
		}
		super.onDestroy();
	}

	/** the peer or group id */
	public String c() {
		return toChatUsername;
	}

	@Override
	public void onClick(View v) {
		String text = editText.getText().toString();
		if (text.length() == 0) {
			return;
		}
		aq message = aq.createSendMessage(MessageType.TXT);
		message.a(chatType);
		message.b(toChatUsername);
		message.a(new bS(text));
		m.b().sendMessage(message, new com.easemob.a_2() {
			public void a() {
				runOnUiThread(new Runnable() {
					public void run() {
						refresh();
					}
				});
			}

			public void b(int code, String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ChatActivity.this, R.string.chatdemo_send_failed, Toast.LENGTH_SHORT).show();
					}
				});
			}

			public void a(int progress, String status) {
			}
		});
		editText.setText("");
		refresh();
	}

	/** leaves the group in the background, then closes the screen */
	private void exitGroup() {
		new Thread() {
			public void run() {
				try {
					af.a().exitFromGroup(toChatUsername);
					runOnUiThread(new Runnable() {
						public void run() {
							finish();
						}
					});
				} catch (f e) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(ChatActivity.this, R.string.chatdemo_exit_group_failed, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void onMessage(aq message) {
		String id = chatType == ConversationType2.Chat ? message.getFrom() : message.getTo();
		if (toChatUsername.equals(id)) {
			runOnUiThread(new Runnable() {
				public void run() {
					refresh();
				}
			});
		}
	}

	private void refresh() {
		conversation.resetUnreadMsgCount();
		adapter.clear();
		for (aq message : conversation.e()) {
			adapter.add(message.getFrom() + ": " + (message.getBody() == null ? "" : message.getBody().getMessage()));
		}
	}
}

/*
 * Stand-in for the chat demo's invitations screen: the saved invite messages; "agree" accepts a
 * contact invitation, or (as group owner) an application to join a group.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.demo.tpl.R;

import com.easemob.chat.T;
import com.easemob.chat.af;
import com.easemob.chatuidemo.b.b_2;
import com.easemob.chatuidemo.c.a_2;
import com.easemob.g.f;

public class NewFriendsMsgActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatdemo_list);
		((TextView) findViewById(R.id.name)).setText(R.string.chatdemo_new_friends);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new InviteAdapter());
		list.setEmptyView(findViewById(R.id.empty));
	}

	private final class InviteAdapter extends ArrayAdapter<a_2> {
		InviteAdapter() {
			super(NewFriendsMsgActivity.this, R.layout.row_invite_msg, R.id.message, b_2.a().e());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			final a_2 invite = getItem(position);
			TextView text = (TextView) view.findViewById(R.id.message);
			Button agree = (Button) view.findViewById(R.id.btn_agree);
			switch (invite.e()) {
			case BEINVITEED:
				text.setText(getString(R.string.chatdemo_invited, invite.a(), invite.c()));
				break;
			case BEAPPLYED:
				text.setText(getString(R.string.chatdemo_applied, invite.a(), invite.d(), invite.c()));
				break;
			default:
				text.setText(getString(R.string.chatdemo_friend_agreed, invite.a()));
				break;
			}
			boolean open = invite.e() == com.easemob.chatuidemo.c.b_2.BEINVITEED
					|| invite.e() == com.easemob.chatuidemo.c.b_2.BEAPPLYED;
			agree.setVisibility(invite.e() == com.easemob.chatuidemo.c.b_2.BEAGREED ? View.GONE : View.VISIBLE);
			agree.setEnabled(open);
			agree.setText(open ? R.string.chatdemo_agree : R.string.chatdemo_agreed);
			agree.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						if (invite.f() == null) {
							T.a().acceptInvitation(invite.a());
						} else {
							af.a().acceptApplication(invite.a(), invite.f());
						}
						invite.a(com.easemob.chatuidemo.c.b_2.AGREED);
						notifyDataSetChanged();
					} catch (f e) {
						Toast.makeText(NewFriendsMsgActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
			return view;
		}
	}
}

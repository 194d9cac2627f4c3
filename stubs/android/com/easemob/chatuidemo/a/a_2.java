/*
 * Stand-in for the chat demo's conversation list adapter: one row per conversation with the
 * peer's nick and avatar (from the app's user map, where email holds the nick and lastName the
 * avatar URL) or the group name, the last message, its time and the unread count. getFilter()
 * keeps the conversations whose name contains the typed text.
 */
package com.easemob.chatuidemo.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.easemob.chat.U;
import com.easemob.chat.ad;
import com.easemob.chat.af;
import com.easemob.chat.aq;
import com.easemob.util.DateUtils;
import com.renvivex.mengmeng.model.User;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class a_2 extends NameFilterAdapter<U> {
	private final Map<String, User> users;
	private final f_2 imageLoader;
	private final d_2 options;

	public a_2(Context context, int resource, List<U> objects, Map<String, User> users, f_2 imageLoader,
			d_2 options) {
		super(context, resource, objects);
		this.users = users;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, parent, false);
		U conversation = getItem(position);
		((TextView) view.findViewById(R.id.name)).setText(name(conversation));
		User user = users.get(conversation.f());
		if (user != null) {
			imageLoader.displayImage(user.getLastName(), (ImageView) view.findViewById(R.id.avatar), options);
		}
		int unread = conversation.getUnreadMsgCount();
		TextView unreadText = (TextView) view.findViewById(R.id.unread_msg_number);
		unreadText.setText(String.valueOf(unread));
		unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
		aq last = conversation.h();
		((TextView) view.findViewById(R.id.message))
				.setText(last == null || last.getBody() == null ? "" : last.getBody().getMessage());
		((TextView) view.findViewById(R.id.time))
				.setText(last == null ? "" : DateUtils.getTimestampString(new Date(last.c())));
		return view;
	}

	@Override
	String name(U conversation) {
		String id = conversation.f();
		if (conversation.g()) {
			ad group = af.a().getGroup(id);
			return group != null ? group.getGroupName() : id;
		}
		User user = users.get(id);
		return user != null && user.getEmail() != null && user.getEmail().length() > 0 ? user.getEmail() : id;
	}
}

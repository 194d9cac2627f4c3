/*
 * Stand-in for the chat demo's contact list adapter: one row per contact (layout given by the
 * caller) with its section letter when the section starts, the nick (from the app's user map,
 * where email holds the nick and lastName the avatar URL, else the row's own nick, else the user
 * name), the avatar and, for the "new friends" row, the unread count. It indexes the sections
 * for the side bar; getFilter() keeps the rows whose name contains the typed text.
 */
package com.easemob.chatuidemo.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.c.a.b.f_2;
import com.easemob.chatuidemo.c.d_2;
import com.renvivex.mengmeng.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class g extends NameFilterAdapter<d_2> implements SectionIndexer {
	private final int layout;
	private final Map<String, User> users;
	private final f_2 imageLoader;
	private final com.c.a.b.d_2 options;

	public g(Context context, int layout, List<d_2> objects, Map<String, User> users, f_2 imageLoader,
			com.c.a.b.d_2 options) {
		super(context, layout, objects);
		this.layout = layout;
		this.users = users;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	/** the contact at position */
	public d_2 a(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false);
		d_2 contact = getItem(position);
		String header = header(position);
		TextView headerText = (TextView) view.findViewById(R.id.header);
		boolean starts = header.length() > 0 && (position == 0 || !header.equals(header(position - 1)));
		headerText.setText(header);
		headerText.setVisibility(starts ? View.VISIBLE : View.GONE);
		((TextView) view.findViewById(R.id.name)).setText(name(contact));
		ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
		User user = users.get(contact.k());
		if (user != null) {
			imageLoader.displayImage(user.getLastName(), avatar, options);
		}
		TextView unread = (TextView) view.findViewById(R.id.unread_msg_number);
		unread.setText(String.valueOf(contact.b()));
		unread.setVisibility(contact.b() > 0 ? View.VISIBLE : View.GONE);
		return view;
	}

	private String header(int position) {
		String header = getItem(position).a();
		return header == null ? "" : header;
	}

	@Override
	String name(d_2 contact) {
		User user = users.get(contact.k());
		if (user != null && user.getEmail() != null && user.getEmail().length() > 0) {
			return user.getEmail();
		}
		return contact.l() != null && contact.l().length() > 0 ? contact.l() : contact.k();
	}

	@Override
	public Object[] getSections() {
		List<String> sections = new ArrayList<String>();
		for (int i = 0; i < getCount(); i++) {
			if (header(i).length() > 0 && !sections.contains(header(i))) {
				sections.add(header(i));
			}
		}
		return sections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		Object[] sections = getSections();
		for (int i = 0; section < sections.length && i < getCount(); i++) {
			if (sections[section].equals(header(i))) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		Object[] sections = getSections();
		for (int i = 0; i < sections.length; i++) {
			if (sections[i].equals(header(position))) {
				return i;
			}
		}
		return 0;
	}
}

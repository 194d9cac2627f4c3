/*
 * Binds the activity's items list, which mixes Chat challenge rows and UserStats result rows, to
 * rows with an avatar, a name and a message. getItemViewType picks the row kind, and getView casts
 * to match and reuses rows through MessageViewHolder tags. The user and text a row shows depend on
 * the verified flag read at construction. Binding a result row also writes the owner's flag back.
 */
package com.renvivex.mengmeng.activity.liaotian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

import com.renvivex.mengmeng.activity.MainActivity;
import com.renvivex.mengmeng.model.Chat;
import com.renvivex.mengmeng.model.UserStats;

public final class SystemMessageAdapter extends BaseAdapter {

	private XiTongXiaoXiActivity activity;
	// Rows show the side the user was on when the list opened; a result row below updates the flag.
	private final boolean verified = MainActivity.currentContact.getOwner().isVerified();

	public SystemMessageAdapter(XiTongXiaoXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Three types keep the returned values 1 and 2 below the count, since Android requires
		// each type to be less than getViewTypeCount.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		try {
			if (activity.items.get(position) instanceof Chat)
				return 1;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		// Anything that is not a Chat, null included, is type 2 and is cast to UserStats in
		// getView.
		return 2;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses its holder
		// and keeps its old text until a branch below sets new text.
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = activity.layoutInflater.inflate(R.layout.item_xi_tong_xiao_xi, null);

			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.messageView = (TextView) convertView.findViewById(R.id.tv_msg);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		if (getItemViewType(position) == 1) {
			Chat chat = (Chat) activity.items.get(position);
			if (verified) {
				activity.imageLoader.displayImage(chat.getOwner().getLastName(), holder.avatarView,
						activity.optionsCircle);
				holder.nameView.setText(chat.getOwner().getEmail());
				holder.messageView.setText("向您发起挑战");
			} else {
				activity.imageLoader.displayImage(chat.getMember().getLastName(), holder.avatarView,
						activity.optionsCircle);
				holder.nameView.setText(chat.getMember().getEmail());
				// 1000*60*60*24 is 86,400,000 ms, one day. A chat created 25 hours ago gives
				// 90,000,000, so the row shows the expired text (not accepted within 24 hours).
				if (System.currentTimeMillis()-chat.getCreatedAt()>1000*60*60*24) {
					holder.messageView.setText("没有在24小时内接收你的挑战，已过期");
				} else{
					// Within the day, getMaxMembers -1 shows the refused text and 1 shows the
					// accepted text; any other value leaves the message text as it was.
					if (chat.getMaxMembers()==-1) {
						holder.messageView.setText("拒绝了您的挑战邀请");
					}else if (chat.getMaxMembers()==1) {
						holder.messageView.setText("同意了您的挑战邀请");
					}
				}
			}

		} else {
			// The owner's new flag equals verified != isEnabled(). Because getView runs each time
			// a row is drawn, the last result row bound decides the flag.
			UserStats userStats = (UserStats) activity.items.get(position);
			if (verified) {
				activity.imageLoader.displayImage(userStats.getSettings().getLastName(),
						holder.avatarView, activity.optionsCircle);
				holder.nameView.setText(userStats.getSettings().getEmail());
				if (userStats.isEnabled()) {
					holder.messageView.setText("在本次挑战中战胜了您，要加油啦！！！");
					MainActivity.currentContact.getOwner().resetVerified(false);
				} else {
					holder.messageView.setText("在本次挑战中被你打败，棒棒的！！！");
					MainActivity.currentContact.getOwner().resetVerified(true);
				}
			} else {
				activity.imageLoader.displayImage(userStats.getProfile().getLastName(),
						holder.avatarView, activity.optionsCircle);
				holder.nameView.setText(userStats.getProfile().getEmail());
				if (userStats.isEnabled()) {
					holder.messageView.setText("在本次挑战中被你打败，棒棒的！！！");
					MainActivity.currentContact.getOwner().resetVerified(true);
					MainActivity.currentContact.getOwner().setVerified(true);

				} else {
					holder.messageView.setText("在本次挑战中战胜了您，要继续努力啊！！！");
					MainActivity.currentContact.getOwner().resetVerified(false);
				}
			}

		}
		return convertView;
	}
}

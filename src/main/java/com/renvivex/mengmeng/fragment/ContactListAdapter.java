/*
 * Feeds a list that mixes letter headers and team rows, all taken from the host's
 * sectionIndexList. An entry equal to one of host.letters is a header (type 1), and anything else
 * is a team (type 2). Each row type is inflated once and its holder kept in the view tag, and
 * recycled views are cast back to the holder that matches their type. Team rows show an icon
 * looked up by name in teamIconMap.
 */
package com.renvivex.mengmeng.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.demo.tpl.R;

final class ContactListAdapter extends BaseAdapter {
	
	private JiZhanFragment host;
	
	ContactListAdapter(JiZhanFragment fragment) {
		this.host = fragment;
	}

	@Override
	public final int getCount() {
		return host.sectionIndexList.size();
	}

	@Override
	public final Object getItem(int position) {
		return host.sectionIndexList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// Linear scan over the letters on every call. getView calls it once per row drawn.
		for (int i = 0; i < host.letters.length; i ++) {
			if (host.sectionIndexList.get(position).equals(host.letters[i])) {
				return 1;
			}
		}
		return 2;
	}

	@Override
	public final int getViewTypeCount() {
		return 3;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TeamViewHolder teamViewHolder = null;
		LetterViewHolder letterViewHolder = null;
		
		int type = getItemViewType(position);
		// ListView only passes back a recycled view of the same type, which keeps the tag casts
		// below consistent.
		if (convertView == null) {
			switch (type) {
			case 1:
				convertView = LayoutInflater.from(host.context).inflate(R.layout.letter, null);
				letterViewHolder = new LetterViewHolder(host);
				letterViewHolder.letterView = (TextView)convertView.findViewById(R.id.letterTextView);
				convertView.setTag(letterViewHolder);
				break;
			case 2:
				convertView = LayoutInflater.from(host.context).inflate(R.layout.team, null);
				teamViewHolder = new TeamViewHolder(host);
				teamViewHolder.teamImageView = (ImageView)convertView.findViewById(R.id.teamImageView);
				teamViewHolder.teamNameView = (TextView)convertView.findViewById(R.id.teamTextView);
				convertView.setTag(teamViewHolder);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case 1:
				letterViewHolder = (LetterViewHolder) convertView.getTag();
				break;
			case 2:
				teamViewHolder = (TeamViewHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		
		switch (type) {
		case 1:
			letterViewHolder.letterView.setText(host.sectionIndexList.get(position));
			break;
		case 2:
			String teamName = host.sectionIndexList.get(position);
			teamViewHolder.teamNameView.setText(teamName);
			Integer teamIconId = host.teamIconMap.get(teamName);
			// Null is tested before the unboxed comparison so a missing name does not throw. Both
			// a missing id and an id of 0 fall back to R.drawable.tsgcjz.
			if (teamIconId == null || teamIconId == 0) {
				teamIconId = R.drawable.tsgcjz;
			}
			teamViewHolder.teamImageView.setBackground(host.getResources().getDrawable(teamIconId));
		default:
			break;
		}
		return convertView;
	}
}

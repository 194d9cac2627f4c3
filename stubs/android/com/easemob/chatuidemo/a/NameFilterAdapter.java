/*
 * Part of the chat demo UI stand-in: the base of its list adapters (a_2, g). getFilter() keeps
 * the rows whose name contains the typed text; a change of the list outside a filtering is taken
 * as the full list again.
 */
package com.easemob.chatuidemo.a;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

abstract class NameFilterAdapter<T> extends ArrayAdapter<T> {
	private final List<T> rows;
	private final List<T> all = new ArrayList<T>();
	private boolean filtering;
	private Filter filter;

	NameFilterAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
		this.rows = objects;
		all.addAll(objects);
	}

	/** the name the row is shown and filtered by */
	abstract String name(T row);

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (!filtering) {
			all.clear();
			all.addAll(rows);
		}
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new Filter() {
				@Override
				protected FilterResults performFiltering(CharSequence text) {
					List<T> kept = new ArrayList<T>();
					String part = text == null ? "" : text.toString().toLowerCase();
					for (T row : new ArrayList<T>(all)) {
						if (name(row).toLowerCase().contains(part)) {
							kept.add(row);
						}
					}
					FilterResults results = new FilterResults();
					results.values = kept;
					results.count = kept.size();
					return results;
				}

				@Override
				@SuppressWarnings("unchecked")
				protected void publishResults(CharSequence text, FilterResults results) {
					rows.clear();
					rows.addAll((List<T>) results.values);
					filtering = true;
					notifyDataSetChanged();
					filtering = false;
				}
			};
		}
		return filter;
	}
}

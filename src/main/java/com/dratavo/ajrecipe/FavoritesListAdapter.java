/*
 * Array adapter that binds an icon and a title from each Favorites entry to a row, reusing
 * recycled rows when the list offers them.
 */
package com.dratavo.ajrecipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the favourites list: each Favorites' icon in imgIcon and its title in txtTitle.
 */
public class FavoritesListAdapter extends ArrayAdapter<Favorites> {
	
	int layoutResourceId;
	/**
	 * getView reads this array, not the adapter's own list, so a position indexes straight into
	 * it.
	 */
	Favorites data[];
	
	public FavoritesListAdapter(Context context, int layoutResourceId, Favorites[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// The row is inflated only when there is no recycled view; attachToRoot is false because
		// the list adds the row itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(data[position].icon);
		((TextView) row.findViewById(R.id.txtTitle)).setText(data[position].title);
		return row;
	}
}

/*
 * Fills a menu list from a fixed string array, one row per description, and picks an icon by row
 * position. The row count equals the array length, and getItem and getItemId both return the
 * position.
 */
package com.fennora.c;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cineplex.animewatch.R;

public class MenuAdapter extends BaseAdapter {

	public Activity activity;
	/**
	 * Row text comes from this array by index, so position n shows descriptions[n]; a null array
	 * makes getCount throw.
	 */
	public String[] descriptions;
	public LayoutInflater inflater = null;

	public MenuAdapter(Activity activity, String[] descriptions) {
		this.activity = activity;

		this.descriptions = descriptions;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return descriptions.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (convertView == null) {
			// Inflation happens only for a new row; a recycled view is reused as it is and then
			// has its text rebound.
			view = inflater.inflate(R.layout.main_cell, null);
		}

		TextView description = (TextView) view.findViewById(R.id.description);
		description.setText(descriptions[position]);

		ImageView imageView = (ImageView) view.findViewById(R.id.thumb);

		// Only positions 0, 1 and 2 get an icon; any position from 3 upward leaves the ImageView
		// untouched.
		switch (position) {
		case 0:
			imageView.setImageResource(R.drawable.video_128);
			break;
		case 1:
			imageView.setImageResource(R.drawable.share_icon);
			break;
		case 2:
			imageView.setImageResource(R.drawable.download_icon);
			break;
		default:
			break;
		}

		return view;
	}
}

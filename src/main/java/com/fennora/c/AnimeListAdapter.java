/*
 * Binds a list of Anime objects to list rows, showing each one's title, genres and thumbnail. The
 * adapter keeps the caller's list by reference, so getCount reflects its current size. It owns one
 * ImageLoader, which fetches the thumbnails for all of its rows.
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
import com.fennora.image.ImageLoader;
import com.fennora.b.Anime;

import java.util.ArrayList;

public class AnimeListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Every element must be an Anime, because getView casts each one; the list itself must not be
	 * null, or getCount fails.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public AnimeListAdapter(Activity activity, ArrayList items) {
		this.activity = activity;

		this.items = items;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		imageLoader = new ImageLoader(this.activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the Anime; callers must index items themselves to get
		// the object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row still shows the previous item's content, so every field below is rebound
		// on every call, including the thumbnail.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_cell, null);
		}

		TextView title = (TextView) convertView.findViewById(R.id.title);

		title.setText(((Anime) items.get(position)).title);

		TextView genre = (TextView) convertView.findViewById(R.id.genre);

		genre.setText(((Anime) items.get(position)).genres);

		ImageView imageView = (ImageView) convertView.findViewById(R.id.thumb);

		imageLoader.displayImage(((Anime) items.get(position)).thumb,
				imageView);

		return convertView;
	}
}

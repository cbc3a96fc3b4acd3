/*
 * Handles a click on an anime row by finding the picked Anime and opening EpisodeActivity with
 * that anime's link as the URL extra.
 */
package com.fennora.animewatch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fennora.b.Anime;

class ListItemClickListener implements AdapterView.OnItemClickListener
{

	final ListHandler handler;

	ListItemClickListener(ListHandler listHandler)
	{
		handler=listHandler;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		ListActivity activity=handler.activity;
		// The position counts rows of whatever the adapter shows, so filteredItems is indexed
		// while the filtered flag is set. For example, row 1 after a filter is the second match,
		// not the second anime overall.
		Anime anime=(Anime) (activity.filtered?activity.filteredItems:activity.allItems).get(position);
		Intent intent=new Intent(activity.context,EpisodeActivity.class);
		intent.putExtra("URL",anime.link);
		activity.startActivity(intent);
	}

}

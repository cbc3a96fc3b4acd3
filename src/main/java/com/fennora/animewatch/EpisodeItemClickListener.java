/*
 * Handles a click on an episode row by showing a progress dialog and starting LinkFetchThread for
 * the clicked position, with a fresh LinkHandler to take its result.
 */
package com.fennora.animewatch;

import android.view.View;
import android.widget.AdapterView;

class EpisodeItemClickListener implements AdapterView.OnItemClickListener
{

	final EpisodeHandler handler;

	EpisodeItemClickListener(EpisodeHandler episodeHandler)
	{
		handler=episodeHandler;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Progress is shown before the thread starts, and LinkHandler dismisses it whatever the
		// outcome.
		handler.activity.showProgress();
		new LinkFetchThread(this,position,new LinkHandler(handler.activity)).start();
	}

}

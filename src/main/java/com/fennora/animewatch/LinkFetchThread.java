/*
 * Finds the playable link of the episode at position on a background thread, reaching the activity
 * through listener.handler.activity. It posts the result as what 0, with the URL in obj, to the
 * handler the caller supplied. Nothing is caught here, so an exception ends the thread without
 * posting any message.
 */
package com.fennora.animewatch;

import android.os.Handler;
import android.os.Message;

import com.fennora.b.AnimeApi;
import com.fennora.b.Episode;

class LinkFetchThread extends Thread
{

	final EpisodeItemClickListener listener;
	final int position;
	final Handler handler;

	LinkFetchThread(EpisodeItemClickListener itemClickListener, int pos,Handler hand)
	{
		listener=itemClickListener;
		position=pos;
		handler=hand;
	}

	@Override
	public void run()
	{
		String episodeUrl;
		if(listener.handler.activity.usePhp)
		{
			// position indexes the same episodes list the adapter was built from, so it must still
			// match the list shown when the item was tapped.
			episodeUrl=AnimeApi.fetchLink(((Episode)listener.handler.activity.episodes.get(position)).link,listener.handler.activity.phpLink);
		}
		else
		{
			episodeUrl=AnimeApi.fetchVideoUrl(((Episode)listener.handler.activity.episodes.get(position)).link);
		}
		Message msg=handler.obtainMessage(0,episodeUrl);
		handler.sendMessage(msg);
	}

}

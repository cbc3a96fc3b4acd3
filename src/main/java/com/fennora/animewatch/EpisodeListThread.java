/*
 * Fetches the episode list off the main thread, choosing the PHP route or the direct one by
 * activity.usePhp. It posts the list to activity.handler as message 1, or an empty message 0 if
 * any exception escapes. The handler must already be assigned before start(), which is the order
 * EpisodeActivity.onCreate follows.
 */
package com.fennora.animewatch;

import android.os.Message;

import com.fennora.b.AnimeApi;

import java.util.ArrayList;

class EpisodeListThread extends Thread
{

	final EpisodeActivity activity;

	EpisodeListThread(EpisodeActivity episodeActivity)
	{
		activity=episodeActivity;
	}

	@Override
	public void run()
	{
		ArrayList episodes=new ArrayList();
		try
		{
			if(activity.usePhp)
			{
				episodes=AnimeApi.fetchEpisodes(activity.url,activity.phpLink);
			}
			else
			{
				episodes=AnimeApi.fetchMoetubeList(activity.url);				
			}
			Message msg=activity.handler.obtainMessage(1,episodes);
			activity.handler.sendMessage(msg);
		}
		catch(Exception ex)
		{
			activity.handler.sendEmptyMessage(0);
		}
	}

}

/*
 * Loads the anime list on a background thread, from listLink when enabled is set and from
 * listLinkTemp otherwise. It reports to loadHandler as empty message 0 when the result is null, or
 * as message 1 carrying the list.
 */
package com.fennora.animewatch;

import com.fennora.b.AnimeApi;

import java.util.ArrayList;

class ListLoadThread extends Thread
{

	final ListActivity activity;

	ListLoadThread(ListActivity listActivity)
	{
		activity=listActivity;
	}

	@Override
	public void run()
	{
		ArrayList items=AnimeApi.fetchAnimeList(activity.enabled?activity.listLink:activity.listLinkTemp);
		if(items==null)
		{
			activity.loadHandler.sendEmptyMessage(0);
		}
		else
		{
			activity.loadHandler.sendMessage(activity.loadHandler.obtainMessage(1,items));
		}
	}

}

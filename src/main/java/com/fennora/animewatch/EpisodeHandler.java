/*
 * Receives the episode fetch result on the thread that created it. A what of 0 means the fetch
 * threw, and the handler only closes the dialog and shows a toast. Any other value carries the
 * list in obj and builds the episode screen around it.
 */
package com.fennora.animewatch;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.cineplex.animewatch.R;
import com.google.android.gms.ads.AdView;
import com.fennora.b.WebClient;
import com.fennora.c.EpisodeAdapter;

import java.util.ArrayList;

class EpisodeHandler extends Handler
{

	final EpisodeActivity activity;

	EpisodeHandler(EpisodeActivity episodeActivity)
	{
		activity=episodeActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if(msg.what==0)
		{
			activity.progressDialog.dismiss();
			Toast.makeText(activity.context,"Error in loading data",Toast.LENGTH_SHORT).show();
		}
		else
		{
			activity.progressDialog.dismiss();
			activity.episodes=(ArrayList) msg.obj;
			// The layout is set only here, after data arrives, so episodeList and the banner can
			// be looked up only after this call.
			activity.setContentView(R.layout.activity_episode);	
			activity.episodeList=(ListView) activity.findViewById(R.id.listEpisode);
			AdView adView=(AdView) activity.findViewById(R.id.adView);
			WebClient.loadAd(adView);
			// A null list still gets the layout and banner, but the list gets no adapter or click
			// listener.
			if(activity.episodes!=null)
			{
				activity.episodeAdapter=new EpisodeAdapter(activity.context,activity.episodes);
				activity.episodeList.setAdapter(activity.episodeAdapter);
				// The listener is given this handler so it can reach activity.episodes by the
				// tapped position.
				activity.episodeList.setOnItemClickListener(new EpisodeItemClickListener(this));
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), "Error in loading data", Toast.LENGTH_LONG).show();
			}
		}
	}

}

/*
 * Receives ListLoadThread's result on the main thread. A what of 0 means failure and only closes
 * the dialog with a toast. Otherwise the list becomes allItems, the banner is reloaded, and the
 * search button and list clicks are set up, so those controls only respond after a successful
 * load.
 */
package com.fennora.animewatch;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.cineplex.animewatch.R;
import com.google.android.gms.ads.AdView;
import com.fennora.b.WebClient;
import com.fennora.c.AnimeListAdapter;

import java.util.ArrayList;

class ListHandler extends Handler
{

	final ListActivity activity;

	ListHandler(ListActivity listActivity)
	{
		activity=listActivity;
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
			activity.firstLoad=false;
			AdView ad=(AdView) activity.findViewById(R.id.adView);
			WebClient.loadAd(ad);
			// This becomes the master list that filterByGenre and onRetainNonConfigurationInstance
			// read.
			activity.allItems=(ArrayList) msg.obj;
			activity.listAdapter=new AnimeListAdapter(activity.context,activity.allItems);
			activity.searchButton=(Button) activity.findViewById(R.id.btnSearch);
			// The search button is found and its listener set here rather than in onCreate, so it
			// does nothing until the list has loaded.
			activity.searchButton.setOnClickListener(new SearchClickListener(this));
			activity.videoList.setAdapter(activity.listAdapter);
			activity.videoList.setOnItemClickListener(new ListItemClickListener(this));
		}
	}

}

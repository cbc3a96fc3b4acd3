/*
 * Main-thread receiver for LinkFetchThread's result. It always dismisses the progress dialog
 * first, then shows an error toast when msg.obj is null, or opens WebActivity with the string as
 * its URL extra.
 */
package com.fennora.animewatch;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LinkHandler extends Handler
{

	final EpisodeActivity activity;

	LinkHandler(EpisodeActivity episodeActivity)
	{
		activity=episodeActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Dismissed before branching so that neither outcome leaves the dialog showing.
		activity.progressDialog.dismiss();
		if(msg.obj==null)
		{
			Toast.makeText(activity.context,"Error in loading link",Toast.LENGTH_SHORT).show();
		}
		else
		{
			Intent intent=new Intent(activity.context,WebActivity.class);
			intent.putExtra("URL",(String) msg.obj);
			activity.startActivity(intent);
		}
	}

}

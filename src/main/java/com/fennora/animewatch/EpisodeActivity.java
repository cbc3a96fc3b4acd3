/*
 * Shows the episodes of the show whose address arrives in the "URL" extra. onCreate reads the
 * source settings that MainHandler saved. It opens the progress dialog, then either starts an
 * EpisodeListThread or replays the list kept from before a configuration change straight to
 * EpisodeHandler as message 1. The fields are package-visible because the thread, the handler and
 * the click listeners read and write them directly.
 */
package com.fennora.animewatch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fennora.c.EpisodeAdapter;

import java.util.ArrayList;

public class EpisodeActivity extends Activity
{
	Handler handler;
	ListView episodeList;
	ProgressDialog progressDialog;
	EpisodeAdapter episodeAdapter;
	ArrayList episodes;
	String url;
	Activity context;
	String phpLink;
	boolean usePhp;
	private SharedPreferences prefs;
	/**
	 * Static, so it holds the interstitial of the most recently created EpisodeActivity, and any
	 * other class can reach it without an instance.
	 */
	public static InterstitialAd interstitialAd;
	boolean isLoading=false;	

	final void showProgress()
	{
		progressDialog = ProgressDialog.show(context, "Showing data..",
				"Please wait", true, true);
	}

	public static void loadInterstitialAd(Activity context)
	{
		interstitialAd=new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.setAdListener(new InterstitialListener());
        AdRequest adRequest = new AdRequest.Builder()
    	   .build();
        interstitialAd.loadAd(adRequest);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context=this;
		loadInterstitialAd(this);
		prefs=getSharedPreferences("com.cineplex.animewatch", MODE_PRIVATE);
		phpLink=prefs.getString("PhpLink", "");
		// Only the exact value "yes" selects the PHP route. Any other value sends the fetch to
		// fetchMoetubeList.
		if(prefs.getString("Php", "").equals("yes"))
		{
			usePhp=true;
		}
		else
		{
			usePhp=false;
		}
		Bundle bun=getIntent().getExtras();
		if(bun!=null)
		{
			url=bun.getString("URL");
		}
		try
		{
			// Returns the list passed back by onRetainNonConfigurationInstance, or null on a fresh
			// start, which triggers a new fetch below.
			episodes=(ArrayList) getLastNonConfigurationInstance();
		}
		catch(NullPointerException e)
		{
			
		}
		// The dialog must exist before the handler can receive a message, because EpisodeHandler
		// dismisses it without checking.
		showProgress();
		handler=new EpisodeHandler(this);
		if(episodes==null)
		{
			EpisodeListThread thread= new EpisodeListThread(this);
			thread.start();
		}
		else
		{
			handler.sendMessage(handler.obtainMessage(1,episodes));
		}
	}
	
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// Keeps the fetched episodes across a rotation so the next instance skips the network
		// call.
		return episodes;
	}

}

/*
 * Lists every show and lets the user narrow the list with a genre spinner. onCreate sets the
 * layout and banner, then restores a retained list or starts a ListLoadThread. ListHandler later
 * sets the adapter, the list click and the search button when message 1 arrives. filterByGenre
 * always rebuilds from allItems, so filters never stack on one another, and the filtered flag
 * records whether the visible list is a subset.
 */
package com.fennora.animewatch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.cineplex.animewatch.R;
import com.google.android.gms.ads.AdView;
import com.fennora.b.Anime;
import com.fennora.b.WebClient;
import com.fennora.c.AnimeListAdapter;

import java.util.ArrayList;

public class ListActivity extends Activity
{
	ProgressDialog progressDialog;
	ListView videoList;
	AnimeListAdapter listAdapter;
	ArrayList allItems;
	ArrayList filteredItems;
	private Spinner genreSpinner;
	String listLink;
	/**
	 * True whenever the adapter shows filteredItems instead of allItems.
	 */
	boolean filtered=false;
	/**
	 * Cleared by ListHandler after the first successful delivery of the list.
	 */
	boolean firstLoad=true;
	private SharedPreferences prefs;
	Handler loadHandler;
	Activity context;
	String listLinkTemp;
	boolean enabled;
	Button searchButton;
	private void showProgress()
	{
		progressDialog = ProgressDialog.show(context, "Showing data..",
				"Please wait", true, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		AdView ad=(AdView) findViewById(R.id.adView);		
		WebClient.loadAd(ad);
		videoList=(ListView) findViewById(R.id.videoList);
		try
		{
			// Null on a fresh start, which sends the code below to a new ListLoadThread.
			allItems=(ArrayList) getLastNonConfigurationInstance();
		}
		catch(NullPointerException e)
		{
			
		}
		prefs=getSharedPreferences("com.cineplex.animewatch", MODE_PRIVATE);
		listLink=prefs.getString("List Link", "");	
		listLinkTemp=prefs.getString("List Link Temp", "");
		enabled=prefs.getBoolean("Enable", false);
		context=this;	
		// The dialog is opened before the handler exists because ListHandler dismisses it on every
		// message.
		showProgress();
		genreSpinner = (Spinner) findViewById(R.id.spinnerGenre);
		genreSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
		loadHandler=new ListHandler(this);
		if(allItems==null)
		{
			ListLoadThread loadThread=new ListLoadThread(this); 
			loadThread.start();
		}
		else
		{
			loadHandler.sendMessage(loadHandler.obtainMessage(1,allItems));
		}
	}
	
	final void filterByGenre(String filter) 
	{
		// "All" puts a new adapter over the full list and drops any earlier subset.
		if(filter.equals("All"))
		{
			listAdapter=new AnimeListAdapter(context,allItems);
			videoList.setAdapter(listAdapter);
			filtered=false;
		}
		else
		{
			if(filter.equals("Most Popular"))
			{
				filteredItems=new ArrayList();
				// The match is exact and case-sensitive. A show whose popular value is "Yes" is
				// kept; one marked "yes" or "No" is left out.
				for(Anime a:(ArrayList<Anime>)allItems)
				{
					if(a.popular.equals("Yes"))
					{
						filteredItems.add(a);
					}
				}
				listAdapter=new AnimeListAdapter(context,filteredItems);
				videoList.setAdapter(listAdapter);
				filtered=true;
			}
			else if(filter.equals("OnGoing"))
			{
				filteredItems=new ArrayList();
				for(Anime a:(ArrayList<Anime>)allItems)
				{
					if(a.onGoing.equals("Yes"))
					{
						filteredItems.add(a);
					}
				}
				listAdapter=new AnimeListAdapter(context,filteredItems);
				videoList.setAdapter(listAdapter);
				filtered=true;
			}
			else
			{
				// Any other spinner label is treated as a genre name and tested with
				// genres.contains, so picking "Action" keeps only shows whose genres contain
				// "Action".
				filteredItems=new ArrayList();
				for(Anime a:(ArrayList<Anime>)allItems)
				{
					if(a.genres.contains(filter))
					{
						filteredItems.add(a);
					}
				}				
				listAdapter=new AnimeListAdapter(context,filteredItems);
				videoList.setAdapter(listAdapter);
				filtered=true;				
			}

		}		
	}
	
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// The full list is retained, not the filtered one, so after a rotation the unfiltered list
		// is shown again.
		return allItems;
	}

}

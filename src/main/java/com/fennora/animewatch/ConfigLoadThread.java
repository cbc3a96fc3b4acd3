/*
 * Runs the app's start-up fetch off the main thread. It records whether a network is available,
 * stores the fetched config in the shared static MainActivity.config, and hands the outcome back
 * through MainHandler.
 */
package com.fennora.animewatch;

import com.fennora.b.WebClient;

class ConfigLoadThread extends Thread
{

	final MainActivity activity;
	final MainHandler handler;

	ConfigLoadThread(MainActivity mainActivity, MainHandler mainHandler)
	{
		activity=mainActivity;
		handler=mainHandler;
	}

	@Override
	public void run()
	{
		activity.hasInternet=activity.isNetworkAvailable();
		MainActivity.config=WebClient.fetchConfig();
		if(MainActivity.config!=null)
		{
			// A fetched config is reported as empty message 1, which MainHandler handles on its
			// own thread.
			handler.sendEmptyMessage(1);
		}
		else
		{
			// The dialog is posted to the handler because this thread may not touch views itself.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					activity.showNoInternetDialog();
				}
			});
		}
	}

}

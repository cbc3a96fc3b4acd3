/*
 * Delayed menu task that shows the activity's interstitial only if it has loaded by the time the
 * task runs. An ad that is not ready is skipped.
 */
package com.fennora.animewatch;

class MenuDelayTask implements Runnable
{

	final MainHandler handler;

	MenuDelayTask(MainHandler mainHandler)
	{
		handler=mainHandler;
	}

	@Override
	public void run()
	{
		if(handler.activity.interstitialAd.isLoaded())
		{
			handler.activity.interstitialAd.show();
		}
	}

}

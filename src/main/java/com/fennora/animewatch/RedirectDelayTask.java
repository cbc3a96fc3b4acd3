/*
 * Delayed task that makes the client activity's web view visible, revealing the page once the
 * delay has passed.
 */
package com.fennora.animewatch;

import android.view.View;

class RedirectDelayTask implements Runnable
{

	final AnimeWebViewClient client;

	RedirectDelayTask(AnimeWebViewClient webViewClient)
	{
		client=webViewClient;
	}

	@Override
	public void run()
	{
		client.activity.webView.setVisibility(View.VISIBLE);
	}

}

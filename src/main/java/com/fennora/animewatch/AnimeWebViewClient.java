/*
 * Handles page events for WebActivity's WebView. When a page finishes, it closes the loading
 * dialog, runs the activity's stored JavaScript and schedules a RedirectDelayTask. Load errors
 * reuse the one dialog passed in. Any navigation whose URL contains the activity's redirect
 * pattern is kept out of the WebView and either shows the interstitial or opens the URL outside
 * the app, switching between the two through the activity's shared adShown flag.
 */
package com.fennora.animewatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

class AnimeWebViewClient extends WebViewClient
{

	final WebActivity activity;
	final AlertDialog errorDialog;

	AnimeWebViewClient(WebActivity webActivity, AlertDialog alertDialog)
	{
		activity=webActivity;
		errorDialog=alertDialog;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if(activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
		// The stored script is wrapped in an immediately invoked function and sent as a
		// javascript: URL, so its statements run in the page just loaded.
		activity.webView.loadUrl("javascript:(function() { "+activity.javaScript+"})()");
		// The task receives this client and runs two seconds after each finished page, not once
		// per activity.
		new Handler().postDelayed(new RedirectDelayTask(this), 2000);		
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl)
	{
		Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
		errorDialog.setTitle("Error");
		errorDialog.setMessage(description);
		// The same AlertDialog instance is reset and shown for every error, so only one error
		// dialog exists at a time.
		errorDialog.setButton("OK", new DialogOkListener(this));
		errorDialog.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean redirect = false;
		if (url.contains(activity.redirectPattern))
		{
			redirect = true;
			AdRequest adRequest = new AdRequest.Builder().build();
			activity.interstitialAd.loadAd(adRequest);
			// Trace with an ad ready: the first matching URL only shows the ad and sets adShown,
			// and the link is not opened. The next matching URL takes the else branch, clears the
			// flag and opens the link. If no ad is loaded, every match opens the link.
			if (activity.interstitialAd.isLoaded() && !activity.adShown) 
			{
				activity.interstitialAd.show();
				activity.adShown = true;
			}
			else
			{
				activity.adShown = false;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				activity.startActivity(intent);				
			}
		}
		// Returning true for a matched URL stops the WebView from loading it. Every other URL
		// loads in place.
		return redirect;
	}

}

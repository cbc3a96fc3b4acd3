/*
 * Hosts a web page inside the app. onCreate reads the redirect pattern and the JavaScript from
 * preferences, loads the interstitial and banner ads, and prepares a download folder on external
 * storage. It then loads the URL from the "URL" extra into a WebView that starts hidden.
 * AnimeWebViewClient handles every page event and works directly on webView, loadingDialog,
 * redirectPattern, javaScript, interstitialAd and adShown.
 */
package com.fennora.animewatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.cineplex.animewatch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class WebActivity extends Activity
{
	WebView webView;
	ProgressDialog loadingDialog;
	private String url;
	String redirectPattern;
	String javaScript;
	/**
	 * Shared with AnimeWebViewClient, which uses it to switch between showing the ad and opening a
	 * matched link.
	 */
	boolean adShown=false;
	InterstitialAd interstitialAd;
	private int loadCount=1;
	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		SharedPreferences sharedPrefs=getSharedPreferences("com.cineplex.animewatch", MODE_PRIVATE);
		redirectPattern=sharedPrefs.getString("Redirect","");
		javaScript=sharedPrefs.getString("JavaScript", "");
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
			url = bundle.getString("URL");
		}	
		this.interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_WEB_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		AdView bannerAd=(AdView) findViewById(R.id.adView);
		AdRequest bannerRequest=new AdRequest.Builder().build();
		bannerAd.loadAd(bannerRequest);
		downloadManager=(DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		downloadDir=new File(Environment.getExternalStorageDirectory(),"Anime Download");
		// mkdir creates only the last folder and its result is not checked, so the folder may
		// still be missing afterwards.
		if(!downloadDir.exists())
		{
			downloadDir.mkdir();
		}			
		webView=(WebView) findViewById(R.id.webAnime);
		// The page stays hidden while it loads behind the loading dialog.
		webView.setVisibility(View.INVISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);	
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// A single dialog is created here and passed to the client, which fills and shows it for
		// every load error.
		AlertDialog alertDialog=new AlertDialog.Builder(this).create();	
		// The last argument makes the dialog cancelable. AnimeWebViewClient dismisses it when a
		// page finishes.
		loadingDialog=ProgressDialog.show(this, "Getting Content", "Loading...", true,true);
		webView.setWebViewClient(new AnimeWebViewClient(this,alertDialog));
		webView.loadUrl(url);		
	}

	private DownloadManager downloadManager;
	private File downloadDir;

}

/*
 * Start screen of the app. onCreate requests an interstitial, then starts a ConfigLoadThread with
 * a MainHandler. The handler sets the layout and menu only when that thread posts back, so the
 * screen has no content view until then. config is static, and the handler and menu listener read
 * it through the class. hasInternet starts false and decides whether the first menu entry opens
 * the list or the no-internet dialog.
 */
package com.fennora.animewatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fennora.image.ImageLoader;
import com.fennora.b.AppConfig;
import com.fennora.c.MenuAdapter;

public class MainActivity extends Activity
{
	String[] menuItems;
	MenuAdapter menuAdapter;
	Activity context;
	public static AppConfig config;
	private ImageLoader imageLoader;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	boolean hasInternet=false;
	InterstitialAd interstitialAd;
	 
	final boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Only checks that some active network exists; whether it is actually connected is not
		// examined.
		return activeNetworkInfo != null;
	}

	final void showNoInternetDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("No Internet");
		builder.setMessage("Please turn on Internet and try again");
		// The two buttons get listeners that hold this activity, so their actions can act on it.
		builder.setPositiveButton("Yes", new DialogYesListener(this));
		builder.setNegativeButton("No", new DialogNoListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		menuItems = new String[]
		{ "Online List", "Share Our App",
				"Hollywood Cinema App" };	
	    interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		prefs = this.getSharedPreferences("com.cineplex.animewatch", MODE_PRIVATE);
		context=this;
		AdRequest adRequest = new AdRequest.Builder()
		   .build();
		interstitialAd.loadAd(adRequest);
		MainHandler handler=new MainHandler(this);
		ConfigLoadThread loader=new ConfigLoadThread(this,handler);
		loader.start();
			
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key press creates a new ImageLoader and empties both the memory cache and the file
		// cache before normal key handling runs.
		imageLoader=new ImageLoader(getApplicationContext());
		imageLoader.clearCache();
		return super.onKeyDown(keyCode, event);
	}	
	
}

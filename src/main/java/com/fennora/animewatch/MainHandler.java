/*
 * Runs when ConfigLoadThread posts back and ignores the message's contents, so it relies on
 * MainActivity.config already being filled. It copies config values into the shared preferences
 * that ListActivity and EpisodeActivity read later. It then sets the layout, loads the banner,
 * builds the menu and schedules a MenuDelayTask three seconds later.
 */
package com.fennora.animewatch;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.cineplex.animewatch.R;
import com.google.android.gms.ads.AdView;
import com.fennora.b.WebClient;
import com.fennora.c.MenuAdapter;

class MainHandler extends Handler
{

	final MainActivity activity;

	MainHandler(MainActivity mainActivity)
	{
		activity=mainActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.setContentView(R.layout.activity_main);
		activity.editor = activity.prefs.edit();
		activity.editor.putString("List Link",MainActivity.config.listLink);
		activity.editor.putString("List Link Temp", MainActivity.config.listLinkTemp);
		activity.editor.putString("PhpLink",MainActivity.config.phpLink);
		activity.editor.putString("Php",MainActivity.config.php);
		// Only the exact string "yes" is stored as true. Every other value stores false.
		if(MainActivity.config.enable.equals("yes"))
		{
			activity.editor.putBoolean("Enable",true);
		}
		else
		{
			activity.editor.putBoolean("Enable",false);
		}
		// commit writes synchronously, so the saved links are on disk before the menu can open an
		// activity that reads them.
		activity.editor.commit();
		AdView adView=(AdView)activity.findViewById(R.id.adView);
		WebClient.loadAd(adView);
		activity.menuAdapter = new MenuAdapter(activity, activity.menuItems);
		ListView menuList = (ListView) activity.findViewById(R.id.listMenu);
		menuList.setAdapter(activity.menuAdapter);
		menuList.setOnItemClickListener(new MenuClickListener(this));
		new Handler().postDelayed(new MenuDelayTask(this), 3000);		
	}

}

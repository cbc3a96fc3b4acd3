/*
 * Robolectric tests of the main menu built from the served config: the three rows and what each
 * starts, how the config is stored in preferences, the no-internet dialog, the Change redirect,
 * and the thumbnail cache clearing on a key press. Tests that override the served config through
 * Backend.given clear it in finally, so later tests see the default again.
 */
package com.fennora.animewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cineplex.animewatch.R;
import com.fennora.image.ImageLoader;
import com.fennora.stub.Backend;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{

	@BeforeClass
	public static void startBackend() throws Exception
	{
		Backend.start();
	}

	static MainActivity startMenu() throws Exception
	{
		final MainActivity activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		// The menu list exists only after the background config load has reported back, so waitFor
		// idles the looper until it appears.
		Screens.waitFor(() -> activity.findViewById(R.id.listMenu)!=null);
		return activity;
	}

	@Test
	public void startShowsMenuFromServedConfig() throws Exception
	{
		MainActivity activity=startMenu();
		ListView menu=(ListView) activity.findViewById(R.id.listMenu);
		assertEquals(3,menu.getAdapter().getCount());
		TextView row=(TextView) menu.getAdapter().getView(2,null,menu).findViewById(R.id.description);
		assertEquals("Hollywood Cinema App",row.getText().toString());
		assertNotNull(activity.findViewById(R.id.adView));
		SharedPreferences prefs=activity.getSharedPreferences("com.cineplex.animewatch",0);
		// The served config's values are stored under these keys. Enable becomes a boolean even
		// though the config holds it as a string.
		assertEquals("http://config-host.example/list/anime.json",prefs.getString("List Link",null));
		assertEquals("http://config-host.example/list/anime-temp.json",prefs.getString("List Link Temp",null));
		assertEquals("http://config-host.example/php/episodes",prefs.getString("PhpLink",null));
		assertEquals("no",prefs.getString("Php",null));
		assertTrue(prefs.getBoolean("Enable",false));
		assertTrue(activity.hasInternet);
		// Three seconds of looper time lets delayed menu work run, and even then no activity may
		// have been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void configServiceDownShowsNoInternetDialog() throws Exception
	{
		// With the backend down, the config fetch gives null, so ConfigLoadThread posts the
		// no-internet dialog.
		Backend.stop();
		try
		{
			Robolectric.buildActivity(MainActivity.class).setup();
			Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog()!=null);
			assertEquals("No Internet",shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
		finally
		{
			// Restarted in finally so that a failed assertion does not leave later tests without
			// the backend.
			Backend.start();
		}
	}

	@Test
	public void configWithEnableNoClearsStoredEnable() throws Exception
	{
		// A stored true beforehand shows that a served "no" actively overwrites the flag rather
		// than just never setting it.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.cineplex.animewatch",0).edit().putBoolean("Enable",true).commit();
		Backend.given.put("/config/app.json","[{\"Change\":\"no\",\"ChangeLink\":\"\",\"ListLink\":\"a\",\"ListLinkTemp\":\"b\",\"Php\":\"no\",\"PhpLink\":\"c\",\"Enable\":\"no\",\"AppLink\":\"d\"}]");
		try
		{
			assertFalse(startMenu().prefs.getBoolean("Enable",true));
		}
		finally
		{
			Backend.given.clear();
		}
	}

	static Intent click(MainActivity activity,int row)
	{
		((ListView) activity.findViewById(R.id.listMenu)).performItemClick(null,row,row);
		// Returns the next started activity's intent, or null when the row only showed a dialog.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void onlineListOpensListActivity() throws Exception
	{
		assertEquals(ListActivity.class.getName(),click(startMenu(),0).getComponent().getClassName());
	}

	@Test
	public void onlineListWithoutNetworkAsksForSettings() throws Exception
	{
		ConnectivityManager connectivity=(ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the Online List row shows the no-internet dialog instead of
		// opening the list.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity=startMenu();
		assertNull(click(activity,0));
		AlertDialog dialog=(AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet",shadowOf(dialog).getTitle().toString());
		// The negative button only closes the dialog and starts nothing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(click(activity,0));
		// A second click brings the dialog back, and its positive button opens the wireless
		// settings screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void shareOffersStoreLink() throws Exception
	{
		Intent chooser=click(startMenu(),1);
		assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
		assertEquals("Share using",chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND,share.getAction());
		assertEquals("text/html",share.getType());
		// The shared text must carry the app's store page link with its package id.
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("details?id=com.cineplex.animewatch"));
	}

	@Test
	public void cinemaAppOpensAppLink() throws Exception
	{
		Intent view=click(startMenu(),2);
		assertEquals(Intent.ACTION_VIEW,view.getAction());
		// The third row opens AppLink from the served config.
		assertEquals("http://config-host.example/apps/cinema.html",view.getDataString());
	}

	@Test
	public void changeSendsEveryRowToChangeLink() throws Exception
	{
		// With Change set to yes, every row opens ChangeLink instead of its own action, and
		// nothing else starts alongside it.
		Backend.given.put("/config/app.json","[{\"Change\":\"yes\",\"ChangeLink\":\"http://config-host.example/new.html\",\"ListLink\":\"a\",\"ListLinkTemp\":\"b\",\"Php\":\"no\",\"PhpLink\":\"c\",\"Enable\":\"no\",\"AppLink\":\"d\"}]");
		try
		{
			MainActivity activity=startMenu();
			for(int row=0;row<3;row++)
			{
				Intent view=click(activity,row);
				assertEquals("http://config-host.example/new.html",view.getDataString());
				assertNull(shadowOf(activity).getNextStartedActivity());
			}
		}
		finally
		{
			Backend.given.clear();
		}
	}

	@Test
	public void keyPressClearsThumbnailCache() throws Exception
	{
		MainActivity activity=startMenu();
		// A real loader fetches one thumbnail, so the cache folder holds exactly one file before
		// the key press.
		new ImageLoader(activity).displayImage("http://config-host.example/thumbs/thumb1.png",new ImageView(activity));
		final File cache=new File(activity.getCacheDir(),"thumbs");
		Screens.waitFor(() -> cache.list().length==1);
		// The menu key press must empty the thumbs folder that FileCache writes to.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU,new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_MENU));
		assertEquals(0,cache.list().length);
	}

}

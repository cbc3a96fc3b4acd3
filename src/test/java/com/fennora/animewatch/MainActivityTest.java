package com.fennora.animewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.cineplex.animewatch.R;
import com.fennora.stub.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		assertEquals("http://config-host.example/list/anime.json",prefs.getString("List Link",null));
		assertEquals("http://config-host.example/list/anime-temp.json",prefs.getString("List Link Temp",null));
		assertEquals("http://config-host.example/php/episodes",prefs.getString("PhpLink",null));
		assertEquals("no",prefs.getString("Php",null));
		assertTrue(prefs.getBoolean("Enable",false));
		assertTrue(activity.hasInternet);
	}

	@Test
	public void configServiceDownShowsNoInternetDialog() throws Exception
	{
		Backend.stop();
		try
		{
			Robolectric.buildActivity(MainActivity.class).setup();
			Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog()!=null);
			assertEquals("No Internet",shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
		finally
		{
			Backend.start();
		}
	}

}

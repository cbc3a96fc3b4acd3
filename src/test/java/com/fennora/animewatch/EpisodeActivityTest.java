/*
 * Robolectric tests of the episode screen, run against Backend. Each test reaches EpisodeActivity
 * by picking the first anime of a loaded list, then checks the episode rows, the link fetch after
 * a click, the error toasts, and that rotation keeps the loaded episodes. Most tests loop over the
 * Php preference values "no" and "yes", so both loading modes must meet the same expectations.
 */
package com.fennora.animewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cineplex.animewatch.R;
import com.fennora.b.Episode;
import com.fennora.stub.Backend;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EpisodeActivityTest
{

	@BeforeClass
	public static void startBackend() throws Exception
	{
		// Started once for the class, because every load in these tests fetches from it.
		Backend.start();
	}

	// the list's first anime (Sky Harbor) picked, with Php as the config would give it
	static ActivityController<EpisodeActivity> openEpisodes(String php) throws Exception
	{
		// A real list load is used so that the EpisodeActivity intent is the one
		// ListItemClickListener builds.
		ListActivity list=ListActivityTest.loadedList();
		// Php is written before the activity is built, so the new activity's usePhp follows it, as
		// the first test asserts.
		list.getSharedPreferences("com.cineplex.animewatch",0).edit().putString("Php",php).commit();
		return Robolectric.buildActivity(EpisodeActivity.class,ListActivityTest.pick(list,0)).setup();
	}

	static EpisodeActivity loadedEpisodes(String php) throws Exception
	{
		final EpisodeActivity activity=openEpisodes(php).get();
		// Episodes arrive from a background thread; waitFor idles the main looper until
		// episodeList has been set.
		Screens.waitFor(() -> activity.episodeList!=null);
		return activity;
	}

	@Test
	public void episodesFromAnimePageOrPhpLink() throws Exception
	{
		for(String php:new String[]{"no","yes"})
		{
			// Cleared on each round so that the not-null check below proves this activity
			// requested the interstitial.
			EpisodeActivity.interstitialAd=null;
			EpisodeActivity activity=loadedEpisodes(php);
			assertEquals(php.equals("yes"),activity.usePhp);
			assertFalse(activity.progressDialog.isShowing());
			assertEquals(2,activity.episodeList.getAdapter().getCount());
			// The second episode's page link, which pickOpensWebActivityWithVideoLink later
			// resolves to a video file.
			assertEquals("http://moetube.net/watch/sky-harbor-2.html",((Episode) activity.episodes.get(1)).link);
			View row=activity.episodeList.getAdapter().getView(1,null,activity.episodeList);
			assertEquals("Sky Harbor Episode 2",((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(128,((BitmapDrawable) ((ImageView) row.findViewById(R.id.thumb)).getDrawable()).getBitmap().getWidth());
			// the interstitial is requested from the ad stand-in, which never loads it
			assertNotNull(EpisodeActivity.interstitialAd);
		}
	}

	@Test
	public void unknownAnimeShowsErrorToast() throws Exception
	{
		for(String php:new String[]{"no","yes"})
		{
			ShadowToast.reset();
			// A URL with no known anime, so the episode load fails with the same toast in both
			// modes.
			Intent intent=new Intent().putExtra("URL","http://moetube.net/anime/unknown.html");
			// Php is set after startMenu, because the menu's config load stores its own Php value
			// that would otherwise overwrite this one.
			MainActivityTest.startMenu().prefs.edit().putString("Php",php).commit();
			Robolectric.buildActivity(EpisodeActivity.class,intent).setup();
			Screens.waitFor(() -> ShadowToast.getTextOfLatestToast()!=null);
			assertEquals("Error in loading data",ShadowToast.getTextOfLatestToast());
		}
	}

	static Intent pickEpisode(final EpisodeActivity activity,int position) throws Exception
	{
		// The click runs EpisodeItemClickListener, which starts LinkFetchThread in the background.
		activity.episodeList.performItemClick(null,position,position);
		final Intent[] started=new Intent[1];
		// The wait ends on either LinkHandler outcome, a started activity or a toast. The
		// one-element array lets the lambda hand the intent out.
		Screens.waitFor(() -> (started[0]=shadowOf(activity).getNextStartedActivity())!=null||ShadowToast.getTextOfLatestToast()!=null);
		// LinkHandler dismisses the progress dialog in both outcomes, so it must be closed here
		// whichever one happened.
		assertFalse(activity.progressDialog.isShowing());
		return started[0];
	}

	@Test
	public void pickOpensWebActivityWithVideoLink() throws Exception
	{
		for(String php:new String[]{"no","yes"})
		{
			Intent intent=pickEpisode(loadedEpisodes(php),1);
			assertEquals(WebActivity.class.getName(),intent.getComponent().getClassName());
			assertEquals("http://moetube.net/video/sky-harbor-2.mp4",intent.getStringExtra("URL"));
		}
	}

	@Test
	public void episodeWithoutVideoShowsToast() throws Exception
	{
		for(String php:new String[]{"no","yes"})
		{
			ShadowToast.reset();
			EpisodeActivity activity=loadedEpisodes(php);
			((Episode) activity.episodes.get(0)).link="http://moetube.net/anime/moon-bakery.html";
			assertNull(pickEpisode(activity,0));
			assertEquals("Error in loading link",ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void rotationKeepsEpisodesWithoutLoading() throws Exception
	{
		final ActivityController<EpisodeActivity> controller=openEpisodes("no");
		Screens.waitFor(() -> controller.get().episodeList!=null);
		ArrayList episodes=controller.get().episodes;
		// rotate takes the backend down, so two rows afterwards can only come from data kept over,
		// and assertSame checks it is the very same list.
		Screens.rotate(controller);
		assertSame(episodes,controller.get().episodes);
		assertEquals(2,controller.get().episodeList.getAdapter().getCount());
	}

}

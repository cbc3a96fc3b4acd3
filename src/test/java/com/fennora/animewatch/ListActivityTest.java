/*
 * Robolectric tests of the anime list screen: opening it from the menu's first row, loading from
 * List Link or List Link Temp, the failure toast, genre filtering, title search, picking a row,
 * and rotation. EpisodeActivityTest reuses loadedList and pick to reach a loaded list and choose
 * an anime.
 */
package com.fennora.animewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cineplex.animewatch.R;
import com.fennora.stub.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest
{

	@BeforeClass
	public static void startBackend() throws Exception
	{
		Backend.start();
	}

	// the menu's Online List with the served config, up to the started ListActivity
	static ActivityController<ListActivity> openList(String listLink,boolean enable) throws Exception
	{
		MainActivity menu=MainActivityTest.startMenu();
		// The intent is taken from a real click on menu row 0, so ListActivity is started as the
		// menu starts it.
		Intent intent=MainActivityTest.click(menu,0);
		// Set after startMenu, because the config load stores its own values under these keys;
		// overwriting them puts the list source under the test's control.
		menu.prefs.edit().putString("List Link",listLink).putBoolean("Enable",enable).commit();
		return Robolectric.buildActivity(ListActivity.class,intent).setup();
	}

	static ListActivity loadedList() throws Exception
	{
		final ListActivity activity=openList("http://config-host.example/list/anime.json",true).get();
		// The adapter is set only once the background load has reported back to the main thread.
		Screens.waitFor(() -> activity.videoList.getAdapter()!=null);
		return activity;
	}

	static View row(ListActivity activity,int position)
	{
		return activity.videoList.getAdapter().getView(position,null,activity.videoList);
	}

	@Test
	public void loadShowsRowsFromListLink() throws Exception
	{
		ListActivity activity=loadedList();
		assertFalse(activity.progressDialog.isShowing());
		// All five entries of the served list are shown.
		assertEquals(5,activity.videoList.getAdapter().getCount());
		// the list shows rows 0 to 3 on this screen: row 4's thumbnail is asked for by this view alone
		View row=row(activity,4);
		assertEquals("Tide Runners",((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Fantasy, Comedy",((TextView) row.findViewById(R.id.genre)).getText().toString());
		final ImageView thumb=(ImageView) row.findViewById(R.id.thumb);
		// Thumbnails load asynchronously, so the test waits until the view holds the 70-pixel-wide
		// bitmap instead of checking once.
		Screens.waitFor(() -> ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth()==70);
	}

	@Test
	public void withoutEnableLoadsListLinkTemp() throws Exception
	{
		final ListActivity activity=openList("http://config-host.example/list/anime.json",false).get();
		Screens.waitFor(() -> activity.videoList.getAdapter()!=null);
		// With Enable false, ListLoadThread reads listLinkTemp, whose list has two entries.
		assertEquals(2,activity.videoList.getAdapter().getCount());
	}

	@Test
	public void failingListShowsErrorToast() throws Exception
	{
		final ListActivity activity=openList("http://config-host.example/list/missing.json",true).get();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast()!=null);
		assertEquals("Error in loading data",ShadowToast.getTextOfLatestToast());
		// A failed load leaves the list without an adapter.
		assertNull(activity.videoList.getAdapter());
	}

	static void selectGenre(ListActivity activity,int position)
	{
		Spinner spinner=(Spinner) activity.findViewById(R.id.spinnerGenre);
		spinner.setSelection(position);
		// Idling the looper delivers the selection to SpinnerSelectListener before the caller
		// reads the rows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String titles(ListActivity activity)
	{
		StringBuilder titles=new StringBuilder();
		// Rows are built through the adapter itself, so the titles show the list it currently
		// wraps, each followed by a semicolon.
		for(int i=0;i<activity.videoList.getAdapter().getCount();i++)
		{
			titles.append(((TextView) row(activity,i).findViewById(R.id.title)).getText()).append(';');
		}
		return titles.toString();
	}

	@Test
	public void genreSpinnerFiltersList() throws Exception
	{
		ListActivity activity=loadedList();
		selectGenre(activity,1);
		// Each genre filters the full list rather than the previous result, since the same title
		// can appear under two genres.
		assertEquals("Sky Harbor;Iron Orchard;",titles(activity));
		selectGenre(activity,2);
		assertEquals("Paper Lanterns;Iron Orchard;Tide Runners;",titles(activity));
		selectGenre(activity,4);
		assertEquals("Moon Bakery;Tide Runners;",titles(activity));
		selectGenre(activity,0);
		// Position 0 brings back all five rows, so it acts as the unfiltered choice.
		assertEquals(5,activity.videoList.getAdapter().getCount());
	}

	static void search(ListActivity activity,String text)
	{
		// The search button opens a dialog, which is identified by its title before the text is
		// typed.
		activity.findViewById(R.id.btnSearch).performClick();
		Dialog dialog=ShadowDialog.getLatestDialog();
		assertEquals("Movie's title",shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.txtFind)).setText(text);
		dialog.findViewById(R.id.btnOK).performClick();
		// OK runs SearchOkListener, and idling lets any pending main-thread work finish before the
		// dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void searchShowsTitlesContainingText() throws Exception
	{
		ListActivity activity=loadedList();
		search(activity,"Moon");
		assertEquals("Moon Bakery;",titles(activity));
		search(activity,"Nothing like it");
		// A search with no match leaves an empty adapter rather than the old rows.
		assertEquals(0,activity.videoList.getAdapter().getCount());
		search(activity,"");
		// An empty search matches every title and restores all five rows.
		assertEquals(5,activity.videoList.getAdapter().getCount());
	}

	static Intent pick(ListActivity activity,int position)
	{
		activity.videoList.performItemClick(null,position,position);
		// The row click starts EpisodeActivity at once, so the intent can be read without waiting.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pickOpensEpisodesOfThatAnime() throws Exception
	{
		ListActivity activity=loadedList();
		Intent intent=pick(activity,3);
		assertEquals(EpisodeActivity.class.getName(),intent.getComponent().getClassName());
		assertEquals("http://moetube.net/anime/moon-bakery.html",intent.getStringExtra("URL"));
		selectGenre(activity,4);
		// After the genre filter, position 1 is the second filtered row, so the pick opens that
		// anime's page rather than the second anime overall.
		assertEquals("http://moetube.net/anime/tide-runners.html",pick(activity,1).getStringExtra("URL"));
	}

	@Test
	public void rotationKeepsListWithoutLoading() throws Exception
	{
		final ActivityController<ListActivity> controller=openList("http://config-host.example/list/anime.json",true);
		Screens.waitFor(() -> controller.get().videoList.getAdapter()!=null);
		ListActivity before=controller.get();
		// rotate stops the backend, so keeping five rows proves the list was carried over, and
		// assertSame shows the new activity holds the same list object.
		Screens.rotate(controller);
		assertNotSame(before,controller.get());
		assertSame(before.allItems,controller.get().allItems);
		assertEquals(5,controller.get().videoList.getAdapter().getCount());
		// The recreated screen must not be left with its loading dialog showing.
		assertFalse(controller.get().progressDialog.isShowing());
	}

}

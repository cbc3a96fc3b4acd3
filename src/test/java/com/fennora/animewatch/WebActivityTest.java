/*
 * Tests of the video screen. They check that the URL loads with JavaScript on while the web view
 * stays hidden, that the stored script runs once the page finishes and the view appears two
 * seconds later, that URLs matching the redirect pattern open in an outside viewer, and the error
 * toast and dialog.
 */
package com.fennora.animewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Robolectric's WebView loads nothing: the tests play the engine's part by calling the client.
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest
{

	static final String VIDEO="http://moetube.net/video/sky-harbor-1.mp4";

	static WebActivity play()
	{
		// Redirect and JavaScript are written before the activity is built, so they are in place
		// when it sets up its client.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.cineplex.animewatch",0).edit()
				.putString("Redirect","ads.example").putString("JavaScript","play();").commit();
		return Robolectric.buildActivity(WebActivity.class,new Intent().putExtra("URL",VIDEO)).setup().get();
	}

	static WebViewClient client(WebActivity activity)
	{
		// The client set on the web view is taken from its shadow so the tests can call its
		// callbacks directly.
		return shadowOf(activity.webView).getWebViewClient();
	}

	@Test
	public void playShowsPageAfterScriptRuns()
	{
		WebActivity activity=play();
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
		assertEquals(VIDEO,shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(View.INVISIBLE,activity.webView.getVisibility());
		assertTrue(activity.loadingDialog.isShowing());
		client(activity).onPageFinished(activity.webView,VIDEO);
		assertFalse(activity.loadingDialog.isShowing());
		// The stored script is wrapped in a javascript: URL that runs it inside an anonymous
		// function.
		assertEquals("javascript:(function() { play();})()",shadowOf(activity.webView).getLastLoadedUrl());
		// Two seconds of looper time lets the delayed task run and make the web view visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE,activity.webView.getVisibility());
	}

	@Test
	public void redirectPatternOpensOutsideViewer()
	{
		WebActivity activity=play();
		// A URL without the Redirect pattern returns false, leaving the web view to load it
		// itself. A URL containing the pattern returns true and is opened with a VIEW intent.
		assertFalse(client(activity).shouldOverrideUrlLoading(activity.webView,"http://moetube.net/next.html"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(client(activity).shouldOverrideUrlLoading(activity.webView,"http://ads.example/go"));
		Intent view=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,view.getAction());
		assertEquals("http://ads.example/go",view.getDataString());
	}

	@Test
	public void loadErrorShowsDialogWhoseOkLeaves()
	{
		WebActivity activity=play();
		client(activity).onReceivedError(activity.webView,-2,"host lookup failed",VIDEO);
		// Only the description, after a fixed prefix, reaches the toast text.
		assertEquals("Oh no! host lookup failed",ShadowToast.getTextOfLatestToast());
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error",shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// OK dismisses the dialog and finishes the activity through DialogOkListener.
		assertTrue(activity.isFinishing());
	}

}

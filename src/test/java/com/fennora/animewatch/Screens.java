/*
 * Shared test helpers for Robolectric's paused main looper. waitFor lets background results
 * arrive, and rotate recreates an activity while the backend is down so no fresh load can succeed.
 */
package com.fennora.animewatch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennora.stub.Backend;

import java.util.concurrent.Callable;

import org.robolectric.android.controller.ActivityController;

class Screens
{

	// runs the paused main looper until what a background thread handed on has arrived
	static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// At most 500 rounds of idle, check and a 20 ms sleep, about ten seconds in all, before
		// the test fails.
		for(int i=0;i<500;i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if(condition.call())
			{
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	// a rotation, with the backend down so that a second load would fail
	static void rotate(ActivityController controller) throws Exception
	{
		Backend.stop();
		try
		{
			controller.recreate();
			shadowOf(Looper.getMainLooper()).idle();
		}
		finally
		{
			// Restarted even if recreate throws, so later tests still have a backend.
			Backend.start();
		}
	}

}

package com.fennora.animewatch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

// Runs the paused main looper until what a background thread handed on has arrived.
class Screens
{

	static void waitFor(Callable<Boolean> condition) throws Exception
	{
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

}

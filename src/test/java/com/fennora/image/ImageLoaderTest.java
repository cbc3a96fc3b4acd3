/*
 * Tests ImageLoader against the stub Backend under Robolectric: a display shows a 64-wide image at
 * once and the 70-wide picture later, memory and files serve it again, and a finished load reaches
 * only a view still asking for its URL. The backend is started once per class, and the first test
 * stops it, so it must restart it.
 */
package com.fennora.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.fennora.stub.Backend;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest
{

	static final String THUMB="http://config-host.example/thumbs/thumb1.png";
	final Application app=RuntimeEnvironment.getApplication();

	static Bitmap shown(ImageView view)
	{
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper on each pass so that
	 * work posted to it reaches the view; the assertion fails if the width never becomes 70.
	 */
	static Bitmap waitForPicture(ImageView view) throws Exception
	{
		for(int i=0;i<500&&shown(view).getWidth()!=70;i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(70,shown(view).getWidth());
		return shown(view);
	}

	@BeforeClass
	public static void startBackend() throws Exception
	{
		Backend.start();
	}

	@Test
	public void placeholderThenPictureKeptInMemoryAndFiles() throws Exception
	{
		ImageLoader loader=new ImageLoader(app);
		ImageView view=new ImageView(app);
		loader.displayImage(THUMB,view);
		assertEquals(64,shown(view).getWidth());
		Bitmap picture=waitForPicture(view);
		ImageView again=new ImageView(app);
		loader.displayImage(THUMB,again);
		// The assertion needs the same object, not an equal copy, so the second display must be
		// served from memory.
		assertSame(picture,shown(again));
		// With the backend down, a fresh loader can only get the picture from what the first load
		// stored.
		Backend.stop();
		try
		{
			ImageView fromFile=new ImageView(app);
			new ImageLoader(app).displayImage(THUMB,fromFile);
			waitForPicture(fromFile);
		}
		finally
		{
			Backend.start();
		}
		// No open descriptor of this process may point at the cached file, so the cache must have
		// closed it after use.
		String cached=new FileCache(app).getFile(THUMB).getCanonicalPath();
		for(File fd:new File("/proc/self/fd").listFiles())
		{
			assertNotEquals(cached,fd.getCanonicalPath());
		}
	}

	@Test
	public void displayLeavesViewThatNowWantsAnotherUrl()
	{
		ImageLoader loader=new ImageLoader(app);
		ImageView view=new ImageView(app);
		loader.displayImage("http://config-host.example/thumbs/thumb2.png",view);
		loader.displayImage(THUMB,view);
		Bitmap picture=Bitmap.createBitmap(70,100,Bitmap.Config.ARGB_8888);
		// The view's last request was THUMB, so this thumb2 task must leave the 64-wide image in
		// place.
		new ImageDisplayTask(loader,picture,new ImageRequest(loader,"http://config-host.example/thumbs/thumb2.png",view)).run();
		assertEquals(64,shown(view).getWidth());
		new ImageDisplayTask(loader,picture,new ImageRequest(loader,THUMB,view)).run();
		assertSame(picture,shown(view));
	}

}

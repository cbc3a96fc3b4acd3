/*
 * Loads remote images into ImageViews using a memory cache, a file cache and a pool of five worker
 * threads. displayImage records the URL each view now wants, shows a memory-cache hit at once, and
 * otherwise shows the placeholder and queues a LoadTask. loadBitmap tries the cached file before
 * downloading into it. viewUrls is weak-keyed so views can still be garbage-collected, and
 * isViewReused checks it so that a late result for an old URL is dropped.
 */
package com.fennora.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.cineplex.animewatch.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader
{

	MemoryCache memoryCache = new MemoryCache();
	private FileCache fileCache;
	/**
	 * Synchronized because worker threads read this map while the UI thread writes to it.
	 */
	private Map viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executor;
	final int placeholderId=R.drawable.loading;

	public ImageLoader(Context context)
	{
		fileCache = new FileCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	public void displayImage(String url, ImageView view)
	{
		// Recorded before the lookup, so any earlier request still running for this view will see
		// a different URL and be discarded.
		viewUrls.put(view, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
		{
			view.setImageBitmap(bitmap);
		} else
		{
			queueRequest(url, view);
			view.setImageResource(placeholderId);
		}
	}

	private void queueRequest(String url, ImageView view)
	{
		ImageRequest request = new ImageRequest(this, url, view);
		LoadTask loadTask = new LoadTask(this, request);
		executor.submit(loadTask);
	}

	public void clearCache()
	{
		memoryCache.clear();
		fileCache.clear();
	}

	private Bitmap decodeFile(File f)
	{
		Bitmap bitmap = null;
		int scale;
		// Halves both sides until either would drop below 70. Trace for a 400x300 image: 200x150
		// with scale 2, then 100x75 with scale 4, then 50 would be under 70, so the image is
		// decoded at about 100x75.
		final int IMAGE_MAX_SIZE = 70;
		try
		{
			BitmapFactory.Options imageOptions = new BitmapFactory.Options();
			// The first pass reads only the size without allocating pixels. The stream is then
			// reopened because this pass has used it up.
			imageOptions.inJustDecodeBounds = true;
			InputStream stream = new FileInputStream(f);
			BitmapFactory.decodeStream(stream, null,
					imageOptions);
			stream.close();
			int w = imageOptions.outWidth;
			int h = imageOptions.outHeight;
			scale = 1;
			while (w / 2 >= IMAGE_MAX_SIZE && h / 2 >= IMAGE_MAX_SIZE)
			{
				w /= 2;
				h /= 2;
				scale *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			stream = new FileInputStream(f);
			bitmap = BitmapFactory.decodeStream(stream, null,
					options);
			stream.close();
			return bitmap;
		} catch (IOException e)
		{
		}
		// A missing or unreadable file lands here and returns null, which loadBitmap treats as a
		// cache miss.
		return bitmap;
	}

	Bitmap loadBitmap(String url)
	{
		// The file cache maps each URL to a file, and decodeFile returns null when that file
		// doesn't exist yet.
		File f = fileCache.getFile(url);
		Bitmap b = decodeFile(f);
		if (b != null)
		{
			return b;
		}
		try
		{
			Bitmap bitmap = null;
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// Redirects are followed, and each of connect and read waits at most 30 seconds.
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			try
			{
				// The download is written to the cache file first and then decoded from it, so one
				// fetch fills the disk cache as well.
				IoUtils.copyStream(is, os);
			} finally
			{
				os.close();
				is.close();
			}
			bitmap = decodeFile(f);
			return bitmap;
		} catch (Throwable ex)
		{
			ex.printStackTrace();
			// Running out of memory clears the memory cache to free space. Every failure returns
			// null, which makes ImageDisplayTask show the placeholder.
			if (ex instanceof OutOfMemoryError)
			{
				memoryCache.clear();
				return null;
			}
			return null;
		}
	}

	boolean isViewReused(ImageRequest request)
	{
		// True when the view is no longer bound to the request's URL
		String currentRequestUrl = (String) viewUrls
				.get(request.view);
		if (currentRequestUrl == null
				|| !currentRequestUrl.equals(request.url))
			return true;
		return false;
	}

}

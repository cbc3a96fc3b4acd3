/*
 * Worker-side image job. It loads the bitmap for the request's URL, stores it in the loader's
 * memory cache, then posts an ImageDisplayTask to the main looper, since views may only be changed
 * there.
 */
package com.fennora.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

class LoadTask implements Runnable
{
	final ImageLoader loader;
	final ImageRequest request;

	LoadTask(ImageLoader loader, ImageRequest r)
	{
		this.loader = loader;
		request = r;
	}

	@Override
	public void run()
	{
		Bitmap bitmap = loader.loadBitmap(request.url);
		loader.memoryCache.put(request.url, bitmap);
		new Handler(Looper.getMainLooper()).post(new ImageDisplayTask(loader, bitmap, request));
	}

}

/*
 * Applies the result of a background image load to the requested ImageView. It does nothing if the
 * view has since been bound to another URL. If decoding failed, it falls back to the loader's
 * placeholder.
 */
package com.fennora.image;

import android.graphics.Bitmap;

class ImageDisplayTask implements Runnable
{
	final ImageLoader loader;
	Bitmap bitmap;
	ImageRequest request;

	public ImageDisplayTask(ImageLoader loader, Bitmap bmp, ImageRequest r)
	{
		this.loader = loader;
		bitmap = bmp;
		this.request = r;
	}

	@Override
	public void run()
	{
		// Without this check, a recycled list row could show the picture for the row it used to
		// display.
		if (loader.isViewReused(request))
			return;
		if (bitmap != null)
		{
			request.view.setImageBitmap(bitmap);
		}
		else
		{
			request.view.setImageResource(loader.placeholderId);
		}
	}

}

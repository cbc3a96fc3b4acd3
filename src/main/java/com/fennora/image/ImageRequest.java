package com.fennora.image;

import android.widget.ImageView;

/**
 * Pairs an image URL with the ImageView that should show it, for LoadTask and its display step.
 */
class ImageRequest
{
	final String url;
	final ImageView view;

	ImageRequest(ImageLoader loader, String u, ImageView v)
	{
		url = u;
		view = v;
	}

}

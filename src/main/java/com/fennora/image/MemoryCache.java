/*
 * In-memory bitmap cache keyed by URL. The synchronized map lets load threads and the main thread
 * use it together, and entries stay until clear is called.
 */
package com.fennora.image;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class MemoryCache
{

	private Map cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	Bitmap get(String url)
	{
		return (Bitmap) cache.get(url);
	}

	void put(String url, Bitmap bitmap)
	{
		cache.put(url, bitmap);
	}

	void clear()
	{
		cache.clear();
	}

}

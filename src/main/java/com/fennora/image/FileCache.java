/*
 * Disk cache for thumbnails, kept in a thumbs folder under the app cache directory with one file
 * per URL, named by the URL's hash code.
 */
package com.fennora.image;

import android.content.Context;

import java.io.File;

class FileCache
{

	private File cacheDir;

	FileCache(Context context)
	{
		cacheDir = new File(context.getCacheDir(), "thumbs");
		// The folder is created up front; if it already exists it is kept.
		cacheDir.mkdirs();
	}

	File getFile(String url)
	{
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	void clear()
	{
		File[] files = cacheDir.listFiles();
		// listFiles returns null when the folder is missing or unreadable, and then nothing is
		// cleared.
		if (files == null)
			return;
		for (File f : files)
		{
			f.delete();
		}
	}

}

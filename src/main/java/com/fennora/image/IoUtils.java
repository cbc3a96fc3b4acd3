package com.fennora.image;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one stream into another in 1 KB chunks until the input ends. Neither stream is closed, so
 * the caller remains responsible for that.
 */
class IoUtils
{

	static void copyStream(InputStream is, OutputStream os) throws IOException
	{
		byte[] buffer = new byte[1024];
		int count;
		while ((count = is.read(buffer)) != -1)
		{
			// Only count bytes are written, because the last read may fill just part of the
			// buffer.
			os.write(buffer, 0, count);
		}
	}

}

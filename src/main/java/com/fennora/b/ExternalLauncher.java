/*
 * Opens a link outside the app with an ACTION_VIEW intent and lets the system choose the handler.
 * The string is parsed as a URI as it is.
 */
package com.fennora.b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ExternalLauncher {

	public static void launch(Activity activity, String link) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}

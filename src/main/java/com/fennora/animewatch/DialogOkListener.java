/*
 * OK button of a web view client's error dialog. It dismisses the dialog, then finishes the
 * client's activity, so confirming the error also leaves the screen.
 */
package com.fennora.animewatch;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener
{

	final AnimeWebViewClient client;

	DialogOkListener(AnimeWebViewClient webViewClient)
	{
		client=webViewClient;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		client.activity.finish();
	}

}

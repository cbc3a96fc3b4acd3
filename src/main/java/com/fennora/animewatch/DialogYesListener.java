/*
 * Positive button of the no-internet dialog. It starts the system wireless settings screen from
 * MainActivity so the user can turn a network on.
 */
package com.fennora.animewatch;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class DialogYesListener implements DialogInterface.OnClickListener
{

	final MainActivity activity;

	DialogYesListener(MainActivity mainActivity)
	{
		activity=mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

}

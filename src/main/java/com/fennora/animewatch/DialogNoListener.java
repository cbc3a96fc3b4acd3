package com.fennora.animewatch;

import android.content.DialogInterface;

class DialogNoListener implements DialogInterface.OnClickListener
{

	final MainActivity activity;

	DialogNoListener(MainActivity mainActivity)
	{
		activity=mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}

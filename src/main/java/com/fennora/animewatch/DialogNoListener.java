/*
 * Negative button of the no-internet dialog: it only dismisses the dialog and keeps no reference
 * to the activity it is given.
 */
package com.fennora.animewatch;

import android.content.DialogInterface;

class DialogNoListener implements DialogInterface.OnClickListener
{

	DialogNoListener(MainActivity mainActivity)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}

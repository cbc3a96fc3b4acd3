/*
 * Builds a new search dialog on each click of the list screen's search button. SearchOkListener
 * gets the text field and the dialog, and reaches the list through this listener's handler. The
 * dialog is created from the activity's context, so it belongs to that screen.
 */
package com.fennora.animewatch;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cineplex.animewatch.R;

class SearchClickListener implements View.OnClickListener
{

	final ListHandler handler;

	SearchClickListener(ListHandler listHandler)
	{
		handler=listHandler;
	}

	@Override
	public void onClick(View v)
	{
		final Dialog dialog=new Dialog(handler.activity.context);
		dialog.setTitle("Movie's title");
		dialog.setContentView(R.layout.search_dialog);
		EditText txtFind=(EditText) dialog.findViewById(R.id.txtFind);
		Button btnOK=(Button) dialog.findViewById(R.id.btnOK);
		// The OK listener gets the dialog so it can close it after reading txtFind.
		btnOK.setOnClickListener(new SearchOkListener(this,txtFind,dialog));
		dialog.show();
	}

}

/*
 * Genre spinner listener that passes the selected entry's text to ListActivity.filterByGenre.
 * Selections are ignored while firstLoad is set.
 */
package com.fennora.animewatch;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener
{

	final ListActivity activity;

	SpinnerSelectListener(ListActivity listActivity)
	{
		activity=listActivity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		if(!activity.firstLoad)
		{
			activity.filterByGenre(parent.getItemAtPosition(position).toString());
		}
	}

	/**
	 * When nothing is selected, the current list is left as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView parent)
	{
	}

}

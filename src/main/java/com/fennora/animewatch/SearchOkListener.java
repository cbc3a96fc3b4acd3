/*
 * OK button of the search dialog. It rebuilds filteredItems from allItems with the titles that
 * contain the typed text, puts a new adapter over them, sets the filtered flag and closes the
 * dialog.
 */
package com.fennora.animewatch;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.fennora.b.Anime;
import com.fennora.c.AnimeListAdapter;

import java.util.ArrayList;

class SearchOkListener implements View.OnClickListener
{

	final SearchClickListener listener;
	final EditText txtFind;
	final Dialog dialog;

	SearchOkListener(SearchClickListener searchClickListener, EditText editText, Dialog searchDialog)
	{
		listener=searchClickListener;
		txtFind=editText;
		dialog=searchDialog;
	}

	@Override
	public void onClick(View v)
	{
		ListActivity activity=listener.handler.activity;
		String text=txtFind.getText().toString();
		// A new list is built each time, so every search filters the full list rather than the
		// previous result.
		activity.filteredItems=new ArrayList();
		for(Anime a:(ArrayList<Anime>)activity.allItems)
		{
			// This is a case-sensitive substring test. An empty text matches every title, so an
			// empty search brings back all rows while the list stays flagged as filtered.
			if(a.title.contains(text))
			{
				activity.filteredItems.add(a);
			}
		}
		activity.listAdapter=new AnimeListAdapter(activity.context,activity.filteredItems);
		activity.videoList.setAdapter(activity.listAdapter);
		// ListItemClickListener reads this flag to decide which list a clicked position belongs
		// to.
		activity.filtered=true;
		dialog.dismiss();
	}

}

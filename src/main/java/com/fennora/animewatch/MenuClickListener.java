/*
 * When config.change is "yes", every tap goes to config.changeLink through ExternalLauncher,
 * whatever the position. Otherwise the positions follow MainActivity.menuItems: 0 opens
 * ListActivity if hasInternet is set and shows the no-internet dialog if not, 1 shares the store
 * link, and 2 opens config.appLink.
 */
package com.fennora.animewatch;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.fennora.b.ExternalLauncher;

class MenuClickListener implements AdapterView.OnItemClickListener
{

	final MainHandler handler;

	MenuClickListener(MainHandler mainHandler)
	{
		handler=mainHandler;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id)
	{
		if(MainActivity.config.change.equals("yes"))
		{
			ExternalLauncher.launch(handler.activity.context,MainActivity.config.changeLink);
		}
		else
		{
			switch (position)
			{
				case 0:
					if (handler.activity.hasInternet)
					{
						Intent intent = new Intent(handler.activity.getApplicationContext(),ListActivity.class);					
						handler.activity.startActivity(intent);
					} 
					else
					{
						handler.activity.showNoInternetDialog();
					}
					break;
				case 1:
					Intent shareIntent = new Intent(Intent.ACTION_SEND); 
					shareIntent.setType("text/html"); 
					// Html.fromHtml turns the paragraph markup into styled text, so the receiving
					// app gets the bare link as the extra.
					shareIntent.putExtra(Intent.EXTRA_TEXT,
						Html.fromHtml("<p>https://play.google.com/store/apps/details?id=com.cineplex.animewatch</p>")); 
					handler.activity.startActivity(Intent.createChooser(shareIntent, "Share using")); 
					break;
				case 2:
					// The last case needs no break, and any position other than 0 to 2 does
					// nothing.
					handler.activity.context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MainActivity.config.appLink)));
			}
		}	
	}

}

/*
 * Prints the preferences stored from the served config and each menu row's description for a
 * manual look; there are no assertions.
 */
package com.fennora.animewatch;

import android.widget.ListView;
import android.widget.TextView;

import com.cineplex.animewatch.R;
import com.fennora.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The app's start, outside the default test run: the backend replacement, then MainActivity in Robolectric,
// and what its screen shows. Run it with: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp
{

	@Test
	public void start() throws Exception
	{
		// Started here because this class has no BeforeClass step of its own.
		Backend.start();
		MainActivity activity=MainActivityTest.startMenu();
		ListView menu=(ListView) activity.findViewById(R.id.listMenu);
		// getAll prints every stored preference, showing which config values were kept and under
		// which keys.
		System.out.println("Stored from the served config: "+activity.prefs.getAll());
		System.out.println("Menu:");
		for(int i=0;i<menu.getAdapter().getCount();i++)
		{
			// Each row is built through the menu's adapter, so the printed text is what the screen
			// would show.
			TextView row=(TextView) menu.getAdapter().getView(i,null,menu).findViewById(R.id.description);
			System.out.println("  "+row.getText());
		}
	}

}

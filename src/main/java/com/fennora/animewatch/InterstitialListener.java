/*
 * Shows the shared static EpisodeActivity interstitial as soon as it has finished loading.
 */
package com.fennora.animewatch;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener
{

	@Override
	public void onAdLoaded()
	{
		EpisodeActivity.interstitialAd.show();
	}

}

// Plain stand-in for the ad service's AdListener: the stand-in never loads an ad, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener
{

	public void onAdLoaded()
	{
	}

}

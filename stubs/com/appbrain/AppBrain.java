// Stand-in for the AppBrain SDK, which can't be had here: init does nothing, getAds gives the
// offer-wall stand-in.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static final AdService ADS = new AdService();

	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ADS;
	}
}

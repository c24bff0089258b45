// Stand-in for the AppBrain offer wall, which can't be had here: a click only logs that.
package com.appbrain;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

public class AdService {

	public void setOfferWallClickListener(Context context, View view) {
		view.setOnClickListener(v -> unavailable());
	}

	public void setOfferWallMenuItemClickListener(Context context, MenuItem item) {
		item.setOnMenuItemClickListener(menuItem -> unavailable());
	}

	private boolean unavailable() {
		Log.i("AppBrain", "the offer wall is not available here");
		return true;
	}
}

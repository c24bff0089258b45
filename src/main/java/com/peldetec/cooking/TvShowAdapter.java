package com.peldetec.cooking;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each video's title in a videorow.
 */
public class TvShowAdapter extends ArrayAdapter<TvShow> {

	public TvShowAdapter(Context context, int resource, List<TvShow> objects) {
		super(context, resource, objects);
	}
}

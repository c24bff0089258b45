/*
 * Fetches a playlist JSON document from the URL in the launching intent and lists its videos.
 * onCreate starts JSONAsyncTask, then binds videos to a TvShowAdapter; the task fills videos in
 * the background and refreshes the adapter on completion. Tapping a row toasts the title and opens
 * the video's watch page through an ACTION_VIEW intent.
 */
package com.peldetec.cooking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Shows a list of videos. Tapping one opens its YouTube watch page.
 */
public class MainActivityPlayList extends ActionBarActivity {

	
	ArrayList<TvShow> videos;
	TvShowAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_play_list);

		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		videos = new ArrayList<TvShow>();

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry a "url" extra; it is the address the task fetches.
		String url = extras.getString("url");

		Log.i("mainplay", url);

		// Starting the task before the adapter exists works because onPostExecute runs on the main
		// thread only after onCreate returns, so adapter is set by then.
		new JSONAsyncTask().execute(url);

		ListView listview = (ListView) findViewById(R.id.list);
		adapter = new TvShowAdapter(getApplicationContext(), R.layout.videorow, videos);
		listview.setAdapter(adapter);

		Log.i("mainplay", "1");

		// click
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View v, final int position, long i) {
				Toast.makeText(getApplicationContext(), videos.get(position).getTitle(), Toast.LENGTH_LONG).show();
				String ID = videos.get(position).getId();
				String videoUrl = "http://www.youtube.com/watch?v=" + ID;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
				startActivity(intent);
			}
		});

	}

	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is tied to this activity and stays non-cancelable until onPostExecute
			// cancels it.
			dialog = new ProgressDialog(MainActivityPlayList.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting server");
			dialog.show();
			dialog.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... urls) {
			// A YouTube Data API v3 playlistItems answer: one TvShow a video.
			try (Scanner body = new Scanner(new URL(urls[0]).openStream(), "UTF-8")) {
				// The "\\A" delimiter matches only the start of input, so next() returns the whole
				// response body as one token.
				JSONArray items = new JSONObject(body.useDelimiter("\\A").next()).getJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
					// Each item supplies snippet.title and snippet.resourceId.videoId; a missing
					// key throws JSONException and stops the loop.
					videos.add(new TvShow(snippet.getString("title"), snippet.getJSONObject("resourceId").getString("videoId")));
				}
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Returned after an IO or JSON error; entries added before the error stay in videos.
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			// The dialog is closed and the list refreshed whether or not the fetch succeeded.
			dialog.cancel();
			adapter.notifyDataSetChanged();
			if (result == false) {
			}

		}

	}
}

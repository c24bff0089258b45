/*
 * Checks the video list against a local HTTP server that each test starts on a free port and stops
 * afterwards, serving playlists from files in a folder. The open helper points the activity at
 * that server, runs its background task on the calling thread and drains the main looper, so the
 * list is filled before any assertion runs.
 */
package com.peldetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;

import youtube.PlaylistServer;

@RunWith(RobolectricTestRunner.class)
public class PlayListTest {

	HttpServer server;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; open reads the real one back from the server's
		// address.
		server = PlaylistServer.start(0, Paths.get("stubs/youtube"));
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once, so the next test can bind a new one.
		server.stop(0);
	}

	/** Opens the list on the stand-in's playlist and runs its task to the end. */
	MainActivityPlayList open(String playlistId) {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3/playlistItems?playlistId=" + playlistId;
		// This must come before the activity is built, because setup starts the task; the download
		// then runs inline, and idling the main looper delivers its result to the UI.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivityPlayList activity = Robolectric.buildActivity(MainActivityPlayList.class, new Intent().putExtra("url", url)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// The activity must still be running after loading, even when the playlist is unknown.
		assertFalse(activity.isFinishing());
		return activity;
	}

	@Test
	public void listShowsThePlaylistAndATapOpensTheVideo() {
		MainActivityPlayList activity = open("cooking");
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("طريقة عمل الكبسة", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals("طريقة عمل البسبوسة", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The tapped row's video id is appended to the watch address that the view intent opens.
		assertEquals("http://www.youtube.com/watch?v=xYz-9876543", intent.getDataString());
	}

	@Test
	public void unknownPlaylistLeavesTheListEmpty() {
		// No playlist file exists for this id, so the server answers 404 and the list stays empty.
		assertEquals(0, ((ListView) open("nothing").findViewById(R.id.list)).getAdapter().getCount());
	}
}

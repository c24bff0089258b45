/*
 * Shows the recipe categories as an image-and-title list and opens MainActivity for the chosen
 * one, passing that category's asset file name as the "filename" extra. food, foodE and images are
 * parallel arrays indexed by list position, so row i shows food[i] with images[i] and opens
 * foodE[i]. A tap stores its position in p and then either shows the interstitial, whose close
 * callback reads p to navigate, or navigates at once. The options menu adds an AppBrain item and
 * sends the three app entries to other screens.
 */
package com.peldetec.cooking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllRecipes extends ActionBarActivity {
	String food[];
	String foodE[];
	int images[];
	
	ListView list;
	
	int p;
	
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_recipes);

		AppBrain.init(this);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The interstitial is requested once per screen creation; until that request finishes,
		// isLoaded() is false and taps skip the ad.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adReq = new AdRequest.Builder().build();
		interstitial.loadAd(adReq);
		
		interstitial.setAdListener(new AdListener() {

			public void onAdClosed() {

				// Runs only after a shown interstitial is dismissed, so it reads the position from
				// p; the tap handler's own position parameter is out of scope here.
				Intent intent = new Intent(getBaseContext(), MainActivity.class);
				intent.putExtra("filename", foodE[p]);
				AllRecipes.this.startActivity(intent);

			}
		});
		

		// The order of these seven drawables must match food and foodE, because the loop below
		// reads indexes 0 to 6 of all three together.
		images = new int[] { R.drawable.salad, R.drawable.snack, R.drawable.drink, R.drawable.maindish, R.drawable.dessert, R.drawable.soup, R.drawable.pasta };

		food = new String[8];
		food[0] = "السلطات";
		food[1] = "المقبلات";
		food[2] = "المشروبات";
		food[3] = "الأطباق الرئيسية";
		food[4] = "الحلويات";
		food[5] = "الشوربات";
		food[6] = "المعجنات";

		foodE = new String[8];
		foodE[0] = "salads.txt";
		foodE[1] = "snacks.txt";
		foodE[2] = "drinks.txt";
		foodE[3] = "maindishes.txt";
		foodE[4] = "desserts.txt";
		foodE[5] = "soups.txt";
		foodE[6] = "pasta.txt";

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < 7; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt", food[i]);
			// The drawable id goes in as a string; for an ImageView target SimpleAdapter treats a
			// numeric string as a resource id, so row 0 shows R.drawable.salad.
			hm.put("flag", Integer.toString(images[i]));
			aList.add(hm);
		}

		list = (ListView) findViewById(R.id.allRecipesList);

		// from and to pair by position: the "flag" value binds to R.id.ivImage and the "txt" value
		// to R.id.title in R.layout.row.
		String[] from = { "flag", "txt" };
		int[] to = { R.id.ivImage, R.id.title };

		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row, from, to);
		list.setAdapter(adapter);

		// click
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View v, final int position, long i) {

				p = position;

				// With the ad loaded, navigation waits for onAdClosed; otherwise the same intent
				// is built directly from position.
				if (interstitial.isLoaded()) {

					interstitial.show();
				} else {
					Intent intent = new Intent(getBaseContext(), MainActivity.class);
					intent.putExtra("filename", foodE[position]);
					AllRecipes.this.startActivity(intent);
				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		AdService ads = AppBrain.getAds();
		// The added item has no id, so it never matches the branches in onOptionsItemSelected; the
		// AppBrain ad service gets it for its offer-wall click handling.
		MenuItem item = menu.add("المزيد");
		ads.setOfferWallMenuItemClickListener(this, item);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// Starts a new AllRecipes on top of this one rather than reusing the current instance.
		if (id == R.id.AllRecipesMenu) {
			Intent intent = new Intent(getBaseContext(), AllRecipes.class);
			this.startActivity(intent);
		} else if (id == R.id.findRecipeMenu) {
			Intent intent = new Intent(getBaseContext(), FindRecipe.class);
			this.startActivity(intent);

		} else if (id == R.id.rateMenu) {
			String storeUrl = "https://play.google.com/store/apps/details?id=com.peldetec.cooking";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
			startActivity(intent);
		}

		// The superclass result is returned even when a branch above has already handled the item.
		return super.onOptionsItemSelected(item);

	}

}

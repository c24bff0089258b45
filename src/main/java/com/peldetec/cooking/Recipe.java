/*
 * Displays one recipe from the "title", "ingredients" and "instructions" extras and lets the user
 * share it as plain text. onCreate copies the extras into fields and text views; the share menu
 * entry later reads those same fields. The menu comes from R.menu.recipe, which other screens do
 * not use, plus an AppBrain item.
 */
package com.peldetec.cooking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Recipe extends ActionBarActivity {

	TextView almakader;
	TextView altareka;
	TextView texttitle;

	String title;
	String makader;
	String tareka;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe);

		AppBrain.init(this);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		almakader = (TextView) findViewById(R.id.almakader);
		altareka = (TextView) findViewById(R.id.altareka);
		texttitle = (TextView) findViewById(R.id.textTitle);

		// getExtras() must be non-null and hold all three keys; FindRecipe supplies them.
		title = getIntent().getExtras().getString("title");
		makader = getIntent().getExtras().getString("ingredients");
		tareka = getIntent().getExtras().getString("instructions");

		texttitle.setText(title);
		almakader.setText(makader);
		altareka.setText(tareka);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.recipe, menu);

		AdService ads = AppBrain.getAds();
		// This item has no id, so only the AppBrain offer-wall handling reacts to it.
		MenuItem item = menu.add("المزيد");
		ads.setOfferWallMenuItemClickListener(this, item);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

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
		} else if (id == R.id.shareMenu) {
			// Shares the values stored in onCreate, not the current text of the views.
			shareIt(title, makader, tareka);
		}

		return super.onOptionsItemSelected(item);

	}

	/**
	 * Builds one ACTION_SEND text: title, a header, ingredients, a second header, steps, a closing
	 * line and the store link, each on its own line, then lets the user pick the receiving app
	 * through a chooser.
	 */
	private void shareIt(String title, String makader, String tareka) {

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "contactInfo");

		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, title + "\n" + "المقدير" + "\n" + makader + "\n"
				+ "الطريقة" + "\n" + tareka + "\n" + "لمزيد من الوصفات" + "\n"
				+ "https://play.google.com/store/apps/details?id=com.peldetec.cooking");

		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}
}

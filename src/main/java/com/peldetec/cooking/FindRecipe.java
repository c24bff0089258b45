/*
 * Searches every bundled recipe by a typed word and opens Recipe for the chosen match. Each button
 * press reads seven text assets through readFileFromAssets, joins them, parses them with
 * GenerateRecipesArray and keeps the recipes whose title or ingredients contain the query in
 * searchRecipes. The result list and its tap handler are rebuilt on every search. A tap stores its
 * index in p, then either shows the interstitial, whose close callback reads searchRecipes at p,
 * or opens Recipe immediately with the title, ingredients and steps as extras.
 */
package com.peldetec.cooking;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FindRecipe extends ActionBarActivity {

	Button searchbtn;
	String search;
	ListView list;
	EditText text;
	
	ArrayList<RecipeDetails> recipes;
	ArrayList<RecipeDetails> searchRecipes;
	
	private InterstitialAd interstitial;
	
	/**
	 * Index of the last tapped result, kept so onAdClosed can find the same entry in
	 * searchRecipes.
	 */
	int p;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_recipe);
		
		// The portrait lock depends on a boolean resource, so it can differ between resource
		// qualifiers.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
		
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adReq = new AdRequest.Builder().build();
		interstitial.loadAd(adReq);	
		
		interstitial.setAdListener(new AdListener() {
			
			public void onAdClosed() {

			// Reads searchRecipes as it stands when the ad closes, using the index saved in p.
			Intent intent = new Intent(getBaseContext(), Recipe.class);
			intent.putExtra("title", searchRecipes.get(p).getTitle());
			intent.putExtra("ingredients", searchRecipes.get(p).getIngredients());
			intent.putExtra("instructions", searchRecipes.get(p).getSteps());
			FindRecipe.this.startActivity(intent);
				
			}
		});

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		AppBrain.init(this);

		searchbtn = (Button) findViewById(R.id.searchbtn);
		list = (ListView) findViewById(R.id.findRecipeList);
		text = (EditText) findViewById(R.id.findsearchtxt);

		searchbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// A fresh list each press, so results never carry over from the previous query.
				searchRecipes = new ArrayList<RecipeDetails>();

				search = text.getText().toString();

				// Files are joined with "\nn\n" because GenerateRecipesArray cuts at every letter
				// n; "A\nn\nB" becomes the records "A\n" and "\nB", so each file boundary is also
				// a record break.
				GenerateRecipesArray g = new GenerateRecipesArray(readFileFromAssets("desserts.txt") + "\nn\n"
						+ readFileFromAssets("pasta.txt") + "\nn\n" + readFileFromAssets("soups.txt") + "\nn\n"
						+ readFileFromAssets("salads.txt") + "\nn\n" + readFileFromAssets("snacks.txt") + "\nn\n"
						+ readFileFromAssets("drinks.txt") + "\nn\n" + readFileFromAssets("maindishes.txt"));

				recipes = g.RecipesArray();

				for (int i = 0; i < recipes.size(); i++) {
					// Plain case-sensitive substring match on title or ingredients; an empty query
					// matches every recipe, since contains("") is always true.
					if (recipes.get(i).getTitle().contains(search) || recipes.get(i).getIngredients().contains(search)) {
						searchRecipes.add(recipes.get(i));
					}
				}

				// ArrayAdapter puts each RecipeDetails' toString() into R.id.title of
				// R.layout.rowtwo.
				final ArrayAdapter<RecipeDetails> adapter = new ArrayAdapter<RecipeDetails>(FindRecipe.this.getBaseContext(), R.layout.rowtwo, R.id.title,
						searchRecipes);
				list.setAdapter(adapter);

				
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View v, final int position, long i) {
						
						p = position;

						if (interstitial.isLoaded()) {

							interstitial.show();
						} else {

							Intent intent = new Intent(getBaseContext(), Recipe.class);
							// These extra keys must match the ones Recipe reads in its onCreate.
							intent.putExtra("title", searchRecipes.get(position).getTitle());
							intent.putExtra("ingredients", searchRecipes.get(position).getIngredients());
							intent.putExtra("instructions", searchRecipes.get(position).getSteps());

							FindRecipe.this.startActivity(intent);
						}
					}

				});

			}
		});

	}

	// menu actions
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		// Adds an untitled-id menu item and hands it to the AppBrain ad service's offer-wall click
		// handling; it matches none of the ids below.
		AdService ads = AppBrain.getAds();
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
		}

		return super.onOptionsItemSelected(item);

	}

	/**
	 * Reads a whole asset into a byte array sized by available() and makes one read call; on
	 * IOException it prints the trace and returns null, which the concatenation in the search
	 * handler turns into the text "null".
	 */
	public String readFileFromAssets(String fileName) {
		String text = null;
		AssetManager assetManager = getAssets();
		try {
			InputStream input;
			input = assetManager.open(fileName);

			int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			buffer.toString();
			input.close();

			// byte buffer into a string
			text = new String(buffer);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}
}

/*
 * Reads the whole category text asset named by the "filename" extra, parses it into recipes with
 * GenerateRecipesArray and lists their titles. A tap starts Recipe with that recipe's title,
 * ingredients and steps as extras. The recipes field is filled here and read later by the click
 * listener, so row positions index it directly.
 */
package com.peldetec.cooking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Lists the recipes of the category asset named by the "filename" extra. Tapping one opens it in
 * Recipe.
 */
public class MainActivity extends ActionBarActivity {

	ArrayList<RecipeDetails> recipes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the all-recipes layout, as Video does.
		setContentView(R.layout.activity_all_recipes);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		String fileName = getIntent().getStringExtra("filename");
		// The "\A" delimiter matches only at the start of input, so next() returns the entire
		// asset as one token; a missing asset fails the activity instead of showing an empty list.
		try (Scanner text = new Scanner(getAssets().open(fileName), "UTF-8")) {
			recipes = new GenerateRecipesArray(text.useDelimiter("\\A").next()).RecipesArray();
		} catch (IOException e) {
			throw new IllegalStateException("no recipe asset " + fileName, e);
		}

		ListView list = (ListView) findViewById(R.id.allRecipesList);
		// Each rowtwo row's title view gets toString(), which is the recipe title.
		list.setAdapter(new ArrayAdapter<RecipeDetails>(this, R.layout.rowtwo, R.id.title, recipes));

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View v, final int position, long i) {
				Intent intent = new Intent(getBaseContext(), Recipe.class);
				intent.putExtra("title", recipes.get(position).getTitle());
				intent.putExtra("ingredients", recipes.get(position).getIngredients());
				// The steps travel under the key "instructions", which Recipe reads.
				intent.putExtra("instructions", recipes.get(position).getSteps());
				MainActivity.this.startActivity(intent);
			}
		});
	}
}

/*
 * Parses joined recipe text into RecipeDetails: records are cut at each letter n, then each record
 * at the first marker word into title and remainder, and the remainder at the second marker into
 * ingredients and steps.
 */
package com.peldetec.cooking;

import android.util.Log;

import java.util.ArrayList;

public class GenerateRecipesArray {

	private String text;
    private ArrayList<RecipeDetails> recipes;
	
	public GenerateRecipesArray(String text) {
		recipes = new ArrayList<RecipeDetails>();
		this.text = text;
	}

	public ArrayList<RecipeDetails> RecipesArray() {
		
		String[] records = text.split("n");

		Log.i("recipes number", Integer.toString(records.length));
		
		for (int i = 0; i < records.length; i++) {

			// A record lacking either marker makes index 1 missing and throws
			// ArrayIndexOutOfBoundsException.
			String[] detail = records[i].split("المقادير");
			
			String[] titleAndIngredients = detail[1].split("الطريقة");
			
			RecipeDetails recipe = new RecipeDetails();
			recipe.setTitle(detail[0]);
			recipe.setIngredients(titleAndIngredients[0]);
			recipe.setSteps(titleAndIngredients[1]);
			
			Log.i("title", recipe.getTitle());

			recipes.add(recipe);

		}

		return recipes;

	}

}

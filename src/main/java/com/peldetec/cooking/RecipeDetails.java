package com.peldetec.cooking;

/**
 * One recipe as GenerateRecipesArray reads it: its title, ingredients and steps.
 */
public class RecipeDetails {

	private String title;
	private String ingredients;
	private String steps;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIngredients() {
		return ingredients;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	// ArrayAdapter shows this in the list row.
	@Override
	public String toString() {
		return title;
	}
}

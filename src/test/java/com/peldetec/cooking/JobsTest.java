package com.peldetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	static final String STORE = "https://play.google.com/store/apps/details?id=com.peldetec.cooking";

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void homeButtonsStartWhatTheirListenersName() {
		StartActivity home = Robolectric.setupActivity(StartActivity.class);
		home.findViewById(R.id.searchRecipes).performClick();
		assertEquals(AllRecipes.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.findRecipe).performClick();
		assertEquals(FindRecipe.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.rate).performClick();
		assertEquals(STORE, next(home).getDataString());
		home.findViewById(R.id.morerecipes).performClick();
		assertEquals("https://www.facebook.com/examplerecipes/", next(home).getDataString());
	}
}

/*
 * Robolectric tests that drive the activities through their views and menus, then read the intent
 * each one started. Shared helpers click, tap or select and then take the next started intent from
 * the activity's shadow; each take consumes that intent, so successive checks see successive
 * starts in order. Most tests read the real recipe assets, and the last parses a short text
 * directly.
 */
package com.peldetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	static final String STORE = "https://play.google.com/store/apps/details?id=com.peldetec.cooking";

	/** The class name of the next activity started, or the address it views. */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// An explicit intent names its target class; a view intent has no component, so its
		// address is returned instead; if nothing was started the intent is null and this throws.
		return intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
	}

	static String rowText(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row; trim drops the newlines parsed
		// titles keep, for example "أ\n" in the parse test.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString().trim();
	}

	static void select(Activity activity, int id) {
		Menu menu = new RoboMenu(activity);
		// Creating the menu first is needed so findItem can find the id before the selection is
		// handed back to the activity.
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(id));
	}

	/** Taps the row and checks that it opens Recipe with that recipe's three extras. */
	static void assertTapOpensRecipe(Activity activity, ListView list, int position, String title, String ingredient, String step) {
		// The listener gets a null view, which the activity listeners under test do not read.
		list.performItemClick(null, position, position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Recipe.class.getName(), intent.getComponent().getClassName());
		assertEquals(title, intent.getStringExtra("title").trim());
		assertTrue(intent.getStringExtra("ingredients").contains(ingredient));
		assertTrue(intent.getStringExtra("instructions").contains(step));
	}

	static int search(FindRecipe find, String text) {
		((EditText) find.findViewById(R.id.findsearchtxt)).setText(text);
		find.findViewById(R.id.searchbtn).performClick();
		// Counting right after the click relies on the button rebuilding the list's adapter
		// synchronously.
		return ((ListView) find.findViewById(R.id.findRecipeList)).getAdapter().getCount();
	}

	static Recipe recipe() {
		// These keys are the ones Recipe reads; setup runs create, start and resume so the views
		// are filled.
		Intent intent = new Intent().putExtra("title", "عنوان").putExtra("ingredients", "مقادير").putExtra("instructions", "خطوات");
		return Robolectric.buildActivity(Recipe.class, intent).setup().get();
	}

	@Test
	public void homeButtonsStartWhatTheirListenersName() {
		StartActivity home = Robolectric.setupActivity(StartActivity.class);
		home.findViewById(R.id.searchRecipes).performClick();
		// Each click is checked before the next, since started() takes starts in order.
		assertEquals(AllRecipes.class.getName(), started(home));
		home.findViewById(R.id.findRecipe).performClick();
		assertEquals(FindRecipe.class.getName(), started(home));
		home.findViewById(R.id.rate).performClick();
		assertEquals(STORE, started(home));
		home.findViewById(R.id.morerecipes).performClick();
		assertEquals("https://www.facebook.com/examplerecipes/", started(home));
	}

	@Test
	public void browseShowsSevenCategoriesAndOpensTheTappedFile() {
		AllRecipes all = Robolectric.setupActivity(AllRecipes.class);
		ListView list = (ListView) all.findViewById(R.id.allRecipesList);
		String[] names = { "السلطات", "المقبلات", "المشروبات", "الأطباق الرئيسية", "الحلويات", "الشوربات", "المعجنات" };
		int[] pictures = { R.drawable.salad, R.drawable.snack, R.drawable.drink, R.drawable.maindish, R.drawable.dessert, R.drawable.soup, R.drawable.pasta };
		assertEquals(7, list.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			assertEquals(names[i], rowText(list, i));
			ImageView picture = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.ivImage);
			assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
		// Row 3, the fourth category, must start MainActivity with the file "maindishes.txt".
		list.performItemClick(null, 3, 3);
		Intent intent = shadowOf(all).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("maindishes.txt", intent.getStringExtra("filename"));
	}

	@Test
	public void categoryListsItsRecipesAndOpensTheTappedOne() {
		// The salads asset parses into two recipes, listed in file order.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("filename", "salads.txt")).setup().get();
		ListView list = (ListView) main.findViewById(R.id.allRecipesList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("سلطة الخيار باللبن", rowText(list, 0));
		assertEquals("تبولة", rowText(list, 1));
		assertTapOpensRecipe(main, list, 1, "تبولة", "برغل", "يفرم البقدونس");
	}

	@Test
	public void recipeShowsItsThreeExtras() {
		Recipe recipe = recipe();
		assertEquals("عنوان", ((TextView) recipe.findViewById(R.id.textTitle)).getText().toString());
		assertEquals("مقادير", ((TextView) recipe.findViewById(R.id.almakader)).getText().toString());
		assertEquals("خطوات", ((TextView) recipe.findViewById(R.id.altareka)).getText().toString());
	}

	@Test
	public void searchListsTheMatchesOfAllSevenFiles() {
		FindRecipe find = Robolectric.setupActivity(FindRecipe.class);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, find.getRequestedOrientation());
		// The expected counts come from all seven assets together: 14 recipes in all, no match for
		// the first word and two for the second.
		assertEquals(14, search(find, ""));
		assertEquals(0, search(find, "قرفة"));
		assertEquals(2, search(find, "ليمون"));
		// The list now holds the two matches of the last search, so row 1 is the second match.
		ListView list = (ListView) find.findViewById(R.id.findRecipeList);
		assertEquals("تبولة", rowText(list, 0));
		assertEquals("عصير الليمون بالنعناع", rowText(list, 1));
		assertTapOpensRecipe(find, list, 1, "عصير الليمون بالنعناع", "سكر", "يخفق العصير");
	}

	@Test
	public void shareSendsTheRecipeAsPlainText() {
		Recipe recipe = recipe();
		select(recipe, R.id.shareMenu);
		Intent chooser = shadowOf(recipe).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent under EXTRA_INTENT, so the plain-text payload is read
		// from there.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("عنوان") && text.contains("مقادير") && text.contains("خطوات"));
	}

	@Test
	public void menusOpenTheScreensAndTheStorePage() {
		// All three activities must handle the same three menu ids the same way.
		for (Activity activity : new Activity[] { Robolectric.setupActivity(AllRecipes.class), Robolectric.setupActivity(FindRecipe.class), recipe() }) {
			select(activity, R.id.AllRecipesMenu);
			assertEquals(AllRecipes.class.getName(), started(activity));
			select(activity, R.id.findRecipeMenu);
			assertEquals(FindRecipe.class.getName(), started(activity));
			select(activity, R.id.rateMenu);
			assertEquals(STORE, started(activity));
		}
	}

	@Test
	public void videoOpensOnTheAllRecipesLayout() {
		assertNotNull(Robolectric.setupActivity(Video.class).findViewById(R.id.allRecipesList));
	}

	@Test
	public void twoRecordsPartedByTheJointGiveTwoRecipes() {
		// The two marker lines split each record: the title is the text before the first, the
		// ingredients lie between the markers and the steps run to the "n" line that joins
		// records. So the first record gives "أ\n", "\nب\n" and "\nج\n", while the last steps end
		// as "\nو" because the text has no final newline.
		List<RecipeDetails> recipes = new GenerateRecipesArray("أ\nالمقادير\nب\nالطريقة\nج\nn\nد\nالمقادير\nه\nالطريقة\nو").RecipesArray();
		assertEquals(2, recipes.size());
		assertEquals("أ\n", recipes.get(0).getTitle());
		assertEquals("\nب\n", recipes.get(0).getIngredients());
		assertEquals("\nج\n", recipes.get(0).getSteps());
		assertEquals("\nد\n", recipes.get(1).getTitle());
		assertEquals("\nه\n", recipes.get(1).getIngredients());
		assertEquals("\nو", recipes.get(1).getSteps());
	}
}

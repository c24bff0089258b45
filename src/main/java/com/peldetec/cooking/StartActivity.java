/*
 * Home screen with five buttons leading to the all-recipes list, the search screen, the store
 * page, an external page and an AppBrain offer wall. Only the all-recipes button goes through the
 * interstitial: when loaded it is shown and its close callback opens AllRecipes; otherwise
 * AllRecipes opens at once.
 */
package com.peldetec.cooking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class StartActivity extends ActionBarActivity {

	Button searchRecipes;
	Button findRecipes;
	Button rate;
	Button more;
	Button moreRecipes;
	
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		AppBrain.init(this);

		AdService ads = AppBrain.getAds();

		more = (Button) findViewById(R.id.more);
		// The AppBrain ad service takes over clicks on this button.
		ads.setOfferWallClickListener(getBaseContext(), more);

		searchRecipes = (Button) findViewById(R.id.searchRecipes);
		findRecipes = (Button) findViewById(R.id.findRecipe);
		rate = (Button) findViewById(R.id.rate);
		moreRecipes = (Button) findViewById(R.id.morerecipes);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adReq = new AdRequest.Builder().build();
		interstitial.loadAd(adReq);
		
		interstitial.setAdListener(new AdListener() {

			// Any dismissal of this interstitial leads to AllRecipes, including one shown through
			// displayInterstitial.
			public void onAdClosed() {

				Intent intent = new Intent(getBaseContext(), AllRecipes.class);
				StartActivity.this.startActivity(intent);
				
			}
		});

		searchRecipes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				if (interstitial.isLoaded()) {

					interstitial.show();
				} else {

					Intent intent = new Intent(getBaseContext(), AllRecipes.class);
					StartActivity.this.startActivity(intent);
				}

			}
		});

		// The search screen opens directly, with no interstitial.
		findRecipes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				Intent intent = new Intent(getBaseContext(), FindRecipe.class);
				StartActivity.this.startActivity(intent);

			}
		});

		rate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				String storeUrl = "https://play.google.com/store/apps/details?id=com.peldetec.cooking";
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
				startActivity(intent);
			}
		});
		
		
		
		moreRecipes.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String pageUrl = "https://www.facebook.com/examplerecipes/";
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Shows the ad only when loaded and does nothing otherwise; closing it still triggers the
	 * AllRecipes navigation set above.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }

}

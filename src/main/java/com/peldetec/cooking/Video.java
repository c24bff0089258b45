/*
 * Sets up a screen on the all-recipes layout: initializes AppBrain, looks up its list view and
 * creates two empty string lists, links and program.
 */
package com.peldetec.cooking;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import com.appbrain.AppBrain;

import java.util.ArrayList;

public class Video extends ActionBarActivity {

	ArrayList<String> links;
	ArrayList<String> program;
	
	ListView list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_recipes);
		
		AppBrain.init(this);
		
		list = (ListView) findViewById(R.id.allRecipesList);
		
		links = new ArrayList<String>();
		program = new ArrayList<String>();
	}

}

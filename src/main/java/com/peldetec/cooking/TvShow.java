package com.peldetec.cooking;

/**
 * One video of the list: its title and its YouTube id.
 */
public class TvShow {

	private String title;
	private String id;

	public TvShow(String title, String id) {
		this.title = title;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}

	// ArrayAdapter shows this in the row.
	@Override
	public String toString() {
		return title;
	}
}

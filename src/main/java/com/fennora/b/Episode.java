package com.fennora.b;

/**
 * Plain data holder for one episode: the title shown in its row and the page link that an episode
 * click starts from.
 */
public class Episode {

	public String title;
	public String link;
}

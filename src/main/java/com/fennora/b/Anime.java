/*
 * Plain data holder for one anime entry; link is the page address that a row click passes on to
 * EpisodeActivity.
 */
package com.fennora.b;

public class Anime {

	public String title;
	public String genres;
	public String thumb;
	public String popular;
	public String onGoing;
	public String link;
}

/*
 * Loads anime catalogue data from remote endpoints and turns it into lists of Anime or Episode
 * objects, or into single link strings. There are two paths. fetchAnimeList, fetchEpisodes and
 * fetchLink read JSON, either by a direct GET or by a form POST through PostClient.
 * fetchMoetubeList and fetchVideoUrl scrape HTML that they get from WebClient.fetchPage and parse
 * with Jsoup. The methods share no state. Every method catches any exception and returns null, so
 * callers must treat null as failure, which is different from an empty list.
 */
package com.fennora.b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AnimeApi {

	public static ArrayList fetchAnimeList(String url) {
		ArrayList animeList = null;

		try {
			// The list is built inside the try so that any later failure replaces a partly filled
			// list with null.
			animeList = new ArrayList();

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);

			HttpEntity httpEntity = httpResponse.getEntity();
			// Wrapping the entity in BufferedHttpEntity reads the whole body into memory first, so
			// the reader below works on that in-memory copy.
			InputStream inputStream = new BufferedHttpEntity(httpEntity)
					.getContent();

			BufferedReader bReader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuilder stringBuilder = new StringBuilder();

			String bufferedStrChunk = null;
			while ((bufferedStrChunk = bReader.readLine()) != null) {
				stringBuilder.append(bufferedStrChunk + "\n");
			}
			// The whole body is already in the builder at this point, so the connection manager
			// can be shut down before parsing.
			httpClient.getConnectionManager().shutdown();

			// The body must be a top-level JSON array. If any element lacks one of the six keys,
			// getString throws and the whole result becomes null, not only that entry.
			JSONArray jsonArray = new JSONArray(stringBuilder.toString());
			for (int i = 0; i < jsonArray.length(); i++) {
				Anime anime = new Anime();

				JSONObject jsonObject = jsonArray.getJSONObject(i);

				anime.title = jsonObject.getString("Title");
				anime.genres = jsonObject.getString("Genres");
				anime.thumb = jsonObject.getString("Thumb");
				anime.popular = jsonObject.getString("Popular");
				anime.onGoing = jsonObject.getString("OnGoing");
				anime.link = jsonObject.getString("Link");

				animeList.add(anime);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			animeList = null;
		}

		return animeList;
	}

	public static ArrayList fetchEpisodes(String link, String url) {
		ArrayList episodesList = new ArrayList();

		PostClient postClient = new PostClient();

		List params = new ArrayList();
		// The show link is sent as the form field "Episodes". The reply must be an object whose
		// "episodes" array holds objects with "title" and "href".
		params.add(new BasicNameValuePair("Episodes", link));

		// If post yields null, the getJSONArray call below throws inside the try, so the method
		// returns null.
		JSONObject jsonObject = postClient.post(url, "POST", params);

		try {
			JSONArray jsonEpisodes = jsonObject.getJSONArray("episodes");

			for (int i = 0; i < jsonEpisodes.length(); i++) {
				Episode episode = new Episode();

				JSONObject oneObject = jsonEpisodes.getJSONObject(i);

				episode.title = oneObject.getString("title");
				episode.link = oneObject.getString("href");

				episodesList.add(episode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			episodesList = null;
		}

		return episodesList;
	}

	public static String fetchLink(String link, String url) {
		String generatedLink = null;

		PostClient postClient = new PostClient();

		List params = new ArrayList();
		params.add(new BasicNameValuePair("Link", link));

		JSONObject jsonObject = postClient.post(url, "POST", params);

		try {
			// The response object must carry a "link" string; if it is absent or the object is
			// null, the result is null.
			generatedLink = jsonObject.getString("link");
		} catch (Exception ex) {
			ex.printStackTrace();

			generatedLink = null;
		}

		return generatedLink;
	}

	public static ArrayList fetchMoetubeList(String url) {
		ArrayList moetubeList = null;

		try {
			moetubeList = new ArrayList();

			String htmlData = WebClient.fetchPage(url);

			Document htmlDocument = Jsoup.parse(htmlData);
			// Each anchor with class "main" becomes one Episode. Its relative href gets a fixed
			// origin prefix, so "/watch/12" becomes origin + "/watch/12".
			Elements videoDivs = htmlDocument.select("a.main");

			for (Element videoDiv : videoDivs) {
				Episode episode = new Episode();

				episode.title = videoDiv.attr("title");
				episode.link = "http://moetube.net" + videoDiv.attr("href");

				moetubeList.add(episode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			moetubeList = null;
		}

		return moetubeList;
	}

	public static String fetchVideoUrl(String url) {
		String videoUrl = null;

		try {
			String htmlData = WebClient.fetchPage(url);

			Document htmlDocument = Jsoup.parse(htmlData);
			Elements videoDivs = htmlDocument
					.select("meta[property$=og:video]");
			Element videoDiv = videoDivs.first();

			videoUrl = videoDiv.attr("content");
		} catch (Exception ex) {
			ex.printStackTrace();
			videoUrl = null;
		}

		return videoUrl;
	}
}

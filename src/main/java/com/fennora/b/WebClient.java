/*
 * Holds the network helpers. fetchConfig reads the app's JSON configuration into an AppConfig,
 * fetchPage downloads a web page as one string for the scrapers in AnimeApi, and loadAd starts a
 * banner ad request. fetchConfig and fetchPage return null on any failure and never throw.
 */
package com.fennora.b;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebClient {

	public static AppConfig fetchConfig() {
		AppConfig appConfig = null;

		try {
			appConfig = new AppConfig();

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(
					"http://config-host.example/config/app.json");
			HttpResponse httpResponse = httpClient.execute(httpGet);

			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream inputStream = new BufferedHttpEntity(httpEntity)
					.getContent();

			BufferedReader bReader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuilder stringBuilder = new StringBuilder();

			String bufferedStrChunk = null;
			while ((bufferedStrChunk = bReader.readLine()) != null) {
				stringBuilder.append(bufferedStrChunk + "\n");
			}
			httpClient.getConnectionManager().shutdown();

			// Each entry overwrites the previous one, so the last entry wins.
			JSONArray jsonArray = new JSONArray(stringBuilder.toString());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				// Every config entry must have all eight keys. One missing key in any entry makes
				// the whole result null, even if earlier entries were complete.
				appConfig.change = jsonObject.getString("Change");
				appConfig.changeLink = jsonObject.getString("ChangeLink");
				appConfig.listLink = jsonObject.getString("ListLink");
				appConfig.listLinkTemp = jsonObject.getString("ListLinkTemp");
				appConfig.php = jsonObject.getString("Php");
				appConfig.phpLink = jsonObject.getString("PhpLink");
				appConfig.enable = jsonObject.getString("Enable");
				appConfig.appLink = jsonObject.getString("AppLink");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			appConfig = null;
		}

		return appConfig;
	}

	public static String fetchPage(String url) {
		String htmlData = null;

		StringBuilder htmlBuilder = new StringBuilder();
		try {
			URL rawURL = new URL(url);
			URLConnection connection = rawURL.openConnection();
			// Every request sends this fixed desktop-browser User-Agent in place of the platform
			// default.
			connection
					.setRequestProperty(
							"User-Agent",
							"Mozilla/5.0 (Windows NT 6.3; rv:36.0) Gecko/20100101 Firefox/36.0");

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String inputLine;

			try {
				while ((inputLine = reader.readLine()) != null) {
					// Unlike fetchConfig, this adds no newline after each line, so the lines are
					// joined directly. For example, the lines "ab" and "cd" become "abcd".
					htmlBuilder.append(inputLine);
				}
			} finally {
				// The finally block closes the reader even when reading throws, and that exception
				// still reaches the outer catch, which returns null.
				reader.close();
			}

			htmlData = htmlBuilder.toString();
		} catch (Exception ex) {
			ex.printStackTrace();

			htmlData = null;
		}

		return htmlData;
	}

	public static void loadAd(AdView adView) {
		// The request is built with default builder settings and nothing added to it.
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
	}
}

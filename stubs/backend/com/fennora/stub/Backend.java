// Small working replacement for the app's backend (config, list, episode and link services, video pages),
// which can't be had here. It serves the files under stubs/data on port 80, for every host that stubs/hosts
// points at this machine, and answers the episode and link POSTs from those same files.
package com.fennora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Backend
{

	static final File DATA = new File("stubs/data");
	static HttpServer server;
	// a body that a test gives for a path, served in place of the file
	public static final Map<String, String> given = new ConcurrentHashMap<>();

	public static synchronized void start() throws IOException
	{
		if (server != null)
			return;
		try
		{
			server = HttpServer.create(new InetSocketAddress(80), 0);
		} catch (BindException ex)
		{
			return; // already serving in this machine
		}
		server.createContext("/", Backend::handle);
		server.start();
	}

	public static synchronized void stop()
	{
		if (server != null)
			server.stop(0);
		server = null;
	}

	static void handle(HttpExchange exchange) throws IOException
	{
		int status = 200;
		byte[] body;
		String type = "text/html";
		if (exchange.getRequestMethod().equals("POST"))
		{
			type = "application/json";
			String answer = answerPost(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (answer == null)
			{
				status = 404;
				answer = "{\"error\":\"unknown link\"}";
			}
			body = answer.getBytes(StandardCharsets.UTF_8);
		} else
		{
			String path = exchange.getRequestURI().getPath();
			File file = new File(DATA, path);
			if (given.containsKey(path))
			{
				body = given.get(path).getBytes(StandardCharsets.UTF_8);
			} else if (file.isFile())
			{
				body = Files.readAllBytes(file.toPath());
				if (file.getName().endsWith(".json"))
					type = "application/json";
				else if (file.getName().endsWith(".png"))
					type = "image/png";
			} else
			{
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	// Episodes=<anime page link>: the page's a.main anchors; Link=<episode page link>: its og:video
	static String answerPost(String form)
	{
		try
		{
			String[] pair = form.split("=", 2);
			String link = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
			Document page = Jsoup.parse(new File(DATA, URI.create(link).getPath()), "UTF-8");
			if (pair[0].equals("Episodes"))
			{
				JSONArray episodes = new JSONArray();
				for (Element a : page.select("a.main"))
				{
					episodes.put(new JSONObject().put("title", a.attr("title")).put("href", "http://moetube.net" + a.attr("href")));
				}
				return episodes.length() == 0 ? null : new JSONObject().put("episodes", episodes).toString();
			}
			Element video = page.selectFirst("meta[property=og:video]");
			if (!pair[0].equals("Link") || video == null)
				return null;
			return new JSONObject().put("link", video.attr("content")).toString();
		} catch (Exception ex)
		{
			return null; // no such page, or no form value
		}
	}

}

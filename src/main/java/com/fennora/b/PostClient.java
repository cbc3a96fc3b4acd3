/*
 * Sends a form-encoded POST and returns the response body as a JSON object. Any failure gives
 * null.
 */
package com.fennora.b;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PostClient {

	public JSONObject post(String url, String method, List params) {
		try {
			HttpPost httpPost = new HttpPost(url);
			// The params are URL-encoded as UTF-8 into the request body.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// The body is read in full before the connection manager is shut down, because the
			// entity stream cannot be read after shutdown.
			String body = EntityUtils.toString(httpResponse.getEntity());
			httpClient.getConnectionManager().shutdown();
			// A non-200 status gives null even when the body holds valid JSON.
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			return new JSONObject(body);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}

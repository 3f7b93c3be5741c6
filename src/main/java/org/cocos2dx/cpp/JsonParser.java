package org.cocos2dx.cpp;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

// Fetches a URL and reads its body as a JSON object
public class JsonParser {
	final String TAG = "JsonParser";

	// Returns null, and logs why, when the server can't be reached, answers an error or no JSON object
	public JSONObject getJSONFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "Server answered " + status + " for " + url);
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			Log.e(TAG, "Server not reached: " + e);
		} catch (JSONException e) {
			Log.e(TAG, "No JSON object: " + e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
}

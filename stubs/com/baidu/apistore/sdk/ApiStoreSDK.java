// Stand-in for Baidu's ApiStore SDK: sends the request over HTTP, the key as header apikey.
// The system property apistore.host, where set, takes the place of http://apis.baidu.com.
package com.baidu.apistore.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.baidu.apistore.sdk.network.Parameters;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class ApiStoreSDK {
	private static String apiKey;

	public static void init(Context context, String key) {
		apiKey = key;
	}

	public static void execute(final String url, final String method, final Parameters params, final ApiCallBack callBack) {
		new AsyncTask<Void, Void, Void>() {
			int status;
			String body;
			Exception error;

			protected Void doInBackground(Void... none) {
				try {
					String query = url.replace("http://apis.baidu.com", System.getProperty("apistore.host", "http://apis.baidu.com"));
					char sep = '?';
					for (String name : params.keySet()) {
						query += sep + name + "=" + URLEncoder.encode(params.get(name), "UTF-8");
						sep = '&';
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(query).openConnection();
					conn.setRequestMethod(method);
					conn.setRequestProperty("apikey", apiKey);
					status = conn.getResponseCode();
					body = new Scanner(status < 400 ? conn.getInputStream() : conn.getErrorStream(), "UTF-8").useDelimiter("\\A").next();
				} catch (Exception e) {
					error = e;
				}
				return null;
			}

			protected void onPostExecute(Void none) {
				if (error == null && status / 100 == 2) {
					callBack.onSuccess(status, body);
				} else {
					callBack.onError(status, body, error);
				}
				callBack.onComplete();
			}
		}.execute();
	}
}

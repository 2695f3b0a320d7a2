// Stand-in for Baidu's ApiStore SDK: sends the request over HTTP, the key as header apikey.
// The system property apistore.host, where set, takes the place of http://apis.baidu.com.
package com.baidu.apistore.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.apistore.sdk.network.Parameters;

import java.io.InputStream;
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
		new Thread() {
			int status;
			String body;
			Exception error;

			@Override
			public void run() {
				try {
					String host = System.getProperty("apistore.host");
					String query = host == null ? url : url.replace("http://apis.baidu.com", host);
					char sep = '?';
					for (String name : params.keySet()) {
						query += sep + name + "=" + URLEncoder.encode(params.get(name), "UTF-8");
						sep = '&';
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(query).openConnection();
					conn.setRequestMethod(method);
					conn.setRequestProperty("apikey", apiKey);
					status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				} catch (Exception e) {
					error = e;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (error == null && status / 100 == 2) {
							callBack.onSuccess(status, body);
						} else {
							callBack.onError(status, body, error);
						}
						callBack.onComplete();
					}
				});
			}
		}.start();
	}
}

// Stand-in for the news API at apis.baidu.com: search_news answers from news.json, other paths get its folder's files.
package com.baidu.apistore.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsServer {
	public static String start(final String dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String host = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				String query = "&" + ex.getRequestURI().getQuery() + "&";
				int status = 200;
				byte[] body = new byte[0];
				try {
					boolean search = path.endsWith("/search_news");
					String key = ex.getRequestHeaders().getFirst("apikey");
					if (search && (key == null || key.isEmpty())) {
						status = 401;
					} else {
						body = Files.readAllBytes(new File(dir, search ? "news.json" : path).toPath());
						if (search) {
							JSONArray all = new JSONArray(new String(body, "UTF-8").replace("$HOST", host));
							JSONArray found = new JSONArray();
							for (int i = 0; i < all.length(); i++) {
								JSONObject item = all.getJSONObject(i);
								if (!query.contains("&channelId=") || query.contains("&channelId=" + item.get("channelId") + "&")) {
									found.put(item);
								}
							}
							body = new JSONObject().put("showapi_res_body", new JSONObject().put("pagebean",
									new JSONObject().put("contentlist", found))).toString().getBytes("UTF-8");
						}
					}
				} catch (Exception e) {
					status = 404;
				}
				ex.sendResponseHeaders(status, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		server.start();
		return host;
	}
}

/*
 * Lists news items fetched from a remote news-search service and opens a chosen one in Newsdetail.
 * onCreate wires five channel buttons and loads one unfiltered page. Each button click stores a
 * channel id, empties the shared list and calls apiData. The ApiStoreSDK callback parses the
 * results into NewsBean objects, appends them to list, and attaches a new MyAdapter. MyAdapter
 * builds each row from list and starts Newsdetail with that item's link.
 */
package com.example.handnews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.apistore.sdk.ApiCallBack;
import com.baidu.apistore.sdk.ApiStoreSDK;
import com.baidu.apistore.sdk.network.Parameters;
import com.bean.NewsBean;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

	private ListView newslv;

	/**
	 * Shared by the request callback, which appends parsed items, by onClick, which empties it,
	 * and by MyAdapter, which reads it for every row.
	 */
	List<NewsBean> list = new ArrayList<NewsBean>();
	/**
	 * Holds only the most recently chosen channel id; each click clears it with setLength(0)
	 * before appending, so ids never pile up.
	 */
	StringBuilder channelId = new StringBuilder();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.text1).setOnClickListener(this);
		findViewById(R.id.text2).setOnClickListener(this);
		findViewById(R.id.text3).setOnClickListener(this);
		findViewById(R.id.text4).setOnClickListener(this);
		findViewById(R.id.text5).setOnClickListener(this);
		
		// 默认加载不指定频道的新闻
		this.apiData("1");
	}

	// 每个按钮对应一个新闻频道
	public void onClick(View v) {
		// Every case repeats the same steps: reset channelId, clear list so the old channel's
		// items are dropped, then request the new channel. The adapter reattached after the switch
		// shows whatever list holds at that moment.
		switch (v.getId()) {
		case R.id.text1:
			channelId.setLength(0);
			channelId.append("5572a108b3cdc86cf39001cd");
			list.clear();
			apiData(channelId.toString());
			System.out.println(channelId.toString());
			break;
		case R.id.text2:
			channelId.setLength(0);
			channelId.append("5572a10ab3cdc86cf39001eb");
			list.clear();
			apiData(channelId.toString());
			System.out.println(channelId.toString());
			break;	
		case R.id.text3:
			channelId.setLength(0);
			channelId.append("5572a109b3cdc86cf39001e5");
			list.clear();
			apiData(channelId.toString());
			break;	
		case R.id.text4:
			channelId.setLength(0);
			channelId.append("5572a109b3cdc86cf39001e3");
			list.clear();
			apiData(channelId.toString());
			break;	
		case R.id.text5:
			channelId.setLength(0);
			channelId.append("5572a109b3cdc86cf39001df");
			list.clear();
			apiData(channelId.toString());
			break;	
		default:
			break;
		}
		((ListView) findViewById(R.id.newlv)).setAdapter(new MyAdapter());
	}

	public void apiData(String key) {
		Parameters para = new Parameters();
		para.put("page", "20");
		// The "1" literal passed from onCreate leaves out channelId, so that first request has no
		// channel filter; a real channel id adds it.
		if(key!="1"){
			para.put("channelId", key);
		}
		ApiStoreSDK.execute("http://apis.baidu.com/showapi_open_bus/channel_news/search_news", 
			"GET",
			para, 
			new ApiCallBack() {

				public void onSuccess(int status, String responseString) {
					
					try {
						//json解析
						JSONArray jsonArray = new JSONObject(responseString)
								.getJSONObject("showapi_res_body")
								.getJSONObject("pagebean")
								.getJSONArray("contentlist");
						// Reads exactly indexes 0 to 19. If contentlist holds fewer entries,
						// getJSONObject throws at the first missing index, and the catch below
						// keeps the items already added.
						for (int i = 0; i <= 19; i++) {
							NewsBean nb = new NewsBean();

							JSONObject newsObject = jsonArray.getJSONObject(i);
							JSONArray newspic = newsObject.getJSONArray("imageurls");
							
							System.out.println("aaaa"+i);
							// picnum records whether an image exists and later picks the row
							// layout. getView reads picsString only when picnum is 1, so the text
							// set here is not displayed.
							if (newspic.length() == 0) {
								nb.setPicsString("hahah");
								nb.setPicnum(0);
							} else {
								nb.setPicsString(newspic.getJSONObject(0)
										.getString("url"));
								nb.setPicnum(1);
							}
							nb.setTitle(newsObject.getString("title"));
							nb.setDesc(newsObject.getString("desc"));
							nb.setSource("来源于:"
									+ newsObject.getString("source"));
							nb.setTime(newsObject.getString("pubDate") + ",");
							nb.setLink(newsObject.getString("link"));
							list.add(nb);

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs outside the try, so a fresh adapter is attached even after a parse
					// failure and shows the items added before it.
					newslv = (ListView) findViewById(R.id.newlv);
					newslv.setAdapter(new MyAdapter());    
				}

				public void onComplete() {
				
				}

				public void onError(int status, String responseString, Exception e) {
					
				}
			});
		
	}

	/**
	 * Rows come straight from list by position; getCount reports its current size each time the
	 * ListView asks.
	 */
	class MyAdapter extends BaseAdapter {
		public int getCount() {
			System.out.println(list.size()+"用后");
			return list.size();
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {				
			final NewsBean nbset = list.get(position);

			TextView title;
			TextView desc;
			TextView type;
			TextView time;

			SmartImageView siv;

			View v;

			// Picks the layout per row: picnum 1 inflates R.layout.item with the remote image; any
			// other value inflates R.layout.nopic, which shows desc instead.
			if (nbset.getPicnum() == 1) {
				v = View.inflate(MainActivity.this, R.layout.item, null);
				//获取控件
				title = (TextView) v.findViewById(R.id.item_title);
				type = (TextView) v.findViewById(R.id.item_type);
				time = (TextView) v.findViewById(R.id.item_time);
				siv = (SmartImageView) v.findViewById(R.id.item_iv);
				
				// 加载新闻内容和图片
				title.setText(nbset.getTitle());
				type.setText(nbset.getSource());
				time.setText(nbset.getTime());
				siv.setImageUrl(nbset.getPicsString());
				// 点击事件
				final String nurl = nbset.getLink();
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, Newsdetail.class);
						intent.putExtra("url", nurl);
						MainActivity.this.startActivity(intent);
					}

				});
			} else {
				v = View.inflate(MainActivity.this, R.layout.nopic, null);
				//获取控件
				title = (TextView) v.findViewById(R.id.item_title);
				desc = (TextView) v.findViewById(R.id.item_desc);
				type = (TextView) v.findViewById(R.id.item_type);
				time = (TextView) v.findViewById(R.id.item_time);

				// 加载新闻内容
				title.setText(nbset.getTitle());
				desc.setText(nbset.getDesc());
				type.setText(nbset.getSource());
				time.setText(nbset.getTime());
				// 点击事件
				final String nurl = nbset.getLink();
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, Newsdetail.class);
						intent.putExtra("url", nurl);
						MainActivity.this.startActivity(intent);
					}

				});
			}
			return v;
		}

	}

}

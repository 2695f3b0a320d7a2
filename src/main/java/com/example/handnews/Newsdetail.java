/*
 * Shows the title and paragraph text of the page whose address arrives in the "url" extra.
 * onCreate opens a progress dialog and calls getdetail, which fetches and parses the page with
 * Jsoup on a background thread. The results go into title and ndetail, and SUCCESS is posted to
 * mHandler, whose handler fills both views and closes the dialog. On a fetch error the dialog is
 * cancelled and nothing is shown.
 */
package com.example.handnews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Newsdetail extends Activity{
	private TextView detailtv;
	private TextView titletv;
	protected static final int SUCCESS = 1;
	ProgressDialog dialog;
	String title;
	String ndetail;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		dialog = ProgressDialog.show(this,"提示","正在获取数据");
		detailtv = (TextView) findViewById(R.id.detailtv);
		titletv = (TextView) findViewById(R.id.titletv);
		getdetail();
	}
	
	protected void getdetail() {
		new Thread(){
			@Override
			public void run() {
				try {
					String detailurl = getIntent().getStringExtra("url");
					// 5000 is the timeout in milliseconds.
					Document doc = Jsoup.parse(new URL(detailurl), 5000);
					title = doc.head().getElementsByTag("title").text();
					ndetail = doc.body().getElementsByTag("p").text();
					
					Message msg = Message.obtain();  
					msg.what = SUCCESS;
					msg.obj = ndetail;
					mHandler.sendMessage(msg);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					dialog.cancel();
				} catch (IOException e) {
					e.printStackTrace();
					dialog.cancel();
				}
			}
		}.start();
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may update the views.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				titletv.setText(title);
				detailtv.setText(ndetail);
				dialog.cancel();
				break;

			default:
				break;
			}
		}
	};
}

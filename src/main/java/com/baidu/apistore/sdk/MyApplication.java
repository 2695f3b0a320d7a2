/*
 * Initializes ApiStoreSDK with the application context and API key when the process starts.
 */
package com.baidu.apistore.sdk;

import android.app.Application;

/**
 * 
 * 初始化工作
 *
 */
public class MyApplication extends Application{
   /**
     * 需要填写apikey
     */
	public void onCreate() {
		super.onCreate();
		ApiStoreSDK.init(this, "YOUR_API_KEY");
	}
}

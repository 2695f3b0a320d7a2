// Stand-in for Baidu's ApiStore SDK: what ApiStoreSDK.execute answers.
package com.baidu.apistore.sdk;

public interface ApiCallBack {
	void onSuccess(int status, String responseString);
	void onComplete();
	void onError(int status, String responseString, Exception e);
}

// Stand-in for Baidu's ApiStore SDK: a request's query parameters.
package com.baidu.apistore.sdk.network;

public class Parameters extends java.util.LinkedHashMap<String, String> {
}

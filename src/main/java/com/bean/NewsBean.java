/*
 * Holds one news item's text fields and a picture count as plain get/set pairs with no validation,
 * so a field never set reads back as null, or 0 for picnum.
 */
package com.bean;

public class NewsBean {
	private String title, desc, source, time, link, picsString;
	/**
	 * picnum is stored apart from picsString, and nothing here keeps the two consistent.
	 */
	private int picnum;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
	public String getPicsString() { return picsString; }
	public void setPicsString(String picsString) { this.picsString = picsString; }
	public int getPicnum() { return picnum; }
	public void setPicnum(int picnum) { this.picnum = picnum; }
}

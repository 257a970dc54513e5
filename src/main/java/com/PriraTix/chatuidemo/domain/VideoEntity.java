package com.PriraTix.chatuidemo.domain;

/**
 * Plain public data holder for one video's title, path, ID, duration and size.
 */
public class VideoEntity {
	public String title;// 视频标题
	public String filePath;
	public int ID;
	public int duration;
	public int size;
}

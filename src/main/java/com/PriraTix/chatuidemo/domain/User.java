/*
 * Plain holder of a chat contact's username and nickname, as written by UserDao.
 */
package com.PriraTix.chatuidemo.domain;

/**
 * 聊天联系人
 */
public class User {
	private String username;// 环信用户名
	private String nick;// 昵称

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}

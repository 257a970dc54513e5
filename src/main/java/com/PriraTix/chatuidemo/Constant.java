/*
 * Shared string constants used as list item usernames and as message attribute keys that mark a
 * message as a voice or video call.
 */
package com.PriraTix.chatuidemo;

public class Constant {
    //账号在别处登录
    public static final String ACCOUNT_REMOVED = "account_removed";
	// 申请和通知item的username
	public static final String NEW_FRIENDS_USERNAME="item_new_friends";
	public static final String GROUP_USERNAME="item_groups";
	public static final String CHAT_ROOM="item_chatroom";

	public static final String MESSAGE_ATTR_IS_VOICE_CALL="is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL="is_video_call";
}

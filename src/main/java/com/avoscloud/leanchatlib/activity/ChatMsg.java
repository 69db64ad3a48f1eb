/*
 * Holds chat message identifiers and content as public strings that start empty rather than null.
 */
package com.avoscloud.leanchatlib.activity;

public class ChatMsg {
    public String userId = "";
    public String friendId = "";
    public String chatType = "";
    public String convId = "";
    public String groupId = "";
    public String convContent = "";
}

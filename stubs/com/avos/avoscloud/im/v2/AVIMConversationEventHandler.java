// Stand-in for the LeanCloud SDK (not served): told when an open client is made a member of a new conversation.
package com.avos.avoscloud.im.v2;

public abstract class AVIMConversationEventHandler {

    public abstract void onInvited(AVIMClient client, AVIMConversation conversation, String operator);
}

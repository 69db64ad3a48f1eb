package com.avoscloud.leanchatlib.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * 提示消息（type 3），如撤回、建群，内容在 attrs 里
 */
public class AVIMHintMessage extends AVIMTypedMessage {

    public AVIMHintMessage() {
        super(3);
    }
}

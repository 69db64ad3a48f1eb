package com.avoscloud.leanchatlib.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * 房源消息（type 5），房源信息（title 等）在 attrs 里
 */
public class AVIMFindRoommateHouseMessage extends AVIMTypedMessage {

    public AVIMFindRoommateHouseMessage() {
        super(5);
    }
}

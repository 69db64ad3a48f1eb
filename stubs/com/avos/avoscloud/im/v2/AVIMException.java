// Stand-in for the LeanCloud SDK (not served): an error of the in-process IM.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {

    public AVIMException(String message) {
        super(message);
    }
}

// Stand-in for the LeanCloud SDK (not served): the error that its callbacks hand back.
package com.avos.avoscloud;

public class AVException extends Exception {

    public AVException(String message) {
        super(message);
    }
}

/*
 * Holds a login result: an access token, its expiry as text, and a nested im entity with its own
 * code, userId and token.
 */
package com.braredex.jinshiliuxue.data;

public class Login {

    public String access_token;

    public String expiredAt;

    public ImEntity im;

    public static class ImEntity {

        public int code;
        public String userId;
        public String token;
    }

}

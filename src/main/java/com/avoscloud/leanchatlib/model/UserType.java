package com.avoscloud.leanchatlib.model;

/**
 * 用户身份标示（ThirdPartUser.identity_flag）：0 为普通用户
 */
public enum UserType {
    User(0);

    private final int value;

    UserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

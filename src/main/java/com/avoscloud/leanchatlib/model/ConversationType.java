package com.avoscloud.leanchatlib.model;

/**
 * 会话类型，存在会话属性 "type" 里
 */
public enum ConversationType {
    Single(0), Group(1);

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConversationType fromInt(int value) {
        for (ConversationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}

package com.avoscloud.leanchatlib.event;

/**
 * 右侧字母栏（LetterView）选中的字母
 */
public class MemberLetterEvent {
    public char letter;
}

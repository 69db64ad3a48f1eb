package com.braredex.jinshiliuxue.event;

/**
 * 主界面
 */
public class MainActivityEvent {
}

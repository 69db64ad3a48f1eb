package com.braredex.jinshiliuxue.event;

/**
 * 退出应用，所有页面关闭
 */
public class ExitAppEvent {
}

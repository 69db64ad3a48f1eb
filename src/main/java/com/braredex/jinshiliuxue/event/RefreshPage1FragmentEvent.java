package com.braredex.jinshiliuxue.event;

/**
 * 刷新首页
 */
public class RefreshPage1FragmentEvent {
}

/*
 * Wraps one SearchParamBean that the constructor receives; the field stays public and can be
 * reassigned.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.SearchParamBean;

/**
 * 选择日期后的机票搜索条件
 */
public class SearchParamEvent {
    public SearchParamBean searchParam;

    public SearchParamEvent(SearchParamBean searchParam) {
        this.searchParam = searchParam;
    }
}

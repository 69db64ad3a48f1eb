/*
 * Is the same constructor-set SearchParamBean wrapper as SearchParamEvent, declared as a separate
 * type.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.SearchParamBean;

/**
 * 选择城市后的机票搜索条件
 */
public class SearchParamHolderM {
    public SearchParamBean searchParam;

    public SearchParamHolderM(SearchParamBean searchParam) {
        this.searchParam = searchParam;
    }
}

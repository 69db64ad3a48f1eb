/*
 * Wraps one country list entry that the constructor sets; the field stays public and can be
 * reassigned.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.CountryListResult;

/**
 * 选择的国家
 */
public class CountryListHolder {
    public CountryListResult.DataEntity countryData;

    public CountryListHolder(CountryListResult.DataEntity countryData) {
        this.countryData = countryData;
    }
}

/*
 * Has the same shape as CountryCodeEvent: one public country code entry field.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.CountryCodeData;

/**
 * 选择的国家/地区
 */
public class CountryCodeHolder {
    public CountryCodeData.ListEntity countryCode;
}

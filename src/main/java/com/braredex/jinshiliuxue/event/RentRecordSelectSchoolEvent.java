/*
 * Carries one SearchSchoolResult; it has the same shape as SearchSchoolHolder but is a different
 * type.
 */
package com.braredex.jinshiliuxue.event;

import com.braredex.jinshiliuxue.data.SearchSchoolResult;

/**
 * 选择的学校
 */
public class RentRecordSelectSchoolEvent {
    public SearchSchoolResult searchSchoolResult;
}

package com.braredex.jinshiliuxue.data;

/**
 * 房源筛选项；目前没有调用方读取它的字段。
 */
public class RentHouseFilterResult {
}

/*
 * A Gson target for a cooperation application response, in which every field of the nested info
 * object arrives as a string.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 合作申请结果
 */
public class ApplyCooperationResult {
    public InfoEntity info;

    public static class InfoEntity {
        public String sp_status;
        public String sp_host;
        public String sp_flight_splitratio;
    }
}

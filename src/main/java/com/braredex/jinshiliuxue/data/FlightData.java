/*
 * A Gson target for one page of an asynchronous flight search. Each ListBean holds outbound
 * fields, return fields for round trips, and a fare rule. ListBean and RuleBean are Parcelable by
 * writing themselves as one Gson JSON string and parsing it back, so no field needs to be listed
 * by hand. Because the parcel carries JSON, a field added to either class survives parceling
 * without changing the parcel code.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 机票搜索结果的一页。搜索是异步的：asynStatus 为 "E" 表示结束，否则用 arId 继续取下一页。
 */
public class FlightData {
    public String arId;
    public String asynStatus;
    public List<ListBean> list;

    /**
     * 一个可订的航班组合（去程，往返时还有返程）。data 是这个航班的原始 JSON，下单时原样提交。
     */
    public static class ListBean implements Parcelable {
        public String data;
        public String seatType; //Y 经济舱，C 商务舱
        public int priceType; //0 普通票
        public int sortPrice;
        public String showSortPrice;
        public String fromDepTime; //yyyy-MM-dd HH:mm:ss
        public String fromArrTime;
        public String fromFlightTime;
        public long fromFlightTimeLong;
        public int fromFlightDay; //到达比出发晚几天
        public int fromTransitNum;
        public List<String> fromCarrierCodes;
        public List<SegmentsBean> fromSegments;
        public String retDepTime;
        public String retArrTime;
        public String retFlightTime;
        public long retFlightTimeLong;
        public int retFlightDay;
        public int retTransitNum;
        public List<String> retCarrierCodes;
        public List<SegmentsBean> retSegments;
        public RuleBean rule;

        /**
         * 一个航段
         */
        public static class SegmentsBean {
            public String flightNumber;
            public String carrierZh;
            public String carrierUrl;
            public String aircraftCodeZh;
            public String depCityZh;
            public String arrCityZh;
            public String depAirportZh;
            public String arrAirportZh;
            public String terminal; //出发航站楼
            public String arrTerminal;
            public String depTime;
            public String arrTime;
            public String stopCities; //经停城市
        }

        /**
         * 退改签和行李规定
         */
        public static class RuleBean implements Parcelable {
            public String refund;
            public String endorse;
            public List<String> baggage;

            /**
             * Returns 0 because the parcel carries only a string and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * 整个对象按接口的 JSON 写入，读回时原样解析。
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Creates a new Gson on each call. The round trip works only because
                // createFromParcel reads exactly this one string.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    // Reads the single string written by writeToParcel, and Gson rebuilds the
                    // rule, including the baggage list.
                    return new Gson().fromJson(source.readString(), RuleBean.class);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 整个对象按接口的 JSON 写入，读回时原样解析。
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole ListBean, including the segment lists and the rule, is serialised by Gson
            // here; RuleBean's own writeToParcel is not called.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // The order matches writeToParcel: one string read and one Gson parse.
                // Gson.fromJson returns null for null input, so a null string gives a null
                // ListBean.
                return new Gson().fromJson(source.readString(), ListBean.class);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Supplies typed arrays to the Parcelable framework, and their elements start as
                // null.
                return new ListBean[size];
            }
        };
    }
}

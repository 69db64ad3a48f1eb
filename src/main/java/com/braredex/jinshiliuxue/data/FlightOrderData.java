/*
 * A Gson target for a flight order's detail: status, prices, contact, insurance, passengers, the
 * booked flight and payment fees. The outer class, RuleBean and TransferHintBean are Parcelable by
 * writing themselves as one Gson JSON string and parsing it back. Nested plain classes such as
 * FlightBean therefore travel inside the outer JSON without implementing Parcelable. Prices arrive
 * as strings, while orderStatus and payStatus are ints.
 */
package com.braredex.jinshiliuxue.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * 机票订单详情
 */
public class FlightOrderData implements Parcelable {
    public String orderId;
    public int orderStatus; //0 等待处理，10/11 待支付，12 已出票 ...
    public int payStatus; //0 未支付，1 已支付
    /**
     * A string even though its values are digits, so comparisons must be against strings such as
     * "1".
     */
    public String payType; //1 支付宝，2 微信，3 银联，4 余额
    public String totalPrice;
    public String payFee; //支付手续费
    public String currSuppPrice; //供应商当前价格
    public String inviterAddPrice; //推广人加价
    public String updateTime; //yyyy-MM-dd HH:mm:ss
    public String keepSeatTime;
    public String name; //联系人
    public String countryCode;
    public String mobile;
    public String email;
    /**
     * Holds comma-joined entries, so splitting on commas recovers the list. When the JSON lacks
     * the field it stays null.
     */
    public String insAccidentUsers; //买了航意险的乘客，逗号分隔
    public String insTravelUsers; //买了旅行险的乘客，逗号分隔
    /**
     * Position carries meaning: element 0 is travel cover and element 1 is accident cover, so the
     * list must have two entries before index 1 is read.
     */
    public List<InsuranceInfoBean> insuranceInfo; //0 旅行险，1 航意险
    public List<Passenger> passengers;
    public FlightBean flight;
    /**
     * Gives one PayFeeBean per payment method. A method missing from the JSON leaves its field
     * null.
     */
    public HandleFeeBean handleFee;
    public CouponInfoBean couponInfo; //已使用的代金券
    /**
     * Uses CouponResult, the same type as the coupon list, so its fields and the isChecked flag
     * apply here too.
     */
    public List<CouponResult> coupons; //可用的代金券
    public OperaterBean operater;
    public CustomerBean customer;
    /**
     * Status history rows, each holding status text and an update time as strings.
     */
    public List<OrderStatusLogEntity> orderStatusLog;

    public static class InsuranceInfoBean {
        public String name;
        public String sale_price;
    }

    /**
     * 各支付方式的手续费
     */
    public static class HandleFeeBean {
        public PayFeeBean alipay;
        public PayFeeBean wechat;
        public PayFeeBean unionpay;
    }

    /**
     * All three values are strings. pay_amount already includes pay_fee, so the fee must not be
     * added again.
     */
    public static class PayFeeBean {
        public String pay_rate; //费率
        public String pay_fee; //手续费
        public String pay_amount; //含手续费的应付金额
    }

    public static class CouponInfoBean {
        public String price;
    }

    /**
     * 负责的顾问
     */
    public static class OperaterBean {
        public String adviserName;
        public String adviserPhone;
    }

    /**
     * 下单的客户
     */
    public static class CustomerBean {
        public String userName;
        public String profileImgUrl;
    }

    public static class OrderStatusLogEntity {
        public String status;
        public String updatetime;
    }

    /**
     * 订单里的航班。data 是航班的原始 JSON，重新下单时原样提交。
     */
    public static class FlightBean {
        public String data;
        public String seatType;
        public String fromCity; //出发城市三字码
        public String toCity; //到达城市三字码
        public String fromDepCity;
        public String fromArrCity;
        public String retDepCity;
        public String retArrCity;
        /**
         * fromDate is compact yyyyMMdd while segment times use yyyy-MM-dd HH:mm:ss, so the two
         * need different date patterns when parsed.
         */
        public String fromDate; //yyyyMMdd
        public String retDate;
        public String fromDateSrc; //出发日期，原样显示
        public String fromFlightTime;
        public String retFlightTime;
        public List<String> fromCarrierCodes;
        public List<String> retCarrierCodes;
        public List<SegmentsBean> fromSegments;
        /**
         * Stays null when the JSON has no return leg.
         */
        public List<SegmentsBean> retSegments;
        public RuleBean rule;
        public TransferHintBean transferHint;

        public static class SegmentsBean {
            public String flightNumber;
            public String carrierZh;
            public String carrierUrl;
            public String depCityZh;
            public String arrCityZh;
            public String depAirport; //机场三字码
            public String arrAirport;
            public String depAirportZh;
            public String arrAirportZh;
            public String terminal; //出发航站楼
            public String arrTerminal;
            public String depTime; //yyyy-MM-dd HH:mm:ss
            public String arrTime;
            public String stopCities;
        }

        /**
         * Has the same fields and JSON-based parceling as FlightData's RuleBean, but is a separate
         * class, so the two are not interchangeable.
         */
        public static class RuleBean implements Parcelable {
            public String refund;
            public String endorse;
            public List<String> baggage;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * 整个对象按接口的 JSON 写入，读回时原样解析。
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // One JSON string per rule, which createFromParcel below parses back.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    return new Gson().fromJson(source.readString(), RuleBean.class);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };
        }

        /**
         * 中转提示：过境签证、换机场、短时停留
         */
        public static class TransferHintBean implements Parcelable {
            /**
             * Each list holds hint strings. A category missing from the JSON arrives as null
             * rather than as an empty list.
             */
            public List<String> fromTransitVisa;
            public List<String> retTransitVisa;
            public List<String> exchangeAirPort;
            public List<String> shortTimeStay;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * 整个对象按接口的 JSON 写入，读回时原样解析。
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // One JSON string holding all four hint lists.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<TransferHintBean> CREATOR = new Creator<TransferHintBean>() {
                @Override
                public TransferHintBean createFromParcel(Parcel source) {
                    return new Gson().fromJson(source.readString(), TransferHintBean.class);
                }

                @Override
                public TransferHintBean[] newArray(int size) {
                    return new TransferHintBean[size];
                }
            };
        }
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
        // Writes the entire order, including flight, passengers and coupons, as one JSON string,
        // so the parcel grows with the order.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<FlightOrderData> CREATOR = new Creator<FlightOrderData>() {
        @Override
        public FlightOrderData createFromParcel(Parcel source) {
            // Must read the one string that writeToParcel wrote. Gson rebuilds the nested RuleBean
            // and TransferHintBean here; their own CREATORs are not used.
            return new Gson().fromJson(source.readString(), FlightOrderData.class);
        }

        @Override
        public FlightOrderData[] newArray(int size) {
            // Typed array for the Parcelable framework, with null elements.
            return new FlightOrderData[size];
        }
    };
}

/*
 * Holds one response listing a customer's orders, split by kind into four independent lists: car,
 * house, ticket and study-abroad orders. Each list has its own nested bean type. The beans are
 * plain public fields with no logic, so a reader walks a list and reads fields directly. Almost
 * every value is a String, including prices, counts, times and flags, so callers must parse them.
 * The few int and double fields read as 0 when never set. Any of the four lists stays null until
 * something assigns it, so check before iterating.
 */
package com.braredex.jinshiliuxue.data;

import java.util.List;

public class FlightOrderListData {

    public List<CarOrdersBean> carOrders;
    public List<HouseOrdersBean> houseOrders;
    public List<TicketOrdersBean> ticketOrders;
    public List<StudyaboardOrdersEntity> studyaboardOrders;

    /**
     * One car order. Counts such as baggageNum, adultNum and childNum, and money such as
     * totalPrice and supplierTotalPrice, are Strings and must be parsed before arithmetic. An
     * empty or non-numeric value makes a parse such as Integer.parseInt throw
     * NumberFormatException.
     */
    public static class CarOrdersBean {

        public String custId;

        public String title;

        public String name;

        public String mobile;

        public String flightNumber;

        public String carTime;

        public String baggageNum;

        public String adultNum;

        public String childNum;

        public String depAddress;

        public String depDetailAddress;

        public String arrAddress;

        public String arrDetailAddress;

        public String remark;

        public String countryCode;

        public String cityCode;

        public String distCode;

        public String depAirportcode;

        public String arrAirportcode;

        public String updateTime;

        public String isDeleted;

        public String body;

        public String totalPrice;

        public String oprater;

        public String createTime;

        public String isPaied;

        public String payType;

        public String payTime;

        public String bankorderid;

        /**
         * orderType is the only int among this bean's own order fields, so an absent value reads
         * as 0 rather than null and cannot be told apart from a real 0.
         */
        public int orderType;

        public String orderRemark;

        public String currencyCode;

        public String currencyAmount;

        public String supplyType;

        public String supplierTotalPrice;

        public String ratio;

        /**
         * ratio and ratios are two separate String fields; nothing here links them or keeps them
         * consistent.
         */
        public String ratios;

        /**
         * 订单号
         */
        public String orderId;

        public String crmId;

        public String customerSource;

        public String type;

        public String startAddressPoi;

        public String destAddressPoi;

        public String driverName;

        public String driverMobile;

        public String tangorderid;

        public String wxuin;

        /**
         * Nested vehicle details, null until assigned, so a read such as carInfo.price needs a
         * null check on carInfo first.
         */
        public CarInfoBean carInfo;

        public static class CarInfoBean {

            public String carTypeId;

            public String vehicleType;

            public String catTitle;

            public String seatNumber;

            public String luggageDesc;

            public String luggageNumber;

            public String urgentFlag;

            public String distance;

            public String estTime;

            public String carChannelType;

            public String priceMark;

            /**
             * price is an int, unlike distance and estTime which stay Strings, so it holds whole
             * numbers only and defaults to 0.
             */
            public int price;
        }

    }

    /**
     * One house order. It mixes snake_case names such as school_en and room_order_id with
     * camelCase ones such as orderId and roomTitle. Keep each name as written, since renaming one
     * to tidy the style breaks any mapping that fills fields by name.
     */
    public static class HouseOrdersBean {

        public String airport_city_en;

        public String airport_city_zh;

        public String school_en;

        public String school_zh;

        public String id;

        public String orderId;

        /**
         * state is a String while status below is an int; they are separate fields and nothing
         * here keeps them in step.
         */
        public String state;

        public String advisor;

        public String advisorCustId;

        public String advisorPhoneNumber;

        public String school_id;
        public String school_code;
        public String city_code;
        public String country_code;

        public String roomTitle;

        public String roomType;

        public String houseTitle;

        public String address;

        public String distance;

        /**
         * Coordinates appear twice, as posX/posY and as x/y, all Strings; nothing in this class
         * says which pair is filled, so null-check both.
         */
        public String posX;

        public String posY;

        public String x;

        public String y;

        public String city_en;

        public String city_zh;

        public String country;

        public String userName;

        public String fromDate;

        public String toDate;

        public String rent_time;

        public String email;

        public String phoneNumber;

        public String service_pay_status;

        public String lease_unit;

        public String deposit;

        public String service_amount;

        public String givenname;

        public String surname;

        public String room_order_id;

        public String src_host;

        public String deposit_pay_status;

        public String other_amount;

        public String headImglist;

        /**
         * amount is a double, the only floating-point money field here, while deposit,
         * service_amount and other_amount stay Strings and need parsing before they can be
         * combined with it. Decimal sums in double can carry rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        public double amount;

        public int status;

        public String createTime;

        public String updateTime;

        public String profileImgUrl;
        public String curFeeType;

    }

    /**
     * One flight-ticket order with its flight, passengers and rule. orderStatus is an int while
     * status and ticketStatus are Strings; they are separate fields with no link enforced here.
     */
    public static class TicketOrdersBean {

        public String name;
        public String mobile;
        public String email;
        public int orderStatus;
        public String src;
        public String orderId;
        /**
         * RuleBean declares no fields, so rule can carry no data beyond being null or non-null.
         */
        public RuleBean rule;
        public String srcSuppPrice;
        public String goldcoinNumber;
        public String couponPrice;
        public String unPayInsPassId;

        public String status;

        public String totalPrice;

        public String orderRemark;

        public String createTime;

        /**
         * int, so an absent orderType reads as 0.
         */
        public int orderType;

        public String operateUser;

        public String platPrice;

        public String isDeleted;

        public String updateTime;

        public String address;

        public String useCouponFlag;

        public String supplierLifeInsPrice;

        public String supplierInsPrice;

        public String supplierSessionId;

        public String postcode;

        public String ticketStatus;

        public String keepSeatTime;

        public String supplierPaied;

        public String isChecked;

        public String inviterAddPrice;

        public String flightId;

        public String supplierPnrCode;

        public String supplierTotalPrice;

        public String currSuppPrice;

        public String supplierPayType;

        public String supplierOrderNo;

        public String auditStatus;

        public String isPaied;
        public String payType;
        public String payTime;
        public String bankorderid;
        public String currencyAmount;
        public String ratio;
        public String ratios;
        public String currencyCode;
        public String customerSource;
        public String type;
        public String body;
        public String crmId;
        public String custId;
        public String ccId;
        public String title;

        public FlightBean flight;
        /**
         * Each PassengersBean carries its own orderId; nothing here checks that it matches this
         * order's orderId.
         */
        public List<PassengersBean> passengers;

        public static class FlightBean {

            public String data;

            public String createTime;

            public String retArrCity;

            public String supplierName;

            public String flightTime;

            public String flightDay;

            public String fromTransitNum;

            public String fromDepCity;

            public String flightType;

            public String retFlightTime;

            public String priceType;

            public String retDepCity;

            public String retDate;

            public String adultTax;

            public String retFlightDay;

            public String finalPrice;

            public String platFinalPrice;

            public String childPrice;

            public String adultPrice;

            public String id;

            public String srcdata;

            public String dataSrcUrl;

            public String searchKey;

            public String updateTime;

            public String fromFlightDay;

            public String retTransitNum;

            public String fromDate;

            public String realFinalPrice;

            public String childTax;

            public String childTaxType;

            public String applyType;

            public String adultTaxType;

            public String supplierCode;

            public String flightFlag;

            public String fromCity;

            public String toCity;

            public String jiujiudata;

            public String fromArrCity;

            public String fromFlightTime;

            public List<FromSegmentsBean> fromSegments;

            public List<RetSegmentsBean> retSegments;

            /**
             * FromSegmentsBean and RetSegmentsBean declare the same fields with the same types but
             * are distinct classes. Code handling both directions must be written for each type or
             * copy between them, and a field added to one is not added to the other.
             */
            public static class FromSegmentsBean {

                public String aircraftCode;

                public String flightId;

                public String arrTerminal;

                public String cabinZh;

                public String stopCities;

                public String depTime;

                public String segFlightTime;

                public String aircraftCodeZh;

                public String cabin;

                public String createTime;

                public String flightNumber;

                public String aircraftCodeEn;

                public String arrAirportZh;

                public String arrAirport;

                public String arrAirportEn;

                public String id;

                public String depAirportZh;

                public String carrier;

                public String segmentFlag;

                public String depAirport;

                public String updateTime;

                public String codeShare;

                public String depCity;

                public String stopCitiesEn;

                public String terminal;

                public String cabinEn;

                public String arrCityZh;

                public String carrierEn;

                public String depCityEn;

                public String arrCityEn;

                public String arrTime;

                public String carrierZh;

                public String arrCity;

                public String segFlightTimeLong;

                public String stopCitiesZh;

                public String depCityZh;

                /**
                 * sort is a String, so ordering segments by it compares text, where "10" comes
                 * before "2"; parse it to a number before sorting.
                 */
                public String sort;

                public String depAirportEn;

                public String stayTime;
            }

            /**
             * Same fields as FromSegmentsBean; change both together.
             */
            public static class RetSegmentsBean {

                public String aircraftCode;

                public String flightId;

                public String arrTerminal;

                public String cabinZh;

                public String stopCities;

                public String depTime;

                public String segFlightTime;

                public String aircraftCodeZh;

                public String cabin;

                public String createTime;

                public String flightNumber;

                public String aircraftCodeEn;

                public String arrAirportZh;

                public String arrAirport;

                public String arrAirportEn;

                public String id;

                public String depAirportZh;

                public String carrier;

                public String segmentFlag;

                public String depAirport;

                public String updateTime;

                public String codeShare;

                public String depCity;

                public String stopCitiesEn;

                public String terminal;

                public String cabinEn;

                public String arrCityZh;

                public String carrierEn;

                public String depCityEn;

                public String arrCityEn;

                public String arrTime;

                public String carrierZh;

                public String arrCity;

                public String segFlightTimeLong;

                public String stopCitiesZh;

                public String depCityZh;

                public String sort;

                public String depAirportEn;

                public String stayTime;
            }

        }

        /**
         * One passenger on the ticket. The name is split into surname and givenname, and card
         * details into cardType, cardNum, cardIssuePlace and cardExpired, all Strings with no
         * format checked here.
         */
        public static class PassengersBean {

            public String passId;

            public String orderId;

            public String priceType;

            public String createTime;

            public String updateTime;

            public String isInsPaied;

            public String insuranceType;

            public String lifeInsuranceStatus;

            public String insuranceNum;

            public String ticketNo;

            public String totalPrice;

            public String cardType;

            public String cardIssuePlace;

            public String gender;

            public String surname;

            public String birthday;

            public String ageType;

            public String cardNum;

            public String nationality;

            public String cardExpired;

            public String givenname;
        }

        public static class RuleBean {
        }

    }

    /**
     * One study-abroad order. Unlike the other three beans it uses all-lower-case names such as
     * orderid and createtime, and its price is a String.
     */
    public static class StudyaboardOrdersEntity {

        public String orderid;
        public String branch_office;
        public String price;
        public ShopEntity shop;
        public String status;
        public String createtime;

        public static class ShopEntity {

            public String name;
            public String phone;
            public String id;
            public String address;
            public String imgurl;
        }
    }
}

/*
 * Declares the air-ticket backend's Retrofit endpoints: city lookup, passenger records, flight
 * search and ordering, payment information for three payment channels, coupons, car transfer
 * pricing and orders, customer messages, and flight order management. Each method returns an
 * RxJava Observable of the Data wrapper, and nothing is sent until it is subscribed. The three
 * pay-info methods take their path from the caller, so one declaration serves flight, car and rent
 * orders through the path constants. The city list and city search requests carry a Cache-Control
 * header, which CacheInterceptor copies onto the response so the shared OkHttp cache can reuse it.
 */
package com.braredex.jinshiliuxue.network;

import com.braredex.jinshiliuxue.data.AlipayPayInfo;
import com.braredex.jinshiliuxue.data.CarGenerateOrderResult;
import com.braredex.jinshiliuxue.data.CarPriceResult;
import com.braredex.jinshiliuxue.data.CouponResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FLightInitOrderResult;
import com.braredex.jinshiliuxue.data.FlightAllowData;
import com.braredex.jinshiliuxue.data.FlightCityBean;
import com.braredex.jinshiliuxue.data.FlightCitySearchBean;
import com.braredex.jinshiliuxue.data.FlightData;
import com.braredex.jinshiliuxue.data.FlightInitOrderData;
import com.braredex.jinshiliuxue.data.FlightOrderData;
import com.braredex.jinshiliuxue.data.MessageBean;
import com.braredex.jinshiliuxue.data.MyFlightResult;
import com.braredex.jinshiliuxue.data.Passenger;
import com.braredex.jinshiliuxue.data.TerminalLatlongData;
import com.braredex.jinshiliuxue.data.TransportOrderDetailResult;
import com.braredex.jinshiliuxue.data.UnReadMessage;
import com.braredex.jinshiliuxue.data.UnionPayInfo;
import com.braredex.jinshiliuxue.data.WechatPayInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * ApiManager builds this interface against AppConfig.airTicketBaseUrl. Some paths here begin with
 * airTicket in lower case, and every path is appended to that base exactly as written.
 */
public interface AirTicketApi {

    /** 各类订单的支付路径，即支付信息接口的 path */
    String FLIGHT_PAY_PATH = "AirTicket/order/pay";
    /**
     * The pay-info methods declare their path as encoded, so the slash in this constant stays
     * literal. Passing it yields a GET to AirTicket/car/pay, followed by the payId, method,
     * counponId and couponCustomerId queries.
     */
    String TRANSPORT_PAY_PATH = "AirTicket/car/pay";
    /**
     * Used the same way for rent orders. Unlike the other two constants it has no AirTicket
     * prefix, so it resolves to House/pay under the air-ticket base URL.
     */
    String RENT_PAY_PATH = "House/pay";

    /**
     * The header lets caches keep the answer for 360000 seconds, which is 100 hours.
     * CacheInterceptor copies the header onto the response, so the 10 MiB OkHttp cache can serve
     * repeat calls with the same regionType without using the network.
     */
    @GET("AirTicket/city/getHotCityList")
    @Headers("Cache-Control: public, max-age=360000")
    Observable<Data<FlightCityBean>> getHotCityList(@Query("regionType") String regionType);

    /**
     * The coordinates travel as a single latlng string. The interface does no formatting or
     * checking, so the caller must build the form the server expects.
     */
    @GET("AirTicket/city/locationMapInfo")
    Observable<Data<FlightCityBean.CitysBean.Bean>> getLocationCityInfo(@Query("latlng") String latlng);

    /**
     * encoded = true stops Retrofit from percent-encoding searchKey, so the caller must encode
     * spaces and non-ASCII text itself. Results are cached like the hot city list, keyed by the
     * full URL.
     */
    @GET("AirTicket/city/searchCity")
    @Headers("Cache-Control: public, max-age=360000")
    Observable<Data<FlightCitySearchBean>> searchCity(@Query(value = "searchKey", encoded = true) String searchKey);

    /**
     * Takes no arguments: the list belongs to whichever user the Authorization header and the
     * stored cookies identify.
     */
    @GET("AirTicket/passenger/getPassengerList")
    Observable<Data<List<Passenger>>> getPassengerList();

    /**
     * Returns the raw Data type, so callers can use only the wrapper's own fields, not a typed
     * payload.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/delete")
    Observable<Data> deletePassenger(@Field("passId") String passId);

    /**
     * Thirteen positional String fields, so swapping two arguments still compiles. A null argument
     * is left out of the form body rather than sent as an empty value. Both passId and orderId are
     * sent with the passenger details.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/add")
    Observable<Data<Passenger>> addPassenger(@Field("passId") String passId, @Field("surname") String surname,
                                             @Field("givenname") String givenname, @Field("birthday") String birthday,
                                             @Field("age_type") String age_type, @Field("gender") String gender,
                                             @Field("card_type") String cardType, @Field("card_num") String cardNum,
                                             @Field("card_expired") String cardExpired, @Field("nationality") String nationality,
                                             @Field("type") String type, @Field("orderId") String orderId,
                                             @Field("cust_id") String custId);

    /**
     * Sends only the name, age type, gender and customer ID. It has no birthday, card or
     * nationality fields.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/addSimplified")
    Observable<Data<Passenger>> addSimplifiedPassenger(@Field("surname") String surname, @Field("givenname") String givenname,
                                                       @Field("age_type") String ageType, @Field("gender") String gender,
                                                       @Field("cust_id") String custId);

    /**
     * The parameter cabinType is sent as seatType. A null retDate, arId or deviceId is dropped
     * from the query string rather than sent empty.
     */
    @GET("AirTicket/ticket/search")
    Observable<Data<FlightData>> searchFlightTickets(@Query("fromCity") String fromCity, @Query("fromDate") String fromDate,
                                                     @Query("toCity") String toCity, @Query("retDate") String retDate,
                                                     @Query("deviceId") String deviceId, @Query("arId") String arId,
                                                     @Query("seatType") String cabinType);

    /**
     * The flight is sent as one pre-serialised JSON string in data, and the passengers as one
     * string of IDs. No list encoding happens here.
     */
    @FormUrlEncoded
    @POST("AirTicket/flight/initOrder")
    Observable<Data<FlightInitOrderData>> initFlightOrder(@Field("data") String flightJson, @Field("passengers") String passIds);

    /**
     * Form POST of eight strings. The two insurance passenger fields are sent separately, and the
     * contact name, mobile, country code and email travel alongside the serialised data.
     */
    @FormUrlEncoded
    @POST("AirTicket/flight/generateOrder")
    Observable<Data<FLightInitOrderResult>> generateFlightOrder(@Field("data") String data, @Field("orderId") String orderId,
                                                                @Field("insPassId") String insPassId, @Field("lifeInsPassId") String lifeInsPassId,
                                                                @Field("contactMobile") String contactMobile, @Field("contactName") String contactName,
                                                                @Field("countryCode") String countryCode, @Field("contactEmail") String contactEmail);

    /**
     * addPrice is a plain string; the interface neither parses nor validates the amount.
     */
    @FormUrlEncoded
    @POST("AirTicket/flight/addFlightPrice")
    Observable<Data> addFlightPrice(@Field("orderId") String orderId, @Field("addPrice") String addPrice);

    /**
     * 微信支付时使用
     *
     * @param payId
     * @param method
     * @param couponId
     * @param customerCoId
     * @return
     */
    @GET("{path}")
    Observable<Data<WechatPayInfo>> getWechatPayInfo(@Path(value = "path", encoded = true) String path,
                                                     @Query("payId") String payId, @Query("method") String method,
                                                     @Query("counponId") String couponId,
                                                     @Query("couponCustomerId") String customerCoId);

    /**
     * 支付宝支付时使用
     *
     * @param payId
     * @param method
     * @param couponId
     * @param customerCoId
     * @return
     */
    @GET("{path}")
    Observable<Data<AlipayPayInfo>> getAlipayPayInfo(@Path(value = "path", encoded = true) String path,
                                                     @Query("payId") String payId, @Query("method") String method,
                                                     @Query("counponId") String couponId,
                                                     @Query("couponCustomerId") String customerCoId);

    /**
     * 银联支付时使用
     *
     * @param payId
     * @param method
     * @param couponId
     * @param customerCoId
     * @return
     */
    @GET("{path}")
    Observable<Data<UnionPayInfo>> getUnionPayInfo(@Path(value = "path", encoded = true) String path,
                                                   @Query("payId") String payId, @Query("method") String method,
                                                   @Query("counponId") String couponId,
                                                   @Query("couponCustomerId") String customerCoId);

    /**
     * 获取优惠券
     *
     * @return
     */
    @GET("AirTicket/Coupon/get")
    Observable<Data<List<CouponResult>>> getCoupons(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 根据orderId获取订单详情
     *
     * @param orderId
     * @return
     */
    @GET("AirTicket/car/orderDetail")
    Observable<Data<TransportOrderDetailResult>> getCarOrderDetail(@Query("orderId") String orderId);

    /**
     * 接车城市终点站位置
     *
     * @param cityCode
     * @param airportCode
     * @param terminalName
     * @return
     */
    @GET("airTicket/car/getTerminalLatLong")
    Observable<Data<TerminalLatlongData>> getTerminalLatLong(@Query("cityCode") String cityCode, @Query("airportCode") String airportCode,
                                                             @Query("terminalName") String terminalName);

    /**
     * 生成接机订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("AirTicket/car/generateOrder")
    Observable<Data<CarGenerateOrderResult>> generateCarOrder(@FieldMap Map<String, String> params);

    /**
     * 获取接车价格
     *
     * @param orderType
     * @param startGps
     * @param endGps
     * @param airportCode
     * @param useTime
     * @return
     */
    @GET("AirTicket/car/queryCarPrice")
    Observable<Data<CarPriceResult>> queryCarPrice(@Query("orderType") String orderType, @Query("startGps") String startGps,
                                                   @Query("endGps") String endGps, @Query(value = "airportCode", encoded = true) String airportCode,
                                                   @Query("useTime") String useTime);

    /**
     * 标记消息为已读
     *
     * @param msgId
     * @return
     */
    @FormUrlEncoded
    @POST("airTicket/customer/setReaded")
    Observable<Data> markMessageRead(@Field("cmId") String msgId);

    /**
     * Takes no arguments and returns a single UnReadMessage inside the Data wrapper.
     */
    @GET("airTicket/customer/unReadMessage")
    Observable<Data<UnReadMessage>> getUnReadMessage();

    /**
     * 获取消息列表
     *
     * @param limit
     * @param currentPage
     * @return
     */
    @GET("AirTicket/customer/messageList")
    Observable<Data<List<MessageBean>>> getMessageList(@Query("limit") String limit, @Query("currentPage") String currentPage);

    /**
     * 接车订单取消
     *
     * @param orderId
     * @return
     */
    @GET("AirTicket/car/cancel")
    Observable<Data> cancelCarOrder(@Query("orderId") String orderId);

    /**
     * 删除接车订单
     *
     * @param orderId
     * @return
     */
    @GET("AirTicket/car/delete")
    Observable<Data> deleteCarOrder(@Query("orderId") String orderId);

    /**
     * 验证密码获取订单详情
     *
     * @param orderId
     * @param password
     * @return
     */
    @GET("AirTicket/car/orderDetail")
    Observable<Data<TransportOrderDetailResult>> getCarOrderDetailWithPassword(@Query("orderId") String orderId, @Query("password") String password);

    /**
     * 申请接车退款
     *
     * @param orderId
     * @return
     */
    @GET("airTicket/car/applyRefund")
    Observable<Data> applyCarRefund(@Query("orderId") String orderId);

    /**
     * 根据orderId获取订单详情
     *
     * @param orderId
     * @return
     */
    @GET("AirTicket/order/orderDetail")
    Observable<Data<FlightOrderData>> getFlightOrderDetailById(@Query("order_id") String orderId);

    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("AirTicket/order/cancel")
    Observable<Data> cancelFlightOrder(@Field("order_id") String orderId);

    /**
     * 申请退款
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("AirTicket/order/applyRefund")
    Observable<Data> applyFlightRefund(@Field("orderId") String orderId);

    /**
     * 删除订单
     *
     * @param orderId
     * @return
     */
    @GET("AirTicket/order/delete")
    Observable<Data> deleteFlightOrder(@Query("orderId") String orderId);

    /**
     * 验证密码获取订单详情
     *
     * @param orderId
     * @param password
     * @return
     */
    @GET("AirTicket/order/orderDetail")
    Observable<Data<FlightOrderData>> getFlightOrderDetail(@Query("order_id") String orderId, @Query("password") String password);

    /**
     * 获取机票订单列表
     *
     * @param type
     * @return
     */
    @GET("AirTicket/order/getOrderList")
    Observable<Data<MyFlightResult>> getFlightOrderList(@Query("type") String type);

    /**
     * Parameterless GET that yields FlightAllowData.
     */
    @GET("AirTicket/order/allow")
    Observable<Data<FlightAllowData>> getOrderAllow();
}

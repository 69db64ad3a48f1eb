/*
 * Declares the Retrofit HTTP endpoints the app calls for user profiles, house listings and
 * bookings, wallet cards, withdrawals, cooperation income and payment details. Retrofit generates
 * the implementation, resolving each relative path against the base URL of the Retrofit instance
 * that creates it. Every method returns an RxJava 1 Observable of a Data envelope, and the
 * envelope's type argument decides how the response body is parsed, so one endpoint can be read as
 * several result types. GET methods send their arguments as query parameters and POST methods
 * marked FormUrlEncoded send them as form fields. The interface holds no state, and no request is
 * made until the returned Observable is subscribed.
 */
package com.braredex.jinshiliuxue.network;

import com.braredex.jinshiliuxue.data.AlipayPayInfo;
import com.braredex.jinshiliuxue.data.ApplyCooperationResult;
import com.braredex.jinshiliuxue.data.AssociatedUsersResult;
import com.braredex.jinshiliuxue.data.CooperationIncomePayedResult;
import com.braredex.jinshiliuxue.data.CooperationIncomeResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.MyBalance;
import com.braredex.jinshiliuxue.data.MyCardBean;
import com.braredex.jinshiliuxue.data.OrderBusinessResult;
import com.braredex.jinshiliuxue.data.PromotionUnpayResult;
import com.braredex.jinshiliuxue.data.RentBookingResult;
import com.braredex.jinshiliuxue.data.RentHouseDetailResult;
import com.braredex.jinshiliuxue.data.RentHouseFilterResult;
import com.braredex.jinshiliuxue.data.RentHouseListResult;
import com.braredex.jinshiliuxue.data.RentOrderDetailResult;
import com.braredex.jinshiliuxue.data.RentRecordSingleResult;
import com.braredex.jinshiliuxue.data.UnionPayInfo;
import com.braredex.jinshiliuxue.data.UserInfo;
import com.braredex.jinshiliuxue.data.WechatPayInfo;
import com.braredex.jinshiliuxue.data.WithdrawOrderListResult;
import com.braredex.jinshiliuxue.data.WithdrawRecordResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import java.util.List;

/**
 * Retrofit can build this interface only if its instance has an RxJava 1 call adapter, because
 * every return type is rx.Observable. The Retrofit instance also needs a converter that can parse
 * Data.
 */
public interface ApiService2 {

    /**
     * Takes no arguments, so the user it describes must come from state the HTTP client adds, such
     * as headers or cookies.
     */
    @GET("Manage/userInfo")
    Observable<Data<UserInfo>> getUserInfo();

    /**
     * Data is used raw here, so callers get the envelope with no typed payload and read only its
     * status fields.
     */
    @FormUrlEncoded
    @POST("Manage/changeUserName")
    Observable<Data> changeUserName(@Field("username") String un);

    /**
     * The server expects the house id under the key hid, although the Java parameter is called
     * rid.
     */
    @GET("House/houseDetail")
    Observable<Data<RentHouseDetailResult>> getHouseDetail(@Query("hid") String rid, @Query("schoolId") String schoolId);

    @FormUrlEncoded
    @POST("wechatapp/spokenFlight/applySpoken")
    Observable<Data> applySpoken(@Field("sp_busscard_url") String sp_busscard_url,
                                 @Field("sp_email") String sp_email,
                                 @Field("sp_recommender") String sp_recommender);

    /**
     * Paged by cursor and pageSize, both sent as strings, so the caller formats the numbers. With
     * cursor "0" and pageSize "20" the URL ends in ?cursor=0&pageSize=20&type=…&password=…, and
     * Retrofit leaves out any of these whose value is null.
     */
    @GET("spokenFlight/registerCustomer")
    Observable<Data<AssociatedUsersResult>> registerCustomer(@Query("cursor") String cursor,
                                                             @Query("pageSize") String pageSize,
                                                             @Query("type") String type,
                                                             @Query("password") String pwd);

    /**
     * Posts the token and profile data returned by a third-party sign-in so the server can link
     * that account to the current user.
     */
    @FormUrlEncoded
    @POST("wechatapp/Manage/bindThreePart")
    Observable<Data> bindThreePart(@Field("openid") String openid,
                                       @Field("provider") String provider,
                                       @Field("access_token") String access_token,
                                       @Field("url") String url,
                                       @Field("nickname") String nickname);

    /**
     * Shares its endpoint with addCapitalCardWithBank. This variant leaves out the bankName field,
     * and code carries the value the caller obtains through sendVerifyCode.
     */
    @FormUrlEncoded
    @POST("wallet/addCapitalCard")
    Observable<Data> addCapitalCard(@Field("cardId") String cardId,
                                        @Field("cardNo") String cardNo,
                                        @Field("name") String name,
                                        @Field("type") String type,
                                        @Field("phoneNumber") String phoneNumber,
                                        @Field("code") String code);

    /**
     * Same request as addCapitalCard plus a bankName form field. Retrofit skips null form values,
     * so passing a null bankName sends the same body as addCapitalCard.
     */
    @FormUrlEncoded
    @POST("wallet/addCapitalCard")
    Observable<Data> addCapitalCardWithBank(@Field("cardId") String cardId,
                                        @Field("cardNo") String cardNo,
                                        @Field("name") String name,
                                        @Field("type") String type,
                                        @Field("phoneNumber") String phoneNumber,
                                        @Field("code") String code,
                                        @Field("bankName") String bankName);

    /**
     * All nine filters are optional in practice, because Retrofit omits a query parameter whose
     * value is null. A caller filtering only by school can pass nulls for the other seven. The
     * server key for fees is ishavefee.
     */
    @GET("House/houseList")
    Observable<Data<List<RentHouseListResult>>> getHouseList(@Query("schoolId") String schoolId,
                                                                @Query("cursor") String cursor,
                                                                @Query("pageSize") String pageSize,
                                                                @Query("rentType") String rentType,
                                                                @Query("typeId") String typeId,
                                                                @Query("price") String price,
                                                                @Query("distance") String distance,
                                                                @Query("furniture") String furniture,
                                                                @Query("ishavefee") String fees);

    /**
     * Creates a hand order from the contact and preference fields. The result comes back parsed as
     * RentRecordSingleResult. checkUser takes the same mobile, wechat and countryCode keys.
     */
    @FormUrlEncoded
    @POST("HandOrder/makeOrder")
    Observable<Data<RentRecordSingleResult>> makeOrder(@Field("userName") String username,
                                                       @Field("schoolId") String school_id,
                                                       @Field("email") String email,
                                                       @Field("fromDate") String fromDate,
                                                       @Field("houseType") String houseType,
                                                       @Field("budget") String budget,
                                                       @Field("leaseUnit") String leaseUnit,
                                                       @Field("note") String note,
                                                       @Field("mobile") String mobile,
                                                       @Field("wechat") String wechat,
                                                       @Field("countryCode") String countryCode);

    /**
     * Books a specific house by hid. Unlike createRoomOrder it sends no roomId, and it posts to
     * Order/createOrder instead of House/createRoomOrder. Both parse the reply as
     * RentBookingResult.
     */
    @FormUrlEncoded
    @POST("Order/createOrder")
    Observable<Data<RentBookingResult>> createOrder(@Field("hid") String hid,
                                                    @Field("countryCode") String countryCode,
                                                    @Field("name") String name,
                                                    @Field("email") String email,
                                                    @Field("phone") String phone,
                                                    @Field("wechat") String wechat,
                                                    @Field("fromDate") String fromDate,
                                                    @Field("rentTime") String rentTime,
                                                    @Field("budget") String budget,
                                                    @Field("stayDemand") String stayDemand,
                                                    @Field("notes") String notes,
                                                    @Field("imgUrl") String imgUrl,
                                                    @Field("schoolId") String school_id);

    /**
     * Field for field the same as createOrder plus roomId, so the booking targets one room of the
     * house. Parameter order differs: roomId sits between notes and imgUrl, so positional callers
     * must keep that order.
     */
    @FormUrlEncoded
    @POST("House/createRoomOrder")
    Observable<Data<RentBookingResult>> createRoomOrder(@Field("hid") String hid,
                                                    @Field("countryCode") String countryCode,
                                                    @Field("name") String name,
                                                    @Field("email") String email,
                                                    @Field("phone") String phone,
                                                    @Field("wechat") String wechat,
                                                    @Field("fromDate") String fromDate,
                                                    @Field("rentTime") String rentTime,
                                                    @Field("budget") String budget,
                                                    @Field("stayDemand") String stayDemand,
                                                    @Field("notes") String notes,
                                                    @Field("roomId") String roomId,
                                                    @Field("imgUrl") String imgUrl,
                                                    @Field("schoolId")  String school_id);

    /**
     * Sends the whole profile in one form post. Retrofit omits null fields, so a caller that
     * passes null for a field leaves that key out of the body. The emergency phone's country code
     * goes under the server key emergency_countrycode.
     */
    @FormUrlEncoded
    @POST("Manage/update")
    Observable<Data> updateUserInfo(@Field("avatar") String avatar,
                                    @Field("userName") String un,
                                    @Field("birthday") String birthday,
                                    @Field("sex") String sex,
                                    @Field("family_name") String family_name,
                                    @Field("given_name") String given_name,
                                    @Field("address") String address,
                                    @Field("post_code") String post_code,
                                    @Field("emergency_phone") String emergency_phone,
                                    @Field("passport_number") String passport_number,
                                    @Field("current_school") String current_school,
                                    @Field("major") String major,
                                    @Field("graduation_time") String graduation_time,
                                    @Field("enrolment_time") String enrolment_time,
                                    @Field("emergency_contact") String emergency_contact,
                                    @Field("emergency_relation") String emergency_relation,
                                    @Field("real_name") String real_name,
                                    @Field("emergency_countrycode") String emergency_phone_countryCode,
                                    @Field("personal_email") String personal_email,
                                    @Field("id_images") String images);

    /**
     * A List passed to a Field makes Retrofit repeat the key once per element, so the list
     * ["a","b"] is sent as pic_list=a&pic_list=b. A null or empty list adds no pic_list entries.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<Data> submitFeedback(@Field("content") String content,
                                        @Field("pic_list") List<String> urlList);

    /**
     * Fetches the current user's cooperation application, the record applySpoken creates. Its
     * result type is ApplyCooperationResult.
     */
    @GET("wechatapp/spokenFlight/mySpoken")
    Observable<Data<ApplyCooperationResult>> getMySpoken();

    @FormUrlEncoded
    @POST("Manage/updateJinShiOfficeId")
    Observable<Data> updateJinShiOfficeId(@Field("jinshi_office_id") String id);

    /**
     * Paged the same way as registerCustomer, through string cursor and pageSize values.
     */
    @GET("spokenFlight/withdrawRecord")
    Observable<Data<WithdrawRecordResult>> getWithdrawRecord(@Query("cursor") String cursor,
                                                             @Query("pageSize") String pageSize);

    /**
     * spokenFlight/spokenOrderList is also declared as getPromotionUnpayList and
     * getPayedSpokenOrderList. The three send identical query keys and differ only in the Java
     * result type Gson-style parsing targets. The caller must pair the type value it sends with
     * the method whose result type matches the response shape.
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<Data<CooperationIncomeResult>> getSpokenOrderList(@Query("cursor") String cursor,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("type") String type);

    /**
     * The whole endpoint path comes from the caller through {path}. Because encoded is not set on
     * Path, Retrofit percent-encodes the substituted string. The query key counponId is spelled as
     * the server expects. getAlipayPayInfo and getUnionPayInfo send the same four parameters and
     * differ only in result type.
     */
    @GET("{path}")
    Observable<Data<WechatPayInfo>> getWechatPayInfo(@Path("path") String url,
                                                     @Query("payId") String payId,
                                                     @Query("method") String paymentMethod,
                                                     @Query("counponId") String counponId,
                                                     @Query("couponCustomerId") String couponCustomerId);

    /**
     * Lists the user's bank cards as a plain List inside the envelope. A card's id is what
     * applyWithdraw takes as cardId.
     */
    @GET("wallet/myCard")
    Observable<Data<List<MyCardBean>>> getMyCard();

    @FormUrlEncoded
    @POST("wechatapp/Manage/setProfileImgUrl")
    Observable<Data> setProfileImgUrl(@Field("url") String url);

    /**
     * Same request as getSpokenOrderList, parsed as PromotionUnpayResult. The cursor parameter is
     * named cut in Java but still goes out as cursor.
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<Data<PromotionUnpayResult>> getPromotionUnpayList(@Query("cursor") String cut,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("type") String type);

    /**
     * Differs from getWechatPayInfo only in parsing the payload as AlipayPayInfo. The same path
     * substitution and parameter keys apply.
     */
    @GET("{path}")
    Observable<Data<AlipayPayInfo>> getAlipayPayInfo(@Path("path") String url,
                                                     @Query("payId") String payId,
                                                     @Query("method") String paymentMethod,
                                                     @Query("counponId") String counponId,
                                                     @Query("couponCustomerId") String couponCustomerId);

    /**
     * This path starts with an upper-case Wallet while several others use wallet. Each method
     * keeps its casing exactly as written, because Retrofit sends the path unchanged.
     */
    @GET("Wallet/myBalance")
    Observable<Data<MyBalance>> getMyBalance();

    /**
     * withdrawId picks one withdrawal. The reply is the list of orders that make up that
     * withdrawal.
     */
    @GET("spokenFlight/withdrawOrderList")
    Observable<Data<List<WithdrawOrderListResult>>> getWithdrawOrderList(@Query("withdrawId") String withdrawId);

    /**
     * Third reading of spokenFlight/spokenOrderList, parsed as CooperationIncomePayedResult.
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<Data<CooperationIncomePayedResult>> getPayedSpokenOrderList(@Query("cursor") String cursor,
                                                                           @Query("pageSize") String pageSize,
                                                                           @Query("type") String type);

    /**
     * Third payment-info variant, parsed as UnionPayInfo, with the same path substitution and
     * query keys as the other two.
     */
    @GET("{path}")
    Observable<Data<UnionPayInfo>> getUnionPayInfo(@Path("path") String url,
                                                   @Query("payId") String payId,
                                                   @Query("method") String paymentMethod,
                                                   @Query("counponId") String counponId,
                                                   @Query("couponCustomerId") String couponCustomerId);

    /**
     * Asks the server to send a verification code to the given phone number. That code is what
     * addCapitalCard and addCapitalCardWithBank take as code.
     */
    @FormUrlEncoded
    @POST("wallet/sendVerifyCode")
    Observable<Data> sendVerifyCode(@Field("phoneNumber") String phone);

    /**
     * amount is a string, so the caller formats the number. password is the wallet password that
     * setPayPassword sets. cardId refers to one of the cards from getMyCard.
     */
    @FormUrlEncoded
    @POST("spokenFlight/applyWithdraw")
    Observable<Data> applyWithdraw(@Field("cardId") String cardId,
                                   @Field("password") String password,
                                   @Field("amount") String amount);

    @FormUrlEncoded
    @POST("Wallet/setPayPassword")
    Observable<Data> setPayPassword(@Field("password") String password);

    /**
     * Shares order/detail with getOrderDetailById, adding user_id and password as query
     * parameters. When those two are null, Retrofit drops them and the request matches
     * getOrderDetailById.
     */
    @GET("order/detail")
    Observable<Data<RentOrderDetailResult>> getOrderDetailWithUser(@Query("orderId") String orderNo,
                                                                   @Query("user_id") String user_id,
                                                                   @Query("password") String password);

    /**
     * Loads the filter options for a school. Their values are what getHouseList takes as rentType,
     * typeId, price, distance and furniture.
     */
    @GET("Region/searchItemSchool")
    Observable<Data<RentHouseFilterResult>> getHouseFilter(@Query("schoolId") String schoolId);

    /**
     * A GET with no typed payload. Callers judge the outcome from the envelope's status alone.
     */
    @GET("HandOrder/checkUser")
    Observable<Data> checkUser(@Query("mobile") String mobile,
                                @Query("wechat") String wechat,
                                @Query("countryCode") String countryCode);

    /**
     * Sends only orderId, so whose order is returned depends on the session the HTTP client
     * carries.
     */
    @GET("order/detail")
    Observable<Data<RentOrderDetailResult>> getOrderDetailById(@Query("orderId") String orderId);

    /**
     * searchKey2 is a second search value whose meaning depends on searchType. Null keys are left
     * out of the URL.
     */
    @GET("OrderBusiness/latest")
    Observable<Data<List<OrderBusinessResult>>> getLatestOrderBusiness(@Query("searchType") String searchType,
                                                                       @Query("searchKey") String searchKey,
                                                                       @Query("searchKey2")String searchKey2);

    /**
     * cancelOrder and applyRefund both post only orderId, to different House endpoints, and return
     * an untyped envelope.
     */
    @FormUrlEncoded
    @POST("House/cancelOrder")
    Observable<Data> cancelOrder(@Field("orderId") String orderId);

    /**
     * Same form body as cancelOrder but a different endpoint. The caller decides which one applies
     * to the order's state.
     */
    @FormUrlEncoded
    @POST("House/applyRefund")
    Observable<Data> applyRefund(@Field("orderId") String orderId);
}

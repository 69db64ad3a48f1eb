/*
 * Declares the Retrofit endpoints of the user and service backend. These cover password login,
 * registration and forgotten-password codes, third-party login and registration, appointment and
 * study-order submission, order and school lookups, branch office lookup, chat conversation
 * members, and two generic calls for arbitrary URLs. Most calls return an Observable of the Data
 * wrapper, decoded by the converter set up in ApiManager; the generic calls return the raw body.
 * ApiManager creates this interface against AppConfig.flightBaseUrl, so every relative buser or
 * bservice path resolves under that base. No request goes out until the Observable is subscribed,
 * and each subscription sends a new one.
 */
package com.braredex.jinshiliuxue.network;

import com.braredex.jinshiliuxue.data.AccessTokenResult;
import com.braredex.jinshiliuxue.data.ConversationMember;
import com.braredex.jinshiliuxue.data.CustomerSearchResult;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.FlightOrderListData;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.data.OrderBusinessResult;
import com.braredex.jinshiliuxue.data.OrderBusinessSearchResult;
import com.braredex.jinshiliuxue.data.OrgBranchOffice;
import com.braredex.jinshiliuxue.data.StudyOrderDetailResult;
import com.braredex.jinshiliuxue.data.TargetSchoolListResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Parameters are plain strings or ints mapped by name onto query or form fields. Retrofit leaves a
 * null query or field value out of the request instead of sending it.
 */
public interface ApiService {

    /**
     * GET with no arguments. The session it ends is identified only by the Authorization header
     * and cookies that the shared client attaches.
     */
    @GET("buser/user/logout")
    Observable<Data> logout();

    /**
     * The first int is sent as cursor and the second as pageSize. searchType, searchKey and
     * searchKey2 narrow the list, and any of them may be null to leave it out of the query.
     */
    @GET("bservice/Api/get/application/91_order_business")
    Observable<Data<List<OrderBusinessResult>>> getOrderBusinessList(@Query("cursor") int i, @Query("pageSize") int size,
                                                                     @Query("searchType") String s, @Query("searchKey") String key, @Query("searchKey2") String key2);

    /**
     * 提交验证码
     *
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/verifyForgotPasswordCode")
    Observable<Data> verifyForgotPasswordCode(@Field("code") String verifyCode);

    /**
     * The parameter named phone is sent as the username field, with countryCode alongside.
     * verifyForgotPasswordCode and resetPassword each post a field named code, while resetPassword
     * sends its second argument as password.
     */
    @FormUrlEncoded
    @POST("buser/user/sendForgotPasswordCode")
    Observable<Data> sendForgotPasswordCode(@Field("username") String phone, @Field("countryCode") String countryCode);

    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/Login")
    Observable<Data<Login>> login(@Field("username") String username, @Field("password") String password, @Field("countryCode") String countryCode);

    /**
     * 注册
     *
     * @param phone
     * @param countryCode
     * @param verifyCode
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/register")
    Observable<Data<Login>> register(@Field("username") String phone, @Field("countryCode") String countryCode,
                                     @Field("code") String verifyCode, @Field("password") String password);

    /**
     * 发送注册验证码
     *
     * @param username
     * @param countryCode
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/sendRegisterVerifyCode")
    Observable<Data> sendRegisterVerifyCode(@Field("username") String username, @Field("countryCode") String countryCode);

    /**
     * 获取城市学校列表（流学）
     *
     * @param searchKey
     * @return
     */
    @GET("bservice/Api/get/application/91_city_school_search")
    Observable<Data<OrderBusinessSearchResult>> searchCitySchool(@Query("searchKey") String searchKey);

    /**
     * 客户搜索
     *
     * @param searchKey
     * @return
     */
    @GET("bservice/Spoken/customerSearch")
    Observable<Data<CustomerSearchResult>> searchCustomer(@Query("searchKey") String searchKey);

    /**
     * 预约
     *
     * @return
     */
    @FormUrlEncoded
    @POST("bservice/Api/set/application/jinshi_new_appointment")
    Observable<Data> submitAppointment(@Field("userName") String userName, @Field("phoneNumber") String phoneNumber,
                                       @Field("countryCode") String countryCode, @Field("office_address") String address,
                                       @Field("city") String city, @Field("email") String email,
                                       @Field("appointment_time") String time);

    /**
     * 请求获取机构一对一分配
     *
     * @param sign
     * @param x
     * @param y
     * @return
     */
    @GET("bservice/OrgBranchOffice/get")
    Observable<Data<OrgBranchOffice>> getBranchOffice(@Query("sign") String sign, @Query("x") String x, @Query("y") String y);

    /**
     * 提交信息获取订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("bservice/OrgOverseaStudyOrder/makeOrder")
    Observable<Data> makeOrder(@Field("sign") String sign, @Field("knowTarget") String knowTarget,
                               @Field("target_schools") String target_schools, @Field("countryCode") String countryCode,
                               @Field("userName") String userName, @Field("wechat") String wechat,
                               @Field("email") String email, @Field("current_school") String current_school,
                               @Field("edu") String edu, @Field("target_major") String target_major,
                               @Field("mobile") String mobile, @Field("gpa") String gpa,
                               @Field("lang_score_type") String lang_score_type, @Field("lang_score") String lang_score,
                               @Field("target_countries") String target_countries, @Field("note") String note,
                               @Field("branch_office") String branch_office, @Field("major") String major);

    /**
     * 获取订单List
     *
     * @param sign
     * @return
     */
    @GET("bservice/OrgOverseaStudyOrder/getOrderList")
    Observable<Data<FlightOrderListData>> getOrderList(@Query("sign") String sign);

    /**
     * 获取订单详情
     *
     * @param orderId
     * @return
     */
    @GET("bservice/OrgOverseaStudyOrder/getOrderDetail")
    Observable<Data<StudyOrderDetailResult>> getOrderDetail(@Query("orderId") String orderId);

    /**
     * 获取订单对应学校List
     *
     * @param orderId
     * @return
     */
    @GET("bservice/OrgOverseaStudyOrder/getOrderSchool")
    Observable<Data<List<TargetSchoolListResult>>> getOrderSchool(@Query("orderId") String orderId);

    /**
     * 更新订单学校的状态
     *
     * @param id
     * @return
     */
    @GET("bservice/OrgOverseaStudyOrder/updateOrderSchoolStatus")
    Observable<Data> updateOrderSchoolStatus(@Query("id") String id);

    /**
     * 通用网络请求方法
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<ResponseBody> getByUrl(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postByUrl(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 重置密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/resetPassword")
    Observable<Data<AccessTokenResult>> resetPassword(@Field("code") String code, @Field("password") String code2);

    /**
     * 发送注册验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/sendThreePartRegisterVerifyCode")
    Observable<Data> sendThreePartRegisterVerifyCode(@Field("username") String username, @Field("countryCode") String countryCode, @Field("provider") String provider);

    /**
     * 三方登录
     *
     * @param openid
     * @param type
     * @param accessToken
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/threePartLogin")
    Observable<Data<Login>> threePartLogin(@Field("openid") String openid, @Field("provider") String type,
                                           @Field("access_token") String accessToken);

    /**
     * 三方注册
     *
     * @param username
     * @param countryCode
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("buser/user/threePartRegister")
    Observable<Data<Login>> threePartRegister(@Field("username") String username, @Field("countryCode") String countryCode, @Field("code") String code);

    /**
     * The only endpoint here typed with a concrete ArrayList. convId is its single query
     * parameter.
     */
    @GET("bservice/LeanCloud/conversation")
    Observable<Data<ArrayList<ConversationMember>>> getConversationMembers(@Query("convId") String convId);

}

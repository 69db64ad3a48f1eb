/*
 * Retrofit interface with one form-encoded POST that sends a device ID, a device token, a source
 * value and a user ID to the token record endpoint under indexBaseUrl.
 */
package com.braredex.jinshiliuxue.network;

import com.braredex.jinshiliuxue.data.Data;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface TokenRecordApi {

    @FormUrlEncoded
    @POST("market/tokenRecord/record")
    Observable<Data> recordToken(@Field("deviceId") String deviceId, @Field("deviceToken") String deviceToken,
                                 @Field("from") String from, @Field("userId") String userId);
}

package com.braredex.jinshiliuxue.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求HEADER里面加上Cache-Control时，响应也带上该Cache-Control，会有缓存
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String cacheControl = request.header("Cache-Control");
        // For example, getHotCityList sends public, max-age=360000, so its response is stored for
        // up to 360000 seconds. Requests without the header pass through unchanged.
        if (!TextUtils.isEmpty(cacheControl)) {
            CacheControl cc = request.cacheControl();
            cacheControl = cc.toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return response;
        }
    }
}

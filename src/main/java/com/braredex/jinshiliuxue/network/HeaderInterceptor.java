/*
 * Adds identifying and signing headers to every outgoing request. These include the device
 * channel, fixed client version values, a timestamp in seconds, and a DES-based signature over the
 * full URL, the channel and that timestamp. When a login is stored it also adds the access token
 * and customer ID. It then rebuilds the request with these headers and returns a copy of the
 * response.
 */
package com.braredex.jinshiliuxue.network;

import android.text.TextUtils;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.util.DesUtils;
import com.braredex.jinshiliuxue.util.NetworkUtils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        HttpUrl url = request.url();

        // headers
        Headers.Builder headerBuilder = request.headers().newBuilder();
        App application = App.instance;
        // Seconds, not milliseconds. The same value goes into both the signature and
        // X-REQUEST-TIME, so both must come from this single read.
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        headerBuilder.add("X-SIGN", DesUtils.encryptDes(url.toString() + application.channel + currentTimeStamp, "SIGN_KEY"));
        headerBuilder.add("X-REQUEST-TIME", currentTimeStamp + "");
        headerBuilder.add("X-Uhouzz-Device-ID", application.channel);
        headerBuilder.add("from", "2");
        headerBuilder.add("X-ACTION-NAME", url.toString());
        headerBuilder.add("version", "2.3.1");
        headerBuilder.add("version_code", "23100");

        Login login = UserSessionManager.getLogin();
        // Without a stored login the request goes out unauthenticated. With one, login.im must be
        // non-null, because its userId is read.
        if (login != null) {
            headerBuilder.add("Authorization", login.access_token);
            headerBuilder.add("X-Uhouzz-Cust-ID", login.im.userId);
        }

        String userAgent = System.getProperty("http.agent");
        userAgent = NetworkUtils.toValidHeaderValue(userAgent);
        // The http.agent property may be absent or hold characters invalid in a header. set
        // replaces any existing User-Agent only when a usable value remains.
        if (!TextUtils.isEmpty(userAgent)) {
            headerBuilder.set("User-Agent", userAgent);
        }

        Request newRequest = builder.url(url).headers(headerBuilder.build()).build();
        Response response = chain.proceed(newRequest);

        return response.newBuilder().build();
    }
}

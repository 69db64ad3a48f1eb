// Stand-in for the OkHttp parameters interceptor that ApiManager builds: adds the parameters given to
// its builder a_3 (a(key, value), then a()) to every request, as form fields of a form-encoded body,
// else as query parameters of the URL.
package com.c.a;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 implements Interceptor {

    private final Map<String, String> params;

    private a_2(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (params.isEmpty()) {
            return chain.proceed(request);
        }
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                form.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request = request.newBuilder().method(request.method(), form.build()).build();
        } else {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }

    public static class a_3 {
        private final Map<String, String> params = new LinkedHashMap<>();

        public a_3 a(String key, String value) {
            params.put(key, value);
            return this;
        }

        public a_2 a() {
            return new a_2(new LinkedHashMap<>(params));
        }
    }
}

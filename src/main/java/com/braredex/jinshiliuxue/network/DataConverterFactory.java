/*
 * Wraps Gson's Retrofit converter factory and adds an error check for responses typed as Data. For
 * any other response type, the Gson converter is returned unchanged. For Data, the body is read
 * once into a string, Gson parses that string from a fresh body, and a non-zero code throws
 * ApiException in place of a value. Request bodies always go straight to Gson.
 */
package com.braredex.jinshiliuxue.network;

import com.braredex.jinshiliuxue.data.Data;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 在 Gson 转换之外处理统一返回格式 Data：原始 JSON 放进 Data.string；code 不为 0 时抛出
 * ApiException(message, 原始 JSON)，交给订阅者的 onError。
 */
public class DataConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonConverterFactory;

    private DataConverterFactory(Gson gson) {
        gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    public static DataConverterFactory create(Gson gson) {
        return new DataConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> gsonConverter = gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
        // A type such as Data<Foo> arrives as a ParameterizedType, so its raw class must be
        // extracted before the comparison with Data.class; a bare Data type is compared as it is.
        Type rawType = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (rawType != Data.class) {
            return gsonConverter;
        }
        return new Converter<ResponseBody, Data<?>>() {
            @Override
            public Data<?> convert(ResponseBody value) throws IOException {
                MediaType contentType = value.contentType();
                // A ResponseBody can be read only once, so the text is buffered here and reused
                // for parsing, for the exception and for data.string.
                String json = value.string();
                // The original stream is already consumed, so Gson gets a new body built from the
                // buffered text with the original content type.
                Data<?> data = (Data<?>) gsonConverter.convert(ResponseBody.create(contentType, json));
                // Any non-zero code, such as 1 or -1, throws before data.string is set, so the
                // caller receives the exception and never a Data.
                if (data.code != 0) {
                    throw new ApiException(data.message, json);
                }
                // Only successful responses keep their raw JSON in string.
                data.string = json;
                return data;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}

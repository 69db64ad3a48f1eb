// Stand-in for the Mapbox Android SDK's entry point (its native renderer cannot be loaded here; the
// app draws its maps in web views): getInstance keeps the one instance with the access token.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private final Context context;
    private String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext() != null ? context.getApplicationContext() : context, accessToken);
        } else {
            instance.accessToken = accessToken;
        }
        return instance;
    }
}

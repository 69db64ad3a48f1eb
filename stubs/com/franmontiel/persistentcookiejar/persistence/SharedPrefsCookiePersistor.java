// Stand-in for the persistent cookie jar's store: keeps persistent cookies as JSON in the
// "CookiePersistence" SharedPreferences, one entry per cookie identity.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor {

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String key(Cookie cookie) {
        // The key gains "|host" for host-only cookies here; the library's key ends at the cookie
        // name.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + (cookie.hostOnly() ? "|host" : "");
    }

    /**
     * Cookies are stored as JSON here, where the library stores each one as a Java-serialized hex
     * string.
     */
    private static String encode(Cookie cookie) {
        try {
            return new JSONObject()
                    .put("name", cookie.name())
                    .put("value", cookie.value())
                    .put("expiresAt", cookie.expiresAt())
                    .put("domain", cookie.domain())
                    .put("path", cookie.path())
                    .put("secure", cookie.secure())
                    .put("httpOnly", cookie.httpOnly())
                    .put("hostOnly", cookie.hostOnly())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(object.getString("name"))
                    .value(object.getString("value"))
                    .expiresAt(object.getLong("expiresAt"))
                    .path(object.getString("path"));
            if (object.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(object.getString("domain"));
            } else {
                builder.domain(object.getString("domain"));
            }
            if (object.getBoolean("secure")) {
                builder.secure();
            }
            if (object.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | RuntimeException e) {
            // An entry that no longer reads as a cookie is skipped.
            return null;
        }
    }
}

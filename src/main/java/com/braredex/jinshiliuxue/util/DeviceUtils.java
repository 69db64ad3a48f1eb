/*
 * Reports display scaling and the device brand, and produces a device id that stays the same
 * across calls. getDeviceId2 stores a UUID string in the preferences file device_id.xml through
 * HistoryCache, and later calls read that value back instead of computing it again.
 */
package com.braredex.jinshiliuxue.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUtils {
    @SuppressLint("NewApi")
    public static float getScaledDensity(Context context) {
        // scaledDensity includes the user's font-size setting on top of the display density.
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId2(Context context) {
        SharedPreferences prefs = HistoryCache.getPreferences(context, "device_id.xml");
        String id = prefs.getString("device_id", null);
        UUID uuid = null;
        if (id != null) {
            uuid = UUID.fromString(id);
        } else {
            // First call only: builds a name-based UUID from ANDROID_ID. If ANDROID_ID equals the
            // fixed value checked below, it uses the telephony device id instead, or a random UUID
            // when that id is null.
            final String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                if (!"9774d56d682e549c".equals(androidId)) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } else {
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId
                            .getBytes("utf8")) : UUID.randomUUID();
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // Saved so later calls return the same id, including a randomly generated one.
            prefs.edit().putString("device_id", uuid.toString()).apply();
        }
        return uuid == null ? "" : uuid.toString();
    }
}

/*
 * Reads the phone's IMEI, IMSI and Wi-Fi MAC address once in the constructor, normalizes them, and
 * keeps them in one shared instance that a(Context) creates on first use. The getters a() and b()
 * put fifteen zeros in place of any value still empty, and c(Context) joins the two into one tag.
 * b(Context) and d(Context) need no instance and read the current network type and locale
 * directly.
 */
package com.alipay.sdk.j;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class b_2 {

    /**
     * IMEI with only digits kept, fixed to 15 characters; it stays null until b() fills it when
     * the read failed or returned null.
     */
    private String c;

    private String b;

    /**
     * Instantiates a new device info.
     *
     * @param context the context
     */
    private b_2( Context context ) {

        // One try covers all three reads, so a failure in an earlier one skips the later ones; the
        // finally block still gives the MAC a default, while IMEI and IMSI are defaulted later by
        // their getters.
        try {
            // 获取手机识别码作为deviceId
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
			a(telephonyManager.getDeviceId());

            // 获取IMSI
            String subscriberId = telephonyManager.getSubscriberId();
            if ( subscriberId != null ) {
                // Padding and then cutting to 15 forces an exact length: a short IMSI such as
                // 46001 becomes 460010000000000, and a longer one is cut off.
                subscriberId += "000000000000000";
                this.b = subscriberId.substring( 0, 15 );
            }

            // 获取 Mac 地址
            WifiManager wm = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );
            this.a = wm.getConnectionInfo().getMacAddress();

        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {

            if ( TextUtils.isEmpty( this.a ) ) {
                this.a = "00:00:00:00:00:00";
            }

        }

    }

    private static b_2 d;

    /**
     * Gets the single instance.
     *
     * @return the single instance
     */
    public static b_2 a( Context context ) {
        // The first caller's context decides every value; later calls return the same object and
        // ignore their context.
        if ( d == null ) {
            d = new b_2( context );
        }

        return d;
    }

    /**
     * 获取网络类型
     */
    public static d_2 b(Context context ) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService( "connectivity" );
        try {
            NetworkInfo network = cm.getActiveNetworkInfo();

            // A mobile connection is mapped by its subtype through d_2.a, Wi-Fi gives d_2.WIFI,
            // and no active network, any other type or an exception gives d_2.NONE.
            if ( network != null && network.getType() == ConnectivityManager.TYPE_MOBILE ) {
                return d_2.a( network.getSubtype() );
            } else if ( network != null && network.getType() == ConnectivityManager.TYPE_WIFI ) {
                return d_2.WIFI;
            } else {
                return d_2.NONE;
            }
        } catch ( Exception e ) {
            return d_2.NONE;
        }
    }

    /**
     * 获取imie, imsi组合
     */
    public static String c(Context context ) {

        b_2 instance = b_2.a( context );

        String deviceTag = null;

        deviceTag = instance.b() + "|";
        String imsi = instance.a();

        if ( TextUtils.isEmpty( imsi ) ) {
            imsi = "000000000000000";
        }

        deviceTag += imsi;

        // The cut length equals the whole joined length, so the result is IMEI, a bar, then IMSI:
        // 31 characters for two 15-character values.
        deviceTag = deviceTag.substring( 0, instance.b().length() + 1 + imsi.length() );

        return deviceTag;
    }

    public static String d(Context context ) {
        if (context== null) {
            return "";
            
        }
        
        try {
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Gets the imsi.
     *
     * @return the imsi
     */
    public final String a() {
        if ( TextUtils.isEmpty( this.b ) ) {
            this.b = "000000000000000";
        }

        return this.b;
    }

    /**
     * Gets the imei.
     *
     * @return the imei
     */
    public final String b() {
        if ( TextUtils.isEmpty( this.c ) ) {
            this.c = "000000000000000";
        }

        return this.c;
    }

	private void a(String imei ) {
		if (imei != null) {
			byte[] b = imei.getBytes();

			for (int i = 0; i < b.length; ++i) {
				// Each byte outside 48..57 (ASCII digits) becomes '0', so 35-12 becomes 35012 and,
				// after padding, 350120000000000; a multi-byte character gives one '0' per byte.
				if (b[i] < 48 || b[i] > 57) {
					b[i] = 48;
				}
			}

			String zeroAppendedimei = new String(b) + "000000000000000";
			imei = zeroAppendedimei.substring(0, 15);
		}
		
		this.c = imei;
	}

    /**
     * Mac address.
     */
    public String a;

}

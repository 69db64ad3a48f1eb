/*
 * Fetches a bitmap over HTTP and shrinks a bitmap's encoded bytes toward a size limit.
 * downloadBitmap returns null for a malformed URL, an I/O failure or data that cannot be decoded,
 * and its finally block closes the stream and disconnects.
 */
package com.braredex.jinshiliuxue.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {

    public static Bitmap downloadBitmap(String url) {
        URL imgUrl = null;
        try {
            imgUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bm = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bm;
    }

    public static byte[] compressToSize(Bitmap bmp, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Starts with lossless PNG. If that is larger than size bytes, it re-encodes as JPEG at
        // quality 100, 90 and so on, stopping at the first result that fits. The last attempt is
        // quality 20, because options then reaches 10 and ends the loop, so the returned bytes can
        // still exceed size.
        while (baos.toByteArray().length > size && options != 10) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

}

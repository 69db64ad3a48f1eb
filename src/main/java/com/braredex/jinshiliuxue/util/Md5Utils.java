/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters. md5 hashes the string's
 * bytes in the platform default charset, and bytesToHex uses byteToHex to turn each byte into two
 * digits. If hashing throws after the input is copied, the unhashed copy is returned; a null input
 * returns null.
 */
package com.braredex.jinshiliuxue.util;

import java.security.MessageDigest;

public class Md5Utils {
    private static final String hexDigits[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static synchronized String byteToHex(byte b) {
        // Bytes are signed, so adding 256 maps -1 to 255, which becomes "ff".
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static synchronized String md5(String str) {
        String result = null;
        try {
            result = new String(str);
            MessageDigest md = MessageDigest.getInstance("MD5");
            result = bytesToHex(md.digest(result.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private static synchronized String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i]));
        }
        return md5str.toString();
    }
}

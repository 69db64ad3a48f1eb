/*
 * Encrypts a UTF-8 string with DES in CBC mode with PKCS5 padding and returns it as single-line
 * Base64. The UTF-8 bytes of the key string supply both the DES key and the IV, and DESKeySpec
 * needs at least eight of them. Any failure is logged and returns an empty string.
 */
package com.braredex.jinshiliuxue.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {

    public static String encryptDes(String plainText, String key) {
        try {
            Cipher encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            byte[] encryptedData = encryptCipher.doFinal(plainText.getBytes("UTF-8"));
            return base64Encode(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String base64Encode(byte[] b) {
        // Base64.DEFAULT inserts line breaks, so every CR and LF is stripped to leave a single
        // line.
        return Base64.encodeToString(b, Base64.DEFAULT).replaceAll("\r\n", "")
                .replaceAll("\r", "").replaceAll("\n", "");
    }
}

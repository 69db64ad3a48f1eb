package com.braredex.jinshiliuxue.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The text rules that screens and requests rest on: digests, the DES sign, e-mail checks, initials and ordering. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TextRulesTest {

    /** Passwords go to the server as the lower-case hex MD5 it stores ("123456" here). */
    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5(""));
    }

    /** The request sign and the shared order link: DES/CBC with the key as IV, Base64 on one line. */
    @Test
    public void desIsOneLineAndDecryptsWithTheKey() throws Exception {
        String plain = "http://127.0.0.1:18080/AirTicket/order/orderDetail?order_id=123456789a1b2c3d4e5f607181700000000";
        String sign = DesUtils.encryptDes(plain, "SIGN_KEY");
        assertFalse(sign.contains("\n"));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("SIGN_KEY".getBytes("UTF-8"))),
                new IvParameterSpec("SIGN_KEY".getBytes("UTF-8")));
        assertEquals(plain, new String(cipher.doFinal(java.util.Base64.getDecoder().decode(sign)), "UTF-8"));
    }

    /** The apply, contact, booking and profile forms send only addresses this accepts. */
    @Test
    public void emailValidation() {
        for (String ok : Arrays.asList("zhang.san@qq.com", "a_b+c@mail.example.com.cn", "X9@163.COM")) {
            assertTrue(ok, EmailValidator.isValid(ok));
        }
        for (String bad : Arrays.asList("", "zhangsan", "a@b", "a@@qq.com", "a b@qq.com", "@qq.com", "a@qq.c", "a@qq.com.")) {
            assertFalse(bad, EmailValidator.isValid(bad));
        }
    }

    /** The country lists group names under the initial of the first character's pinyin. */
    @Test
    public void pinyinInitials() {
        assertEquals("a", StringUtils.getFirstLetter("澳大利亚"));
        assertEquals("m", StringUtils.getFirstLetter("美国"));
        assertEquals("y", StringUtils.getFirstLetter("英国"));
        assertEquals("z", StringUtils.getFirstLetter("中国"));
        assertEquals("C", StringUtils.getFirstLetter("Canada"));
    }

    /** Flight lists sort by time strings, nulls first; the order list puts the newest first and undated last. */
    @Test
    public void timeOrdering() {
        List<String> times = new ArrayList<>(Arrays.asList("2024-03-02 08:00:00", null, "2024-03-01 23:00:00"));
        Collections.sort(times, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return StringUtils.compare(a, b);
            }
        });
        assertEquals(Arrays.asList(null, "2024-03-01 23:00:00", "2024-03-02 08:00:00"), times);

        List<String> orders = new ArrayList<>(Arrays.asList("2024-03-01 09:00:00", "", "2024-12-01 09:00:00", "2024-03-01 10:00:00"));
        Collections.sort(orders, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return -StringUtils.compareDate(a, b);
            }
        });
        assertEquals(Arrays.asList("2024-12-01 09:00:00", "2024-03-01 10:00:00", "2024-03-01 09:00:00", ""), orders);
    }
}

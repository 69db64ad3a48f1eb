/*
 * Shuffles an array in place using one shared Random.
 */
package com.braredex.jinshiliuxue.util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * 原地打乱数组（Fisher-Yates）
     */
    public static <T> void shuffle(T[] array) {
        for (int i = array.length - 1; i > 0; i--) {
            // j is drawn from 0..i inclusive, so an element may stay where it is, which keeps
            // every order equally likely; arrays of length 0 or 1 are left unchanged.
            int j = RANDOM.nextInt(i + 1);
            T t = array[i];
            array[i] = array[j];
            array[j] = t;
        }
    }
}

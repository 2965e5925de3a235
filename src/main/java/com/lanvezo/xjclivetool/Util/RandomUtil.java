package com.lanvezo.xjclivetool.Util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * A random number from min to max, both ends included.
     */
    public static int getRandomNum(int min, int max) {
        // max must be at least min. For example, 3..5 gives 3 + nextInt(3).
        return min + RANDOM.nextInt(max - min + 1);
    }
}

/*
 * Detects runs of fast taps using static state shared by all callers, so calls for different tap
 * counts feed the same running count.
 */
package com.alnolor.shangmen.until;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 连续点击帮助类
 */
public class ClickUtils {
    public static final int DEFAULT_INTERVAL = 300;

    private static long sLastTime;

    private static List<Boolean> sBoolean = new ArrayList<>();

    /**
     * @param duration 两次点击之间的最大间隔毫秒数
     * @param clickNumber 点击次数
     */
    public static boolean isFastClick(long duration, int clickNumber) {
        long currentTime = System.currentTimeMillis();
        long timeTemp = currentTime - sLastTime;

        // With (300, 2): after a call at t=1000, a call at t=1200 has a gap of 200, adds one
        // entry, and since 1 ≥ 2−1 it returns true and clears the list; a gap of 300 or more, or
        // of 0, clears the list instead.
        if (timeTemp > 0 && timeTemp < duration) {
            sBoolean.add(true);
        } else {
            sBoolean.clear();
        }

        sLastTime = currentTime;

        boolean flag = sBoolean.size() >= clickNumber - 1;//达到n次连续快速点击
        if (flag) {
            sBoolean.clear();
        }
        return flag;
    }

    /**
     * 判断是否在300毫秒间隔内连续点击两次
     */
    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL, 2);
    }

    /**
     * 判断是否在300毫秒间隔内连续点击五次
     */
    public static boolean isFastFiveClick() {
        return isFastClick(DEFAULT_INTERVAL, 5);
    }
}

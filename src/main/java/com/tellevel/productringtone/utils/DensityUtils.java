/*
 * Reads the width from the context's display metrics on every call; nothing is cached.
 */
package com.tellevel.productringtone.utils;

import android.content.Context;

/**
 * @Description: 屏幕尺寸工具类
 */
public class DensityUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

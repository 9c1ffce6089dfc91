/*
 * Shows short toasts through one shared Toast object built with the application context, so a new
 * message replaces the text of that toast rather than queuing another one. Static fields keep the
 * toast, the last message and two clock readings between calls.
 */
package com.tellevel.productringtone.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.tellevel.productringtone.MyApplication;

/**
 * @Description: Toast相关工具类
 */
public class ToastUtils {

    private static Toast toast = null;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg = "";

    /**
     * toast单例模式显示
     *
     * @param msg
     */
    public static void showToast(String msg) {
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {
                // A repeated message is shown again only when the current clock reading is later
                // than the stored one.
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    /**
     * toast单例模式显示
     *
     * @param resId
     */
    public static void showToast(@StringRes int resId) {
        // Resolves the string resource through the application context and then takes the String
        // path above.
        showToast(MyApplication.getInstance().getString(resId));
    }

}

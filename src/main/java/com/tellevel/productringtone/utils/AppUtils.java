/*
 * Reads this app's own version data from the package manager through the MyApplication singleton,
 * so each method can be called from anywhere once that instance exists. Lookup failures are caught
 * and turned into fallback values rather than thrown.
 */
package com.tellevel.productringtone.utils;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.tellevel.productringtone.MyApplication;

/**
 * @Description: app相关工具类
 */
public class AppUtils {

    /**
     * 获取app版本名
     */
    public static String getVersionName() {
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            LogUtils.d("AppUtils", "getVersionName:" + packageInfo.versionName);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the lookup yields an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 获取app版本号
     * android P以上是long类型的VersionCode
     */
    public static long getVersionCode() {
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            // On API 28 (P) and above the long version code is read; older devices only have the
            // int versionCode, which is widened to long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LogUtils.d("AppUtils", "getVersionCode:" + packageInfo.getLongVersionCode());
                return packageInfo.getLongVersionCode();
            } else {
                LogUtils.d("AppUtils", "getVersionCode:" + packageInfo.versionCode);
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 0 is returned when the lookup fails.
            return 0;
        }
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        return MyApplication.getInstance().getPackageName();
    }

}

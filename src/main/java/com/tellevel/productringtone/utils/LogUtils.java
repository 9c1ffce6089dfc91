package com.tellevel.productringtone.utils;

import android.util.Log;

/**
 * @Description: log自定义管理
 */
public class LogUtils {
	
	/**
	 * Levels are ordered. A call prints only when level is at or below that call's own level.
	 */
	private static final int VERBOSE = 1;
	private static final int DEBUG = 2;
	private static final int INFO = 3;
	private static final int WARN = 4;
	private static final int ERROR = 5;
	private static final int NOTHING = 6;
	/**
	 * NOTHING (6) is above every level, so all output is suppressed. Setting DEBUG (2) would print
	 * d, i, w and e.
	 */
	private static int level = NOTHING;

    /**
     * 输出详细信息
     * @param TAG
     * @param msg
     */
	public static void v(String TAG, String msg) { // 输出详细信息
		if (level<=VERBOSE) {
			Log.v(TAG, msg);
		}
	}

	/**
	 * 输出调试信息
	 * @param TAG
	 * @param msg
	 */
	public static void d(String TAG, String msg) { // 输出调试信息
		if (level<=DEBUG) {
			Log.d(TAG, msg);
		}
	}

    /**
     * 输出正常信息
     * @param TAG
     * @param msg
     */
	public static void i(String TAG, String msg) { // 输出正常信息
		if (level<=INFO) {
			Log.i(TAG, msg);
		}
	}

	/**
	 * 输出警告信息
	 * @param TAG
	 * @param msg
	 */
	public static void w(String TAG, String msg) { // 输出警告信息
		if (level<=WARN) {
			Log.w(TAG, msg);
		}
	}

    /**
     * 输出错误信息
     * @param TAG
     * @param msg
     */
	public static void e(String TAG, String msg) { // 输出错误信息
		if (level<=ERROR) {
			Log.e(TAG, msg);
		}
	}
}

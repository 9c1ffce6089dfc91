/*
 * Stand-in for the Alipay SDK's PayTask (no Alipay app or payment service exists here). payV2
 * returns at once and always answers unpaid: resultStatus "6001" (the user cancelled), a memo and
 * an empty result. Not the real library.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String RESULT_STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCELLED);
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}

/*
 * Stand-in for the WeChat open SDK's BaseResp: an answer WeChat sends back to the app's callback
 * activity. toBundle / fromBundle move it through the callback intent's extras.
 * Not the real library.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    /** Extra holding the answer's command type; an intent without it carries no answer. */
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(EXTRA_COMMAND_TYPE, getType());
        bundle.putInt(EXTRA_ERR_CODE, errCode);
        bundle.putString(EXTRA_ERR_STR, errStr);
        bundle.putString(EXTRA_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(EXTRA_ERR_CODE);
        errStr = bundle.getString(EXTRA_ERR_STR);
        transaction = bundle.getString(EXTRA_TRANSACTION);
    }
}

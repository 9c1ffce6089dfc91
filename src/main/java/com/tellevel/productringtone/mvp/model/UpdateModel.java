/*
 * Fetches app version info from the server and supplies the installed version code and name, which
 * a caller can compare with the result.
 */
package com.tellevel.productringtone.mvp.model;

import android.support.annotation.NonNull;

import com.tellevel.productringtone.base.BaseModel;
import com.tellevel.productringtone.bean.result.AppInfoResult;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;
import com.tellevel.productringtone.utils.AppUtils;

import io.reactivex.Observer;

public class UpdateModel extends BaseModel {

    /**
     * Both values are read once, when the model is built, and do not change afterwards.
     */
    private final long CurrentVersionCode = AppUtils.getVersionCode();
    private final String CurrentVersionName = AppUtils.getVersionName();

    public void checkVersion(Observer<HttpResult<AppInfoResult>> observer) {
        // The request always passes the fixed argument "1".
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().getAppInfo("1"), observer);
    }


    public long getCurrentVersionCode() {
        return CurrentVersionCode;
    }

    public String getCurrentVersionName() {
        return CurrentVersionName;
    }


    @NonNull
    @Override
    public String toString() {
        return "UpdateModel{" +
                "CurrentVersionCode=" + CurrentVersionCode +
                ", CurrentVersionName='" + CurrentVersionName + '\'' +
                '}';
    }
}

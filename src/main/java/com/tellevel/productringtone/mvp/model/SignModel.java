/*
 * Sends the sign request for a user id through HttpManager and passes the string result to the
 * given observer.
 */
package com.tellevel.productringtone.mvp.model;

import com.tellevel.productringtone.base.BaseModel;
import com.tellevel.productringtone.http.HttpManager;
import com.tellevel.productringtone.http.HttpResult;

import io.reactivex.Observer;

public class SignModel extends BaseModel {
    public void sign(String userId,Observer<HttpResult<String>> observer){
        HttpManager.subscribe(HttpManager.getInstance().getHttpService().sign(userId), observer);
    }
}

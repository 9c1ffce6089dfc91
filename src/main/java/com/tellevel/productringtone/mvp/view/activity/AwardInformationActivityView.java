/*
 * Callbacks for the award information screen: a list of AwardInfo on success, or an error message.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;
import com.tellevel.productringtone.bean.AwardInfo;

import java.util.List;

public interface AwardInformationActivityView extends BaseView {
    void onError(String msg);

    void onAwardInformationSuccess(List<AwardInfo> result);
}

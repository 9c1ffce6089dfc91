/*
 * Callbacks for buying lottery counts: the CostInfo list on success, or an error message.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;
import com.tellevel.productringtone.bean.CostInfo;

import java.util.List;

public interface BuyLotteryCountActivityView extends BaseView {
    void onError(String msg);

    void onSuccess(List<CostInfo> result);
}

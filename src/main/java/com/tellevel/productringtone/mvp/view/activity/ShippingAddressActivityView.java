/*
 * Callbacks used by ShippingAddressPresenter: the fetched ShippingInfo list, or the request's
 * error message.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;
import com.tellevel.productringtone.bean.ShippingInfo;

import java.util.List;

public interface ShippingAddressActivityView extends BaseView {

    void onShippingAddressSuccess(List<ShippingInfo> result);

    void onError(String msg);
}

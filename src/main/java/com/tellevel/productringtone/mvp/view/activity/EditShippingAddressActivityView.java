/*
 * Callbacks for editing a shipping address: loading an existing ShippingInfo, save and delete
 * results, errors, and filling in the building text.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;
import com.tellevel.productringtone.bean.ShippingInfo;

public interface EditShippingAddressActivityView extends BaseView {
    void onError(String msg);

    void onShippingInfo(ShippingInfo info);

    void addShippingInfo();

    void onSuccess();

    void onDeleteSuccess();

    void setBuilding(String building);
}

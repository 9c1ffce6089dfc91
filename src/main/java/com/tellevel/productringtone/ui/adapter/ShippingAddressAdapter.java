/*
 * Shows saved shipping addresses, one row per ShippingInfo with the contact person, phone and
 * address.
 */
package com.tellevel.productringtone.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseRecyclerViewAdapter;
import com.tellevel.productringtone.base.BaseViewHolder;
import com.tellevel.productringtone.bean.ShippingInfo;

import java.util.List;

public class ShippingAddressAdapter extends BaseRecyclerViewAdapter<ShippingInfo> {
    public ShippingAddressAdapter(Context context, List<ShippingInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.app_item_shipping_address;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ShippingInfo shippingInfo = list.get(position);
        // The default marker shows only when getType() equals "1". Any other value, including
        // null, hides it with GONE so it takes no space. Calling equals on the literal keeps a
        // null type from throwing.
        holder.setText(R.id.app_tv_connect_person,shippingInfo.getConnectPerson())
                .setText(R.id.app_tv_connect_phone,shippingInfo.getConnectPhone())
                .setText(R.id.app_tv_address,shippingInfo.getAddress())
                .setVisibility(R.id.app_tv_default,"1".equals(shippingInfo.getType())?View.VISIBLE:View.GONE);
    }
}

/*
 * Binds AwardInfo records into rows that show the award name, order status and time. An
 * order-number line is filled in only when the record has an order number.
 */
package com.tellevel.productringtone.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseRecyclerViewAdapter;
import com.tellevel.productringtone.base.BaseViewHolder;
import com.tellevel.productringtone.bean.AwardInfo;

import java.util.List;

public class AwardInformationAdapter extends BaseRecyclerViewAdapter<AwardInfo> {

    public AwardInformationAdapter(Context context, List<AwardInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.app_item_award_information;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AwardInfo awardInfo = list.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to, since none
        // of its text views are touched.
        if (awardInfo == null){
            return;
        }
        holder.setText(R.id.app_tv_award_name, awardInfo.getAwardName())
                .setText(R.id.app_tv_award_status,awardInfo.getOrderStatus())
                .setText(R.id.app_tv_award_time,awardInfo.getTime());
        String orderNumber = awardInfo.getOrderNumber();
        // When the number is empty or null, the text is set to "" rather than skipped, so a
        // recycled row never keeps an earlier item's order number.
        if (!TextUtils.isEmpty(orderNumber)) {
            holder.setText(R.id.app_tv_award_order,String.format("订单编号 : %s",orderNumber));
        } else {
            holder.setText(R.id.app_tv_award_order, "");
        }
    }
}

/*
 * Renders lottery price packages as selectable rows that show the number of draws and the price
 * with a yuan sign. The selected state is applied to the row layout and both text views together.
 */
package com.tellevel.productringtone.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseRecyclerViewAdapter;
import com.tellevel.productringtone.base.BaseViewHolder;
import com.tellevel.productringtone.bean.CostInfo;

import java.util.List;

public class CostAdapter extends BaseRecyclerViewAdapter<CostInfo> {
    public CostAdapter(Context context, List<CostInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.app_item_cost;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CostInfo costInfo = list.get(position);
        // For example, lotteryCount 5 and price 10 give "5次抽奖" and "¥10". All three setSelect
        // calls read the same isSelect(), so the whole row switches state at once.
        holder.setText(R.id.app_tv_lottery_count,costInfo.getLotteryCount() + "次抽奖")
                .setText(R.id.app_tv_lottery_price,"¥" + costInfo.getLotteryPrice())
                .setSelect(R.id.app_tv_lottery_count,costInfo.isSelect())
                .setSelect(R.id.app_layout_cost,costInfo.isSelect())
                .setSelect(R.id.app_tv_lottery_price,costInfo.isSelect());
    }
}

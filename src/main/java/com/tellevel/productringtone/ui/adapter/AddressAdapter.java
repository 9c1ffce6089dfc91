/*
 * Lists map points of interest in a RecyclerView, one row per PoiItem. Each row's detail line is
 * prefixed by the province, city and district of one reverse-geocoded address that all rows share.
 */
package com.tellevel.productringtone.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseRecyclerViewAdapter;
import com.tellevel.productringtone.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseRecyclerViewAdapter<PoiItem> {
    /**
     * Shared by every row. It must be set through setRegeocodeAddress before the first bind, since
     * onBindViewHolder reads it without a null check.
     */
    private RegeocodeAddress regeocodeAddress;

    public AddressAdapter(Context context, List<PoiItem> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.app_item_map_address;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PoiItem item = list.get(position);
        // The parts are joined with no separators and then followed by the item's snippet. For
        // example, province "A省", city "B市", district "C区" and snippet "1号" give "A省B市C区1号".
        String address = regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict();
        holder.setText(R.id.app_tv_address_building,item.toString())
                .setText(R.id.app_tv_address_detail,address + item.getSnippet());
    }

    public void setRegeocodeAddress(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }
}

/*
 * getGeoCoder supplies the screen's GeocodeSearch; onAddressSuccess receives the reverse-geocoded
 * RegeocodeAddress.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.tellevel.productringtone.base.BaseView;

public interface MapLocationActivityView extends BaseView {
    void onAddressSuccess(RegeocodeAddress address);

    GeocodeSearch getGeoCoder();
}

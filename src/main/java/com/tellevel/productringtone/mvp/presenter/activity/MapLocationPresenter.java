/*
 * Turns a map coordinate into an address by reverse geocoding through the view's GeocodeSearch and
 * passes the result to the view. getAddress() makes this presenter the search listener before each
 * query, and the asynchronous answer arrives in onRegeocodeSearched.
 */
package com.tellevel.productringtone.mvp.presenter.activity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.mvp.view.activity.MapLocationActivityView;
import com.tellevel.productringtone.utils.LogUtils;

public class MapLocationPresenter extends BasePresenter<MapLocationActivityView> implements GeocodeSearch.OnGeocodeSearchListener {

    public MapLocationPresenter() {

    }



    public void getAddress(LatLng latLng) {
        GeocodeSearch geocodeSearch = getView().getGeoCoder();
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Searches a radius of 500 around the point in the AMap coordinate system; the reply comes
        // to the listener set just above.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude,latLng.longitude),500,GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // The view receives the address only when the result is non-null and the code is 1000; any
        // other case is only logged.
        if (regeocodeResult != null && resultCode == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (getView() != null) {
                getView().onAddressSuccess(regeocodeAddress);
            }
        } else {
            LogUtils.e(TAG, "onRegeocodeSearched:" +resultCode+",获取地址信息失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}

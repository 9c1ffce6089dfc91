/*
 * Lets the user pick a location on a map and returns it as a ShippingInfo. The first location fix
 * moves the camera to the user and starts a reverse-geocode lookup. Each touch that ends looks up
 * the map point under a centre marker that stays fixed on screen. The presenter returns a
 * RegeocodeAddress whose POI list fills the RecyclerView. Tapping a row builds a ShippingInfo,
 * sets result code 2002 with the "map_address" extra and finishes. The activity forwards its
 * lifecycle callbacks to the MapView.
 */
package com.tellevel.productringtone.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.base.BaseRecyclerViewAdapter;
import com.tellevel.productringtone.bean.ShippingInfo;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.MapLocationPresenter;
import com.tellevel.productringtone.mvp.view.activity.MapLocationActivityView;
import com.tellevel.productringtone.ui.adapter.AddressAdapter;
import com.tellevel.productringtone.ui.widget.CustomItemDecoration;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.DensityUtils;

import java.util.List;

@CreatePresenter(MapLocationPresenter.class)
public class MapLocationActivity
        extends BaseActivity<MapLocationActivityView, MapLocationPresenter>
        implements AMap.OnMapTouchListener, AMap.OnMyLocationChangeListener, MapLocationActivityView {

    @BindView(R.id.app_tv_title_name)
    DrawableTextView tvTitleName;
    @BindView(R.id.app_rv_location)
    RecyclerView rvLocation;

    @BindView(R.id.app_map_view)
    MapView mapView;
    private AddressAdapter addressAdapter;
    /**
     * Null until the posted setup runs after layout, so onTouch ignores touches until then.
     */
    private Marker centerMarker;
    private AMap aMap;
    /**
     * Null until the first lookup succeeds. The click handler reads this field, so a tapped
     * position indexes the list that was set most recently.
     */
    private List<PoiItem> poiItems;
    /**
     * Set together with poiItems; the click handler needs both to build the address.
     */
    private RegeocodeAddress regeocodeAddress;
    /**
     * The camera jumps to the user, and the list is looked up, only on the first fix; later fixes
     * change neither, so the place the user panned to and its list are kept.
     */
    private boolean firstLocation = true;

    @Override
    public void initWindow() {
        // Set before super.initWindow so that call sees the new colour.
        statusBarColor = Color.parseColor("#5ea5ee");
        super.initWindow();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitleName.setText("选择位置");
        rvLocation.setLayoutManager(new LinearLayoutManager(context));
        rvLocation.addItemDecoration(new CustomItemDecoration(context, Color.parseColor("#dddddd")));
        // poiItems is still null here, so the adapter starts empty and gets its data later through
        // setList.
        addressAdapter = new AddressAdapter(context, poiItems);
        addressAdapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: province "A", city "B", district "C", snippet "D" and title "E" give
                // the address "ABCDE" and the building name "E".
                PoiItem poiItem = poiItems.get(position);
                ShippingInfo info = new ShippingInfo();
                info.setAddress(regeocodeAddress.getProvince() +
                        regeocodeAddress.getCity() +
                        regeocodeAddress.getDistrict() +
                        poiItem.getSnippet() +
                        poiItem.getTitle());
                info.setBuildingName(poiItem.getTitle());
                setResult(2002, new Intent().putExtra("map_address", info));
                finish();
            }
        });
        rvLocation.setAdapter(addressAdapter);
        // The map is set up after the adapter exists, because a location fix can lead to
        // onAddressSuccess, which uses the adapter.
        setupMap(savedInstanceState);
    }

    private void setupMap(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        // The location style is set before my-location is turned on, so the first fix is already
        // drawn with the custom icon.
        setupLocationMaker();
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setMyLocationEnabled(true);
        // Posting waits until after layout, so the MapView's top and bottom are real values when
        // the marker is placed.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                setUpCenterMarker();
            }
        });
    }

    private void setupLocationMaker() {
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.app_icon_location));
        // The transparent stroke and fill below mean no accuracy circle is drawn around the icon.
        style.myLocationType(6);
        style.strokeColor(Color.TRANSPARENT);
        style.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(style);
    }

    /**
     * Takes a View so it can be used as a click handler; it only performs the normal back action.
     */
    public void backToPrevious(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause, the reverse of the order used in
        // onResume.
        mapView.onPause();
        super.onPause();
    }

    private void setUpCenterMarker() {
        // The marker is created only once, even if this method runs again.
        if (centerMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.app_icon_center_marker));
            markerOptions.draggable(false);
            centerMarker = aMap.addMarker(markerOptions);
            // The marker is pinned to a screen pixel, so it stays put while the map pans, and
            // getPosition returns the map point under it. Example: a screen 1080 wide and a map
            // 1500 tall place it at (540, 750). The x value uses the screen width, not the map's
            // width.
            centerMarker.setPositionByPixels(DensityUtils.getScreenWidth(this) / 2,
                    (mapView.getBottom() - mapView.getTop()) / 2);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (centerMarker != null) {
            switch (event.getAction()) {
                // Only ACTION_UP triggers a lookup, so a drag causes one request when the finger
                // lifts rather than one per move event.
                case MotionEvent.ACTION_UP:
                    LatLng centerPosition = centerMarker.getPosition();
                    getPresenter().getAddress(centerPosition);
                    break;
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Null fixes are ignored, and only the first non-null fix acts.
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (firstLocation) {
                firstLocation = false;
                getPresenter().getAddress(latLng);
                // The camera goes to the fix at zoom 18 with no tilt and no bearing.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        }
    }

    @Override
    public GeocodeSearch getGeoCoder() {
        // A new GeocodeSearch is built on each call, with this activity as its Context.
        return new GeocodeSearch(this);
    }

    @Override
    public void onAddressSuccess(RegeocodeAddress address) {
        // Both fields are replaced before the adapter is updated, so a tap always sees an address
        // and a POI list from the same lookup.
        this.regeocodeAddress = address;
        poiItems = address.getPois();
        addressAdapter.setRegeocodeAddress(regeocodeAddress);
        addressAdapter.setList(poiItems);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that setupMap later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_map_location;
    }
}

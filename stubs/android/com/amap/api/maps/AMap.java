/*
 * Stand-in for the AMap SDK's AMap controller (no map tiles or AMap services exist here). It
 * keeps the camera position that moveCamera sets (AMap's default, central Beijing at zoom 10,
 * until then), passes the MapView's touch events to the OnMapTouchListener, and takes "my
 * location" from Android's LocationManager: once setMyLocationEnabled(true), the newest last
 * known GPS/network location (if any) and then every update of those providers are handed to
 * the OnMyLocationChangeListener on the main thread. Not the real library.
 */
package com.amap.api.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public final class AMap {

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final long MIN_UPDATE_MILLIS = 2000L;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle myLocationStyle;
    private OnMapTouchListener mapTouchListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private boolean myLocationEnabled;

    private final LocationListener locationUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startLocating();
        } else {
            stopLocating();
        }
    }

    /**
     * The options are ignored and nothing is placed, unlike AMap, which adds a marker at the
     * options' position with its icon to the map.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker(this);
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null && update.position != null && update.position.target != null) {
            cameraPosition = update.position;
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    void destroy() {
        myLocationEnabled = false;
        stopLocating();
    }

    @SuppressLint("MissingPermission")
    private void startLocating() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return;
        }
        Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // No permission or no such provider: nothing known from it.
            }
        }
        if (newest != null) {
            final Location first = newest;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(first);
                }
            });
        }
        for (String provider : PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, MIN_UPDATE_MILLIS, 0f, locationUpdates, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException ignored) {
                // No permission or no such provider: no updates from it.
            }
        }
    }

    private void stopLocating() {
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(locationUpdates);
        }
    }

    private void deliver(Location location) {
        if (myLocationEnabled && location != null && myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}

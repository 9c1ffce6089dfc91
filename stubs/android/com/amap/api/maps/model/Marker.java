/*
 * Stand-in for the AMap SDK's Marker. A marker pinned to screen pixels stays put while the map
 * moves under it; the stand-in has no projection and reports the map's camera target as its
 * position (the app pins it at the centre of the map). An unpinned marker has no position.
 * Not the real library.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {

    private final AMap map;
    private boolean pinned;
    private int pixelX;
    private int pixelY;

    public Marker(AMap map) {
        this.map = map;
    }

    public void setPositionByPixels(int x, int y) {
        pinned = true;
        pixelX = x;
        pixelY = y;
    }

    public LatLng getPosition() {
        return pinned ? map.getCameraPosition().target : null;
    }
}

/*
 * Stand-in for the AMap SDK's MarkerOptions: how a marker looks before it is added.
 * Not the real library.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {
    private BitmapDescriptor icon;
    private boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}

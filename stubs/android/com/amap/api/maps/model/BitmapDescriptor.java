/*
 * Stand-in for the AMap SDK's BitmapDescriptor: names a marker or location icon by its drawable
 * resource (nothing is drawn, the stand-in map has no tiles). Not the real library.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

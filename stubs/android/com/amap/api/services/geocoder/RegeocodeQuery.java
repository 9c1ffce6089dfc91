/*
 * Stand-in for the AMap search SDK's RegeocodeQuery: a point to reverse-geocode, the radius in
 * metres to look for places around it, and the coordinate system. Not the real library.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}

/*
 * Stand-in for the AMap search SDK's GeocodeResult (address to coordinates). The app never runs
 * that search, so the stand-in never produces one. Not the real library.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}

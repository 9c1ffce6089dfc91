/*
 * Stand-in for the AMap SDK's CameraUpdate: a camera move for AMap.moveCamera.
 * Not the real library.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

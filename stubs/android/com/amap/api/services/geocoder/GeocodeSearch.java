/*
 * Stand-in for the AMap search SDK's GeocodeSearch (no AMap service is reachable here). A
 * reverse-geocode is computed from the queried point itself and answered on the main looper with
 * code 1000: province / city / district name the 1 / 0.1 / 0.01 degree grid cell holding the
 * point (e.g. 39.9087,116.3975 gives "北纬39东经116省", "北纬399东经1163市",
 * "北纬3990东经11639区"), and five places lie around it at 1/6..5/6 of the query radius, 72 degrees
 * apart, each titled and given a street-like snippet from its own coordinates. A query without a
 * point is answered with a null result and code 1901 (invalid parameters). Not the real library.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    static final int CODE_SUCCESS = 1000;
    static final int CODE_INVALID_PARAMETER = 1901;
    private static final int PLACE_COUNT = 5;
    private static final float DEFAULT_RADIUS = 1000f;
    private static final double METRES_PER_DEGREE = 111320.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result;
        final int code;
        if (query == null || query.point == null) {
            result = null;
            code = CODE_INVALID_PARAMETER;
        } else {
            result = new RegeocodeResult(query, addressOf(query.point, query.radius));
            code = CODE_SUCCESS;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    private static RegeocodeAddress addressOf(LatLonPoint point, float radius) {
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        double r = radius > 0 ? radius : DEFAULT_RADIUS;
        List<PoiItem> pois = new ArrayList<>();
        for (int i = 0; i < PLACE_COUNT; i++) {
            double distance = r * (i + 1) / (PLACE_COUNT + 1);
            double angle = Math.toRadians(72.0 * i);
            double placeLat = lat + distance * Math.cos(angle) / METRES_PER_DEGREE;
            double cosLat = Math.cos(Math.toRadians(lat));
            double placeLon = lon + (Math.abs(cosLat) < 1e-6 ? 0 : distance * Math.sin(angle) / (METRES_PER_DEGREE * cosLat));
            placeLat = Math.max(-90, Math.min(90, placeLat));
            pois.add(placeAt(placeLat, placeLon));
        }
        return new RegeocodeAddress(cell(lat, lon, 1) + "省", cell(lat, lon, 10) + "市", cell(lat, lon, 100) + "区", pois);
    }

    private static PoiItem placeAt(double lat, double lon) {
        String title = String.format(Locale.US, "%.4f,%.4f大厦", lat, lon);
        String snippet = String.format(Locale.US, "经%d路%d号",
                (long) Math.floor(Math.abs(lon) * 1000) % 1000, (long) Math.floor(Math.abs(lat) * 100000) % 1000 + 1);
        return new PoiItem(title, snippet);
    }

    /** Names the grid cell of 1/scale degree that holds the point, e.g. "北纬399东经1163". */
    private static String cell(double lat, double lon, int scale) {
        return String.format(Locale.US, "%s%d%s%d",
                lat >= 0 ? "北纬" : "南纬", Math.abs((long) Math.floor(lat * scale)),
                lon >= 0 ? "东经" : "西经", Math.abs((long) Math.floor(lon * scale)));
    }
}

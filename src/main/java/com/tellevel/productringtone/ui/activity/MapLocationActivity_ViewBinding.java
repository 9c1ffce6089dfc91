/*
 * Connects MapLocationActivity's title, map and list views to its fields by looking them up under
 * a root view. unbind nulls those fields and can succeed only once.
 */
package com.tellevel.productringtone.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableTextView;

public class MapLocationActivity_ViewBinding implements Unbinder {
    private MapLocationActivity target;

    @UiThread
    public MapLocationActivity_ViewBinding(MapLocationActivity target) {
        // The window's decor view is the search root, so every view in the activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapLocationActivity_ViewBinding(MapLocationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.app_tv_title_name, "field 'tvTitleName'", DrawableTextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.app_map_view, "field 'mapView'", MapView.class);
        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.app_rv_location, "field 'rvLocation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapLocationActivity target = this.target;
        // A second unbind call fails here, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleName = null;
        target.mapView = null;
        target.rvLocation = null;
    }
}

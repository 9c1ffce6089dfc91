/*
 * Stand-in for the Permissions4M runtime-permission library. It finds the source's hand-written
 * "<SourceClass>$$PermissionsProxy" by reflection and drives it: a permission that is already
 * held is reported as granted at once, any other one is asked from Android, and the answer that
 * comes back through onRequestPermissionsResult is reported as granted or denied.
 * Not the real library.
 */
package com.joker.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.joker.api.wrapper.AnnotationWrapper;

public final class Permissions4M {

    private static final String PROXY_SUFFIX = "$$PermissionsProxy";

    private final Object source;

    private Permissions4M(Object source) {
        this.source = source;
    }

    /**
     * @param source a support Fragment (or DialogFragment) or an Activity
     */
    public static Permissions4M get(Object source) {
        if (source == null) {
            throw new IllegalArgumentException("source == null");
        }
        return new Permissions4M(source);
    }

    /**
     * Starts the chained request written in the source's proxy.
     */
    public void requestSync() {
        proxyOf(source).startSyncRequestPermissionsMethod(source);
    }

    /**
     * Reports {@code granted(source, code)} at once if the permission is already held; otherwise
     * asks Android, whose answer must be passed to {@link #onRequestPermissionsResult}.
     */
    public static void requestPermission(Object source, String permission, int code) {
        AnnotationWrapper.PermissionsProxy<Object> proxy = proxyOf(source);
        Context context = contextOf(source);
        if (context == null) {
            // A detached fragment can neither check nor ask.
            proxy.denied(source, code);
            return;
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            proxy.granted(source, code);
            return;
        }
        String[] permissions = new String[]{permission};
        if (source instanceof Fragment) {
            ((Fragment) source).requestPermissions(permissions, code);
        } else {
            ActivityCompat.requestPermissions((Activity) source, permissions, code);
        }
    }

    /**
     * All results granted (and at least one) reports granted, anything else denied.
     */
    public static void onRequestPermissionsResult(Object source, int requestCode, int[] grantResults) {
        AnnotationWrapper.PermissionsProxy<Object> proxy = proxyOf(source);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            proxy.granted(source, requestCode);
        } else {
            proxy.denied(source, requestCode);
        }
    }

    private static Context contextOf(Object source) {
        if (source instanceof Fragment) {
            return ((Fragment) source).getContext();
        }
        if (source instanceof Activity) {
            return (Activity) source;
        }
        throw new IllegalArgumentException("Unsupported permission source: " + source);
    }

    /**
     * Looks for the proxy of the source's class, then of its superclasses (so a subclass of an
     * annotated screen uses its parent's proxy).
     */
    @SuppressWarnings("unchecked")
    private static AnnotationWrapper.PermissionsProxy<Object> proxyOf(Object source) {
        if (source == null) {
            throw new IllegalArgumentException("source == null");
        }
        for (Class<?> type = source.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> proxyClass;
            try {
                proxyClass = Class.forName(type.getName() + PROXY_SUFFIX, true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (AnnotationWrapper.PermissionsProxy<Object>) proxyClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create " + proxyClass.getName(), e);
            }
        }
        throw new IllegalStateException("No " + PROXY_SUFFIX + " class for " + source.getClass().getName());
    }
}

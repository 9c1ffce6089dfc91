/*
 * Stand-in for the Permissions4M library's AnnotationWrapper: only the PermissionsProxy contract
 * that the hand-written *$$PermissionsProxy classes implement. Not the real library.
 */
package com.joker.api.wrapper;

import android.content.Intent;

public final class AnnotationWrapper {

    private AnnotationWrapper() {
    }

    /**
     * Per-class dispatcher, found by reflection as {@code <SourceClass>$$PermissionsProxy}.
     */
    public interface PermissionsProxy<T> {
        void granted(T source, int code);

        void denied(T source, int code);

        void rationale(T source, int code);

        void startSyncRequestPermissionsMethod(T source);

        boolean customRationale(T source, int code);

        void intent(T source, int code, Intent intent);
    }
}

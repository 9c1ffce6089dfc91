/*
 * Requests two storage permissions for RingtoneFragment one after the other, and routes each
 * result to the fragment by request code. startSyncRequestPermissionsMethod asks for read storage
 * under 202. When 202 is granted or denied, the fragment's matching handler runs first, and then
 * write storage is requested under 203. The 203 result only reaches the fragment. Any other
 * request code is ignored in every callback.
 */
package com.tellevel.productringtone.ui.fragment;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.AnnotationWrapper;

public class RingtoneFragment$$PermissionsProxy implements AnnotationWrapper.PermissionsProxy<RingtoneFragment> {

    @Override
    public void startSyncRequestPermissionsMethod(final RingtoneFragment source) {
        Permissions4M.requestPermission(source, "android.permission.READ_EXTERNAL_STORAGE", 202);
    }

    @Override
    public void granted(final RingtoneFragment source, int requestCode) {
        switch (requestCode) {
            case 202: {
                source.syncGranted(202);
                // Write is requested only after syncGranted(202) has returned, so the fragment's
                // read flag is already set when the 203 result arrives.
                Permissions4M.requestPermission(source, "android.permission.WRITE_EXTERNAL_STORAGE", 203);
                break;
            }
            case 203: {
                source.syncGranted(203);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void denied(final RingtoneFragment source, int requestCode) {
        switch (requestCode) {
            case 202: {
                source.syncDenied(202);
                // Write is still requested after a read denial. The fragment's 203 grant handler
                // then skips synthesis, because syncDenied(202) has cleared its read flag.
                Permissions4M.requestPermission(source, "android.permission.WRITE_EXTERNAL_STORAGE", 203);
                break;
            }
            case 203: {
                source.syncDenied(203);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void rationale(final RingtoneFragment source, int requestCode) {
        switch (requestCode) {
            case 202: {
                source.syncRationale(202);
                break;
            }
            case 203: {
                source.syncRationale(203);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean customRationale(final RingtoneFragment source, int requestCode) {
        // Returns false for every request code.
        return false;
    }

    /**
     * Intent callbacks are accepted for any request code and do nothing.
     */
    @Override
    public void intent(final RingtoneFragment source, int requestCode, Intent intent) {
    }
}

/*
 * Routes Permissions4M callbacks for request codes 202 (read external storage) and 203 (write
 * external storage) to the fragment's annotated handlers, and chains the two requests in order.
 * startSyncRequestPermissionsMethod asks for read with code 202. When 202 is granted or denied,
 * the write request with code 203 goes out next. Codes other than 202 and 203 fall to default and
 * do nothing.
 */
package com.tellevel.productringtone.ui.dialog;

import android.Manifest;
import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.AnnotationWrapper;

public class UpdateDialogFragment$$PermissionsProxy implements AnnotationWrapper.PermissionsProxy<UpdateDialogFragment> {

  @Override
  public void granted(UpdateDialogFragment source, int code) {
    switch (code) {
      case 202:
        source.syncGranted(202);
        // Write is requested only after read has settled, so syncGranted(203) sees the
        // readPermission value already set by the 202 handler.
        Permissions4M.requestPermission(source, Manifest.permission.WRITE_EXTERNAL_STORAGE, 203);
        break;
      case 203:
        source.syncGranted(203);
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(UpdateDialogFragment source, int code) {
    switch (code) {
      case 202:
        source.syncDenied(202);
        // A read denial still moves on to the write request, but readPermission is false by then,
        // so a later 203 grant will not start the download.
        Permissions4M.requestPermission(source, Manifest.permission.WRITE_EXTERNAL_STORAGE, 203);
        break;
      case 203:
        source.syncDenied(203);
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(UpdateDialogFragment source, int code) {
    switch (code) {
      case 202:
        source.syncRationale(202);
        break;
      case 203:
        source.syncRationale(203);
        break;
      default:
        break;
    }
  }

  @Override
  public void startSyncRequestPermissionsMethod(UpdateDialogFragment source) {
    Permissions4M.requestPermission(source, Manifest.permission.READ_EXTERNAL_STORAGE, 202);
  }

  @Override
  public boolean customRationale(UpdateDialogFragment source, int code) {
    // Returning false declines custom rationale handling for every code.
    return false;
  }

  @Override
  public void intent(UpdateDialogFragment source, int requestCode, Intent intent) {
  }
}

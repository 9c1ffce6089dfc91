/*
 * Shows a modal update prompt. After storage read and then write permission are obtained, its
 * button downloads an APK through the system DownloadManager, using a URL from the config store. A
 * click starts Permissions4M's sequential request chain, and the proxy reports each outcome by
 * code 202 or 203. The readPermission field carries the 202 result into the 203 handler, which
 * calls update() only when both were granted. update() queues the download, posts an
 * UpdateDownLoadEvent and dismisses the dialog. Until then, neither the back key nor an outside
 * touch can close it.
 */
package com.tellevel.productringtone.ui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseDialogFragment;
import com.tellevel.productringtone.bean.event.UpdateDownLoadEvent;
import com.tellevel.productringtone.utils.LogUtils;
import com.tellevel.productringtone.utils.ToastUtils;
import com.joker.annotation.PermissionsDenied;
import com.joker.annotation.PermissionsGranted;
import com.joker.annotation.PermissionsRationale;
import com.joker.annotation.PermissionsRequestSync;
import com.joker.api.Permissions4M;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

@PermissionsRequestSync(
        permission = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,

        },
        value = {
                202, 203,
        }
)
public class UpdateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.app_btn_update)
    Button appBtnUpdate;

    @Override
    public void onStart() {
        super.onStart();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark); 0.3 leaves the screen behind the
        // dialog visible.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //设置背景色的透明度
        attributes.dimAmount = 0.3f;
        //进行属性设置
        dialogWindow.setAttributes(attributes);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.app_dialog_update;
    }

    @OnClick(R.id.app_btn_update)
    public void onViewClicked() {
        // Starts the read-then-write chain at code 202; results come back through
        // onRequestPermissionsResult and the proxy.
        Permissions4M.get(this).requestSync();
    }

    // Written by the 202 outcome and read by the 203 outcome; it starts false, so a 203 grant with
    // no earlier 202 grant does nothing.
    private boolean readPermission;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.DialogTheme);
        // Returning true for KEYCODE_BACK consumes the key so the dialog stays open; other keys
        // return false and are handled normally.
        dialog.setOnKeyListener((dialog1, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK// 本页面屏蔽返回键
        );
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @PermissionsGranted({202, 203})
    public void syncGranted(int requestCode) {

        switch (requestCode) {
            case 202:
                readPermission = true;
                break;
            case 203:
                // Write permission alone is not enough: the download starts only if read was also
                // granted in the 202 step.
                if (readPermission)
                    update();
                break;
            default:
                LogUtils.v(tag, "syncGranted:" + requestCode);
        }

    }
    private void update() {
        // The fixed name yys.apk in the public Downloads folder is the same destination set on the
        // request below; an old copy is deleted first so that path is free.
        File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "yys.apk");
        //先删除之前的文件
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        DownloadManager mDownloadManager = (DownloadManager) MyApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(MyApplication.getInstance().getConfigSP().getString("download_url")));
        // Limits the download to the network type active right now; see getCurrentNetWork for the
        // mapping.
        req.setAllowedNetworkTypes(getCurrentNetWork());
        req.setAllowedOverRoaming(true);
        req.setMimeType("application/vnd.android.package-archive");
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yys.apk");
        mDownloadManager.enqueue(req);
        ToastUtils.showToast("开始下载");
        // Posted as soon as the download is queued, not when it completes.
        EventBus.getDefault().post(new UpdateDownLoadEvent());
        dismiss();

    }

    // Maps the current connection to DownloadManager flags: a connected Wi-Fi network gives
    // NETWORK_WIFI, and any other connected type gives NETWORK_MOBILE.
    @SuppressLint("MissingPermission")
    private int getCurrentNetWork() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.isConnected()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return DownloadManager.Request.NETWORK_WIFI;
            } else {
                return DownloadManager.Request.NETWORK_MOBILE;
            }
        } else {
            // No connection now: either network may carry the download once one comes up.
            return DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE;
        }
    }

    @PermissionsDenied({202, 203})
    public void syncDenied(int requestCode) {
        // Only a 202 denial changes readPermission; a 203 denial leaves it as it was.
        if (requestCode == 202) readPermission = false;
    }

    @PermissionsRationale({202, 203})
    public void syncRationale(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to Permissions4M so it can dispatch it by request code to the proxy's
        // granted, denied or rationale callback.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

package com.tellevel.productringtone.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * When the update download finishes, opens the installer for the yys.apk that
 * UpdateDialogFragment downloads into the public Downloads folder.
 */
public class UpdateBroadcastReceiver extends BroadcastReceiver {

    /**
     * BaseActivity registers one receiver while resumed and MainActivity another for the update,
     * so both hear the same download: the installer opens once per download.
     */
    private static long openedDownloadId = Long.MIN_VALUE;

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) || downloadId == openedDownloadId) {
            return;
        }
        openedDownloadId = downloadId;
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yys.apk");
        if (!apkFile.exists()) {
            return;
        }
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}

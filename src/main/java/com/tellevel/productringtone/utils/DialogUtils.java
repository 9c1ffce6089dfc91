/*
 * Shows and hides the app's dialog fragments in a FragmentActivity, each identified by a fixed tag
 * in its support FragmentManager. Each show method looks its tag up first. A fragment that already
 * exists is shown again in a new transaction; otherwise a new instance is created and added under
 * that tag, so repeated calls keep one instance per tag. hideDialog dismisses whatever fragment
 * carries the given tag, so callers must pass the same constant they used to show it.
 */
package com.tellevel.productringtone.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tellevel.productringtone.base.BaseDialogFragment;
import com.tellevel.productringtone.ui.dialog.DelayedPlayDialogFragment;
import com.tellevel.productringtone.ui.dialog.LoadingDialogFragment;
import com.tellevel.productringtone.ui.dialog.ShareDialogFragment;
import com.tellevel.productringtone.ui.dialog.UpdateDialogFragment;
import com.tencent.tauth.IUiListener;

public class DialogUtils {

    /**
     * These tags are the findFragmentByTag keys shared by the show methods and hideDialog, so both
     * sides stay matched as long as callers use these constants.
     */
    public static final String TAG_LOADING_DIALOG = "LoadingDialogFragment";
    public static final String TAG_DELAYED_PLAY_DIALOG = "DelayedPlayDialogFragment";
    public static final String TAG_SHARE_DIALOG = "ShareDialogFragment";
    public static final String TAG_UPDATE_DIALOG = "UpdateDialogFragment";

    /**
     * 隐藏弹框
     *
     * @param activity
     */
    public static void hideDialog(FragmentActivity activity, String tag) {
        // The cast assumes the tagged fragment is a BaseDialogFragment; any other fragment under
        // that tag throws ClassCastException. An unknown tag gives null, and nothing happens.
        BaseDialogFragment fragment = (BaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // The state-loss variant lets the dismissal run even after the activity has saved its
            // state, where a plain dismiss would throw.
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * 加载中弹框
     *
     * @param activity
     */
    public static void showLoadingDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_LOADING_DIALOG);
        if (fragment != null) {
            // Reusing the fragment found by tag avoids stacking a second copy of the same dialog.
            fragmentTransaction.show(fragment).commit();
        } else {
            // DialogFragment.show adds the fragment under the tag and commits the transaction
            // itself.
            new LoadingDialogFragment().show(fragmentTransaction, TAG_LOADING_DIALOG);
        }
    }

    /**
     * 延时播放弹框
     *
     * @param activity
     */
    public static void showDelayedPlayDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_DELAYED_PLAY_DIALOG);
        if (fragment != null) {
            fragmentTransaction.show(fragment).commit();
        } else {
            new DelayedPlayDialogFragment().show(fragmentTransaction, TAG_DELAYED_PLAY_DIALOG);
        }
    }

    /**
     * 更新弹框
     *
     * @param activity
     */
    public static void showUpdateDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_UPDATE_DIALOG);
        if (fragment != null) {
            fragmentTransaction.show(fragment).commit();
        } else {
            new UpdateDialogFragment().show(fragmentTransaction, TAG_UPDATE_DIALOG);
        }
    }

    /**
     * 分享弹框
     *
     * @param activity
     */
    public static void showShareDialog(FragmentActivity activity, IUiListener iUiListener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_SHARE_DIALOG);
        if (fragment != null) {
            fragmentTransaction.show(fragment).commit();
        } else {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            // The listener is set only on a newly created dialog. An existing one found by tag
            // keeps the listener it was given earlier, and the argument is ignored.
            shareDialogFragment.setIUiListener(iUiListener);
            shareDialogFragment.show(fragmentTransaction, TAG_SHARE_DIALOG);
        }
    }

}

/*
 * Hosts the main screen: three tabs driven by a RadioGroup, plus the QQ share flow and the
 * version-update prompt. A tab change becomes an index from 0 to 2 for the presenter, and the
 * presenter can check a tab back through setCurrentBottomBtnSelect. A ShowShareDialogEvent opens
 * the share dialog with iUiListener, and QQ results from onActivityResult reach that same
 * listener, where completion triggers presenter.sign(). onNewVersion registers a download-complete
 * receiver, which onDestroy unregisters along with the EventBus subscription.
 */
package com.tellevel.productringtone.ui.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.tellevel.productringtone.MyActivityManager;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.bean.event.ShowShareDialogEvent;
import com.tellevel.productringtone.bean.event.UpdateDownLoadEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.MainActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.MainActivityView;
import com.tellevel.productringtone.receiver.UpdateBroadcastReceiver;
import com.tellevel.productringtone.ui.widget.DrawableRadioButton;
import com.tellevel.productringtone.utils.DialogUtils;
import com.tellevel.productringtone.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(MainActivityPresenter.class)
public class MainActivity extends BaseActivity<MainActivityView,MainActivityPresenter> implements MainActivityView, RadioGroup.OnCheckedChangeListener {

    /**
     * The child order of this group must match the indices used by onCheckedChanged and
     * setCurrentBottomBtnSelect.
     */
    @BindView(R.id.app_rg_main)
    RadioGroup rgMain;

    /**
     * Stays null unless onNewVersion runs, which is why onDestroy checks it before unregistering.
     */
    private UpdateBroadcastReceiver updateBroadcastReceiver;

    /**
     * Every outcome closes the share dialog. Only completion calls sign, and only an error shows a
     * toast.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            getPresenter().sign();
            DialogUtils.hideDialog(MainActivity.this, DialogUtils.TAG_SHARE_DIALOG);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showToast("签到失败");
            DialogUtils.hideDialog(MainActivity.this, DialogUtils.TAG_SHARE_DIALOG);
        }

        @Override
        public void onCancel() {
            DialogUtils.hideDialog(MainActivity.this, DialogUtils.TAG_SHARE_DIALOG);
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        EventBus.getDefault().register(this);
        // The listener is attached before changeFragment, so a tab the presenter checks during
        // that call also reaches setCurrentIndex.
        rgMain.setOnCheckedChangeListener(this);
        // Receives the bundle that onSaveInstanceState filled, or null on a fresh start.
        getPresenter().changeFragment(savedInstanceState);
        getPresenter().checkVersion();
        getPresenter().getUserInfo();
    }

    /**
     * Maps a radio id to a tab index; for example, app_rb_lottery gives 1. Any other id is
     * ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.app_rb_ringtone:
                getPresenter().setCurrentIndex(0);
                break;
            case R.id.app_rb_lottery:
                getPresenter().setCurrentIndex(1);
                break;
            case R.id.app_rb_mine:
                getPresenter().setCurrentIndex(2);
                break;
            default:
                break;
        }
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Position is a child index of rgMain and must point at a DrawableRadioButton. Checking it
     * fires onCheckedChanged, which passes the tab's index back to the presenter.
     */
    @Override
    public void setCurrentBottomBtnSelect(int position) {
        ((DrawableRadioButton) rgMain.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onNewVersion() {
        // The receiver is registered before the update dialog appears, so it is already listening
        // when the download finishes.
        updateBroadcastReceiver = new UpdateBroadcastReceiver();
        registerReceiver(updateBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        DialogUtils.showUpdateDialog(this);
    }

    /**
     * The presenter decides: true exits to the home screen through MyActivityManager, and false
     * shows a toast asking for another press.
     */
    @Override
    public void onBackPressed() {
        if (getPresenter().onBackPressed()) {
            MyActivityManager.getInstance().exitToHome();
        } else {
            ToastUtils.showToast("再按一次返回退出程序");
        }
    }

    @Subscribe
    public void onShowShareDialog(ShowShareDialogEvent event) {
        DialogUtils.showShareDialog(this, iUiListener);
    }

    @Subscribe
    public void onUpdateDownload(UpdateDownLoadEvent event) {
        // Shows the shared loading dialog whenever an update download event arrives.
        DialogUtils.showLoadingDialog(this);
    }

    @Override
    public void onSignResult(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is offered to the QQ SDK with iUiListener, whatever the request code,
        // before the base class sees it.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        super.onActivityResult(requestCode, resultCode, data);
        // Share results from the QQ SDK
        if (requestCode == 10100
                && (resultCode == 10103
                || resultCode == 10104
                || resultCode == 11103)) {
            Tencent.handleResultData(data, iUiListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The current tab index is stored under "fragment_index" in the bundle that init later
        // passes to changeFragment.
        outState.putInt("fragment_index", getPresenter().getCurrentIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Skipped when no update was offered, since the receiver was never registered.
        if (updateBroadcastReceiver != null) {
            unregisterReceiver(updateBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_main;
    }
}

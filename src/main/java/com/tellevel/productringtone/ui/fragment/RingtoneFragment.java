/*
 * Lets the user speak an amount for a chosen payment type, speak it after a delay, or make it into
 * a ringtone. Clicks reach onViewClicked, which takes the amount from the text field or from a
 * fixed preset and sends it with the selected type down one of three paths. Each path is gated by
 * flags read from the user preferences; when a flag fails, PayActivity opens instead. The ringtone
 * path stores number and type in fields, then runs the chained storage-permission request, an
 * optional write-settings screen under 204, synthesis, and, on a successful SynthesisEvent, the
 * ringtone setup.
 */
package com.tellevel.productringtone.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellevel.productringtone.MyApplication;
import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseFragment;
import com.tellevel.productringtone.bean.event.DelayedSpeakEvent;
import com.tellevel.productringtone.bean.event.ShowShareDialogEvent;
import com.tellevel.productringtone.bean.event.SynthesisEvent;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.fragment.RingtoneFragmentPresenter;
import com.tellevel.productringtone.mvp.view.fragment.RingtoneFragmentView;
import com.tellevel.productringtone.ui.activity.PayActivity;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.DialogUtils;
import com.tellevel.productringtone.utils.LogUtils;
import com.tellevel.productringtone.utils.ToastUtils;
import com.tellevel.productringtone.voice.VoiceConstant;
import com.tellevel.productringtone.voice.VoiceSpeaker;
import com.tellevel.productringtone.voice.VoiceSynthesis;
import com.joker.annotation.PermissionsDenied;
import com.joker.annotation.PermissionsGranted;
import com.joker.annotation.PermissionsRationale;
import com.joker.annotation.PermissionsRequestSync;
import com.joker.api.Permissions4M;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The permission order matches the code order, so read storage uses 202 and write storage uses
 * 203. The results of both are dispatched to the handlers annotated with these codes below.
 */
@CreatePresenter(RingtoneFragmentPresenter.class)
@PermissionsRequestSync(permission = {Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE}, value = {202, 203})
public class RingtoneFragment extends BaseFragment<RingtoneFragmentView, RingtoneFragmentPresenter>
        implements RingtoneFragmentView {

    @BindView(R.id.app_tv_back)
    DrawableTextView tvBack;
    @BindView(R.id.app_tv_type_ali)
    TextView tvTypeAli;
    @BindView(R.id.app_tv_type_wechat)
    TextView tvTypeWeChat;
    @BindView(R.id.app_et_number)
    EditText etNumber;
    @BindView(R.id.app_tv_title_name)
    DrawableTextView tvTitleName;
    @BindView(R.id.app_iv_function)
    ImageView ivFunction;
    // Holds the amount for the ringtone path. syncGranted and onActivityResult read it later, not
    // a parameter, so it must still hold the amount being made when synthesis starts.
    private String number;
    // Set by the two type tabs. init clicks the Ali tab, so type has a chosen value before the
    // user taps anything.
    private int type;
    // Set by the 202 result and checked by the 203 result. A grant from an earlier run stays true
    // until a later 202 denial clears it.
    private boolean readPermission;
    // The no-argument Handler posts to the looper of the thread that builds the fragment. Delayed
    // speech runs there.
    private Handler handler = new Handler();
    // Written by delayedPlayVoice while the delay dialog is shown. onDelayedSpeak reads them when
    // the dialog's event arrives.
    private String delayedNumber;
    private int delayedType;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.app_fragment_ringtone;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        ivFunction.setImageResource(R.drawable.app_iv_share);
        tvBack.setVisibility(View.INVISIBLE);
        tvTitleName.setText("铃声制作");

        // Registered before the click below, so events posted from now on reach the subscriber
        // methods.
        EventBus.getDefault().register(this);

        // Fires the bound click listener on the Ali tab, so onViewClicked selects that tab and
        // sets type as if the user had tapped it.
        tvTypeAli.performClick();
    }

    @OnClick({R.id.app_iv_function, R.id.app_btn_play, R.id.app_btn_delayed_play, R.id.app_tv_set_ringtone,
            R.id.app_btn_play1, R.id.app_btn_delayed_play1, R.id.app_iv_set_ringtone1,
            R.id.app_btn_play2, R.id.app_btn_delayed_play2, R.id.app_iv_set_ringtone2,
            R.id.app_btn_play3, R.id.app_btn_delayed_play3, R.id.app_iv_set_ringtone3,
            R.id.app_btn_play4, R.id.app_btn_delayed_play4, R.id.app_iv_set_ringtone4,
            R.id.app_btn_play5, R.id.app_btn_delayed_play5, R.id.app_iv_set_ringtone5,
            R.id.app_tv_type_ali, R.id.app_tv_type_wechat})
    public void onViewClicked(View view) {
        // The trimmed text is stored in number before it is checked. An empty or all-space entry
        // still replaces the stored amount, then shows a toast and returns without playing.
        switch (view.getId()) {
            case R.id.app_iv_function:
                EventBus.getDefault().post(new ShowShareDialogEvent());
                break;

            case R.id.app_btn_play:
                number = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast("请输入金额");
                    return;
                }
                playVoice(number, type);
                break;
            case R.id.app_btn_delayed_play:
                number = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast("请输入金额");
                    return;
                }
                delayedPlayVoice(number, type);
                break;
            case R.id.app_tv_set_ringtone:
                number = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast("请输入金额");
                    return;
                }
                makeRingtone(number, type);
                break;

            // Preset rows pass fixed amount strings, for example "10000" for row 1. Only
            // makeRingtone copies them into the number and type fields.
            case R.id.app_btn_play1:
                playVoice("10000", type);
                break;
            case R.id.app_btn_delayed_play1:
                delayedPlayVoice("10000", type);
                break;
            case R.id.app_iv_set_ringtone1:
                makeRingtone("10000", type);
                break;

            case R.id.app_btn_play2:
                playVoice("100000", type);
                break;
            case R.id.app_btn_delayed_play2:
                delayedPlayVoice("100000", type);
                break;
            case R.id.app_iv_set_ringtone2:
                makeRingtone("100000", type);
                break;

            case R.id.app_btn_play3:
                playVoice("1000000", type);
                break;
            case R.id.app_btn_delayed_play3:
                delayedPlayVoice("1000000", type);
                break;
            case R.id.app_iv_set_ringtone3:
                makeRingtone("1000000", type);
                break;

            case R.id.app_btn_play4:
                playVoice("5000000", type);
                break;
            case R.id.app_btn_delayed_play4:
                delayedPlayVoice("5000000", type);
                break;
            case R.id.app_iv_set_ringtone4:
                makeRingtone("5000000", type);
                break;

            case R.id.app_btn_play5:
                playVoice("10000000", type);
                break;
            case R.id.app_btn_delayed_play5:
                delayedPlayVoice("10000000", type);
                break;
            case R.id.app_iv_set_ringtone5:
                makeRingtone("10000000", type);
                break;

            // The two tabs are exclusive: each selects itself, deselects the other and sets the
            // type that later clicks pass on.
            case R.id.app_tv_type_ali:
                tvTypeAli.setSelected(true);
                tvTypeWeChat.setSelected(false);
                type = VoiceConstant.PAY_TYPE_ALI;
                break;
            case R.id.app_tv_type_wechat:
                tvTypeWeChat.setSelected(true);
                tvTypeAli.setSelected(false);
                type = VoiceConstant.PAY_TYPE_WX;
                break;
        }
    }

    // Speaks only when the preference user_play_auth equals "1". Any other value opens PayActivity
    // and nothing is spoken.
    private void playVoice(String number, int type) {
        if (!"1".equals(MyApplication.getInstance().getUserSP().getString("user_play_auth"))) {
            startActivity(new Intent(mContext, PayActivity.class));
            return;
        }
        VoiceSpeaker.getInstance().init(getActivity()).speak(number, type);
    }

    // Uses the same gate as playVoice. On success it does not speak; it saves the amount and type,
    // and speech starts later from onDelayedSpeak.
    private void delayedPlayVoice(String number, int type) {
        if (!"1".equals(MyApplication.getInstance().getUserSP().getString("user_play_auth"))) {
            startActivity(new Intent(mContext, PayActivity.class));
            return;
        }
        delayedNumber = number;
        delayedType = type;
        // requireNonNull throws if the fragment is not attached to an activity.
        DialogUtils.showDelayedPlayDialog(Objects.requireNonNull(getActivity()));
    }

    // Both checks must pass: user_ringtone_auth must equal "1" and user_role must equal "2". If
    // either fails, PayActivity opens.
    private void makeRingtone(String number, int type) {
        if (!"1".equals(MyApplication.getInstance().getUserSP().getString("user_ringtone_auth"))) {
            startActivity(new Intent(mContext, PayActivity.class));
            return;
        }
        if (!"2".equals(MyApplication.getInstance().getUserSP().getString("user_role"))) {
            startActivity(new Intent(mContext, PayActivity.class));
            return;
        }
        // The fields are set before requestSync because the permission, settings and synthesis
        // callbacks read these fields, not the parameters.
        this.number = number;
        this.type = type;
        Permissions4M.get(this).requestSync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to Permissions4M, which routes it through the proxy to the handlers
        // annotated with 202 or 203. The super call then passes it on as well.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // For 202, records the read grant. For 203, synthesis proceeds only if read was granted. On
    // API 23 and up, where Settings.System.canWrite exists, without the write-settings grant the
    // system screen is opened with request 204 and synthesis resumes in onActivityResult.
    @PermissionsGranted({202, 203})
    public void syncGranted(int requestCode) {
        LogUtils.d(tag, "syncGranted:" + requestCode);
        switch (requestCode) {
            case 202:
                readPermission = true;
                break;
            case 203:
                if (readPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + Objects.requireNonNull(getContext()).getPackageName()));
                        startActivityForResult(intent, 204);
                    } else {
                        VoiceSynthesis.getInstance().init(getContext()).synthesis(number, type);
                    }
                }
                break;
        }
    }

    // A read denial clears the flag, so a later 203 grant does not start synthesis. A write denial
    // changes nothing.
    @PermissionsDenied({202, 203})
    public void syncDenied(int requestCode) {
        LogUtils.d(tag, "syncDenied:" + requestCode);
        switch (requestCode) {
            case 202:
                readPermission = false;
                break;
            case 203:
                break;
        }
    }

    // Rationale callbacks are taken for both codes but do nothing, so no explanation is shown
    // before a permission is asked for again.
    @PermissionsRationale({202, 203})
    public void syncRationale(int requestCode) {
        switch (requestCode) {
            case 202:
                break;
            case 203:
                break;
        }
    }

    // Runs on the main thread because it may start an activity. On success the ringtone is set
    // if write-settings is held, or below API 23 where none is needed. Otherwise the settings
    // screen is requested again, and the return through onActivityResult reruns synthesis from the
    // stored number and type.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynthesis(SynthesisEvent synthesisEvent) {
        if (synthesisEvent.isSuccess()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + Objects.requireNonNull(getContext()).getPackageName()));
                startActivityForResult(intent, 204);
            } else {
                VoiceSynthesis.getInstance().setRingtone();
            }
        } else {
            // Failure only shows a toast. The stored number and type stay as they are.
            ToastUtils.showToast("铃声制作失败");
        }
    }

    // With no thread mode given, EventBus delivers this on the thread that posted the event. The
    // delay comes from the event and is passed to postDelayed in milliseconds.
    @Subscribe
    public void onDelayedSpeak(DelayedSpeakEvent delayedSpeakEvent) {
        // Capture the values now so later selections don't change the pending speech
        String number = delayedNumber;
        int type = delayedType;
        // getActivity is called when the delay ends, not when the event arrives.
        handler.postDelayed(() -> VoiceSpeaker.getInstance()
                .init(getActivity())
                .speak(number, type), delayedSpeakEvent.getDelayedTime());
    }

    // Pairs with the registration in init, so a fragment whose view is gone (e.g. after the
    // activity is recreated) no longer gets speech or synthesis events.
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(tag, "requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Only 204, the write-settings screen, is handled. The result code is ignored and canWrite
        // is checked directly. Returning with the grant in place reruns synthesis from the stored
        // number and type; without it, nothing happens.
        switch (requestCode) {
            case 204:
                // canWrite exists only from API 23, so the check is guarded by the version test.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(getContext())) {
                        VoiceSynthesis.getInstance().init(getContext()).synthesis(number, type);
                    }
                }
                break;
        }
    }
}

/*
 * Bottom-anchored dialog offering five delays before voice playback. A choice shows a toast and
 * posts a DelayedSpeakEvent carrying the delay in milliseconds on the default EventBus. Every
 * click, including cancel, then dismisses the dialog.
 */
package com.tellevel.productringtone.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseDialogFragment;
import com.tellevel.productringtone.bean.event.DelayedSpeakEvent;
import com.tellevel.productringtone.utils.ToastUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DelayedPlayDialogFragment extends BaseDialogFragment {
    @Override
    public int getDialogLayoutId() {
        return R.layout.app_dialog_delayed_play;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dims the background by half and pins the dialog to the bottom centre. The vertical
        // margin is 1% of the screen height, and the bottom animation style is applied.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.verticalMargin = 0.01f;
        attributes.windowAnimations = R.style.BottomDialogTheme;
        window.setAttributes(attributes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(Objects.requireNonNull(getActivity()), R.style.DialogTheme);
    }

    /**
     * The cancel button matches no case and falls through to default, so it only reaches the
     * dismiss below.
     */
    @OnClick({R.id.app_delayed_ten_sec, R.id.app_delayed_one_min, R.id.app_delayed_five_min, R.id.app_delayed_half_hour, R.id.app_delayed_hour, R.id.app_btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_delayed_ten_sec:
                delayedPlay(10 * 1000,"10秒");
                break;
            case R.id.app_delayed_one_min:
                delayedPlay(60 * 1000,"1分钟");
                break;
            case R.id.app_delayed_five_min:
                delayedPlay(5 * 60 * 1000,"5分钟");
                break;
            case R.id.app_delayed_half_hour:
                // 30 * 60 * 1000 gives 1,800,000 ms. The largest value, 3,600,000 for one hour,
                // still fits in an int.
                delayedPlay(30 * 60 * 1000,"30分钟");
                break;
            case R.id.app_delayed_hour:
                delayedPlay(60 * 60 * 1000,"1小时");
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * info is only the readable label shown in the toast. millis is the value that EventBus
     * subscribers receive.
     */
    private void delayedPlay(int millis,String info) {
        ToastUtils.showToast("延迟"+ info +"后播放语音,期间请勿关闭程序");
        EventBus.getDefault().post(new DelayedSpeakEvent(millis));
    }
}

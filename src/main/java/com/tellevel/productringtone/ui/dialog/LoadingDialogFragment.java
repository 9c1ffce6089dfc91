/*
 * Transparent loading dialog that does not dim the screen. Pressing back posts a LoginCancelEvent
 * while still letting the dialog's normal back handling run.
 */
package com.tellevel.productringtone.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseDialogFragment;
import com.tellevel.productringtone.bean.event.LoginCancelEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class LoadingDialogFragment extends BaseDialogFragment {

    @Override
    public int getDialogLayoutId() {
        return R.layout.app_dialog_loading;
    }

    /**
     * No views need setting up, because the layout alone supplies the content.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Zero dim keeps the screen behind the loading indicator fully visible.
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.DialogTheme);

        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                // Back on the loading dialog cancels the login in progress.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    EventBus.getDefault().post(new LoginCancelEvent());
                }
                // Returning false leaves the key unconsumed, so the dialog still handles back as
                // usual after the event is posted.
                return false;
            }
            return false;
        });
        //参数为是否点击外围关闭，默认为true
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

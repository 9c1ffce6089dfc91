/*
 * Abstract dialog base. It inflates the subclass layout once, keeps it in a field and reuses it
 * each time the dialog is shown, detaching it from its old parent first. Each time the view is
 * created, it clears the window background, binds views with ButterKnife and calls the init hook.
 * onDestroyView unbinds the views. The other lifecycle methods only log.
 */
package com.tellevel.productringtone.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tellevel.productringtone.utils.LogUtils;

import java.util.Objects;

public abstract class BaseDialogFragment extends DialogFragment {
    public String tag = getClass().getName();
    private Unbinder unbinder;
    public Context context;
    public View view;

    @Override
    public void onAttach(Context context) {
        LogUtils.v(tag, "onAttach");
        // Keeps the application context rather than the host activity, so the field does not hold
        // the activity.
        this.context = context.getApplicationContext();
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.v(tag, "onCreateView");
        // Throws if the dialog has no window. The 0 colour is transparent, so only the layout's
        // own background shows.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        if (view == null) {
            view = inflater.inflate(getDialogLayoutId(), container, false);
        } else if (view.getParent() != null) {
            // Shown again: the view still sits in the dismissed dialog.
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Bound again on every view creation, because onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, view);
        init(view,savedInstanceState);
        return view;
    }

    public abstract int getDialogLayoutId();

    /**
     * Empty by default. It runs after binding each time onCreateView runs, so it can run more than
     * once for the same reused view.
     */
    public  void init(View view,Bundle savedState){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.v(tag, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        LogUtils.v(tag, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.v(tag, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.v(tag, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtils.v(tag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogUtils.v(tag, "onDestroyView");
        // Relies on onCreateView having run first to set unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }
}

/*
 * Connects RingtoneFragment's view fields and click handling to views found under a layout root.
 * The constructor looks up each required id, casts and assigns the six views the fragment keeps as
 * fields, and gives twenty-one views a debouncing listener that forwards to target.onViewClicked.
 * Each clickable view is also kept in a field here, so unbind can remove its listener without
 * looking it up again. unbind nulls the fragment's fields and clears every listener, and it may
 * run only once per binding.
 */
package com.tellevel.productringtone.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.ui.widget.DrawableTextView;

public class RingtoneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  private RingtoneFragment target;

  /**
   * These View fields hold the click targets only so that unbind can detach their listeners. Three
   * of them are also assigned to fields on the fragment.
   */
  private View tvTypeAliView;

  private View tvTypeWeChatView;

  private View ivFunctionView;

  private View btnPlayView;

  private View btnDelayedPlayView;

  private View tvSetRingtoneView;

  private View btnPlay1View;

  private View btnDelayedPlay1View;

  private View ivSetRingtone1View;

  private View btnPlay2View;

  private View btnDelayedPlay2View;

  private View ivSetRingtone2View;

  private View btnPlay3View;

  private View btnDelayedPlay3View;

  private View ivSetRingtone3View;

  private View btnPlay4View;

  private View btnDelayedPlay4View;

  private View ivSetRingtone4View;

  private View btnPlay5View;

  private View btnDelayedPlay5View;

  private View ivSetRingtone5View;

  /**
   * source must contain every id looked up here. findRequiredView throws for a missing id, and the
   * description string names the field or method that needed it.
   */
  @UiThread
  public RingtoneFragment_ViewBinding(final RingtoneFragment target, View source) {
    this.target = target;

    // tvBack is bound as a field only and gets no listener, so clicks on it never reach
    // onViewClicked.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.app_tv_back, "field 'tvBack'", DrawableTextView.class);
    View view;
    // An id that is both a field and a click target is looked up once. The same view is cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.app_tv_type_ali, "field 'tvTypeAli' and method 'onViewClicked'");
    target.tvTypeAli = Utils.castView(view, R.id.app_tv_type_ali, "field 'tvTypeAli'", TextView.class);
    tvTypeAliView = view;
    // The debouncing listener ignores clicks that follow too closely after one it has handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked switches on its id to choose the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_type_wechat, "field 'tvTypeWeChat' and method 'onViewClicked'");
    target.tvTypeWeChat = Utils.castView(view, R.id.app_tv_type_wechat, "field 'tvTypeWeChat'", TextView.class);
    tvTypeWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are fields only. onViewClicked reads etNumber's text when the typed amount is used.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.app_et_number, "field 'etNumber'", EditText.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.app_tv_title_name, "field 'tvTitleName'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.app_iv_function, "field 'ivFunction' and method 'onViewClicked'");
    target.ivFunction = Utils.castView(view, R.id.app_iv_function, "field 'ivFunction'", ImageView.class);
    ivFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are click targets only and are never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.app_btn_play, "method 'onViewClicked'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_delayed_play, "method 'onViewClicked'");
    btnDelayedPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_set_ringtone, "method 'onViewClicked'");
    tvSetRingtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the five preset rows has three ids: play, delayed play and set ringtone. All are
    // bound the same way, each with its own listener and field.
    view = Utils.findRequiredView(source, R.id.app_btn_play1, "method 'onViewClicked'");
    btnPlay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_delayed_play1, "method 'onViewClicked'");
    btnDelayedPlay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_iv_set_ringtone1, "method 'onViewClicked'");
    ivSetRingtone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_play2, "method 'onViewClicked'");
    btnPlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_delayed_play2, "method 'onViewClicked'");
    btnDelayedPlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_iv_set_ringtone2, "method 'onViewClicked'");
    ivSetRingtone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_play3, "method 'onViewClicked'");
    btnPlay3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_delayed_play3, "method 'onViewClicked'");
    btnDelayedPlay3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_iv_set_ringtone3, "method 'onViewClicked'");
    ivSetRingtone3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_play4, "method 'onViewClicked'");
    btnPlay4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_delayed_play4, "method 'onViewClicked'");
    btnDelayedPlay4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_iv_set_ringtone4, "method 'onViewClicked'");
    ivSetRingtone4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_play5, "method 'onViewClicked'");
    btnPlay5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn_delayed_play5, "method 'onViewClicked'");
    btnDelayedPlay5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_iv_set_ringtone5, "method 'onViewClicked'");
    ivSetRingtone5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RingtoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding reads as unbound from this point.
    this.target = null;

    // Nulling the fragment's fields drops its references to these views. Code in the fragment must
    // not use these fields after unbind.
    target.tvBack = null;
    target.tvTypeAli = null;
    target.tvTypeWeChat = null;
    target.etNumber = null;
    target.tvTitleName = null;
    target.ivFunction = null;

    // Each listener is removed before its field is dropped, so a view that is still attached can
    // no longer call into the fragment.
    tvTypeAliView.setOnClickListener(null);
    tvTypeAliView = null;
    tvTypeWeChatView.setOnClickListener(null);
    tvTypeWeChatView = null;
    ivFunctionView.setOnClickListener(null);
    ivFunctionView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnDelayedPlayView.setOnClickListener(null);
    btnDelayedPlayView = null;
    tvSetRingtoneView.setOnClickListener(null);
    tvSetRingtoneView = null;
    btnPlay1View.setOnClickListener(null);
    btnPlay1View = null;
    btnDelayedPlay1View.setOnClickListener(null);
    btnDelayedPlay1View = null;
    ivSetRingtone1View.setOnClickListener(null);
    ivSetRingtone1View = null;
    btnPlay2View.setOnClickListener(null);
    btnPlay2View = null;
    btnDelayedPlay2View.setOnClickListener(null);
    btnDelayedPlay2View = null;
    ivSetRingtone2View.setOnClickListener(null);
    ivSetRingtone2View = null;
    btnPlay3View.setOnClickListener(null);
    btnPlay3View = null;
    btnDelayedPlay3View.setOnClickListener(null);
    btnDelayedPlay3View = null;
    ivSetRingtone3View.setOnClickListener(null);
    ivSetRingtone3View = null;
    btnPlay4View.setOnClickListener(null);
    btnPlay4View = null;
    btnDelayedPlay4View.setOnClickListener(null);
    btnDelayedPlay4View = null;
    ivSetRingtone4View.setOnClickListener(null);
    ivSetRingtone4View = null;
    btnPlay5View.setOnClickListener(null);
    btnPlay5View = null;
    btnDelayedPlay5View.setOnClickListener(null);
    btnDelayedPlay5View = null;
    ivSetRingtone5View.setOnClickListener(null);
    ivSetRingtone5View = null;
  }
}

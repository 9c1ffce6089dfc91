/*
 * View contract for the about-us screen; it adds nothing to BaseView.
 */
package com.tellevel.productringtone.mvp.view.activity;

import com.tellevel.productringtone.base.BaseView;

public interface AboutUsActivityView extends BaseView {
}

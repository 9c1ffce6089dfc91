/*
 * Declares no methods of its own, only what BaseView requires.
 */
package com.tellevel.productringtone.mvp.view.fragment;

import com.tellevel.productringtone.base.BaseView;

public interface LotteryFragmentView extends BaseView {
}

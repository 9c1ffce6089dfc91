/*
 * Presenter for the lottery fragment; it adds no behaviour to BasePresenter.
 */
package com.tellevel.productringtone.mvp.presenter.fragment;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.mvp.view.fragment.LotteryFragmentView;

public class LotteryFragmentPresenter extends BasePresenter<LotteryFragmentView> {

}

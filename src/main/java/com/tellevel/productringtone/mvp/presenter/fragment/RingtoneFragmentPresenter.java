/*
 * Presenter for the ringtone fragment; it adds no behaviour to BasePresenter.
 */
package com.tellevel.productringtone.mvp.presenter.fragment;

import com.tellevel.productringtone.base.BasePresenter;
import com.tellevel.productringtone.mvp.view.fragment.RingtoneFragmentView;

public class RingtoneFragmentPresenter extends BasePresenter<RingtoneFragmentView>{
}

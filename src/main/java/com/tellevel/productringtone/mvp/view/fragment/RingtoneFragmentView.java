/*
 * Adds nothing beyond the BaseView contract; it has no methods.
 */
package com.tellevel.productringtone.mvp.view.fragment;

import com.tellevel.productringtone.base.BaseView;

public interface RingtoneFragmentView extends BaseView {
}

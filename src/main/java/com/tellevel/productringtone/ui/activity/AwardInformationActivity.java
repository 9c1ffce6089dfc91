/*
 * Lists the user's prizes. init sets up a vertical list with divider lines and an empty adapter,
 * then asks the presenter to load. A successful answer replaces the adapter's list, and an error
 * message is shown as a toast. Nothing reloads after that first request, so the list shows the
 * state at opening time.
 */
package com.tellevel.productringtone.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.bean.AwardInfo;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.AwardInformationPresenter;
import com.tellevel.productringtone.mvp.view.activity.AwardInformationActivityView;
import com.tellevel.productringtone.ui.adapter.AwardInformationAdapter;
import com.tellevel.productringtone.ui.widget.CustomItemDecoration;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.ToastUtils;

import java.util.List;

@CreatePresenter(AwardInformationPresenter.class)
public class AwardInformationActivity extends BaseActivity<AwardInformationActivityView, AwardInformationPresenter> implements AwardInformationActivityView {

    @BindView(R.id.app_tv_title_name)
    DrawableTextView tvTitleName;
    @BindView(R.id.app_rv_award_information)
    RecyclerView rvAwardInformation;
    private AwardInformationAdapter awardInformationAdapter;

    @Override
    public void initWindow() {
        // Set before super.initWindow, so the color is ready when the base window setup runs.
        statusBarColor = Color.parseColor("#5ea5ee");
        super.initWindow();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitleName.setText("中奖信息");
        rvAwardInformation.setLayoutManager(new LinearLayoutManager(context));
        // The divider color is passed to CustomItemDecoration together with the context.
        rvAwardInformation.addItemDecoration(new CustomItemDecoration(context, Color.parseColor("#dddddd")));
        // Starts with a null list, which BaseRecyclerViewAdapter counts as zero rows, so the
        // screen stays blank until data arrives.
        awardInformationAdapter = new AwardInformationAdapter(context, null);
        rvAwardInformation.setAdapter(awardInformationAdapter);
        // Called only after the adapter exists, because onAwardInformationSuccess writes into it.
        getPresenter().getAwardInformation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_award_information;
    }

    public void backToPrevious(View view) {
        onBackPressed();
    }

    @Override
    public void onAwardInformationSuccess(List<AwardInfo> result) {
        // setList redraws every row. A null result also empties the list, since null counts as
        // zero rows.
        awardInformationAdapter.setList(result);
    }

    @Override
    public void onError(String msg) {
        // The message is shown as it comes, with no prefix or translation.
        ToastUtils.showToast(msg);
    }
}

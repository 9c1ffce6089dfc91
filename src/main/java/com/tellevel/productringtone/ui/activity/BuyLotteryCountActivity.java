/*
 * Lets the user pick one price option and move on to payment. init builds the list while costInfos
 * is still null, so it starts empty. The presenter's onSuccess then supplies the options and
 * clears any earlier choice. A row tap marks only that option as selected. The pay button refuses
 * to continue without a choice and otherwise passes the chosen CostInfo to PayActivity as the
 * "price" extra.
 */
package com.tellevel.productringtone.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellevel.productringtone.R;
import com.tellevel.productringtone.base.BaseActivity;
import com.tellevel.productringtone.base.BaseRecyclerViewAdapter;
import com.tellevel.productringtone.bean.CostInfo;
import com.tellevel.productringtone.mvp.factory.CreatePresenter;
import com.tellevel.productringtone.mvp.presenter.activity.BuyLotteryCountActivityPresenter;
import com.tellevel.productringtone.mvp.view.activity.BuyLotteryCountActivityView;
import com.tellevel.productringtone.ui.adapter.CostAdapter;
import com.tellevel.productringtone.ui.widget.DrawableTextView;
import com.tellevel.productringtone.utils.ToastUtils;

import java.util.List;

/**
 * Started by the lottery page for request 1000; it reloads on RESULT_OK, which is set as soon as
 * the user goes on to pay.
 */
@CreatePresenter(BuyLotteryCountActivityPresenter.class)
public class BuyLotteryCountActivity extends BaseActivity<BuyLotteryCountActivityView, BuyLotteryCountActivityPresenter> implements BaseRecyclerViewAdapter.OnItemClickListener, BuyLotteryCountActivityView {

    @BindView(R.id.app_tv_title_name)
    DrawableTextView tvTitleName;
    @BindView(R.id.app_rv_cost)
    RecyclerView rvCost;
    private CostAdapter costAdapter;
    /**
     * The same list object the adapter shows, so setSelect changes appear after
     * notifyDataSetChanged.
     */
    private List<CostInfo> costInfos;
    /**
     * null until a row is tapped, and reset on every reload so it never points into a replaced
     * list.
     */
    private CostInfo selectCostInfo;

    @Override
    public void initWindow() {
        statusBarColor = Color.parseColor("#5ea5ee");
        super.initWindow();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitleName.setText("购买抽奖次数");
        rvCost.setLayoutManager(new LinearLayoutManager(context));
        // costInfos is still null here, so the adapter shows zero rows until onSuccess.
        costAdapter = new CostAdapter(context, costInfos);
        costAdapter.setItemClickListener(this);
        rvCost.setAdapter(costAdapter);
        getPresenter().getCostList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_buy_lottery_count;
    }

    public void backToPrevious(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports -1 for a tap that lands between a refresh and the next layout.
        if (costInfos == null || position < 0) return;
        // Only one price can be selected at a time.
        for (int i = 0; i < costInfos.size(); i++) {
            // Example: tapping position 2 of 4 options sets items 0, 1 and 3 to false and item 2
            // to true.
            costInfos.get(i).setSelect(i == position);
        }
        selectCostInfo = costInfos.get(position);
        // A full refresh is needed because the row that was selected before must redraw too, not
        // only the tapped one.
        costAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.app_btn_pay)
    public void onViewClicked() {
        if (selectCostInfo == null) {
            ToastUtils.showToast("请选择抽奖次数");
            return;
        }
        // This activity stays open. The result only reaches the caller when it finishes, for
        // example when the user returns from payment and leaves.
        setResult(RESULT_OK);
        // Passing CostInfo as an extra needs it to be Serializable or Parcelable. PayActivity
        // receives a copy through the intent.
        startActivity(new Intent(context, PayActivity.class).putExtra("price", selectCostInfo));
    }

    @Override
    public void onSuccess(List<CostInfo> result) {
        costInfos = result;
        // Clears the old choice, so the pay button asks for a new selection after each reload.
        selectCostInfo = null;
        costAdapter.setList(costInfos);
    }

    @Override
    public void onError(String msg) {
        // Any load error is shown as a toast. The list keeps what it showed before.
        ToastUtils.showToast(msg);
    }
}

/*
 * Holds one price option that Gson fills from the JSON keys count, price and id, plus a local
 * select flag. HttpService.getCost returns a list of these inside an HttpResult.
 */
package com.tellevel.productringtone.bean;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tellevel.productringtone.base.BaseBean;

public class CostInfo extends BaseBean {

    @SerializedName("count")
    private int lotteryCount; // 抽奖数量
    /**
     * The price stays the String received, so this class never parses or rounds it.
     */
    @SerializedName("price")
    private String lotteryPrice; // 抽奖费用
    @SerializedName("id")
    private int priceId;
    /**
     * This field has no SerializedName, so Gson sets it only from a key literally named select;
     * otherwise it stays false until setSelect is called.
     */
    private boolean select;

    public int getLotteryCount() {
        return lotteryCount;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }

    public String getLotteryPrice() {
        return lotteryPrice;
    }

    public void setLotteryPrice(String lotteryPrice) {
        this.lotteryPrice = lotteryPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    @NonNull
    @Override
    public String toString() {
        return "CostInfo{" +
                "priceId=" + priceId +
                ", lotteryCount=" + lotteryCount +
                ", lotteryPrice='" + lotteryPrice + '\'' +
                ", select=" + select +
                '}';
    }
}
